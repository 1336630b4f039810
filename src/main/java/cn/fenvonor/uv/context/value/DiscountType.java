/*
 * Two integer discount type codes: 1 for a discount, 2 for cash.
 */
package cn.fenvonor.uv.context.value;

public class DiscountType {

    public static final int DISCOUNT = 1;
    public static final int CASH = 2;
}
