package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.CouponInfo;

import java.util.List;

/**
 * Description: CouponCouponList Class
 * api Interface Class
 */

public class CouponCouponListResult extends RequestResult {
    /**
     * Null, not empty, when the reply has no "list" key, since Gson leaves absent fields unset.
     */
    private List<CouponInfo> list;  //当前页的优惠券列表
    /**
     * Not sent by the server: the loader copies it from the action.
     */
    private int request_type;   //请求类型（RequestType序号：LATEST刷新，MORE加载更多）

    public List<CouponInfo> getList() {
        return list;
    }

    public void setList(List<CouponInfo> list) {
        this.list = list;
    }

    /**
     * Stays 0 unless the loader copies it in.
     */
    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }
}
