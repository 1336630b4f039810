/*
 * Wraps the full list of ExpertRecommendInfo entries from the response. The list is null until
 * set, so check it before iterating.
 */
package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.ExpertRecommendInfo;

import java.util.List;

/**
 * Description: CouponExpert Class
 * api Interface Class
 */

public class CouponExpertResult extends RequestResult {

    private List<ExpertRecommendInfo> list; //全部数据

    public List<ExpertRecommendInfo> getList() {
        return list;
    }

    public void setList(List<ExpertRecommendInfo> list) {
        this.list = list;
    }
}
