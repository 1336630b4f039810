/*
 * Plain holder of six fields with matching getters and setters and no annotations, so any
 * name-based mapping sees the underscored field names exactly as written.
 */
package cn.fenvonor.uv.model;

public class ExpertRecommendInfo {
    private String expert_name;
    private String expert_image_small;
    /**
     * An int that defaults to 0 until set; the other five fields are strings that default to null.
     */
    private int coupon_id;
    /**
     * Both discount fields are strings here, while CouponInfo holds discountType as an int and
     * discountAmount as a float, so moving values between them needs parsing.
     */
    private String discount_type;
    private String discount_amount;
    private String merchant_name;

    public ExpertRecommendInfo() {
    }

    public String getExpert_name() {
        return expert_name;
    }

    public void setExpert_name(String expert_name) {
        this.expert_name = expert_name;
    }

    public String getExpert_image_small() {
        return expert_image_small;
    }

    public void setExpert_image_small(String expert_image_small) {
        this.expert_image_small = expert_image_small;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }
}
