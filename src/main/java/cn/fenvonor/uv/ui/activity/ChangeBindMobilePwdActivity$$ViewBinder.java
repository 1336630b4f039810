/*
 * Fills the three view fields of ChangeBindMobilePwdActivity (password input, its tip and the
 * submit button) by id from the inflated layout; unbind sets the same three back to null. Each
 * lookup fails with an error naming the field if its id is missing.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class ChangeBindMobilePwdActivity$$ViewBinder<T extends ChangeBindMobilePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_bind_mobile_password, "field 'passwordValue'");
    target.passwordValue = finder.castView(view, R.id.change_bind_mobile_password, "field 'passwordValue'");
    view = finder.findRequiredView(source, R.id.change_bind_mobile_tips, "field 'passwordTips'");
    target.passwordTips = finder.castView(view, R.id.change_bind_mobile_tips, "field 'passwordTips'");
    view = finder.findRequiredView(source, R.id.change_bind_mobile_pwd_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.change_bind_mobile_pwd_submit, "field 'submit'");
  }

  @Override public void unbind(T target) {
    target.passwordValue = null;
    target.passwordTips = null;
    target.submit = null;
  }
}
