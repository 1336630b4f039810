/*
 * Wraps a list of ChainStoreInfo store entries from the response. The list is null until set, so
 * check it before iterating.
 */
package cn.fenvonor.uv.api.result;

import cn.fenvonor.uv.model.ChainStoreInfo;

import java.util.List;

/**
 * Description: CouponGetCouponStore Class
 * api Interface Class
 */

public class CouponGetCouponStoreResult extends RequestResult {
    private List<ChainStoreInfo> list;

    public List<ChainStoreInfo> getList() {
        return list;
    }

    public void setList(List<ChainStoreInfo> list) {
        this.list = list;
    }
}
