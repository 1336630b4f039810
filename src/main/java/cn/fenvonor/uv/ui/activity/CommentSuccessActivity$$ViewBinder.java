/*
 * Wires the three widgets of CommentSuccessActivity from the given source by resource id, and
 * clears them again on unbind. bind looks up each view as required, so a layout that lacks any of
 * the ids fails at bind time with the quoted field name in the message. It then casts each view to
 * its field's type. unbind nulls the same three fields so the views can be released.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class CommentSuccessActivity$$ViewBinder<T extends CommentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_success_scores_num, "field 'reviewSuccessScoresNum'");
    target.reviewSuccessScoresNum = finder.castView(view, R.id.review_success_scores_num, "field 'reviewSuccessScoresNum'");
    view = finder.findRequiredView(source, R.id.review_success_bonus_text, "field 'reviewSuccessBonusText'");
    target.reviewSuccessBonusText = finder.castView(view, R.id.review_success_bonus_text, "field 'reviewSuccessBonusText'");
    view = finder.findRequiredView(source, R.id.comment_success_share, "field 'commentSuccessShare'");
    target.commentSuccessShare = finder.castView(view, R.id.comment_success_share, "field 'commentSuccessShare'");
  }

  @Override public void unbind(T target) {
    target.reviewSuccessScoresNum = null;
    target.reviewSuccessBonusText = null;
    target.commentSuccessShare = null;
  }
}
