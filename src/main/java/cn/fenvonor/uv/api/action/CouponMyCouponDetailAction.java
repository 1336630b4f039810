package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail of one coupon the user holds: id is the held coupon's id, not the coupon_id. Both
 * fields are posted under their exact names and left out while null.
 */
public class CouponMyCouponDetailAction implements Parcelable {
    private String id;
    /**
     * Here user_id is a String, unlike the int in CouponCouponDetailAction and
     * CouponMessageTotalAction, so it can be null and goes through writeString.
     */
    private String user_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
    }

    public static final Parcelable.Creator<CouponMyCouponDetailAction> CREATOR = new Parcelable.Creator<CouponMyCouponDetailAction>() {
        // Reads id before user_id, matching the write order; both are strings, so a swap would not
        // fail but would exchange the two ids.
        public CouponMyCouponDetailAction createFromParcel(Parcel source) {
            CouponMyCouponDetailAction ap = new CouponMyCouponDetailAction();
            ap.setId(source.readString());
            ap.setUser_id(source.readString());
            return ap;
        }

        public CouponMyCouponDetailAction[] newArray(int size) {
            return new CouponMyCouponDetailAction[size];
        }
    };
}
