package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.ReviewInfo;
import cn.fenvonor.uv.model.PageInfo;

import java.util.List;

/**
 * Description: CouponGetReviewsList Class
 * api Interface Class
 */

public class CouponGetReviewsListResult extends RequestResult {
    /**
     * Filled from the nested "page" object; stays null if the reply omits it.
     */
    private PageInfo page;  //分页信息（评价总数、有图评价数、平均评分）
    private List<ReviewInfo> list;  //当前页的评价列表
    /**
     * Not sent by the server: the loader copies it from the action.
     */
    private int request_type;   //请求类型（RequestType序号：LATEST刷新，MORE加载更多）

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public List<ReviewInfo> getList() {
        return list;
    }

    public void setList(List<ReviewInfo> list) {
        this.list = list;
    }

    /**
     * Stays 0 unless the loader copies it in; the server never sends it.
     */
    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }
}
