/*
 * Gson fills the six text fields from the store JSON, and the Parcelable half lets lists of stores
 * travel in intent extras, as BaiduMapActivity reads them. @Expose matters only to a Gson built to
 * skip unannotated fields.
 */
package cn.fenvonor.uv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store where a coupon can be used.
 */
public class ChainStoreInfo implements Parcelable {
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @Expose
    private String address;
    @Expose
    private String telephone;
    /**
     * Text that is parsed with Double.valueOf where a marker is placed, so it must be present and
     * numeric before this store is mapped.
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

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel keeps no field names: the constructor must read these six strings in this same
        // order, or values land in the wrong fields.
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.address);
        dest.writeString(this.telephone);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    public ChainStoreInfo() {
    }

    protected ChainStoreInfo(Parcel in) {
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.address = in.readString();
        this.telephone = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    /**
     * Android finds this field by name when rebuilding the object, so it must stay public, static
     * and called CREATOR.
     */
    public static final Parcelable.Creator<ChainStoreInfo> CREATOR = new Parcelable.Creator<ChainStoreInfo>() {
        @Override
        public ChainStoreInfo createFromParcel(Parcel source) {
            return new ChainStoreInfo(source);
        }

        @Override
        public ChainStoreInfo[] newArray(int size) {
            return new ChainStoreInfo[size];
        }
    };
}
