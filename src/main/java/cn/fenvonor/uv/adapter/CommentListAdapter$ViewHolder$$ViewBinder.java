/*
 * Binds the ten fields of CommentListAdapter.ViewHolder to the views of a comment row by id. Nine
 * are cast to their declared widget types, including the ExpandableTextView that holds the review
 * text. isSerious is declared as a plain View, so it takes the view without a cast. A missing id
 * makes findRequiredView fail, naming the quoted field. unbind clears all ten fields so the holder
 * stops pointing at the row's views.
 */
package cn.fenvonor.uv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

import com.ms.square.android.expandabletextview.ExpandableTextView;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_user_name, "field 'commentUsername'");
    target.commentUsername = finder.castView(view, R.id.comment_user_name, "field 'commentUsername'");
    view = finder.findRequiredView(source, R.id.comment_rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.comment_rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.comment_date, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.comment_date, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.comment_expand_text_view, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_expand_text_view, "field 'commentContent'");
    // The three image fields must be set here, because the holder's constructor collects them into
    // its list right after binding.
    view = finder.findRequiredView(source, R.id.comment_img_0, "field 'commentImage0'");
    target.commentImage0 = finder.castView(view, R.id.comment_img_0, "field 'commentImage0'");
    view = finder.findRequiredView(source, R.id.comment_img_1, "field 'commentImage1'");
    target.commentImage1 = finder.castView(view, R.id.comment_img_1, "field 'commentImage1'");
    view = finder.findRequiredView(source, R.id.comment_img_2, "field 'commentImage2'");
    target.commentImage2 = finder.castView(view, R.id.comment_img_2, "field 'commentImage2'");
    view = finder.findRequiredView(source, R.id.comment_img_total_num, "field 'totalNum'");
    target.totalNum = finder.castView(view, R.id.comment_img_total_num, "field 'totalNum'");
    view = finder.findRequiredView(source, R.id.comment_merchant_reply, "field 'merchantReply'");
    target.merchantReply = finder.castView(view, R.id.comment_merchant_reply, "field 'merchantReply'");
    view = finder.findRequiredView(source, R.id.comment_serious, "field 'isSerious'");
    target.isSerious = view;
  }

  @Override public void unbind(T target) {
    target.commentUsername = null;
    target.ratingBar = null;
    target.commentDate = null;
    target.commentContent = null;
    target.commentImage0 = null;
    target.commentImage1 = null;
    target.commentImage2 = null;
    target.totalNum = null;
    target.merchantReply = null;
    target.isSerious = null;
  }
}
