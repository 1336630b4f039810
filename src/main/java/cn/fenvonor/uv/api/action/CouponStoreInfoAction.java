/*
 * Wraps one store id in a Parcelable so it can be passed in an Intent or Bundle.
 */
package cn.fenvonor.uv.api.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Store detail request. The only field, store_id, is posted under its exact name and is left
 * out while null.
 */
public class CouponStoreInfoAction implements Parcelable {
    /**
     * Null is allowed; writeString and readString round-trip it as null.
     */
    private String store_id;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public int describeContents() {
        // Returns 0 since nothing written is a file descriptor.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(store_id);
    }

    public static final Parcelable.Creator<CouponStoreInfoAction> CREATOR = new Parcelable.Creator<CouponStoreInfoAction>() {
        public CouponStoreInfoAction createFromParcel(Parcel source) {
            CouponStoreInfoAction ap = new CouponStoreInfoAction();
            // Mirrors the single writeString in writeToParcel; both must change together if a
            // field is added.
            ap.setStore_id(source.readString());
            return ap;
        }

        public CouponStoreInfoAction[] newArray(int size) {
            return new CouponStoreInfoAction[size];
        }
    };
}
