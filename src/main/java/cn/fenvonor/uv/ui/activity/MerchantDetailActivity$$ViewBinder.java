/*
 * Fills the view fields of a MerchantDetailActivity from a layout and clears them again. For each
 * field, bind asks the Finder for the view by id in source, which fails with the quoted field
 * description when the view is absent. It then casts the view to the field's type and stores it on
 * the target. unbind sets the same seventeen fields back to null, so it must only run after bind
 * and once the views are no longer needed.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

/**
 * T is bounded by MerchantDetailActivity so that each assignment below compiles against that
 * class's package-visible fields.
 */
public class MerchantDetailActivity$$ViewBinder<T extends MerchantDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. The quoted strings are used only to
   * describe the field in the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single View local is reused for every lookup. Each pair of lines finds the view and then
    // casts it, so a view of the wrong type fails here at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.merchant_detail_view_merchant_row, "field 'merchantDetailViewMerchantRow'");
    target.merchantDetailViewMerchantRow = finder.castView(view, R.id.merchant_detail_view_merchant_row, "field 'merchantDetailViewMerchantRow'");
    view = finder.findRequiredView(source, R.id.msv_merchant_detail, "field 'msvMerchantDetail'");
    target.msvMerchantDetail = finder.castView(view, R.id.msv_merchant_detail, "field 'msvMerchantDetail'");
    view = finder.findRequiredView(source, R.id.merchant_detail_image, "field 'merchantImage'");
    target.merchantImage = finder.castView(view, R.id.merchant_detail_image, "field 'merchantImage'");
    view = finder.findRequiredView(source, R.id.merchant_detail_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_detail_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_detail_icon_locate, "field 'iconLocate'");
    target.iconLocate = finder.castView(view, R.id.merchant_detail_icon_locate, "field 'iconLocate'");
    view = finder.findRequiredView(source, R.id.merchant_detail_address, "field 'merchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.merchant_detail_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.merchant_detail_telephone, "field 'iconTelephone'");
    target.iconTelephone = finder.castView(view, R.id.merchant_detail_telephone, "field 'iconTelephone'");
    view = finder.findRequiredView(source, R.id.merchant_detail_rating_bar, "field 'merchantRatingBar'");
    target.merchantRatingBar = finder.castView(view, R.id.merchant_detail_rating_bar, "field 'merchantRatingBar'");
    view = finder.findRequiredView(source, R.id.merchant_detail_score, "field 'merchantScore'");
    target.merchantScore = finder.castView(view, R.id.merchant_detail_score, "field 'merchantScore'");
    view = finder.findRequiredView(source, R.id.merchant_detail_latest_review_user, "field 'latestReviewUser'");
    target.latestReviewUser = finder.castView(view, R.id.merchant_detail_latest_review_user, "field 'latestReviewUser'");
    view = finder.findRequiredView(source, R.id.merchant_detail_latest_review_rating_bar, "field 'latestRatingBar'");
    target.latestRatingBar = finder.castView(view, R.id.merchant_detail_latest_review_rating_bar, "field 'latestRatingBar'");
    view = finder.findRequiredView(source, R.id.merchant_detail_latest_review_date, "field 'latestReviewDate'");
    target.latestReviewDate = finder.castView(view, R.id.merchant_detail_latest_review_date, "field 'latestReviewDate'");
    view = finder.findRequiredView(source, R.id.merchant_detail_latest_review_content, "field 'latestReviewContent'");
    target.latestReviewContent = finder.castView(view, R.id.merchant_detail_latest_review_content, "field 'latestReviewContent'");
    // The review row id is stored in a field named buttonShowAllReviews. The id and field names
    // differ, so match by id when renaming either side.
    view = finder.findRequiredView(source, R.id.merchant_detail_review_row, "field 'buttonShowAllReviews'");
    target.buttonShowAllReviews = finder.castView(view, R.id.merchant_detail_review_row, "field 'buttonShowAllReviews'");
    view = finder.findRequiredView(source, R.id.merchant_detail_review_nums, "field 'reviewNums'");
    target.reviewNums = finder.castView(view, R.id.merchant_detail_review_nums, "field 'reviewNums'");
    view = finder.findRequiredView(source, R.id.merchant_detail_introduce, "field 'merchantIntroduce'");
    target.merchantIntroduce = finder.castView(view, R.id.merchant_detail_introduce, "field 'merchantIntroduce'");
    // This is the last binding. Any field added to the activity with @Bind needs a find-and-cast
    // pair here and a null assignment in unbind.
    view = finder.findRequiredView(source, R.id.merchant_detail_latest_review_layout, "field 'mReviewLayout'");
    target.mReviewLayout = finder.castView(view, R.id.merchant_detail_latest_review_layout, "field 'mReviewLayout'");
  }

  /**
   * Clears exactly the fields that bind sets. Other fields of the target, such as the bottom list
   * holder, are left untouched.
   */
  @Override public void unbind(T target) {
    target.merchantDetailViewMerchantRow = null;
    target.msvMerchantDetail = null;
    target.merchantImage = null;
    target.merchantName = null;
    target.iconLocate = null;
    target.merchantAddress = null;
    target.iconTelephone = null;
    target.merchantRatingBar = null;
    target.merchantScore = null;
    target.latestReviewUser = null;
    target.latestRatingBar = null;
    target.latestReviewDate = null;
    target.latestReviewContent = null;
    target.buttonShowAllReviews = null;
    target.reviewNums = null;
    target.merchantIntroduce = null;
    target.mReviewLayout = null;
  }
}
