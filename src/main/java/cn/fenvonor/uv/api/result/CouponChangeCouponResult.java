package cn.fenvonor.uv.api.result;

/**
 * Description: CouponChangeCoupon Class
 * api Interface Class
 */

public class CouponChangeCouponResult extends RequestResult {
}
