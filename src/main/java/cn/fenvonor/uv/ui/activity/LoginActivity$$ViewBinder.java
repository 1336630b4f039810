/*
 * Connects LoginActivity's annotated view fields to the views of its inflated layout and releases
 * them again. bind looks up eight required views by id in the source, casts each to its field's
 * type and stores it on the target. unbind sets the same eight fields back to null, so it only
 * makes sense after bind.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the target field, which the finder uses in its error
    // if the id has no view. A layout missing any of these ids therefore makes bind fail rather
    // than leave a field null.
    view = finder.findRequiredView(source, R.id.login_register, "field 'register'");
    target.register = finder.castView(view, R.id.login_register, "field 'register'");
    view = finder.findRequiredView(source, R.id.login_account, "field 'accountValue'");
    target.accountValue = finder.castView(view, R.id.login_account, "field 'accountValue'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'passwordValue'");
    target.passwordValue = finder.castView(view, R.id.login_password, "field 'passwordValue'");
    view = finder.findRequiredView(source, R.id.login_account_tips, "field 'accountTips'");
    target.accountTips = finder.castView(view, R.id.login_account_tips, "field 'accountTips'");
    view = finder.findRequiredView(source, R.id.login_password_tips, "field 'passwordTips'");
    target.passwordTips = finder.castView(view, R.id.login_password_tips, "field 'passwordTips'");
    view = finder.findRequiredView(source, R.id.loign_automatic, "field 'isAutoLoign'");
    target.isAutoLoign = finder.castView(view, R.id.loign_automatic, "field 'isAutoLoign'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login'");
    target.login = finder.castView(view, R.id.login_btn, "field 'login'");
    view = finder.findRequiredView(source, R.id.login_forget_password, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.login_forget_password, "field 'forgetPwd'");
  }

  @Override public void unbind(T target) {
    target.register = null;
    target.accountValue = null;
    target.passwordValue = null;
    target.accountTips = null;
    target.passwordTips = null;
    target.isAutoLoign = null;
    target.login = null;
    target.forgetPwd = null;
  }
}
