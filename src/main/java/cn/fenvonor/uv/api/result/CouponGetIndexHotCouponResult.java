/*
 * Holds the home page's hot coupon list, parsed beside the error fields inherited from
 * RequestResult.
 */
package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.CouponInfo;

import java.util.List;

/**
 * Description: CouponGetIndexHotCoupon Class
 * api Interface Class
 */

public class CouponGetIndexHotCouponResult extends RequestResult {
    /**
     * Stays null when the response has no list key.
     */
    private List<CouponInfo> list;  //首页热门优惠券列表

    public List<CouponInfo> getList() {
        return list;
    }

    public void setList(List<CouponInfo> list) {
        this.list = list;
    }
}
