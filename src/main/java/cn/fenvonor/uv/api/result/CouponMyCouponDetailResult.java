/*
 * Maps the reply for one coupon the user holds: the coupon and merchant names, the logo, the
 * validity period, the code, the id, a time, the QR image address and a status. Every field keeps
 * its snake_case name, so a deserializer that matches keys to field names needs those names
 * unchanged, and getters and setters follow the same spelling.
 */
package cn.fenvonor.uv.api.result;

/**
 * Description: 我的优惠券详情API接口反序列化实体类
 * api Interface Class
 */

public class CouponMyCouponDetailResult extends RequestResult {
    private String coupon_name; //优惠券名称
    private String merchant_name;   //商家名称
    private String merchant_logo;   //商家logo
    /**
     * Both times are plain strings, so any formatting or comparison has to parse them first.
     */
    private String start_time;  //起始时间
    private String end_time;    //失效时间
    private String password;    //优惠码
    /**
     * A primitive int, so a missing key leaves 0.
     */
    private int coupon_id;	// 优惠券ID
    private String use_time;	// 领取时间
    private String qrcode_url;	// 二维码图片地址
    /**
     * Also a primitive int that defaults to 0 when absent. No status values are defined in this
     * class, so their meaning comes from the caller.
     */
    private int coupon_status;	// 状态

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getMerchant_logo() {
        return merchant_logo;
    }

    public void setMerchant_logo(String merchant_logo) {
        this.merchant_logo = merchant_logo;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }
}
