/*
 * Parcelable holder for a user id, a total flag, a page number and an int request_type. CREATOR
 * rebuilds it field by field in the same order writeToParcel wrote them.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupons that earned a gift after review. total "1" asks only for the gift and shell counts,
 * "0" for the list page. request_type is an int, so it is always posted; the loader copies it
 * into the result.
 */
public class CouponMyReviewCouponAction implements Parcelable {
    private String user_id;
    /**
     * Kept as a string rather than a number or boolean, so it parcels with writeString and may be
     * null.
     */
    private String total;
    private String page_no;
    /**
     * An int, so a freshly built action parcels 0 here until setRequest_type is called.
     */
    private int request_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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
     * The order is user_id, total, page_no, request_type. CREATOR reads exactly this sequence, so
     * both must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(total);
        dest.writeString(page_no);
        dest.writeInt(request_type);
    }

    public static final Parcelable.Creator<CouponMyReviewCouponAction> CREATOR = new Parcelable.Creator<CouponMyReviewCouponAction>() {
        public CouponMyReviewCouponAction createFromParcel(Parcel source) {
            // A new instance from the default constructor, filled by setters rather than by a
            // Parcel constructor.
            CouponMyReviewCouponAction ap = new CouponMyReviewCouponAction();
            ap.setUser_id(source.readString());
            ap.setTotal(source.readString());
            ap.setPage_no(source.readString());
            ap.setRequest_type(source.readInt());
            return ap;
        }

        public CouponMyReviewCouponAction[] newArray(int size) {
            return new CouponMyReviewCouponAction[size];
        }
    };
}
