package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks for the SMS code that lets a forgotten password be reset. The only field, mobile, is
 * posted under its exact name and is left out while null.
 */
public class UserFindPwdSmsAction implements Parcelable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds only mobile; a null mobile is written as null and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
    }

    public static final Parcelable.Creator<UserFindPwdSmsAction> CREATOR = new Parcelable.Creator<UserFindPwdSmsAction>() {
        // Anything added to writeToParcel needs a read at the same position here.
        public UserFindPwdSmsAction createFromParcel(Parcel source) {
            UserFindPwdSmsAction ap = new UserFindPwdSmsAction();
            ap.setMobile(source.readString());
            return ap;
        }

        public UserFindPwdSmsAction[] newArray(int size) {
            return new UserFindPwdSmsAction[size];
        }
    };
}
