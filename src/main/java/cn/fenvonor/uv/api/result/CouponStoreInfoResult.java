/*
 * Carries one store's detail page data: name, image, contact, position, rating, latest review,
 * introduction in two forms and its coupons. Gson fills it from the response, matching snake_case
 * keys through @SerializedName and the other fields by their own names, beside the error fields of
 * RequestResult.
 */
package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.model.ReviewInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: CouponStoreInfo Class
 * api Interface Class
 */

public class CouponStoreInfoResult extends RequestResult {
    /**
     * Without the annotation Gson would look for the key storeName and leave this field null.
     */
    @SerializedName("store_name")
    private String storeName;   //门店名称
    @SerializedName("store_image")
    private String storeImage;  //门店图片地址
    private String address;     //门店地址
    private String telephone;   //门店联系电话
    /**
     * Coordinates stay text as sent; a reader must parse them, e.g. Double.valueOf("31.23") gives
     * 31.23, while null or blank text throws.
     */
    private String latitude;    //纬度
    private String longitude;   //经度
    /**
     * Kept as text, so "4.5" stays exactly as sent, with no float rounding.
     */
    private String scores;      //平均评分，如"4.5"
    /**
     * A count sent as text; compare it numerically only after parsing.
     */
    @SerializedName("reviews_num")
    private String reviewsNum;  //评价数量
    private ReviewInfo review;  //最新一条评价，没有评价时为null
    private String intro;       //门店介绍（图文HTML）
    @SerializedName("intro_no_img")
    private String introNoImg;  //门店介绍（纯文字，无图片）
    /**
     * Null rather than empty when the key is absent, so check before iterating.
     */
    @SerializedName("coupon_list")
    private List<CouponInfo> couponList;    //门店的优惠券列表

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getReviewsNum() {
        return reviewsNum;
    }

    public void setReviewsNum(String reviewsNum) {
        this.reviewsNum = reviewsNum;
    }

    public ReviewInfo getReview() {
        return review;
    }

    public void setReview(ReviewInfo review) {
        this.review = review;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntroNoImg() {
        return introNoImg;
    }

    public void setIntroNoImg(String introNoImg) {
        this.introNoImg = introNoImg;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }
}
