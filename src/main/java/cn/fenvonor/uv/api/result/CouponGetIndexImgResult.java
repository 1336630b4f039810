/*
 * Wraps a list of AdvertImg entries, the same shape as the index-advert result. The list is null
 * until set, so check before iterating.
 */
package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.AdvertImg;

import java.util.List;

/**
 * Description: CouponGetIndexImg Class
 * api Interface Class
 */

public class CouponGetIndexImgResult extends RequestResult {
    private List<AdvertImg> list;

    public List<AdvertImg> getList() {
        return list;
    }

    public void setList(List<AdvertImg> list) {
        this.list = list;
    }
}
