/*
 * Four coupon state codes, held as the strings "1" to "4", not ints.
 */
package cn.fenvonor.uv.context.value;

public class CouponState {

    public static final String USEABLE = "1";
    public static final String BEFORE_COMMENT = "2";
    public static final String AFTER_COMMENT = "3";
    public static final String OUT_OF_DATE = "4";
}
