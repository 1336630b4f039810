/*
 * Binds the dimming background behind the filter popups and the multi-state container of
 * CouponListActivity by id, failing at bind time if either is missing; the background stays a
 * plain View with no cast, and unbind clears both fields.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list_popup_bg, "field 'popupBackground'");
    target.popupBackground = view;
    view = finder.findRequiredView(source, R.id.msv_coupon_list, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.msv_coupon_list, "field 'mMultiStateView'");
  }

  @Override public void unbind(T target) {
    target.popupBackground = null;
    target.mMultiStateView = null;
  }
}
