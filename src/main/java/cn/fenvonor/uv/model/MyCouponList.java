/*
 * Holds one set of five strings, a coupon name, merchant name, start and end times and logo, with
 * plain getters and setters and no collection inside.
 */
package cn.fenvonor.uv.model;

public class MyCouponList {
    private String coupon_name;
    private String merchant_name;
    /**
     * Times are kept as raw strings, with no date parsing or ordering check between start and end.
     */
    private String start_time;
    private String end_time;
    private String merchant_logo;


    /**
     * Leaves all five fields null until the setters or a mapper fill them.
     */
    public MyCouponList() {
    }

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public void setMerchant_logo(String merchant_logo) {
        this.merchant_logo = merchant_logo;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

}
