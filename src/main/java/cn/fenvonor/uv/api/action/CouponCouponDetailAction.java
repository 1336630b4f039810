/*
 * Carries a coupon id, a user id and a pair of coordinates as a Parcelable so it can travel in an
 * Intent or Bundle. writeToParcel and CREATOR must write and read the four fields in the same
 * order.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon detail request. user_id is an int, so it is never null and is always posted (0 when
 * no one is logged in); coupon_id and the coordinates are left out while null.
 */
public class CouponCouponDetailAction implements Parcelable {
    private String coupon_id;
    /**
     * Unset, it stays 0 and is parcelled as that 0.
     */
    private int user_id;
    private String longitude;
    private String latitude;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is coupon_id, user_id, longitude, latitude, and createFromParcel reads in
     * exactly this order. Adding or moving a field means changing both, or later fields read the
     * wrong bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives that null back, so unset strings survive
        // the round trip.
        dest.writeString(coupon_id);
        dest.writeInt(user_id);
        dest.writeString(longitude);
        dest.writeString(latitude);
    }

    public static final Parcelable.Creator<CouponCouponDetailAction> CREATOR = new Parcelable.Creator<CouponCouponDetailAction>() {
        public CouponCouponDetailAction createFromParcel(Parcel source) {
            // Built with the implicit no-argument constructor and filled through the setters.
            CouponCouponDetailAction ap = new CouponCouponDetailAction();
            ap.setCoupon_id(source.readString());
            ap.setUser_id(source.readInt());
            ap.setLongitude(source.readString());
            ap.setLatitude(source.readString());
            return ap;
        }

        public CouponCouponDetailAction[] newArray(int size) {
            return new CouponCouponDetailAction[size];
        }
    };
}
