/*
 * Empty Parcelable action: it has no instance fields, so reflection on it yields no form pairs,
 * and its CREATOR is skipped by name. Parceling stores nothing and unparceling returns a new
 * instance.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonSignkeyAction implements Parcelable {

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<CommonSignkeyAction> CREATOR = new Parcelable.Creator<CommonSignkeyAction>() {
        public CommonSignkeyAction createFromParcel(Parcel source) {
            return new CommonSignkeyAction();
        }

        public CommonSignkeyAction[] newArray(int size) {
            return new CommonSignkeyAction[size];
        }
    };
}
