/*
 * Holds a user id and a password as a Parcelable, writing and reading the two strings in that
 * order.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Checks the logged-in user's password before the bound mobile is changed. Sent signed, so
 * field declaration order feeds the signed string: user_id, password.
 */
public class UserCheckUserAction implements Parcelable {
    private String user_id;
    /**
     * Declared after user_id, and also written and read after it.
     */
    private String password;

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

    public int describeContents() {
        return 0;
    }

    /**
     * Both fields are strings, so an unset one is written as null and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(password);
    }

    public static final Parcelable.Creator<UserCheckUserAction> CREATOR = new Parcelable.Creator<UserCheckUserAction>() {
        public UserCheckUserAction createFromParcel(Parcel source) {
            // Reads user_id then password to match writeToParcel. Reversing one side alone would
            // swap the values.
            UserCheckUserAction ap = new UserCheckUserAction();
            ap.setUser_id(source.readString());
            ap.setPassword(source.readString());
            return ap;
        }

        public UserCheckUserAction[] newArray(int size) {
            // Returns an array of the given size for Parcel's typed-array reads.
            return new UserCheckUserAction[size];
        }
    };
}
