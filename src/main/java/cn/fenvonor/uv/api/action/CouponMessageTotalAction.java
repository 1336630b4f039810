package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Message count request. user_id is an int, so it is never null and is always posted, even
 * before it is set.
 */
public class CouponMessageTotalAction implements Parcelable {
    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The whole parcel is one int; an unset user_id is written and read back as 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
    }

    public static final Parcelable.Creator<CouponMessageTotalAction> CREATOR = new Parcelable.Creator<CouponMessageTotalAction>() {
        // A field added later must be written and read at the same position in both methods.
        public CouponMessageTotalAction createFromParcel(Parcel source) {
            CouponMessageTotalAction ap = new CouponMessageTotalAction();
            ap.setUser_id(source.readInt());
            return ap;
        }

        public CouponMessageTotalAction[] newArray(int size) {
            return new CouponMessageTotalAction[size];
        }
    };
}
