/*
 * Wires ChangePwdActivity's seven annotated view fields to the views in its layout, and clears
 * them again. bind looks up each id in the given source, casts the view to the field's declared
 * type and assigns it. unbind sets the same fields back to null so the activity stops holding view
 * references. The fields are package-private, which lets this class in the same package write them
 * directly.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

/**
 * ButterKnife的ViewBind工具类对ChangePwdActivity进行统一的注入
 */
public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here rather than
   * leaving a null field; the quoted field name is only the text used in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_password_account, "field 'accountValue'");
    target.accountValue = finder.castView(view, R.id.change_password_account, "field 'accountValue'");
    view = finder.findRequiredView(source, R.id.change_password_current_pwd, "field 'currentPwdValue'");
    target.currentPwdValue = finder.castView(view, R.id.change_password_current_pwd, "field 'currentPwdValue'");
    view = finder.findRequiredView(source, R.id.change_password_new_pwd, "field 'newPwdValue'");
    target.newPwdValue = finder.castView(view, R.id.change_password_new_pwd, "field 'newPwdValue'");
    view = finder.findRequiredView(source, R.id.change_password_confirm_pwd, "field 'confirmPwdValue'");
    target.confirmPwdValue = finder.castView(view, R.id.change_password_confirm_pwd, "field 'confirmPwdValue'");
    view = finder.findRequiredView(source, R.id.change_password_current_pwd_tips, "field 'currentPwdTips'");
    target.currentPwdTips = finder.castView(view, R.id.change_password_current_pwd_tips, "field 'currentPwdTips'");
    view = finder.findRequiredView(source, R.id.change_password_new_pwd_tips, "field 'newPwdTips'");
    target.newPwdTips = finder.castView(view, R.id.change_password_new_pwd_tips, "field 'newPwdTips'");
    view = finder.findRequiredView(source, R.id.change_password_confirmed, "field 'confirmChangePwd'");
    target.confirmChangePwd = finder.castView(view, R.id.change_password_confirmed, "field 'confirmChangePwd'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.accountValue = null;
    target.currentPwdValue = null;
    target.newPwdValue = null;
    target.confirmPwdValue = null;
    target.currentPwdTips = null;
    target.newPwdTips = null;
    target.confirmChangePwd = null;
  }
}
