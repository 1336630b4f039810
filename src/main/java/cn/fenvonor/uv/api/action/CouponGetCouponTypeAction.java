/*
 * Parcelable action with no instance fields: posted through UvApi it adds no form pairs, only the
 * URL's fixed and per-call pairs. A parcel round trip writes nothing and yields a new empty
 * object.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponGetCouponTypeAction implements Parcelable {

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<CouponGetCouponTypeAction> CREATOR = new Parcelable.Creator<CouponGetCouponTypeAction>() {
        public CouponGetCouponTypeAction createFromParcel(Parcel source) {
            return new CouponGetCouponTypeAction();
        }

        public CouponGetCouponTypeAction[] newArray(int size) {
            return new CouponGetCouponTypeAction[size];
        }
    };
}
