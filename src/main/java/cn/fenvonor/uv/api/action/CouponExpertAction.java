/*
 * Field-less Parcelable action, so when it is posted the body carries no pairs; the static CREATOR
 * field is skipped by name. writeToParcel writes nothing and createFromParcel builds a fresh empty
 * object.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponExpertAction implements Parcelable {

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<CouponExpertAction> CREATOR = new Parcelable.Creator<CouponExpertAction>() {
        public CouponExpertAction createFromParcel(Parcel source) {
            return new CouponExpertAction();
        }

        public CouponExpertAction[] newArray(int size) {
            return new CouponExpertAction[size];
        }
    };
}
