package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks for the SMS code needed to register. The only field, mobile, is posted under its exact
 * name and is left out while null.
 */
public class UserRegisterSmsAction implements Parcelable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The single string written here is the one createFromParcel reads back. A null mobile
     * round-trips as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
    }

    public static final Parcelable.Creator<UserRegisterSmsAction> CREATOR = new Parcelable.Creator<UserRegisterSmsAction>() {
        public UserRegisterSmsAction createFromParcel(Parcel source) {
            UserRegisterSmsAction ap = new UserRegisterSmsAction();
            ap.setMobile(source.readString());
            return ap;
        }

        public UserRegisterSmsAction[] newArray(int size) {
            return new UserRegisterSmsAction[size];
        }
    };
}
