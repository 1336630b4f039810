/*
 * Wires each of the thirteen views of CommentActivity declared with @Bind to its field, and clears
 * those same fields again on unbind. Each view is looked up by resource id and cast to the type of
 * the field it is assigned to. bind must run after the activity's layout is set, because every
 * lookup is a required one. The string passed with each lookup names the field, so a failure can
 * say which view was absent. unbind nulls the fields in the same order, so the activity no longer
 * holds references to the views.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.ui.widget.NoScrollGridView;

/**
 * Generic over T, so the same binder serves CommentActivity and any subclass of it. It reads and
 * writes the target's package-visible fields directly, which is why those fields in the activity
 * cannot be private.
 */
public class CommentActivity$$ViewBinder<T extends cn.fenvonor.uv.ui.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view in source and then
    // casts it into the field, so the cast type comes from the field being assigned rather than
    // being written here.
    View view;
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.comment_coupon_thumb, "field 'commentCouponThumb'");
    target.commentCouponThumb = finder.castView(view, R.id.comment_coupon_thumb, "field 'commentCouponThumb'");
    view = finder.findRequiredView(source, R.id.comment_shop_name, "field 'commentShopName'");
    target.commentShopName = finder.castView(view, R.id.comment_shop_name, "field 'commentShopName'");
    view = finder.findRequiredView(source, R.id.comment_coupon_discount_msg, "field 'commentCouponDiscountMsg'");
    target.commentCouponDiscountMsg = finder.castView(view, R.id.comment_coupon_discount_msg, "field 'commentCouponDiscountMsg'");
    view = finder.findRequiredView(source, R.id.comment_coupon_class, "field 'commentCouponClass'");
    target.commentCouponClass = finder.castView(view, R.id.comment_coupon_class, "field 'commentCouponClass'");
    view = finder.findRequiredView(source, R.id.comment_rating_bar, "field 'commentRatingBar'");
    target.commentRatingBar = finder.castView(view, R.id.comment_rating_bar, "field 'commentRatingBar'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.comment_add_pic, "field 'commentAddPic'");
    target.commentAddPic = finder.castView(view, R.id.comment_add_pic, "field 'commentAddPic'");
    view = finder.findRequiredView(source, R.id.comment_image_num, "field 'commentImageNum'");
    target.commentImageNum = finder.castView(view, R.id.comment_image_num, "field 'commentImageNum'");
    view = finder.findRequiredView(source, R.id.comment_picture_gridview, "field 'commentPictureGridview'");
    target.commentPictureGridview = finder.castView(view, R.id.comment_picture_gridview, "field 'commentPictureGridview'");
    view = finder.findRequiredView(source, R.id.comment_anonymous, "field 'commentAnonymous'");
    target.commentAnonymous = finder.castView(view, R.id.comment_anonymous, "field 'commentAnonymous'");
    view = finder.findRequiredView(source, R.id.review_success_scores_num, "field 'reviewSuccessScoresNum'");
    target.reviewSuccessScoresNum = finder.castView(view, R.id.review_success_scores_num, "field 'reviewSuccessScoresNum'");
    view = finder.findRequiredView(source, R.id.review_success_bonus_text, "field 'reviewSuccessBonusText'");
    target.reviewSuccessBonusText = finder.castView(view, R.id.review_success_bonus_text, "field 'reviewSuccessBonusText'");
  }

  @Override
  public void unbind(T target) {
    // Resets exactly the fields that bind set and leaves the views themselves untouched; after
    // this call the activity must not touch any bound field.
    target.commentLayout = null;
    target.commentCouponThumb = null;
    target.commentShopName = null;
    target.commentCouponDiscountMsg = null;
    target.commentCouponClass = null;
    target.commentRatingBar = null;
    target.commentText = null;
    target.commentAddPic = null;
    target.commentImageNum = null;
    target.commentPictureGridview = null;
    target.commentAnonymous = null;
    target.reviewSuccessScoresNum = null;
    target.reviewSuccessBonusText = null;
  }
}
