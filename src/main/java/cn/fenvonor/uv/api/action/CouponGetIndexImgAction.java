/*
 * Parcelable action without instance fields: its POST body is empty and the request is told apart
 * only by the func_name the caller passes. Parceling writes nothing and reading yields a new
 * object.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponGetIndexImgAction implements Parcelable {

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<CouponGetIndexImgAction> CREATOR = new Parcelable.Creator<CouponGetIndexImgAction>() {
        public CouponGetIndexImgAction createFromParcel(Parcel source) {
            return new CouponGetIndexImgAction();
        }

        public CouponGetIndexImgAction[] newArray(int size) {
            return new CouponGetIndexImgAction[size];
        }
    };
}
