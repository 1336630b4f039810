/*
 * Holds one coupon record as parsed from JSON by Gson and passed between Android components as a
 * Parcelable. Each @SerializedName maps a snake_case JSON key onto a camel-case field. @Expose
 * marks the fields that a Gson built with excludeFieldsWithoutExposeAnnotation will read and
 * write; share_coupon_url and share_img_url carry neither annotation, so such a Gson leaves them
 * null. writeToParcel flattens all 43 fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must change
 * together.
 */
package cn.fenvonor.uv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponInfo implements Parcelable {

    /**
     * Filled from the JSON key "id"; Gson leaves an unmatched field at its default, so an absent
     * key gives 0 here.
     */
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Distinct from id: this comes from "coupon_id", and the two are the first and second ints in
     * the parcel.
     */
    @SerializedName("coupon_id")
    @Expose
    private int couponId;
    /**
     * String fields such as this stay null when their key is missing, and Parcel.writeString and
     * readString carry null through, so null survives a round trip.
     */
    @SerializedName("coupon_name")
    @Expose
    private String couponName;
    @SerializedName("coupon_image")
    @Expose
    private String couponImage;
    @SerializedName("use_rule")
    @Expose
    private String useRule;
    @Expose
    private String summary;
    @SerializedName("coupon_note")
    @Expose
    private String couponNote;
    /**
     * An int, while storeId below is a String, so the two ids are compared and passed in different
     * types.
     */
    @SerializedName("merchant_id")
    @Expose
    private int merchantId;
    @SerializedName("merchant_logo")
    @Expose
    private String merchantLogo;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    /**
     * Start and end times are kept as the raw strings the JSON holds; nothing here parses or
     * checks them as dates.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("coupon_type")
    @Expose
    private String couponType;
    /**
     * totalNum, circulation and useNum are ints that default to 0 when their keys are absent, so a
     * missing count cannot be told apart from a real zero.
     */
    @SerializedName("total_num")
    @Expose
    private int totalNum;
    @Expose
    private int circulation;
    @SerializedName("use_num")
    @Expose
    private int useNum;
    /**
     * Kept as text rather than a number, so any arithmetic on price or point needs parsing first,
     * and a null stays null after parceling.
     */
    @Expose
    private String price;
    @Expose
    private String point;
    /**
     * An int here, while ExpertRecommendInfo holds its discount_type as a String.
     */
    @SerializedName("discount_type")
    @Expose
    private int discountType;
    /**
     * Stored as a float, so a value of 8.5 is kept exactly while 0.1 becomes the nearest float; it
     * is parcelled with writeFloat and readFloat.
     */
    @SerializedName("discount_amount")
    @Expose
    private float discountAmount;
    @SerializedName("discount_limit")
    @Expose
    private int discountLimit;
    @Expose
    private String category;
    @Expose
    private String area;
    /**
     * The insert and modify ids and times are all plain strings taken straight from their
     * snake_case keys.
     */
    @SerializedName("insert_id")
    @Expose
    private String insertId;
    @SerializedName("insert_time")
    @Expose
    private String insertTime;
    @SerializedName("modify_id")
    @Expose
    private String modifyId;
    @SerializedName("modify_time")
    @Expose
    private String modifyTime;
    @Expose
    private String status;
    /**
     * Taken from key "score" and separate from scores below, which maps to key "scores"; the two
     * are read and written independently.
     */
    @Expose
    private String score;
    /**
     * Held as a String despite the is_ prefix, so checks on it must compare text, not a boolean.
     */
    @SerializedName("is_recommend")
    @Expose
    private String isRecommend;
    @SerializedName("order_time")
    @Expose
    private String orderTime;
    /**
     * split, splitNum, splitAmount and curSplitNum are all strings, so any comparison such as
     * current against total needs them parsed first.
     */
    @Expose
    private String split;
    @SerializedName("split_num")
    @Expose
    private String splitNum;
    @SerializedName("split_amount")
    @Expose
    private String splitAmount;
    @SerializedName("cur_split_num")
    @Expose
    private String curSplitNum;
    @SerializedName("merchant_name")
    @Expose
    private String merchantName;
    /**
     * An int, while point above is a String, so the two point values use different types.
     */
    @SerializedName("consume_point")
    @Expose
    private int consumePoint;
    /**
     * reviewsNum and scores are strings, while reviewsId is an int that defaults to 0 when absent.
     */
    @SerializedName("reviews_num")
    @Expose
    private String reviewsNum;
    @Expose
    private String scores;
    @SerializedName("reviews_id")
    @Expose
    private int reviewsId;
    @SerializedName("is_edit")
    @Expose
    private String isEdit;

    private String share_coupon_url;
    private String share_img_url;

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return The couponId
     */
    public int getCouponId() {
        return couponId;
    }

    /**
     * @param couponId The coupon_id
     */
    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    /**
     * @return The couponName
     */
    public String getCouponName() {
        return couponName;
    }

    /**
     * @param couponName The coupon_name
     */
    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * @return The couponImage
     */
    public String getCouponImage() {
        return couponImage;
    }

    /**
     * @param couponImage The coupon_image
     */
    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    /**
     * @return The useRule
     */
    public String getUseRule() {
        return useRule;
    }

    /**
     * @param useRule The use_rule
     */
    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    /**
     * @return The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @param summary The summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return The couponNote
     */
    public String getCouponNote() {
        return couponNote;
    }

    /**
     * @param couponNote The coupon_note
     */
    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

    /**
     * @return The merchantId
     */
    public int getMerchantId() {
        return merchantId;
    }

    /**
     * @param merchantId The merchant_id
     */
    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * @return The merchantLogo
     */
    public String getMerchantLogo() {
        return merchantLogo;
    }

    /**
     * @param merchantLogo The merchant_logo
     */
    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    /**
     * @return The storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId The store_id
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * @return The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime The start_time
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @param endTime The end_time
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @return The couponType
     */
    public String getCouponType() {
        return couponType;
    }

    /**
     * @param couponType The coupon_type
     */
    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * @return The totalNum
     */
    public int getTotalNum() {
        return totalNum;
    }

    /**
     * @param totalNum The total_num
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * @return The circulation
     */
    public int getCirculation() {
        return circulation;
    }

    /**
     * @param circulation The circulation
     */
    public void setCirculation(int circulation) {
        this.circulation = circulation;
    }

    /**
     * @return The useNum
     */
    public int getUseNum() {
        return useNum;
    }

    /**
     * @param useNum The use_num
     */
    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The point
     */
    public String getPoint() {
        return point;
    }

    /**
     * @param point The point
     */
    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * @return The discountType
     */
    public int getDiscountType() {
        return discountType;
    }

    /**
     * @param discountType The discount_type
     */
    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    /**
     * @return The discountAmount
     */
    public float getDiscountAmount() {
        return discountAmount;
    }

    /**
     * @param discountAmount The discount_amount
     */
    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * @return The discountLimit
     */
    public int getDiscountLimit() {
        return discountLimit;
    }

    /**
     * @param discountLimit The discount_limit
     */
    public void setDiscountLimit(int discountLimit) {
        this.discountLimit = discountLimit;
    }

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return The area
     */
    public String getArea() {
        return area;
    }

    /**
     * @param area The area
     */
    public void setArea(String area) {
        this.area = area;
    }

    /**
     * @return The insertId
     */
    public String getInsertId() {
        return insertId;
    }

    /**
     * @param insertId The insert_id
     */
    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }

    /**
     * @return The insertTime
     */
    public String getInsertTime() {
        return insertTime;
    }

    /**
     * @param insertTime The insert_time
     */
    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * @return The modifyId
     */
    public String getModifyId() {
        return modifyId;
    }

    /**
     * @param modifyId The modify_id
     */
    public void setModifyId(String modifyId) {
        this.modifyId = modifyId;
    }

    /**
     * @return The modifyTime
     */
    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * @param modifyTime The modify_time
     */
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The score
     */
    public String getScore() {
        return score;
    }

    /**
     * @param score The score
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * @return The isRecommend
     */
    public String getIsRecommend() {
        return isRecommend;
    }

    /**
     * @param isRecommend The is_recommend
     */
    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * @return The orderTime
     */
    public String getOrderTime() {
        return orderTime;
    }

    /**
     * @param orderTime The order_time
     */
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * @return The split
     */
    public String getSplit() {
        return split;
    }

    /**
     * @param split The split
     */
    public void setSplit(String split) {
        this.split = split;
    }

    /**
     * @return The splitNum
     */
    public String getSplitNum() {
        return splitNum;
    }

    /**
     * @param splitNum The split_num
     */
    public void setSplitNum(String splitNum) {
        this.splitNum = splitNum;
    }

    /**
     * @return The splitAmount
     */
    public String getSplitAmount() {
        return splitAmount;
    }

    /**
     * @param splitAmount The split_amount
     */
    public void setSplitAmount(String splitAmount) {
        this.splitAmount = splitAmount;
    }

    /**
     * @return The curSplitNum
     */
    public String getCurSplitNum() {
        return curSplitNum;
    }

    /**
     * @param curSplitNum The cur_split_num
     */
    public void setCurSplitNum(String curSplitNum) {
        this.curSplitNum = curSplitNum;
    }

    /**
     * @return The merchantName
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * @param merchantName The merchant_name
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * @return The consumePoint
     */
    public int getConsumePoint() {
        return consumePoint;
    }

    /**
     * @param consumePoint The consume_point
     */
    public void setConsumePoint(int consumePoint) {
        this.consumePoint = consumePoint;
    }

    /**
     * @return The reviewsNum
     */
    public String getReviewsNum() {
        return reviewsNum;
    }

    /**
     * @param reviewsNum The reviews_num
     */
    public void setReviewsNum(String reviewsNum) {
        this.reviewsNum = reviewsNum;
    }

    /**
     * @return The scores
     */
    public String getScores() {
        return scores;
    }

    /**
     * @param scores The scores
     */
    public void setScores(String scores) {
        this.scores = scores;
    }

    /**
     * @return The reviewsId
     */
    public int getReviewsId() {
        return reviewsId;
    }

    /**
     * @param reviewsId The reviews_id
     */
    public void setReviewsId(int reviewsId) {
        this.reviewsId = reviewsId;
    }

    /**
     * These accessors keep the underscored field names, unlike the camel-case ones above.
     */
    public String getShare_coupon_url() {
        return share_coupon_url;
    }

    public void setShare_coupon_url(String share_coupon_url) {
        this.share_coupon_url = share_coupon_url;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    /**
     * @return The isEdit
     */
    public String getIsEdit() {
        return isEdit;
    }

    /**
     * @param isEdit The is_edit
     */
    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Returns 0 because no field is a file descriptor that would need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: the constructor below must read each field in the same
     * position with the matching type. Inserting a writeString after couponId without a matching
     * read would hand that string to couponName and shift every later field by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.couponId);
        dest.writeString(this.couponName);
        dest.writeString(this.couponImage);
        dest.writeString(this.useRule);
        dest.writeString(this.summary);
        dest.writeString(this.couponNote);
        dest.writeInt(this.merchantId);
        dest.writeString(this.merchantLogo);
        dest.writeString(this.storeId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.couponType);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.circulation);
        dest.writeInt(this.useNum);
        dest.writeString(this.price);
        dest.writeString(this.point);
        dest.writeInt(this.discountType);
        // The only float in the parcel; it pairs with readFloat in the constructor, and swapping
        // in writeInt would misalign everything after it.
        dest.writeFloat(this.discountAmount);
        dest.writeInt(this.discountLimit);
        dest.writeString(this.category);
        dest.writeString(this.area);
        dest.writeString(this.insertId);
        dest.writeString(this.insertTime);
        dest.writeString(this.modifyId);
        dest.writeString(this.modifyTime);
        dest.writeString(this.status);
        dest.writeString(this.score);
        dest.writeString(this.isRecommend);
        dest.writeString(this.orderTime);
        dest.writeString(this.split);
        dest.writeString(this.splitNum);
        dest.writeString(this.splitAmount);
        dest.writeString(this.curSplitNum);
        dest.writeString(this.merchantName);
        dest.writeInt(this.consumePoint);
        dest.writeString(this.reviewsNum);
        dest.writeString(this.scores);
        dest.writeInt(this.reviewsId);
        dest.writeString(this.isEdit);
        // The two share fields are written last, so a read loop that stops at isEdit would leave
        // them unread but the earlier fields intact.
        dest.writeString(this.share_coupon_url);
        dest.writeString(this.share_img_url);
    }

    /**
     * No-arg constructor used when building an instance directly; Gson can also use it, leaving
     * every field at its default until keys are matched.
     */
    public CouponInfo() {
    }

    /**
     * Protected and reached through CREATOR; each read mirrors one write in writeToParcel, type
     * for type, so the 43 steps must stay in lockstep.
     */
    protected CouponInfo(Parcel in) {
        this.id = in.readInt();
        this.couponId = in.readInt();
        this.couponName = in.readString();
        this.couponImage = in.readString();
        this.useRule = in.readString();
        this.summary = in.readString();
        this.couponNote = in.readString();
        this.merchantId = in.readInt();
        this.merchantLogo = in.readString();
        this.storeId = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.couponType = in.readString();
        this.totalNum = in.readInt();
        this.circulation = in.readInt();
        this.useNum = in.readInt();
        this.price = in.readString();
        this.point = in.readString();
        this.discountType = in.readInt();
        // Matches the single writeFloat; both sides must agree on this position.
        this.discountAmount = in.readFloat();
        this.discountLimit = in.readInt();
        this.category = in.readString();
        this.area = in.readString();
        this.insertId = in.readString();
        this.insertTime = in.readString();
        this.modifyId = in.readString();
        this.modifyTime = in.readString();
        this.status = in.readString();
        this.score = in.readString();
        this.isRecommend = in.readString();
        this.orderTime = in.readString();
        this.split = in.readString();
        this.splitNum = in.readString();
        this.splitAmount = in.readString();
        this.curSplitNum = in.readString();
        this.merchantName = in.readString();
        this.consumePoint = in.readInt();
        this.reviewsNum = in.readString();
        this.scores = in.readString();
        this.reviewsId = in.readInt();
        this.isEdit = in.readString();
        this.share_coupon_url = in.readString();
        this.share_img_url = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the values writeToParcel
            // wrote.
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null until filled.
            return new CouponInfo[size];
        }
    };
}
