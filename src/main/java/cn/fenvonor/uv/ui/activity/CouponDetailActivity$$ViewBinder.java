/*
 * Binds the thirty widgets that CouponDetailActivity declares with @Bind to their views in the
 * inflated layout, and clears them again. ButterKnife.bind calls bind with a Finder that searches
 * the source (the activity) by resource id. Each field is fetched and then cast to its declared
 * type, so a view absent from the layout or of the wrong type fails at bind time rather than
 * later. unbind drops every reference the same fields hold. The fields are written directly, so
 * they must stay non-private in the activity.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

/**
 * The type parameter lets the same binder serve CouponDetailActivity or any subclass of it, since
 * it only touches fields the base class declares.
 */
public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws if no view with the id exists under source, and the quoted field text
   * goes into that error message so the failing field can be identified; the single view local is
   * reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up by id, then castView converts the view to the field's type (TextView,
    // TableRow, MultiStateView and so on), reporting the same id and field text if the cast fails.
    view = finder.findRequiredView(source, R.id.coupon_detail_name, "field 'couponDetailName'");
    target.couponDetailName = finder.castView(view, R.id.coupon_detail_name, "field 'couponDetailName'");
    view = finder.findRequiredView(source, R.id.coupon_detail_distance, "field 'couponDetailDistance'");
    target.couponDetailDistance = finder.castView(view, R.id.coupon_detail_distance, "field 'couponDetailDistance'");
    // couponDetailLayout is the MultiStateView the activity switches between loading, error and
    // content; it must resolve here because onCreate asks it for its error view right after
    // binding.
    view = finder.findRequiredView(source, R.id.msv_coupon_detail, "field 'couponDetailLayout'");
    target.couponDetailLayout = finder.castView(view, R.id.msv_coupon_detail, "field 'couponDetailLayout'");
    view = finder.findRequiredView(source, R.id.coupon_detaile_image, "field 'couponImage'");
    target.couponImage = finder.castView(view, R.id.coupon_detaile_image, "field 'couponImage'");
    // The float_ fields are a second copy of the amount, type, limit, button and count widgets,
    // kept in a row the activity raises over the scroll view once the image scrolls away; every
    // value shown there is set in both copies.
    view = finder.findRequiredView(source, R.id.coupon_detail_float_layout, "field 'floatLayout'");
    target.floatLayout = finder.castView(view, R.id.coupon_detail_float_layout, "field 'floatLayout'");
    view = finder.findRequiredView(source, R.id.coupon_detail_float_discount_amount, "field 'floatDiscountAmount'");
    target.floatDiscountAmount = finder.castView(view, R.id.coupon_detail_float_discount_amount, "field 'floatDiscountAmount'");
    view = finder.findRequiredView(source, R.id.coupon_detail_float_discount_type, "field 'floatDiscountType'");
    target.floatDiscountType = finder.castView(view, R.id.coupon_detail_float_discount_type, "field 'floatDiscountType'");
    view = finder.findRequiredView(source, R.id.coupon_detail_float_discount_limit, "field 'floatDiscountLimit'");
    target.floatDiscountLimit = finder.castView(view, R.id.coupon_detail_float_discount_limit, "field 'floatDiscountLimit'");
    view = finder.findRequiredView(source, R.id.coupon_detail_float_exchange_button, "field 'floatExchangeButton'");
    target.floatExchangeButton = finder.castView(view, R.id.coupon_detail_float_exchange_button, "field 'floatExchangeButton'");
    view = finder.findRequiredView(source, R.id.coupon_detail_float_num, "field 'floatCouponNum'");
    target.floatCouponNum = finder.castView(view, R.id.coupon_detail_float_num, "field 'floatCouponNum'");
    // mScrollView is typed as the app's own ScrollView widget, not android.widget.ScrollView, so
    // the layout must use that class or the cast fails.
    view = finder.findRequiredView(source, R.id.coupon_detail_scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.coupon_detail_scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.coupon_detail_discount_amount, "field 'discountAmount'");
    target.discountAmount = finder.castView(view, R.id.coupon_detail_discount_amount, "field 'discountAmount'");
    view = finder.findRequiredView(source, R.id.coupon_detail_discount_type, "field 'discountType'");
    target.discountType = finder.castView(view, R.id.coupon_detail_discount_type, "field 'discountType'");
    view = finder.findRequiredView(source, R.id.coupon_detail_discount_limit, "field 'discountLimit'");
    target.discountLimit = finder.castView(view, R.id.coupon_detail_discount_limit, "field 'discountLimit'");
    view = finder.findRequiredView(source, R.id.coupon_detail_exchange_button, "field 'exchangeButton'");
    target.exchangeButton = finder.castView(view, R.id.coupon_detail_exchange_button, "field 'exchangeButton'");
    view = finder.findRequiredView(source, R.id.coupon_detail_num, "field 'couponNum'");
    target.couponNum = finder.castView(view, R.id.coupon_detail_num, "field 'couponNum'");
    // The comment, note and store rows bound here are clickable entry points; the activity
    // attaches one shared click listener to them after binding.
    view = finder.findRequiredView(source, R.id.coupon_detail_comment_row, "field 'commentRow'");
    target.commentRow = finder.castView(view, R.id.coupon_detail_comment_row, "field 'commentRow'");
    view = finder.findRequiredView(source, R.id.coupon_detail_rating_bar, "field 'commentRatingBar'");
    target.commentRatingBar = finder.castView(view, R.id.coupon_detail_rating_bar, "field 'commentRatingBar'");
    view = finder.findRequiredView(source, R.id.coupon_detail_comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.coupon_detail_comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.coupon_detail_comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.coupon_detail_comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.coupon_detail_note, "field 'note'");
    target.note = finder.castView(view, R.id.coupon_detail_note, "field 'note'");
    view = finder.findRequiredView(source, R.id.coupon_detail_coupon_note_row, "field 'noteRow'");
    target.noteRow = finder.castView(view, R.id.coupon_detail_coupon_note_row, "field 'noteRow'");
    view = finder.findRequiredView(source, R.id.coupon_detail_use_rule, "field 'useRule'");
    target.useRule = finder.castView(view, R.id.coupon_detail_use_rule, "field 'useRule'");
    view = finder.findRequiredView(source, R.id.coupon_detail_time_limit, "field 'timeLimit'");
    target.timeLimit = finder.castView(view, R.id.coupon_detail_time_limit, "field 'timeLimit'");
    view = finder.findRequiredView(source, R.id.coupon_detail_store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.coupon_detail_store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.coupon_detail_store_address, "field 'storeAddress'");
    target.storeAddress = finder.castView(view, R.id.coupon_detail_store_address, "field 'storeAddress'");
    view = finder.findRequiredView(source, R.id.coupon_detail_store_telephone, "field 'storeTelephone'");
    target.storeTelephone = finder.castView(view, R.id.coupon_detail_store_telephone, "field 'storeTelephone'");
    view = finder.findRequiredView(source, R.id.coupon_detail_chain_store, "field 'chainStore'");
    target.chainStore = finder.castView(view, R.id.coupon_detail_chain_store, "field 'chainStore'");
    view = finder.findRequiredView(source, R.id.coupon_detail_chain_store_num, "field 'chainStoreNum'");
    target.chainStoreNum = finder.castView(view, R.id.coupon_detail_chain_store_num, "field 'chainStoreNum'");
    view = finder.findRequiredView(source, R.id.coupon_detail_store_layout, "field 'storeLayout'");
    target.storeLayout = finder.castView(view, R.id.coupon_detail_store_layout, "field 'storeLayout'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the activity no longer holds
   * its views; any field added to bind needs a matching line here, and using a field after unbind
   * gives null.
   */
  @Override public void unbind(T target) {
    target.couponDetailName = null;
    target.couponDetailDistance = null;
    target.couponDetailLayout = null;
    target.couponImage = null;
    target.floatLayout = null;
    target.floatDiscountAmount = null;
    target.floatDiscountType = null;
    target.floatDiscountLimit = null;
    target.floatExchangeButton = null;
    target.floatCouponNum = null;
    target.mScrollView = null;
    target.discountAmount = null;
    target.discountType = null;
    target.discountLimit = null;
    target.exchangeButton = null;
    target.couponNum = null;
    target.commentRow = null;
    target.commentRatingBar = null;
    target.commentText = null;
    target.commentNum = null;
    target.note = null;
    target.noteRow = null;
    target.useRule = null;
    target.timeLimit = null;
    target.storeName = null;
    target.storeAddress = null;
    target.storeTelephone = null;
    target.chainStore = null;
    target.chainStoreNum = null;
    target.storeLayout = null;
  }
}
