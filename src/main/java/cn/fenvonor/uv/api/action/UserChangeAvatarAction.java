package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sets the user's avatar. image holds the picture as a Base64 string; user_id and image are
 * posted under their exact names and left out while null.
 */
public class UserChangeAvatarAction implements Parcelable {
    private String user_id;
    /**
     * The whole Base64 picture travels in the parcel, so handing this action across an Intent is
     * limited by the binder transaction size.
     */
    private String image;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(image);
    }

    public static final Parcelable.Creator<UserChangeAvatarAction> CREATOR = new Parcelable.Creator<UserChangeAvatarAction>() {
        // Two strings read in write order; swapping them would post the Base64 picture as user_id
        // without any error.
        public UserChangeAvatarAction createFromParcel(Parcel source) {
            UserChangeAvatarAction ap = new UserChangeAvatarAction();
            ap.setUser_id(source.readString());
            ap.setImage(source.readString());
            return ap;
        }

        public UserChangeAvatarAction[] newArray(int size) {
            return new UserChangeAvatarAction[size];
        }
    };
}
