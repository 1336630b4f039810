/*
 * Holds a store list query, seven strings and an int request_type, as a Parcelable so it can be
 * passed between components. writeToParcel writes the fields in declaration order, and CREATOR
 * reads them back in that same order through the setters. The two must stay in step, since a
 * Parcel has no field names and a shifted read quietly puts one value in another field.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Store list request. is_preferential "1" asks only for stores with a coupon on offer; the
 * coordinates are the user's position. Null fields are left out, and request_type, an int, is
 * always posted; the loader copies it into the result.
 */
public class CouponStoreListAction implements Parcelable {
    /**
     * Latitude is declared, written and read before longitude, the reverse of the coupon detail
     * action. Keep the two setters in this order when copying code between them.
     */
    private String latitude;
    private String longitude;
    private String is_preferential;
    private String category;
    private String area;
    private String order_type;
    private String page_no;
    /**
     * Unset, it parcels as 0.
     */
    private int request_type;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIs_preferential() {
        return is_preferential;
    }

    public void setIs_preferential(String is_preferential) {
        this.is_preferential = is_preferential;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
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
     * The sequence is latitude, longitude, is_preferential, category, area, order_type, page_no,
     * request_type.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(is_preferential);
        dest.writeString(category);
        dest.writeString(area);
        dest.writeString(order_type);
        dest.writeString(page_no);
        dest.writeInt(request_type);
    }

    public static final Parcelable.Creator<CouponStoreListAction> CREATOR = new Parcelable.Creator<CouponStoreListAction>() {
        public CouponStoreListAction createFromParcel(Parcel source) {
            // Each readString here pairs with the writeString at the same position above. For
            // example, the third read fills is_preferential because the third write was
            // is_preferential.
            CouponStoreListAction ap = new CouponStoreListAction();
            ap.setLatitude(source.readString());
            ap.setLongitude(source.readString());
            ap.setIs_preferential(source.readString());
            ap.setCategory(source.readString());
            ap.setArea(source.readString());
            ap.setOrder_type(source.readString());
            ap.setPage_no(source.readString());
            // Read with readInt because it was written with writeInt; reading it as a string would
            // misalign the parcel.
            ap.setRequest_type(source.readInt());
            return ap;
        }

        public CouponStoreListAction[] newArray(int size) {
            // Returns a typed array of the requested size, with every entry null.
            return new CouponStoreListAction[size];
        }
    };
}
