/*
 * Connects a coupon row's ViewHolder to its views. bind looks up each of the six ids under the
 * given source and stores the cast view in the matching holder field, and unbind clears those same
 * fields.
 */
package cn.fenvonor.uv.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class CommonCouponListAdapter$ViewHolder$$ViewBinder<T extends CommonCouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the quoted field when the id is not under the
    // source, so the row layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.common_coupon_thumb, "field 'commonCouponThumb'");
    target.commonCouponThumb = finder.castView(view, R.id.common_coupon_thumb, "field 'commonCouponThumb'");
    view = finder.findRequiredView(source, R.id.common_shop_name, "field 'commonShopName'");
    target.commonShopName = finder.castView(view, R.id.common_shop_name, "field 'commonShopName'");
    view = finder.findRequiredView(source, R.id.common_coupon_flag_shell, "field 'flagShell'");
    // No cast is needed because flagShell is declared as a plain View.
    target.flagShell = view;
    view = finder.findRequiredView(source, R.id.common_coupon_discount_msg, "field 'commonCouponDiscountMsg'");
    target.commonCouponDiscountMsg = finder.castView(view, R.id.common_coupon_discount_msg, "field 'commonCouponDiscountMsg'");
    view = finder.findRequiredView(source, R.id.common_coupon_class, "field 'commonCouponClass'");
    target.commonCouponClass = finder.castView(view, R.id.common_coupon_class, "field 'commonCouponClass'");
    view = finder.findRequiredView(source, R.id.common_coupon_circulation, "field 'commonCouponCast'");
    target.commonCouponCast = finder.castView(view, R.id.common_coupon_circulation, "field 'commonCouponCast'");
  }

  @Override public void unbind(T target) {
    // Clearing every field means the holder no longer refers to the row's views, so bind has to
    // run again before the holder is used.
    target.commonCouponThumb = null;
    target.commonShopName = null;
    target.flagShell = null;
    target.commonCouponDiscountMsg = null;
    target.commonCouponClass = null;
    target.commonCouponCast = null;
  }
}
