/*
 * Wraps a single coupon id in a Parcelable so it can be passed through an Intent or Bundle.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stores of one coupon. The only field, coupon_id, is posted under its exact name and is left
 * out while null.
 */
public class CouponGetCouponStoreAction implements Parcelable {
    /**
     * May be null; it is then parcelled as null and read back as null.
     */
    private String coupon_id;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_id);
    }

    public static final Parcelable.Creator<CouponGetCouponStoreAction> CREATOR = new Parcelable.Creator<CouponGetCouponStoreAction>() {
        public CouponGetCouponStoreAction createFromParcel(Parcel source) {
            CouponGetCouponStoreAction ap = new CouponGetCouponStoreAction();
            // Reads the one string written by writeToParcel. A field added later must be written
            // and read at the same position.
            ap.setCoupon_id(source.readString());
            return ap;
        }

        public CouponGetCouponStoreAction[] newArray(int size) {
            return new CouponGetCouponStoreAction[size];
        }
    };
}
