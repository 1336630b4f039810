package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uploads one review photo. image holds the picture as a Base64 string, so the post body can be
 * large; user_id and image are left out while null.
 */
public class CouponUploadImgAction implements Parcelable {
    private String user_id;
    /**
     * The Base64 text goes into the parcel too, so passing this action in an Intent or Bundle
     * carries the full picture and is bound by the binder transaction size.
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

    public static final Parcelable.Creator<CouponUploadImgAction> CREATOR = new Parcelable.Creator<CouponUploadImgAction>() {
        // Reads user_id, then image, the order in which writeToParcel wrote them.
        public CouponUploadImgAction createFromParcel(Parcel source) {
            CouponUploadImgAction ap = new CouponUploadImgAction();
            ap.setUser_id(source.readString());
            ap.setImage(source.readString());
            return ap;
        }

        public CouponUploadImgAction[] newArray(int size) {
            return new CouponUploadImgAction[size];
        }
    };
}
