package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's coupon package. coupon_status picks the tab (1 usable, 2 to review, 3 reviewed,
 * 4 expired) and a null page_no asks for the first page. request_type is an int, so it is
 * always posted; the loader copies it into the result.
 */
public class CouponMyCouponListAction implements Parcelable {
    private String user_id;
    /**
     * A String on the wire: set "2", not the number 2, for the to-review tab.
     */
    private String coupon_status;
    private String page_no;
    private int request_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getPage_no() {
        return page_no;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Parcel layout: user_id, coupon_status and page_no as strings, then request_type as an int.
     * The reader below must keep this order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(coupon_status);
        dest.writeString(page_no);
        dest.writeInt(request_type);
    }

    public static final Parcelable.Creator<CouponMyCouponListAction> CREATOR = new Parcelable.Creator<CouponMyCouponListAction>() {
        // A misordered read would still succeed, since the first three are all strings; page_no
        // and coupon_status would simply trade values.
        public CouponMyCouponListAction createFromParcel(Parcel source) {
            CouponMyCouponListAction ap = new CouponMyCouponListAction();
            ap.setUser_id(source.readString());
            ap.setCoupon_status(source.readString());
            ap.setPage_no(source.readString());
            ap.setRequest_type(source.readInt());
            return ap;
        }

        public CouponMyCouponListAction[] newArray(int size) {
            return new CouponMyCouponListAction[size];
        }
    };
}
