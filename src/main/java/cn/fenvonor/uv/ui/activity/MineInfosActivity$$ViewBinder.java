/*
 * Connects the seven view fields of MineInfosActivity to views in its layout, and clears them
 * again. bind finds each view by resource id in source through the finder and casts it to the
 * field's declared type. unbind sets the same seven fields to null so the activity keeps no view
 * references afterwards.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class MineInfosActivity$$ViewBinder<T extends cn.fenvonor.uv.ui.activity.MineInfosActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind is called on the activity. findRequiredView fails with the quoted
   * field name as its message when the id is missing, and castView does the same when the view has
   * the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_info_avatar_layout, "field 'avatarLayout'");
    target.avatarLayout = finder.castView(view, R.id.mine_info_avatar_layout, "field 'avatarLayout'");
    view = finder.findRequiredView(source, R.id.mine_info_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.mine_info_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.mine_info_nick_name_layout, "field 'nickNameLayuout'");
    target.nickNameLayuout = finder.castView(view, R.id.mine_info_nick_name_layout, "field 'nickNameLayuout'");
    view = finder.findRequiredView(source, R.id.mine_info_nick_name_value, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.mine_info_nick_name_value, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.mine_info_mobile_layout, "field 'mobileLayout'");
    target.mobileLayout = finder.castView(view, R.id.mine_info_mobile_layout, "field 'mobileLayout'");
    view = finder.findRequiredView(source, R.id.mine_info_moblie_value, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mine_info_moblie_value, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.mine_info_change_password_layout, "field 'changePwdLayout'");
    target.changePwdLayout = finder.castView(view, R.id.mine_info_change_password_layout, "field 'changePwdLayout'");
  }

  @Override
  public void unbind(T target) {
    target.avatarLayout = null;
    target.avatar = null;
    target.nickNameLayuout = null;
    target.nickName = null;
    target.mobileLayout = null;
    target.mobile = null;
    target.changePwdLayout = null;
  }
}
