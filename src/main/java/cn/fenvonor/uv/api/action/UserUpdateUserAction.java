/*
 * Holds the user id, mobile and code for binding a new mobile, and moves the three strings through
 * a Parcel with matching write and read order.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binds a new mobile to the user once the SMS code is entered. Fields are posted under their
 * exact names and left out while null.
 */
public class UserUpdateUserAction implements Parcelable {
    private String user_id;
    private String mobile;
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Three writes in field order user_id, mobile, code; createFromParcel must read the same three
     * in this order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(mobile);
        dest.writeString(code);
    }

    public static final Parcelable.Creator<UserUpdateUserAction> CREATOR = new Parcelable.Creator<UserUpdateUserAction>() {
        public UserUpdateUserAction createFromParcel(Parcel source) {
            // Starts from an empty instance so each field is set only through its setter; a string
            // written as null reads back as null.
            UserUpdateUserAction ap = new UserUpdateUserAction();
            ap.setUser_id(source.readString());
            ap.setMobile(source.readString());
            ap.setCode(source.readString());
            return ap;
        }

        public UserUpdateUserAction[] newArray(int size) {
            return new UserUpdateUserAction[size];
        }
    };
}
