/*
 * Binds fifteen view fields of RegisterActivity to views in its inflated layout, and clears them
 * again. ButterKnife.bind(this) in the activity's onCreate reaches bind, so it must run after
 * setContentView for every id to be found in the view tree. unbind nulls the same fields so the
 * activity stops holding those views. The two methods must name the same fields, and each field
 * needs its matching @Bind id in RegisterActivity.
 */
package cn.fenvonor.uv.ui.activity;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line looks the view up by id in source through the finder, which fails with the quoted
   * field description if the id is absent. It then casts the view to the field's declared type,
   * such as EditText or CheckBox, and a view of another type fails at the cast with the same
   * description.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.accountValue = finder.castView(finder.findRequiredView(source, R.id.register_account, "field 'accountValue'"), R.id.register_account, "field 'accountValue'");
    target.mobileValue = finder.castView(finder.findRequiredView(source, R.id.register_mobile, "field 'mobileValue'"), R.id.register_mobile, "field 'mobileValue'");
    target.getSmsCode = finder.castView(finder.findRequiredView(source, R.id.register_get_sms_code, "field 'getSmsCode'"), R.id.register_get_sms_code, "field 'getSmsCode'");
    target.smsCodeValue = finder.castView(finder.findRequiredView(source, R.id.register_sms_code, "field 'smsCodeValue'"), R.id.register_sms_code, "field 'smsCodeValue'");
    target.createPwdValue = finder.castView(finder.findRequiredView(source, R.id.register_create_pwd, "field 'createPwdValue'"), R.id.register_create_pwd, "field 'createPwdValue'");
    target.confirmPwdValue = finder.castView(finder.findRequiredView(source, R.id.register_confirm_pwd, "field 'confirmPwdValue'"), R.id.register_confirm_pwd, "field 'confirmPwdValue'");
    target.register = finder.castView(finder.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'");
    target.isAgreeUvProtocal = finder.castView(finder.findRequiredView(source, R.id.register_agree, "field 'isAgreeUvProtocal'"), R.id.register_agree, "field 'isAgreeUvProtocal'");
    target.uvProtocal = finder.castView(finder.findRequiredView(source, R.id.register_uv_protocol, "field 'uvProtocal'"), R.id.register_uv_protocol, "field 'uvProtocal'");
    target.login = finder.castView(finder.findRequiredView(source, R.id.register_login, "field 'login'"), R.id.register_login, "field 'login'");
    target.accountTips = finder.castView(finder.findRequiredView(source, R.id.register_account_tips, "field 'accountTips'"), R.id.register_account_tips, "field 'accountTips'");
    target.mobileTips = finder.castView(finder.findRequiredView(source, R.id.register_mobile_tips, "field 'mobileTips'"), R.id.register_mobile_tips, "field 'mobileTips'");
    target.smsCodeTips = finder.castView(finder.findRequiredView(source, R.id.register_sms_code_tips, "field 'smsCodeTips'"), R.id.register_sms_code_tips, "field 'smsCodeTips'");
    target.createPwdTips = finder.castView(finder.findRequiredView(source, R.id.register_create_pwd_tips, "field 'createPwdTips'"), R.id.register_create_pwd_tips, "field 'createPwdTips'");
    target.confirmPwdTips = finder.castView(finder.findRequiredView(source, R.id.register_confirm_pwd_tips, "field 'confirmPwdTips'"), R.id.register_confirm_pwd_tips, "field 'confirmPwdTips'");
  }

  /**
   * Sets every field bound above back to null; after this, code in the activity that touches those
   * fields meets a null reference.
   */
  @Override public void unbind(T target) {
    target.accountValue = null;
    target.mobileValue = null;
    target.getSmsCode = null;
    target.smsCodeValue = null;
    target.createPwdValue = null;
    target.confirmPwdValue = null;
    target.register = null;
    target.isAgreeUvProtocal = null;
    target.uvProtocal = null;
    target.login = null;
    target.accountTips = null;
    target.mobileTips = null;
    target.smsCodeTips = null;
    target.createPwdTips = null;
    target.confirmPwdTips = null;
  }
}
