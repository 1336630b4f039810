/*
 * Describes a store in the shop lists, filled by Gson from snake_case keys and passed between
 * screens as a Parcelable, as BaiduMapActivity does with the "parcelable" extra. Latitude and
 * longitude are the only fields with setters, so the rest keep what the JSON or parcel gave them.
 */
package cn.fenvonor.uv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store in the shop lists, with the discount of its current coupon.
 */
public class MerchantInfo implements Parcelable {
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("store_image")
    @Expose
    private String storeImage;
    /**
     * 1 when the store has a coupon on sale.
     */
    @SerializedName("is_preferential")
    @Expose
    private int isPreferential;
    @Expose
    private String category;
    @Expose
    private String area;
    /**
     * Absent keys leave discountType and discountAmount at 0 rather than null, as both are
     * primitives.
     */
    @SerializedName("discount_type")
    @Expose
    private int discountType;
    @SerializedName("discount_amount")
    @Expose
    private float discountAmount;
    /**
     * Coordinates as text; BaiduMapActivity turns them into doubles with Double.valueOf, so they
     * must be numeric text there.
     */
    @Expose
    private String latitude;
    @Expose
    private String longitude;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public int getIsPreferential() {
        return isPreferential;
    }

    public String getCategory() {
        return category;
    }

    public String getArea() {
        return area;
    }

    public int getDiscountType() {
        return discountType;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order and types must mirror the Parcel constructor exactly: three strings, an int,
        // two strings, an int, a float, two strings. A mismatched type shifts every later read.
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.storeImage);
        dest.writeInt(this.isPreferential);
        dest.writeString(this.category);
        dest.writeString(this.area);
        dest.writeInt(this.discountType);
        dest.writeFloat(this.discountAmount);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    /**
     * Declared because adding the Parcel constructor removes Java's implicit no-arg one, which
     * Gson calls when it builds instances.
     */
    public MerchantInfo() {
    }

    protected MerchantInfo(Parcel in) {
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.storeImage = in.readString();
        this.isPreferential = in.readInt();
        this.category = in.readString();
        this.area = in.readString();
        this.discountType = in.readInt();
        this.discountAmount = in.readFloat();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<MerchantInfo> CREATOR = new Parcelable.Creator<MerchantInfo>() {
        @Override
        public MerchantInfo createFromParcel(Parcel source) {
            return new MerchantInfo(source);
        }

        @Override
        public MerchantInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new MerchantInfo[size];
        }
    };
}
