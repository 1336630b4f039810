package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.CouponInfo;

import java.util.List;

/**
 * Description: CouponMyReviewCoupon Class
 * api Interface Class
 */

public class CouponMyReviewCouponResult extends RequestResult {
    /**
     * Only the fields for the requested mode are filled and the others stay 0 or null, so read
     * total and beike only after a "1" request.
     */
    private int total;  //红包数量（请求的total为"1"时返回）
    private int beike;  //贝壳数量（请求的total为"1"时返回）
    private List<CouponInfo> list;  //评价后得到红包的优惠券列表（请求的total为"0"时返回）
    /**
     * Not sent by the server: the loader copies it from the action.
     */
    private int request_type;   //请求类型（RequestType序号：LATEST刷新，MORE加载更多）

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getBeike() {
        return beike;
    }

    public void setBeike(int beike) {
        this.beike = beike;
    }

    public List<CouponInfo> getList() {
        return list;
    }

    public void setList(List<CouponInfo> list) {
        this.list = list;
    }

    /**
     * Stays 0 unless the loader copies it in.
     */
    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }
}
