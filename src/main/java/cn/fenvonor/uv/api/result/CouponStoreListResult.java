package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.MerchantInfo;

import java.util.List;

/**
 * request_type is not sent by the server: the loader copies it from the action.
 */
public class CouponStoreListResult extends RequestResult {
    private List<MerchantInfo> list;
    private int request_type;

    public List<MerchantInfo> getList() {
        return list;
    }

    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }
}
