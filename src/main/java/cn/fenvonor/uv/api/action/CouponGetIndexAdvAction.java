/*
 * Parcelable action without instance fields, so its request body is empty and only URL pairs are
 * sent. Its CREATOR is static and named CREATOR, so reflection skips it.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponGetIndexAdvAction implements Parcelable {

    public int describeContents() {
        return 0;
    }

    /**
     * Nothing to write; createFromParcel reads nothing back either, keeping both sides in step.
     */
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<CouponGetIndexAdvAction> CREATOR = new Parcelable.Creator<CouponGetIndexAdvAction>() {
        public CouponGetIndexAdvAction createFromParcel(Parcel source) {
            return new CouponGetIndexAdvAction();
        }

        public CouponGetIndexAdvAction[] newArray(int size) {
            return new CouponGetIndexAdvAction[size];
        }
    };
}
