package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponUploadImgAction implements Parcelable {
    private String user_id;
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
