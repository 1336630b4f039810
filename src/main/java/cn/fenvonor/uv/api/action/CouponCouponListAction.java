package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon list request. Null fields are left out, so a null page_no asks for the first page.
 * request_type is an int and is always posted too; the loader copies it into the result so the
 * screen knows whether to replace or append.
 */
public class CouponCouponListAction implements Parcelable {
    private String category;
    private String area;
    private String order_type;
    private String page_no;
    /**
     * Starts at 0 when never set, and that 0 is posted and copied back like any other value.
     */
    private int request_type;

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
     * Write order is the parcel layout: four strings, then the int. createFromParcel must follow
     * it, because a parcel carries no field names.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(area);
        dest.writeString(order_type);
        dest.writeString(page_no);
        dest.writeInt(request_type);
    }

    public static final Parcelable.Creator<CouponCouponListAction> CREATOR = new Parcelable.Creator<CouponCouponListAction>() {
        // Reading category and area in swapped order would still run, but each filter would land
        // in the other field.
        public CouponCouponListAction createFromParcel(Parcel source) {
            CouponCouponListAction ap = new CouponCouponListAction();
            ap.setCategory(source.readString());
            ap.setArea(source.readString());
            ap.setOrder_type(source.readString());
            ap.setPage_no(source.readString());
            ap.setRequest_type(source.readInt());
            return ap;
        }

        public CouponCouponListAction[] newArray(int size) {
            return new CouponCouponListAction[size];
        }
    };
}
