package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.CouponInfo;

import java.util.List;

public class CouponGetIndexHotCouponResult extends RequestResult {
    private List<CouponInfo> list;

    public List<CouponInfo> getList() {
        return list;
    }
}
