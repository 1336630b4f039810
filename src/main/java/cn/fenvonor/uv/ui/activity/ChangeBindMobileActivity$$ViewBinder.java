/*
 * Fills the six view fields of ChangeBindMobileActivity from the inflated layout, and clears them
 * again. bind runs one lookup-then-cast pair per field, using the same ids as the activity's @Bind
 * annotations. unbind nulls exactly those fields, so the activity stops holding the views until
 * bind runs again.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class ChangeBindMobileActivity$$ViewBinder<T extends ChangeBindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from source. The quoted field name
    // only labels that error, and castView converts the view to the field's declared EditText or
    // TextView type.
    view = finder.findRequiredView(source, R.id.change_bind_mobile_new_mobile, "field 'mobileValue'");
    target.mobileValue = finder.castView(view, R.id.change_bind_mobile_new_mobile, "field 'mobileValue'");
    view = finder.findRequiredView(source, R.id.change_bind_mobile_sms_code, "field 'smsCodeValue'");
    target.smsCodeValue = finder.castView(view, R.id.change_bind_mobile_sms_code, "field 'smsCodeValue'");
    view = finder.findRequiredView(source, R.id.change_bind_mobile_new_mobile_tips, "field 'mobileTips'");
    target.mobileTips = finder.castView(view, R.id.change_bind_mobile_new_mobile_tips, "field 'mobileTips'");
    view = finder.findRequiredView(source, R.id.change_bind_mobile_sms_code_tips, "field 'smsCodeTips'");
    target.smsCodeTips = finder.castView(view, R.id.change_bind_mobile_sms_code_tips, "field 'smsCodeTips'");
    view = finder.findRequiredView(source, R.id.change_bind_mobile_get_sms_code, "field 'getSmsCode'");
    target.getSmsCode = finder.castView(view, R.id.change_bind_mobile_get_sms_code, "field 'getSmsCode'");
    view = finder.findRequiredView(source, R.id.change_bind_mobile_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.change_bind_mobile_submit, "field 'submit'");
  }

  @Override public void unbind(T target) {
    target.mobileValue = null;
    target.smsCodeValue = null;
    target.mobileTips = null;
    target.smsCodeTips = null;
    target.getSmsCode = null;
    target.submit = null;
  }
}
