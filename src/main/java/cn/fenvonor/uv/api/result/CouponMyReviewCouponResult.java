package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.CouponInfo;

import java.util.List;

/**
 * request_type is not sent by the server: the loader copies it from the action.
 */
public class CouponMyReviewCouponResult extends RequestResult {
    private int total;
    private int beike;
    private List<CouponInfo> list;
    private int request_type;

    public int getTotal() {
        return total;
    }

    public int getBeike() {
        return beike;
    }

    public List<CouponInfo> getList() {
        return list;
    }

    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }
}
