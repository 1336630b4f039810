/*
 * Carries a user id, the current password and a new password as a Parcelable. writeToParcel and
 * CREATOR move the three strings in the same order.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Password change for a logged-in user. Sent signed, so field declaration order feeds the
 * signed string: user_id, password (the current one), new_pwd.
 */
public class UserChangePwdAction implements Parcelable {
    private String user_id;
    /**
     * Holds the current password, while new_pwd holds the replacement; they are written in that
     * order.
     */
    private String password;
    private String new_pwd;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Written as user_id, password, new_pwd, and createFromParcel reads the same three in that
     * order. Swapping password and new_pwd on one side only would exchange the two values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(password);
        dest.writeString(new_pwd);
    }

    public static final Parcelable.Creator<UserChangePwdAction> CREATOR = new Parcelable.Creator<UserChangePwdAction>() {
        public UserChangePwdAction createFromParcel(Parcel source) {
            // Rebuilt through the default constructor and setters; null strings come back null.
            UserChangePwdAction ap = new UserChangePwdAction();
            ap.setUser_id(source.readString());
            ap.setPassword(source.readString());
            ap.setNew_pwd(source.readString());
            return ap;
        }

        public UserChangePwdAction[] newArray(int size) {
            return new UserChangePwdAction[size];
        }
    };
}
