package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.model.ReviewInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponStoreInfoResult extends RequestResult {
    @SerializedName("store_name")
    private String storeName;
    @SerializedName("store_image")
    private String storeImage;
    private String address;
    private String telephone;
    private String latitude;
    private String longitude;
    private String scores;
    @SerializedName("reviews_num")
    private String reviewsNum;
    private ReviewInfo review;
    private String intro;
    @SerializedName("intro_no_img")
    private String introNoImg;
    @SerializedName("coupon_list")
    private List<CouponInfo> couponList;

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getScores() {
        return scores;
    }

    public String getReviewsNum() {
        return reviewsNum;
    }

    public ReviewInfo getReview() {
        return review;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntroNoImg() {
        return introNoImg;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }
}
