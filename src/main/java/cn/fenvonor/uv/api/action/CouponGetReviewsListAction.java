/*
 * Holds the parameters of a review list query, four strings and an int request_type. It parcels
 * them so the query can be handed between components, and writeToParcel and CREATOR must agree on
 * field order.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Review list request for a coupon or a store. image "1" asks for reviews with images only, and
 * a null page_no asks for the first page. request_type is an int, so it is always posted; the
 * loader copies it into the result.
 */
public class CouponGetReviewsListAction implements Parcelable {
    private String coupon_id;
    /**
     * coupon_id and store_id are both plain strings. Nothing here checks that either is set, so a
     * caller must fill the one it needs.
     */
    private String store_id;
    private String image;
    private String page_no;
    /**
     * Stays 0 until setRequest_type is called.
     */
    private int request_type;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
     * Written as coupon_id, store_id, image, page_no, request_type; createFromParcel reads the
     * same sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_id);
        dest.writeString(store_id);
        dest.writeString(image);
        dest.writeString(page_no);
        // request_type goes last, with writeInt. Swapping it with a string write without changing
        // the reader would make readString consume the int's bytes.
        dest.writeInt(request_type);
    }

    public static final Parcelable.Creator<CouponGetReviewsListAction> CREATOR = new Parcelable.Creator<CouponGetReviewsListAction>() {
        public CouponGetReviewsListAction createFromParcel(Parcel source) {
            // Setters run in write order, and any null string read back stays null.
            CouponGetReviewsListAction ap = new CouponGetReviewsListAction();
            ap.setCoupon_id(source.readString());
            ap.setStore_id(source.readString());
            ap.setImage(source.readString());
            ap.setPage_no(source.readString());
            ap.setRequest_type(source.readInt());
            return ap;
        }

        // Lets Parcel create typed arrays of this class.
        public CouponGetReviewsListAction[] newArray(int size) {
            return new CouponGetReviewsListAction[size];
        }
    };
}
