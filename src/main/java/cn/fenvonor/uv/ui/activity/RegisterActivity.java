/*
 * Runs the sign-up screen: it reads account, mobile, SMS code and two password entries, checks
 * them in a fixed order, and sends either an SMS-code request or a registration request through
 * the support LoaderManager. A click copies the trimmed text into String fields, an init method
 * writes them into a reused request object, and loadData hands it to UiUtils with a
 * Constant.Loader id. On a result, the callbacks either show a message under a field or, on
 * success, start the resend countdown or store credentials, post RequestLogin and close.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.action.UserRegisterAction;
import cn.fenvonor.uv.api.action.UserRegisterSmsAction;
import cn.fenvonor.uv.api.loader.UserRegisterLoader;
import cn.fenvonor.uv.api.loader.UserRegisterSmsLoader;
import cn.fenvonor.uv.api.result.UserRegisterResult;
import cn.fenvonor.uv.api.result.UserRegisterSmsResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.RequestLogin;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.RegexUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.TimeCount;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

public class RegisterActivity extends XActivity {

  private TitlebarHolder mTitlebarHolder;

  @Bind(R.id.register_account) EditText accountValue;
  @Bind(R.id.register_mobile) EditText mobileValue;
  @Bind(R.id.register_get_sms_code) TextView getSmsCode;
  @Bind(R.id.register_sms_code) EditText smsCodeValue;
  @Bind(R.id.register_create_pwd) EditText createPwdValue;
  @Bind(R.id.register_confirm_pwd) EditText confirmPwdValue;
  @Bind(R.id.register) TextView register;
  @Bind(R.id.register_agree) CheckBox isAgreeUvProtocal;  // 是否同意优友协议
  @Bind(R.id.register_uv_protocol) TextView uvProtocal;  // 优友协议
  @Bind(R.id.register_login) TextView login;

  @Bind(R.id.register_account_tips) TextView accountTips;
  @Bind(R.id.register_mobile_tips) TextView mobileTips;
  @Bind(R.id.register_sms_code_tips) TextView smsCodeTips;
  @Bind(R.id.register_create_pwd_tips) TextView createPwdTips;
  @Bind(R.id.register_confirm_pwd_tips) TextView confirmPwdTips;

  /**
   * Trimmed copies of the form text, refreshed on each register click (mobile also on the code
   * button); the register callback reads account and creatPwd again when it saves them.
   */
  private String account;
  private String creatPwd;
  private String confirmPwd;
  private String smsCode;
  private String mobile;

  /**
   * Countdown on the get-code view: created in onCreate, started only when an SMS request
   * succeeds, cancelled in onDestroy.
   */
  private TimeCount time;

  /**
   * One request object of each kind is reused: the init methods overwrite its fields and the
   * loaders are built from these same instances, so the values set just before loadData are the
   * ones sent.
   */
  private UserRegisterAction userRegisterAction = new UserRegisterAction();
  private UserRegisterSmsAction userRegisterSmsAction = new UserRegisterSmsAction();

  /**
   * Binding must follow setContentView so the views exist, and initOnClickListener must follow the
   * TitlebarHolder because it attaches a listener to the title bar's left button.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    mTitlebarHolder = new TitlebarHolder(this);
    mTitlebarHolder.text.setText("注册");
    mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
    mTitlebarHolder.btnRight.hide();

    initOnClickListener();

    mobileValue.setInputType(InputType.TYPE_CLASS_NUMBER);
    smsCodeValue.setInputType(InputType.TYPE_CLASS_NUMBER);

    // 60s倒计时控件
    time = new TimeCount(60000, 1000, getSmsCode);

    //默认选中同意优友协议
    isAgreeUvProtocal.setChecked(true);
  }

  @Override protected int getFragmentContainerId() {
    return 0;
  }

  // 初始化控件点击监听事件
  private void initOnClickListener() {
    // All five views share mOnClickListener, which dispatches on the clicked view's id.
    register.setOnClickListener(mOnClickListener);
    getSmsCode.setOnClickListener(mOnClickListener);
    login.setOnClickListener(mOnClickListener);
    mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
    uvProtocal.setOnClickListener(mOnClickListener);
  }

  // -----------------------------------------------------------------------------------------------------------------
  // -------------------------------------------需要用http请求数据的代码范------------------------------------------------
  // -----------------------------------------------------------------------------------------------------------------

  // --------------------------------------用loader加载数据的方法-----------------------------------
  private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> callbacks, Parcelable requestAction) {
    // Wraps the request object in a Bundle under request_action_key and passes it with the loader
    // id to UiUtils; the callbacks below build their loaders from the request fields, not from
    // that Bundle.
    UiUtils.loadData(this, loaderId, UiUtils.withBundle("request_action_key", requestAction), callbacks);
  }

  // ----------------------------------------请求数据，参数初始化方法------------------------------------------------
  private UserRegisterAction initRegisterData() {
    // Only creatPwd is sent; confirmPwd is used just for the equality check before this runs.
    userRegisterAction.setUser_name(account);
    userRegisterAction.setPassword(creatPwd);
    userRegisterAction.setCode(smsCode);
    userRegisterAction.setMobile(mobile);
    return userRegisterAction;
  }

  private UserRegisterSmsAction initRegisterSMSData() {
    userRegisterSmsAction.setMobile(mobile);
    return userRegisterSmsAction;
  }

  // -------------------------------------------------- 注册接口 -----------------------------------------------------
  // 注册loader的回调实例
  private LoaderManager.LoaderCallbacks<UserRegisterResult> mRegisterCallbacks =
      new LoaderManager.LoaderCallbacks<UserRegisterResult>() {
        @Override public Loader<UserRegisterResult> onCreateLoader(int id, Bundle args) {
          Logger.w("mRegisterCallbacks: onCreateLoader<" + id + ">");
          // Builds the loader from userRegisterAction, the instance initRegisterData filled before
          // loadData; the id is only logged.
          return new UserRegisterLoader(getApplicationContext(), userRegisterAction);
        }

        @Override public void onLoadFinished(Loader<UserRegisterResult> loader, UserRegisterResult result) {
          Logger.w("mRegisterCallbacks: onLoadFinished");
          // A null result shows a server-error message under the confirm-password field, as do the
          // failures below.
          if (null == result) {
            confirmPwdTips.setVisibility(View.VISIBLE);
            confirmPwdTips.setText("服务器异常");
          } else {
            // An error_type of "0" is treated as success; any other value shows the server's
            // error_msg and leaves the form as typed.
            if (result.getError_type().equals("0")) {
              // 注册成功，免密登录
              SPUtils.put(getBaseContext(), "is_auto_login", true);
              // Stores the auto-login flag, account and password through SPUtils before posting
              // RequestLogin, so a handler of that event can read them; finish() then closes this
              // screen.
              SPUtils.put(getBaseContext(), "account", account);
              SPUtils.put(getBaseContext(), "password", creatPwd);
              EventCenter.getInstance().post(new RequestLogin());
              finish();
            } else {
              // 注册失败
              confirmPwdTips.setVisibility(View.VISIBLE);
              confirmPwdTips.setText(result.getError_msg());
            }
          }
        }

        @Override public void onLoaderReset(Loader<UserRegisterResult> loader) {
          Logger.w("mRegisterCallbacks: onLoaderReset");
        }
      };

  // -------------------------------------------------- 申请注册短信接口 -----------------------------------------------------
  // 申请注册短信接口loader的回调实例
  private LoaderManager.LoaderCallbacks<UserRegisterSmsResult> mRegisterSmsCallbacks =
      new LoaderManager.LoaderCallbacks<UserRegisterSmsResult>() {
        @Override public Loader<UserRegisterSmsResult> onCreateLoader(int id, Bundle args) {
          Logger.w("mRegisterSmsCallbacks: onCreateLoader<" + id + ">");
          return new UserRegisterSmsLoader(getApplicationContext(), userRegisterSmsAction);
        }

        @Override public void onLoadFinished(Loader<UserRegisterSmsResult> loader, UserRegisterSmsResult result) {
          Logger.w("mRegisterSmsCallbacks: onLoadFinished");
          if (null == result) {
            mobileTips.setVisibility(View.VISIBLE);
            mobileTips.setText("服务器异常");
          } else {
            // On success the phone tip is hidden and the countdown starts; on failure the server
            // message shows under the phone field, and appending "" turns a null message into the
            // text "null".
            if (result.getError_type().equals("0")) {
              mobileTips.setVisibility(View.GONE);
              time.start(); // 开始计时
            } else {
              mobileTips.setVisibility(View.VISIBLE);
              mobileTips.setText(result.getError_msg() + "");
            }
          }
        }

        @Override public void onLoaderReset(Loader<UserRegisterSmsResult> loader) {
          Logger.w("mRegisterSmsCallbacks: onLoaderReset");
        }
      };

  @Override protected String getCloseWarning() {
    return null;
  }

//---------------------------------------------------控件的点击事件-------------------------------------------------

  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      switch (v.getId()) {
        // 优友协议
        case R.id.register_uv_protocol:
          // Opens WebViewActivity with the protocol page address under the key url.
          Bundle bundle = new Bundle();
          bundle.putString("url", "http://s2.register-app.example/kaquan/index/protocol.html");
          UiUtils.gotoActivityWithBundle(RegisterActivity.this, WebViewActivity.class,bundle);
          break;

        // 注册
        case R.id.register:
          account = accountValue.getText().toString().trim();
          mobile = mobileValue.getText().toString().trim();
          smsCode = smsCodeValue.getText().toString().trim();
          creatPwd = createPwdValue.getText().toString().trim();
          confirmPwd = confirmPwdValue.getText().toString().trim();
          // Clears any earlier phone message first, because the later branches below hide the
          // other tips but not this one.
          mobileTips.setVisibility(View.GONE);

          // Checks stop at the first failure, in this order: phone empty, phone format, account
          // empty, account format, code empty, password empty, password format, confirmation
          // empty, mismatch, unchecked agreement; only a form passing all of them is sent.
          if (mobile == null || mobile.equals("")) {
            mobileTips.setVisibility(View.VISIBLE);
            mobileTips.setText("手机号不能为空 ");
          } else if (!RegexUtils.check(mobile, "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
            mobileTips.setVisibility(View.VISIBLE);
            mobileTips.setText("手机号格式不正确 ");
          } else if (account == null || account.equals("")) {
            accountTips.setVisibility(View.VISIBLE);
            accountTips.setText("用户名不能为空 ");

            smsCodeTips.setVisibility(View.GONE);
            createPwdTips.setVisibility(View.GONE);
            confirmPwdTips.setVisibility(View.GONE);
          } else if (!RegexUtils.check(account, "^[a-zA-Z0-9_@.\u4e00-\u9fa5]{2,12}$")) {
            accountTips.setVisibility(View.VISIBLE);
            accountTips.setText("用户名格式不正确 ");

            smsCodeTips.setVisibility(View.GONE);
            createPwdTips.setVisibility(View.GONE);
            confirmPwdTips.setVisibility(View.GONE);
          } else if (smsCode == null || smsCode.equals("")) {
            smsCodeTips.setVisibility(View.VISIBLE);
            smsCodeTips.setText("验证码不能为空 ");

            accountTips.setVisibility(View.GONE);
            createPwdTips.setVisibility(View.GONE);
            confirmPwdTips.setVisibility(View.GONE);
          } else if (creatPwd == null || creatPwd.equals("")) {
            createPwdTips.setVisibility(View.VISIBLE);
            createPwdTips.setText("密码不能为空 ");

            accountTips.setVisibility(View.GONE);
            smsCodeTips.setVisibility(View.GONE);
            confirmPwdTips.setVisibility(View.GONE);
          } else if (!RegexUtils.check(creatPwd, "^[a-zA-Z0-9_.]{6,12}$")) {
            createPwdTips.setVisibility(View.VISIBLE);
            createPwdTips.setText("密码格式不正确 ");

            accountTips.setVisibility(View.GONE);
            smsCodeTips.setVisibility(View.GONE);
            confirmPwdTips.setVisibility(View.GONE);
          } else if (confirmPwd == null || confirmPwd.equals("")) {
            confirmPwdTips.setVisibility(View.VISIBLE);
            confirmPwdTips.setText("密码不能为空 ");

            accountTips.setVisibility(View.GONE);
            smsCodeTips.setVisibility(View.GONE);
            createPwdTips.setVisibility(View.GONE);
          } else if (!creatPwd.equals(confirmPwd)) {
            confirmPwdTips.setVisibility(View.VISIBLE);
            confirmPwdTips.setText("两次输入的密码不一致");

            accountTips.setVisibility(View.GONE);
            smsCodeTips.setVisibility(View.GONE);
            createPwdTips.setVisibility(View.GONE);
          } else if (!isAgreeUvProtocal.isChecked()) {
            // 未点击复选框
            confirmPwdTips.setVisibility(View.VISIBLE);
            confirmPwdTips.setText("请勾选同意有味《用户协议》");

            accountTips.setVisibility(View.GONE);
            smsCodeTips.setVisibility(View.GONE);
            createPwdTips.setVisibility(View.GONE);
          } else {
            // Every check passed: all tips are hidden before the request goes out, and the verdict
            // arrives in mRegisterCallbacks.
            mobileTips.setVisibility(View.GONE);
            accountTips.setVisibility(View.GONE);
            smsCodeTips.setVisibility(View.GONE);
            createPwdTips.setVisibility(View.GONE);
            confirmPwdTips.setVisibility(View.GONE);

            loadData(Constant.Loader.USER_REGISTER, mRegisterCallbacks, initRegisterData());
          }

          break;

        // 申请验证码
        case R.id.register_get_sms_code:
          // A code request needs only the phone; it runs the same two phone checks and, if both
          // pass, sends through mRegisterSmsCallbacks.
          mobile = mobileValue.getText().toString().trim();
          if (mobile.equals("") || mobile == null) {
            mobileTips.setVisibility(View.VISIBLE);
            mobileTips.setText("手机号不能为空 ");
          } else if (!RegexUtils.check(mobile, "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
            mobileTips.setVisibility(View.VISIBLE);
            mobileTips.setText("手机号格式不正确 ");
          } else {
            loadData(Constant.Loader.USER_REGISTER_SMS, mRegisterSmsCallbacks, initRegisterSMSData());
          }
          break;

        // The login link and the title bar's back button both just close this screen.
        case R.id.register_login:
          finish();
          break;

        case R.id.uv_titlebar_btn_left:
          finish();
          break;

        default:
          break;
      }
    }
  };

  @Override public void onResume() {
    super.onResume();
    // Paired with the call in onPause so the analytics library sees this activity start and stop.
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels the countdown so it stops updating the get-code view once the screen is gone; time
    // is set in onCreate, so it is not null here.
    time.cancel();
  }
}
