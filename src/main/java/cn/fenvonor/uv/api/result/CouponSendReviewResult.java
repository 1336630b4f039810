/*
 * Carries the reply to posting a coupon review, made up of a split mode flag and an insert id,
 * both ints. It is Parcelable so it can be passed between Android components. writeToParcel writes
 * split and then insert_id, and the Parcel constructor reads them back in that same order.
 */
package cn.fenvonor.uv.api.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 发表优惠券评论接口返回数据实体类
 * api Interface Class
 */

public class CouponSendReviewResult extends RequestResult implements Parcelable {
    /**
     * A missing split key leaves 0, the same value the comment beside it gives for the split case.
     */
    private int split;	//	1	正常 0 拆分  2 抽奖


    private int insert_id;

    public int getSplit() {
        return split;
    }

    public void setSplit(int split) {
        this.split = split;
    }

    public int getInsert_id() {
        return insert_id;
    }

    public void setInsert_id(int insert_id) {
        this.insert_id = insert_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.split);
        dest.writeInt(this.insert_id);
    }

    /**
     * Declared explicitly because the Parcel constructor suppresses the implicit no-argument one.
     */
    public CouponSendReviewResult() {
    }

    /**
     * Reading in any other order would swap the two values, because both are plain ints with no
     * tags.
     */
    protected CouponSendReviewResult(Parcel in) {
        this.split = in.readInt();
        this.insert_id = in.readInt();
    }

    public static final Parcelable.Creator<CouponSendReviewResult> CREATOR = new Parcelable.Creator<CouponSendReviewResult>() {
        @Override
        public CouponSendReviewResult createFromParcel(Parcel source) {
            return new CouponSendReviewResult(source);
        }

        @Override
        public CouponSendReviewResult[] newArray(int size) {
            return new CouponSendReviewResult[size];
        }
    };
}
