/*
 * Holds the user name and password of a login request and moves them through a Parcel;
 * writeToParcel and the CREATOR must keep the same field order, or values land in the wrong
 * fields.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Login request. Sent signed, so field declaration order feeds the signed string: user_name,
 * password. Null fields are left out of the post.
 */
public class UserLoginAction implements Parcelable {
    private String user_name;
    private String password;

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

    public int describeContents() {
        return 0;
    }

    /**
     * Writes user_name then password; createFromParcel reads in this same order, so a new field
     * has to go in at the same spot in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeString(password);
    }

    public static final Parcelable.Creator<UserLoginAction> CREATOR = new Parcelable.Creator<UserLoginAction>() {
        public UserLoginAction createFromParcel(Parcel source) {
            UserLoginAction ap = new UserLoginAction();
            ap.setUser_name(source.readString());
            ap.setPassword(source.readString());
            return ap;
        }

        public UserLoginAction[] newArray(int size) {
            return new UserLoginAction[size];
        }
    };
}
