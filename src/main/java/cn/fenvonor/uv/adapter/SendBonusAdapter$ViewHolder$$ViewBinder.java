/*
 * Binds the four views of a send-bonus row to the fields of SendBonusAdapter.ViewHolder by
 * resource id, and clears those fields again on unbind. bind runs when the holder is constructed,
 * and each view is looked up in source and cast to its field's type.
 */
package cn.fenvonor.uv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class SendBonusAdapter$ViewHolder$$ViewBinder<T extends SendBonusAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the layout lacks this id, so
    // the layout and the holder must stay in step.
    view = finder.findRequiredView(source, R.id.activity_send_bonus_list_image, "field 'couponImage'");
    target.couponImage = finder.castView(view, R.id.activity_send_bonus_list_image, "field 'couponImage'");

    view = finder.findRequiredView(source, R.id.activity_send_bonus_list_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.activity_send_bonus_list_time, "field 'commentTime'");

    view = finder.findRequiredView(source, R.id.activity_send_bonus_list_validate_time, "field 'shareValidateTime'");
    target.shareValidateTime = finder.castView(view, R.id.activity_send_bonus_list_validate_time, "field 'shareValidateTime'");

    view = finder.findRequiredView(source, R.id.activity_send_bonus_list_send_bonus, "field 'sendBonusImage'");
    target.sendBonusImage = finder.castView(view, R.id.activity_send_bonus_list_send_bonus, "field 'sendBonusImage'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.couponImage = null;
    target.commentTime = null;
    target.shareValidateTime = null;
    target.sendBonusImage = null;
  }
}
