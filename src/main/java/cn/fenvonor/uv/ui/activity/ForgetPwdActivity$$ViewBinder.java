/*
 * Connects a ForgetPwdActivity to its layout: bind looks up ten views by id in the source and
 * stores each one in the matching field of the target, and unbind clears those same fields. The
 * ids and field names here must stay in step with the @Bind annotations in the activity, or
 * binding fails at runtime.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class ForgetPwdActivity$$ViewBinder<T extends cn.fenvonor.uv.ui.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_password_mobile, "field 'mobileValue'");
    target.mobileValue = finder.castView(view, R.id.forget_password_mobile, "field 'mobileValue'");
    view = finder.findRequiredView(source, R.id.forget_password_mobile_tips, "field 'mobileTips'");
    target.mobileTips = finder.castView(view, R.id.forget_password_mobile_tips, "field 'mobileTips'");
    view = finder.findRequiredView(source, R.id.forget_password_get_sms_code, "field 'getSmsCode'");
    target.getSmsCode = finder.castView(view, R.id.forget_password_get_sms_code, "field 'getSmsCode'");
    view = finder.findRequiredView(source, R.id.forget_password_sms_code, "field 'smsCodeValue'");
    target.smsCodeValue = finder.castView(view, R.id.forget_password_sms_code, "field 'smsCodeValue'");
    view = finder.findRequiredView(source, R.id.forget_password_sms_code_tips, "field 'smsCodeTips'");
    target.smsCodeTips = finder.castView(view, R.id.forget_password_sms_code_tips, "field 'smsCodeTips'");
    view = finder.findRequiredView(source, R.id.forget_password_send, "field 'changePwd'");
    target.changePwd = finder.castView(view, R.id.forget_password_send, "field 'changePwd'");
    view = finder.findRequiredView(source, R.id.forget_password_new_pwd, "field 'newPwdValue'");
    target.newPwdValue = finder.castView(view, R.id.forget_password_new_pwd, "field 'newPwdValue'");
    view = finder.findRequiredView(source, R.id.forget_password_confirm_pwd, "field 'confirmPwdValue'");
    target.confirmPwdValue = finder.castView(view, R.id.forget_password_confirm_pwd, "field 'confirmPwdValue'");
    view = finder.findRequiredView(source, R.id.forget_password_new_pwd_tips, "field 'newPwdTips'");
    target.newPwdTips = finder.castView(view, R.id.forget_password_new_pwd_tips, "field 'newPwdTips'");
    view = finder.findRequiredView(source, R.id.forget_password_confirm_pwd_tips, "field 'confirmPwdTips'");
    target.confirmPwdTips = finder.castView(view, R.id.forget_password_confirm_pwd_tips, "field 'confirmPwdTips'");
  }

  /**
   * Sets every field assigned in bind back to null, so the target stops holding references to
   * views of a layout it no longer shows.
   */
  @Override public void unbind(T target) {
    target.mobileValue = null;
    target.mobileTips = null;
    target.getSmsCode = null;
    target.smsCodeValue = null;
    target.smsCodeTips = null;
    target.changePwd = null;
    target.newPwdValue = null;
    target.confirmPwdValue = null;
    target.newPwdTips = null;
    target.confirmPwdTips = null;
  }
}
