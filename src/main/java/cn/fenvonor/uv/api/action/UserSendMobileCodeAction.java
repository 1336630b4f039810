package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sends an SMS code to the new mobile when the bound mobile is changed. user_id and mobile are
 * posted under their exact names and left out while null.
 */
public class UserSendMobileCodeAction implements Parcelable {
    private String user_id;
    private String mobile;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 0, because no file descriptors are parcelled.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * user_id then mobile, the same order createFromParcel reads. Both are strings, so a mismatch
     * swaps them silently.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(mobile);
    }

    public static final Parcelable.Creator<UserSendMobileCodeAction> CREATOR = new Parcelable.Creator<UserSendMobileCodeAction>() {
        public UserSendMobileCodeAction createFromParcel(Parcel source) {
            UserSendMobileCodeAction ap = new UserSendMobileCodeAction();
            ap.setUser_id(source.readString());
            ap.setMobile(source.readString());
            return ap;
        }

        public UserSendMobileCodeAction[] newArray(int size) {
            return new UserSendMobileCodeAction[size];
        }
    };
}
