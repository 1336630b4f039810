/*
 * Parcelable action carrying six string fields of a review; posted through UvApi, each non-null
 * field becomes a form pair under its own name, and null ones are dropped. It is written to and
 * read from a parcel field by field in one fixed order, with the Parcel constructor doing the
 * reading for CREATOR.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponSendReviewAction implements Parcelable {
    private String user_id;
    private String user_coupon_id;
    private String scores;
    private String reviews;
    private String is_anonymous;
    private String images;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Reads the six strings in the order writeToParcel writes them; changing one order without the
     * other shifts values between fields.
     */
    protected CouponSendReviewAction(Parcel in) {
        user_id = in.readString();
        user_coupon_id = in.readString();
        scores = in.readString();
        reviews = in.readString();
        is_anonymous = in.readString();
        images = in.readString();
    }

    /**
     * Empty constructor for callers that fill the fields through setters.
     */
    public CouponSendReviewAction() {}

    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must also be read at the same place in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(user_coupon_id);
        dest.writeString(scores);
        dest.writeString(reviews);
        dest.writeString(is_anonymous);
        dest.writeString(images);
    }

    public static final Creator<CouponSendReviewAction> CREATOR = new Creator<CouponSendReviewAction>() {
        public CouponSendReviewAction createFromParcel(Parcel source) {
            return new CouponSendReviewAction(source);
        }

        public CouponSendReviewAction[] newArray(int size) {
            return new CouponSendReviewAction[size];
        }
    };
}
