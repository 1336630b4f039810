/*
 * Collects the four values a registration needs and carries them through a Parcel. writeToParcel
 * and createFromParcel walk the fields in the same fixed order as the declarations, so the parcel
 * layout and the declared order stay in step.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Registration request. Sent signed, so field declaration order feeds the signed string:
 * user_name, password, code (the SMS code), mobile.
 */
public class UserRegisterAction implements Parcelable {
    private String user_name;
    private String password;
    private String code;
    private String mobile;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
     * Order here is user_name, password, code, mobile; reordering this without the same change in
     * createFromParcel would swap values, such as the password arriving as the user name.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeString(password);
        dest.writeString(code);
        dest.writeString(mobile);
    }

    public static final Parcelable.Creator<UserRegisterAction> CREATOR = new Parcelable.Creator<UserRegisterAction>() {
        // Each readString takes the next string in write order, so four reads match four writes; a
        // null field is read back as null.
        public UserRegisterAction createFromParcel(Parcel source) {
            UserRegisterAction ap = new UserRegisterAction();
            ap.setUser_name(source.readString());
            ap.setPassword(source.readString());
            ap.setCode(source.readString());
            ap.setMobile(source.readString());
            return ap;
        }

        public UserRegisterAction[] newArray(int size) {
            return new UserRegisterAction[size];
        }
    };
}
