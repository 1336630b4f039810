package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.MerchantInfo;

import java.util.List;

/**
 * Description: CouponStoreList Class
 * api Interface Class
 */

public class CouponStoreListResult extends RequestResult {
    /**
     * Null, not empty, when the reply has no "list" key.
     */
    private List<MerchantInfo> list;    //当前页的门店列表
    /**
     * Not sent by the server: the loader copies it from the action.
     */
    private int request_type;   //请求类型（RequestType序号：LATEST刷新，MORE加载更多）

    public List<MerchantInfo> getList() {
        return list;
    }

    public void setList(List<MerchantInfo> list) {
        this.list = list;
    }

    /**
     * Stays 0 unless the loader copies it in; the server never sends it.
     */
    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }
}
