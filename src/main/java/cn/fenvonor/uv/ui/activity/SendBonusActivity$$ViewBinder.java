/*
 * Connects SendBonusActivity's two @Bind fields to their views. For each id, bind looks the view
 * up in source with findRequiredView, which throws if the id is absent, and castView assigns it to
 * the field. unbind nulls both fields again.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class SendBonusActivity$$ViewBinder<T extends SendBonusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_send_bonus_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.activity_send_bonus_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.activity_send_bonus_list, "field 'mSendBonusListView'");
    target.mSendBonusListView = finder.castView(view, R.id.activity_send_bonus_list, "field 'mSendBonusListView'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mSendBonusListView = null;
  }
}
