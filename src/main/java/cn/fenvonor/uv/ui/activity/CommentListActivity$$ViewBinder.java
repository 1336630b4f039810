/*
 * Copies eight views from an inflated layout into fields of a CommentListActivity and clears them
 * again. bind looks up each view by resource id, casts it to the field's declared type and assigns
 * it. unbind sets the same eight fields back to null. bind must therefore run before any code
 * reads those fields.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with an error that carries the quoted field
   * description when the id is not in source, so a layout missing any of these ids stops binding
   * partway through.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list_radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.comment_list_radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.comment_list_all, "field 'commentAll'");
    target.commentAll = finder.castView(view, R.id.comment_list_all, "field 'commentAll'");
    view = finder.findRequiredView(source, R.id.comment_list_pic, "field 'commentPic'");
    target.commentPic = finder.castView(view, R.id.comment_list_pic, "field 'commentPic'");
    view = finder.findRequiredView(source, R.id.comment_list_rating_bar, "field 'commentRatingBar'");
    target.commentRatingBar = finder.castView(view, R.id.comment_list_rating_bar, "field 'commentRatingBar'");
    view = finder.findRequiredView(source, R.id.comment_list_average_score, "field 'commentAverageScore'");
    target.commentAverageScore = finder.castView(view, R.id.comment_list_average_score, "field 'commentAverageScore'");
    view = finder.findRequiredView(source, R.id.comment_list_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.comment_list_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.msv_comment_list, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.msv_comment_list, "field 'mMultiStateView'");
    view = finder.findRequiredView(source, R.id.comment_list_listview, "field 'mCommentListView'");
    target.mCommentListView = finder.castView(view, R.id.comment_list_listview, "field 'mCommentListView'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding its view references.
   */
  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.commentAll = null;
    target.commentPic = null;
    target.commentRatingBar = null;
    target.commentAverageScore = null;
    target.mPtrFrameLayout = null;
    target.mMultiStateView = null;
    target.mCommentListView = null;
  }
}
