/*
 * Connects a merchant row's ViewHolder to its views. bind finds the six ids under the source and
 * casts each found view to its holder field's type, and unbind sets all six fields to null.
 */
package cn.fenvonor.uv.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class MerchantListAdapter$ViewHolder$$ViewBinder<T extends MerchantListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the merchant row layout lacks
    // that id, so the layout must define all six.
    view = finder.findRequiredView(source, R.id.common_merchant_thumb, "field 'merchantThumb'");
    // castView converts the found View to the field's declared type, here an ImageView.
    target.merchantThumb = finder.castView(view, R.id.common_merchant_thumb, "field 'merchantThumb'");
    view = finder.findRequiredView(source, R.id.common_shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.common_shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.common_shop_preferential, "field 'preferential'");
    target.preferential = finder.castView(view, R.id.common_shop_preferential, "field 'preferential'");
    view = finder.findRequiredView(source, R.id.common_merchant_discount_msg, "field 'merchantDiscountMsg'");
    target.merchantDiscountMsg = finder.castView(view, R.id.common_merchant_discount_msg, "field 'merchantDiscountMsg'");
    view = finder.findRequiredView(source, R.id.common_merchant_class, "field 'merchantClass'");
    target.merchantClass = finder.castView(view, R.id.common_merchant_class, "field 'merchantClass'");
    view = finder.findRequiredView(source, R.id.common_merchant_distance, "field 'merchantDistance'");
    target.merchantDistance = finder.castView(view, R.id.common_merchant_distance, "field 'merchantDistance'");
  }

  @Override public void unbind(T target) {
    // Once cleared, the holder refers to none of the row's views, so it has to be bound again
    // before use.
    target.merchantThumb = null;
    target.shopName = null;
    target.preferential = null;
    target.merchantDiscountMsg = null;
    target.merchantClass = null;
    target.merchantDistance = null;
  }
}
