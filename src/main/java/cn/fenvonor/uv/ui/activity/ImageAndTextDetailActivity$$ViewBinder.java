/*
 * Connects the views of the coupon detail screen to the fields of ImageAndTextDetailActivity, and
 * clears them again. bind looks up each view by its resource id inside the given source, casts it
 * to the field's type and stores it in the target. unbind sets the same seven fields back to null,
 * so bind has to run before the activity touches any of them.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.ui.view.RotateLoading;

public class ImageAndTextDetailActivity$$ViewBinder<T extends ImageAndTextDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the layout;
    // castView fails in the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.text_and_pic_detail_content_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.text_and_pic_detail_content_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.text_and_pic_detail_content_loading_progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.text_and_pic_detail_content_loading_progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.text_and_pic_detail_discount_amount, "field 'discountAmount'");
    target.discountAmount = finder.castView(view, R.id.text_and_pic_detail_discount_amount, "field 'discountAmount'");
    view = finder.findRequiredView(source, R.id.text_and_pic_detail_discount_type, "field 'discountType'");
    target.discountType = finder.castView(view, R.id.text_and_pic_detail_discount_type, "field 'discountType'");
    view = finder.findRequiredView(source, R.id.text_and_pic_detail_discount_limit, "field 'discountLimit'");
    target.discountLimit = finder.castView(view, R.id.text_and_pic_detail_discount_limit, "field 'discountLimit'");
    view = finder.findRequiredView(source, R.id.text_and_pic_detail_exchange_button, "field 'exchangeButton'");
    target.exchangeButton = finder.castView(view, R.id.text_and_pic_detail_exchange_button, "field 'exchangeButton'");
    view = finder.findRequiredView(source, R.id.text_and_pic_detail_num, "field 'couponNum'");
    target.couponNum = finder.castView(view, R.id.text_and_pic_detail_num, "field 'couponNum'");
  }

  /**
   * Resets every field set in bind, so after this call the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mProgressBar = null;
    target.discountAmount = null;
    target.discountType = null;
    target.discountLimit = null;
    target.exchangeButton = null;
    target.couponNum = null;
  }
}
