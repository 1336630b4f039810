/*
 * Parcelable action with no instance fields; UvApi's reflection finds only the static CREATOR,
 * which it skips by name, so the body holds no pairs. Parceling is a no-op and unparceling makes a
 * new instance.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponGetIndexHotCouponAction implements Parcelable {

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<CouponGetIndexHotCouponAction> CREATOR = new Parcelable.Creator<CouponGetIndexHotCouponAction>() {
        public CouponGetIndexHotCouponAction createFromParcel(Parcel source) {
            return new CouponGetIndexHotCouponAction();
        }

        public CouponGetIndexHotCouponAction[] newArray(int size) {
            return new CouponGetIndexHotCouponAction[size];
        }
    };
}
