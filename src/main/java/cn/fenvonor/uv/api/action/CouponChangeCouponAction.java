/*
 * Parcelable action holding three string fields; when posted through UvApi, each non-null one
 * becomes a form pair named after the field, and a null one is left out. Parceling writes them in
 * a fixed order that CREATOR reads back.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponChangeCouponAction implements Parcelable {
    private String way_id;
    private String num;
    private String user_id;

    public String getWay_id() {
        return way_id;
    }

    public void setWay_id(String way_id) {
        this.way_id = way_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order way_id, num, user_id must match the reads in createFromParcel, or values land in
     * the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(way_id);
        dest.writeString(num);
        dest.writeString(user_id);
    }

    /**
     * No-arg constructor used by CREATOR before it fills the fields through setters.
     */
    public CouponChangeCouponAction() {
    }

    public static final Parcelable.Creator<CouponChangeCouponAction> CREATOR = new Parcelable.Creator<CouponChangeCouponAction>() {
        public CouponChangeCouponAction createFromParcel(Parcel source) {
            CouponChangeCouponAction ap = new CouponChangeCouponAction();
            ap.setWay_id(source.readString());
            ap.setNum(source.readString());
            ap.setUser_id(source.readString());
            return ap;
        }

        public CouponChangeCouponAction[] newArray(int size) {
            return new CouponChangeCouponAction[size];
        }
    };
}
