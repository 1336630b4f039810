/*
 * Connects the activity's view fields to its inflated layout and later lets go of them. bind looks
 * up each required view by resource id in the source, casts it to the field's type and stores it
 * on the target. unbind sets the same twelve fields back to null. bind must run after the layout
 * is set on the source, and the fields must not be used after unbind.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

/**
 * The bound on T lets this class write the activity's package-visible fields directly, so those
 * fields cannot be made private without breaking compilation here.
 */
public class CouponPackageQrcodeActivity$$ViewBinder<T extends CouponPackageQrcodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast. The quoted text names the field, so a missing id or a view
   * of the wrong type fails during bind and names the field concerned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_qrcode_coupon_layout, "field 'couponLayout'");
    target.couponLayout = finder.castView(view, R.id.common_qrcode_coupon_layout, "field 'couponLayout'");
    view = finder.findRequiredView(source, R.id.common_qrcode_merchant_logo, "field 'merchantLogoImage'");
    target.merchantLogoImage = finder.castView(view, R.id.common_qrcode_merchant_logo, "field 'merchantLogoImage'");
    view = finder.findRequiredView(source, R.id.common_qrcode_title, "field 'couponTitle'");
    target.couponTitle = finder.castView(view, R.id.common_qrcode_title, "field 'couponTitle'");
    view = finder.findRequiredView(source, R.id.common_qrcode_time, "field 'couponValideTime'");
    target.couponValideTime = finder.castView(view, R.id.common_qrcode_time, "field 'couponValideTime'");
    view = finder.findRequiredView(source, R.id.common_qrcode_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.common_qrcode_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.common_qrcode_state_image, "field 'stateImageLayout'");
    target.stateImageLayout = finder.castView(view, R.id.common_qrcode_state_image, "field 'stateImageLayout'");
    view = finder.findRequiredView(source, R.id.common_qrcode_password_layout, "field 'passwordLayout'");
    target.passwordLayout = finder.castView(view, R.id.common_qrcode_password_layout, "field 'passwordLayout'");
    view = finder.findRequiredView(source, R.id.common_qrcode_password, "field 'password'");
    target.password = finder.castView(view, R.id.common_qrcode_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.common_qrcode_layout, "field 'qrcodeLayout'");
    target.qrcodeLayout = finder.castView(view, R.id.common_qrcode_layout, "field 'qrcodeLayout'");
    view = finder.findRequiredView(source, R.id.common_qrcode_qrcode_image, "field 'qrcodeImageLayout'");
    target.qrcodeImageLayout = finder.castView(view, R.id.common_qrcode_qrcode_image, "field 'qrcodeImageLayout'");
    view = finder.findRequiredView(source, R.id.common_qrcode_bar_code_image, "field 'barCodeImageLayout'");
    target.barCodeImageLayout = finder.castView(view, R.id.common_qrcode_bar_code_image, "field 'barCodeImageLayout'");
    // The multi-state view must exist in the layout, because the activity reads its error child
    // right after binding.
    view = finder.findRequiredView(source, R.id.msv_qrcode, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.msv_qrcode, "field 'mMultiStateView'");
  }

  /**
   * Clears every field that bind set. The ImageViews the activity creates and adds itself are not
   * touched here.
   */
  @Override public void unbind(T target) {
    target.couponLayout = null;
    target.merchantLogoImage = null;
    target.couponTitle = null;
    target.couponValideTime = null;
    target.merchantName = null;
    target.stateImageLayout = null;
    target.passwordLayout = null;
    target.password = null;
    target.qrcodeLayout = null;
    target.qrcodeImageLayout = null;
    target.barCodeImageLayout = null;
    target.mMultiStateView = null;
  }
}
