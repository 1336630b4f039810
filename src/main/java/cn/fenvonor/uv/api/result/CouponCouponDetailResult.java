/*
 * Holds the detail of one coupon as the service returns it, along with its merchant, store and
 * related-activity data, and lets that detail move between Android components as a Parcelable.
 * Gson annotations map each snake_case JSON key onto a camelCase field. With a Gson built to skip
 * fields that lack @Expose, only the annotated fields are read. writeToParcel writes the fields in
 * one fixed sequence and the protected Parcel constructor reads them back in exactly that
 * sequence, so adding, removing or reordering a field means changing both together. CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package cn.fenvonor.uv.api.result;

import android.os.Parcel;
import android.os.Parcelable;

import cn.fenvonor.uv.model.ChainStoreInfo;
import cn.fenvonor.uv.model.CouponInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description: CouponCouponDetail Class
 * api Interface Class
 */

public class CouponCouponDetailResult extends RequestResult implements Parcelable {
    @Expose
    @SerializedName("coupon_id")
    private String couponId;       //优惠券ID
    @Expose
    @SerializedName("coupon_name")
    private String couponName;     //优惠券名称
    @Expose
    @SerializedName("coupon_image")
    private String couponImage;    //图片地址
    @Expose
    @SerializedName("use_rule")
    private String useRule;     //使用规则
    @Expose
    private String summary;    //概述
    @Expose
    @SerializedName("coupon_note")
    private String couponNote;  //优惠券介绍
    @Expose
    @SerializedName("merchant_id")
    private String merchantId;  //商家id
    /**
     * The ids arrive as one string, and splitting it on commas (for example "12,15" into 12 and
     * 15) is left to the caller.
     */
    @Expose
    @SerializedName("store_id")
    private String storeId;    //门店id，多个以逗号分隔
    /**
     * Both bounds are unix-time strings in seconds, so comparing them with
     * System.currentTimeMillis() needs parsing and scaling; for example "1500000000" becomes
     * 1500000000000 ms.
     */
    @Expose
    @SerializedName("start_time")
    private String startTime;   //开始时间(unix time)
    @Expose
    @SerializedName("end_time")
    private String endTime;    //结束时间(unix time)
    /**
     * This count and those that follow are kept as strings, so arithmetic such as "100" minus "30"
     * giving 70 needs Integer.parseInt first, and that throws on null or non-numeric text.
     */
    @Expose
    @SerializedName("total_num")
    private String totalNum;        //发行数量
    @Expose
    private String circulation;        //发行量
    @Expose
    @SerializedName("use_num")
    private String useNum;          //使用数量
    @Expose
    @SerializedName("insert_id")
    private String insertId;        //操作员ID
    @Expose
    @SerializedName("insert_time")
    private String insertTime;     //创建时间(unix_time)
    @Expose
    @SerializedName("modify_id")
    private String modifyId;        //修改人
    @Expose
    @SerializedName("modify_time")
    private String modifyTime;    //修改时间(unix_time)
    /**
     * Status is a string here, so compare it with "1", not with the int 1.
     */
    @Expose
    private String status;          //状态(0:删除，1：正常可用，2:未发布)
    @Expose
    @SerializedName("discount_type")
    private String discountType;        //优惠类型
    /**
     * Amounts are text, so a value such as "9.9" must be parsed before any calculation.
     */
    @Expose
    @SerializedName("discount_amount")
    private String discountAmount;       //优惠金额
    @Expose
    private String category;      //分类
    @Expose
    private String area;        //区域id
    @Expose
    @SerializedName("discount_limit")
    private String discountLimit;        //优惠限制
    /**
     * This is a primitive int, so a missing is_edit key leaves it at 0, which cannot be told apart
     * from an explicit 0.
     */
    @Expose
    @SerializedName("is_edit")
    private int isEdit;           //是否可编辑
    @Expose
    @SerializedName("order_time")
    private String orderTime;   //下单时间
    @Expose
    private String split;      //分券剩余数量
    @Expose
    @SerializedName("split_num")
    private String splitNum;       //分券数量
    @Expose
    @SerializedName("split_amount")
    private String splitAmount;      //分券价格
    @Expose
    @SerializedName("cur_split_num")
    private String curSplitNum;  //领取已分券数量
    @Expose
    @SerializedName("merchant_name")
    private String merchantName; //商家名称
    @Expose
    @SerializedName("merchant_logo")
    private String merchantLogo; //logo图片
    @Expose
    @SerializedName("merchant_desc")
    private String merchantDesc; //商家简介
    @Expose
    @SerializedName("cate_name")
    private String cateName; //行业类型
    /**
     * Unlike the other counts this is a boxed Integer, so it can be null when store_num is absent.
     * It is parcelled with writeValue so that null survives the round trip.
     */
    @Expose
    @SerializedName("store_num")
    private Integer storeNum;    //门店数量
    /**
     * Held as a string, so a check against the free mode listed beside it compares text, for
     * example "1".equals(wayId).
     */
    @Expose
    @SerializedName("way_id")
    private String wayId;          //更换券方式 1-免费更换  单位：元宝(考拉比)
    @Expose
    @SerializedName("consume_point")
    private String consumePoint; //购买消耗元宝数(考拉比)
    @Expose
    @SerializedName("comment_count")
    private String commentCount;    //评论人数
    /**
     * A missing comment_scores key leaves 0.0f.
     */
    @Expose
    @SerializedName("comment_scores")
    private float commentScores;  //服务评分
    /**
     * Both share addresses are stored as received, with no parsing or checking in this class.
     */
    @Expose
    @SerializedName("share_coupon_url")
    private String shareCouponUrl;	//分享优惠券URL
    @Expose
    @SerializedName("share_img_url")
    private String shareImgUrl;		//分享优惠券图片url
    @Expose
    @SerializedName("note_no_img")
    private String noteNoImg;		//优惠券图文详情(无图片)
    /**
     * A single ChainStoreInfo object, written with writeParcelable, so ChainStoreInfo has to stay
     * Parcelable.
     */
    @Expose
    @SerializedName("store_info")
    private ChainStoreInfo storeInfo;    //门店信息列表.
    /**
     * Rebuilt from a Parcel through CouponInfo.CREATOR, so CouponInfo has to keep a CREATOR. A
     * null list is still null after the round trip.
     */
    @Expose
    @SerializedName("adv_info")
    private List<CouponInfo> advInfo;		//相关活动

    /**
     * Holds 0 when end_status is missing, which is outside the listed 1 to 5.
     */
    @Expose
    @SerializedName("end_status")
    private int endStatus; //1过期, 2未开始, 3已抢完, 4可购买, 5可领取

    /**
     * 是否已经领取
     */
    @Expose
    @SerializedName("is_get")
    private int isGet;  //是否已领取，1:是

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCouponNote() {
        return couponNote;
    }

    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getCirculation() {
        return circulation;
    }

    public void setCirculation(String circulation) {
        this.circulation = circulation;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public String getInsertId() {
        return insertId;
    }

    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getModifyId() {
        return modifyId;
    }

    public void setModifyId(String modifyId) {
        this.modifyId = modifyId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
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

    public String getDiscountLimit() {
        return discountLimit;
    }

    public void setDiscountLimit(String discountLimit) {
        this.discountLimit = discountLimit;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public String getSplitNum() {
        return splitNum;
    }

    public void setSplitNum(String splitNum) {
        this.splitNum = splitNum;
    }

    public String getSplitAmount() {
        return splitAmount;
    }

    public void setSplitAmount(String splitAmount) {
        this.splitAmount = splitAmount;
    }

    public String getCurSplitNum() {
        return curSplitNum;
    }

    public void setCurSplitNum(String curSplitNum) {
        this.curSplitNum = curSplitNum;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getMerchantDesc() {
        return merchantDesc;
    }

    public void setMerchantDesc(String merchantDesc) {
        this.merchantDesc = merchantDesc;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    /**
     * Returns the boxed value. Assigning it to an int unboxes it and throws NullPointerException
     * when storeNum is null.
     */
    public Integer getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(Integer storeNum) {
        this.storeNum = storeNum;
    }

    public String getWayId() {
        return wayId;
    }

    public void setWayId(String wayId) {
        this.wayId = wayId;
    }

    public String getConsumePoint() {
        return consumePoint;
    }

    public void setConsumePoint(String consumePoint) {
        this.consumePoint = consumePoint;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public float getCommentScores() {
        return commentScores;
    }

    public void setCommentScores(float commentScores) {
        this.commentScores = commentScores;
    }

    public String getShareCouponUrl() {
        return shareCouponUrl;
    }

    public void setShareCouponUrl(String shareCouponUrl) {
        this.shareCouponUrl = shareCouponUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getNoteNoImg() {
        return noteNoImg;
    }

    public void setNoteNoImg(String noteNoImg) {
        this.noteNoImg = noteNoImg;
    }

    public ChainStoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(ChainStoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<CouponInfo> getAdvInfo() {
        return advInfo;
    }

    /**
     * Keeps the caller's reference, so later changes to that list are visible here too.
     */
    public void setAdvInfo(List<CouponInfo> advInfo) {
        this.advInfo = advInfo;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }

    public int getIsGet() {
        return isGet;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field of this class one after another in declaration order, the same sequence
     * the Parcel constructor reads. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeString(this.couponName);
        dest.writeString(this.couponImage);
        dest.writeString(this.useRule);
        dest.writeString(this.summary);
        dest.writeString(this.couponNote);
        dest.writeString(this.merchantId);
        dest.writeString(this.storeId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.totalNum);
        dest.writeString(this.circulation);
        dest.writeString(this.useNum);
        dest.writeString(this.insertId);
        dest.writeString(this.insertTime);
        dest.writeString(this.modifyId);
        dest.writeString(this.modifyTime);
        dest.writeString(this.status);
        dest.writeString(this.discountType);
        dest.writeString(this.discountAmount);
        dest.writeString(this.category);
        dest.writeString(this.area);
        dest.writeString(this.discountLimit);
        // Each write has to be matched by the read of the same type; writeInt here pairs with
        // readInt, and any mismatch shifts every later field.
        dest.writeInt(this.isEdit);
        dest.writeString(this.orderTime);
        dest.writeString(this.split);
        dest.writeString(this.splitNum);
        dest.writeString(this.splitAmount);
        dest.writeString(this.curSplitNum);
        dest.writeString(this.merchantName);
        dest.writeString(this.merchantLogo);
        dest.writeString(this.merchantDesc);
        dest.writeString(this.cateName);
        // writeValue tags the value's type and accepts null, which writeInt could not do for a
        // boxed Integer.
        dest.writeValue(this.storeNum);
        dest.writeString(this.wayId);
        dest.writeString(this.consumePoint);
        dest.writeString(this.commentCount);
        // Pairs with readFloat in the constructor.
        dest.writeFloat(this.commentScores);
        dest.writeString(this.shareCouponUrl);
        dest.writeString(this.shareImgUrl);
        dest.writeString(this.noteNoImg);
        // Flag 0 passes no write-return-value hint. writeParcelable also records the class name so
        // readParcelable can find the matching CREATOR.
        dest.writeParcelable(this.storeInfo, 0);
        // writeTypedList writes the size (or -1 for null) and then each element without its class
        // name, which is why the reader has to name CouponInfo.CREATOR.
        dest.writeTypedList(this.advInfo);
        dest.writeInt(this.endStatus);
        dest.writeInt(this.isGet);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one. Gson
     * can use it to create an instance before filling in the fields.
     */
    public CouponCouponDetailResult() {
    }

    /**
     * Reads in the same sequence writeToParcel writes; for example the 24th read is readInt for
     * isEdit because the 24th write is writeInt(isEdit).
     */
    protected CouponCouponDetailResult(Parcel in) {
        this.couponId = in.readString();
        this.couponName = in.readString();
        this.couponImage = in.readString();
        this.useRule = in.readString();
        this.summary = in.readString();
        this.couponNote = in.readString();
        this.merchantId = in.readString();
        this.storeId = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.totalNum = in.readString();
        this.circulation = in.readString();
        this.useNum = in.readString();
        this.insertId = in.readString();
        this.insertTime = in.readString();
        this.modifyId = in.readString();
        this.modifyTime = in.readString();
        this.status = in.readString();
        this.discountType = in.readString();
        this.discountAmount = in.readString();
        this.category = in.readString();
        this.area = in.readString();
        this.discountLimit = in.readString();
        this.isEdit = in.readInt();
        this.orderTime = in.readString();
        this.split = in.readString();
        this.splitNum = in.readString();
        this.splitAmount = in.readString();
        this.curSplitNum = in.readString();
        this.merchantName = in.readString();
        this.merchantLogo = in.readString();
        this.merchantDesc = in.readString();
        this.cateName = in.readString();
        // readValue returns Object, hence the cast. The Integer class loader resolves the tagged
        // type, and a written null comes back as null.
        this.storeNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wayId = in.readString();
        this.consumePoint = in.readString();
        this.commentCount = in.readString();
        this.commentScores = in.readFloat();
        this.shareCouponUrl = in.readString();
        this.shareImgUrl = in.readString();
        this.noteNoImg = in.readString();
        // The ChainStoreInfo class loader lets the class name stored by writeParcelable be
        // resolved.
        this.storeInfo = in.readParcelable(ChainStoreInfo.class.getClassLoader());
        // Returns a new ArrayList, or null when -1 was written for a null list.
        this.advInfo = in.createTypedArrayList(CouponInfo.CREATOR);
        this.endStatus = in.readInt();
        this.isGet = in.readInt();
    }

    /**
     * Android looks this field up by the exact name CREATOR, so it has to stay public, static and
     * final.
     */
    public static final Parcelable.Creator<CouponCouponDetailResult> CREATOR = new Parcelable.Creator<CouponCouponDetailResult>() {
        @Override
        public CouponCouponDetailResult createFromParcel(Parcel source) {
            return new CouponCouponDetailResult(source);
        }

        @Override
        public CouponCouponDetailResult[] newArray(int size) {
            // Returns an array of null slots that the Parcel machinery fills.
            return new CouponCouponDetailResult[size];
        }
    };
}
