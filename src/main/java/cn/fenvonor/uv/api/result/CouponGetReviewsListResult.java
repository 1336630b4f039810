package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.ReviewInfo;
import cn.fenvonor.uv.model.PageInfo;

import java.util.List;

/**
 * request_type is not sent by the server: the loader copies it from the action.
 */
public class CouponGetReviewsListResult extends RequestResult {
    private PageInfo page;
    private List<ReviewInfo> list;
    private int request_type;

    public PageInfo getPage() {
        return page;
    }

    public List<ReviewInfo> getList() {
        return list;
    }

    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }
}
