/*
 * Holds the user id for a profile request as a mutable bean that can also cross Android component
 * boundaries in a Parcel; the getter and setter keep the value, and the Parcelable pair writes it
 * and builds a new instance from it.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile request. The only field, user_id, is posted under its exact name and is left out
 * while null.
 */
public class UserGetUserInfoAction implements Parcelable {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
    }

    public static final Parcelable.Creator<UserGetUserInfoAction> CREATOR = new Parcelable.Creator<UserGetUserInfoAction>() {
        // Reads back the one string writeToParcel wrote; a null user_id survives the round trip as
        // null.
        public UserGetUserInfoAction createFromParcel(Parcel source) {
            UserGetUserInfoAction ap = new UserGetUserInfoAction();
            ap.setUser_id(source.readString());
            return ap;
        }

        public UserGetUserInfoAction[] newArray(int size) {
            return new UserGetUserInfoAction[size];
        }
    };
}
