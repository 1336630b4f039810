/*
 * Runs a password-recovery screen in two steps: the user requests an SMS code for a mobile number,
 * then submits the code with a new password typed twice. One click listener handles both buttons
 * and the back button, validating input before it starts a loader. Each request action is kept in
 * a field, filled from the latest input and passed in a Bundle through loadData. The results
 * return to one of two LoaderCallbacks: a successful SMS request starts the countdown on the
 * get-code view, and a successful reset closes the screen. Any failure shows the server's message
 * in a tip view.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.action.UserFindPwdSmsAction;
import cn.fenvonor.uv.api.action.UserResetPwdAction;
import cn.fenvonor.uv.api.loader.UserFindPwdSmsLoader;
import cn.fenvonor.uv.api.loader.UserResetPwdLoader;
import cn.fenvonor.uv.api.result.UserFindPwdSmsResult;
import cn.fenvonor.uv.api.result.UserResetPwdResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.RegexUtils;
import cn.fenvonor.uv.util.TimeCount;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

public class ForgetPwdActivity extends XActivity {

    private TitlebarHolder mTitlebarHolder;
    // 重置密码
    private UserResetPwdAction userResetPwdAction = new UserResetPwdAction();

    // 获取短信验证码
    private UserFindPwdSmsAction userFindPwdSmsAction = new UserFindPwdSmsAction();

    /**
     * Filled with the trimmed inputs by the click listener and read later by initResetPwdAction,
     * so they always hold the values from the most recent click.
     */
    private String mobile;
    private String newPwd;
    private String smsCode;
    private String confirmPwd;
    /**
     * Built in onCreate with 60000, 1000 and the get-code view, started only after a successful
     * SMS response, and cancelled in onDestroy.
     */
    private TimeCount time;

    @Bind(R.id.forget_password_mobile)
    EditText mobileValue;
    @Bind(R.id.forget_password_mobile_tips)
    TextView mobileTips;
    @Bind(R.id.forget_password_get_sms_code)
    TextView getSmsCode;

    @Bind(R.id.forget_password_sms_code)
    EditText smsCodeValue;
    @Bind(R.id.forget_password_sms_code_tips)
    TextView smsCodeTips;

    @Bind(R.id.forget_password_send)
    TextView changePwd;

    @Bind(R.id.forget_password_new_pwd)
    EditText newPwdValue;
    @Bind(R.id.forget_password_confirm_pwd)
    EditText confirmPwdValue;
    @Bind(R.id.forget_password_new_pwd_tips)
    TextView newPwdTips;
    @Bind(R.id.forget_password_confirm_pwd_tips)
    TextView confirmPwdTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in that content view.
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("找回密码");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.hide();
        // Number-only input for the mobile and code fields; the password fields keep their layout
        // input type.
        mobileValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        smsCodeValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        initOnClickListener();
        time = new TimeCount(60000, 1000, getSmsCode);
    }

    private void initOnClickListener() {
        changePwd.setOnClickListener(mOnClickListener);
        getSmsCode.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 找回密码
                case R.id.forget_password_send:
                    // The register button validates the fields in a fixed order, and the first
                    // failing check shows its own tip and hides the other three, so at most one
                    // tip is visible. For example, mobile "13812345678" with an empty code stops
                    // at the code check and shows only the code tip.
                    mobile = mobileValue.getText().toString().trim();
                    smsCode = smsCodeValue.getText().toString().trim();
                    newPwd = newPwdValue.getText().toString().trim();
                    confirmPwd = confirmPwdValue.getText().toString().trim();

                    if (mobile == null || mobile.equals("")) {
                        mobileTips.setVisibility(View.VISIBLE);
                        mobileTips.setText("手机号不能为空 ");
                        smsCodeTips.setVisibility(View.GONE);
                        newPwdTips.setVisibility(View.GONE);
                        confirmPwdTips.setVisibility(View.GONE);
                    } else if (!RegexUtils.check(mobile, "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                        mobileTips.setVisibility(View.VISIBLE);
                        mobileTips.setText("手机号格式不正确 ");
                        smsCodeTips.setVisibility(View.GONE);
                        newPwdTips.setVisibility(View.GONE);
                        confirmPwdTips.setVisibility(View.GONE);
                    } else if (smsCode == null || smsCode.equals("")) {
                        smsCodeTips.setVisibility(View.VISIBLE);
                        smsCodeTips.setText("验证码不能为空 ");
                        mobileTips.setVisibility(View.GONE);
                        newPwdTips.setVisibility(View.GONE);
                        confirmPwdTips.setVisibility(View.GONE);
                    } else if (newPwd == null || newPwd.equals("")) {
                        newPwdTips.setVisibility(View.VISIBLE);
                        newPwdTips.setText("密码不能为空 ");
                        mobileTips.setVisibility(View.GONE);
                        smsCodeTips.setVisibility(View.GONE);
                        confirmPwdTips.setVisibility(View.GONE);
                    } else if (!RegexUtils.check(newPwd, "^[a-zA-Z0-9_.]{6,12}$")) {
                        newPwdTips.setVisibility(View.VISIBLE);
                        newPwdTips.setText("密码格式不正确 ");
                        mobileTips.setVisibility(View.GONE);
                        smsCodeTips.setVisibility(View.GONE);
                        confirmPwdTips.setVisibility(View.GONE);
                    } else if (confirmPwd == null || confirmPwd.equals("")) {
                        confirmPwdTips.setVisibility(View.VISIBLE);
                        confirmPwdTips.setText("密码不能为空 ");
                        mobileTips.setVisibility(View.GONE);
                        smsCodeTips.setVisibility(View.GONE);
                        newPwdTips.setVisibility(View.GONE);
                    } else if (!newPwd.equals(confirmPwd)) {
                        confirmPwdTips.setVisibility(View.VISIBLE);
                        confirmPwdTips.setText("两次输入的密码不一致");
                        mobileTips.setVisibility(View.GONE);
                        smsCodeTips.setVisibility(View.GONE);
                        newPwdTips.setVisibility(View.GONE);
                    } else {
                        mobileTips.setVisibility(View.GONE);
                        smsCodeTips.setVisibility(View.GONE);
                        newPwdTips.setVisibility(View.GONE);
                        confirmPwdTips.setVisibility(View.GONE);
                        // All tips are hidden first, so no stale error remains while the reset
                        // request runs.
                        loadData(Constant.Loader.USER_RESET_PWD, mResetPwdCallbacks, initResetPwdAction());

                    }
                    break;

                // 获取短信验证码
                case R.id.forget_password_get_sms_code:
                    mobile = mobileValue.getText().toString().trim();
                    // Unlike the reset path, this branch does not hide the mobile tip before
                    // sending; the tip is cleared only when the SMS response reports success.
                    if (mobile.equals("") || mobile == null) {
                        mobileTips.setVisibility(View.VISIBLE);
                        mobileTips.setText("手机号不能为空 ");
                    } else if (RegexUtils.check(mobile, "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                        loadData(Constant.Loader.USER_FIND_PWD_SMS, mFindPwdSmsCallbacks, initFindPwdSmsAction());
                    } else {
                        mobileTips.setVisibility(View.VISIBLE);
                        mobileTips.setText("手机号格式不正确 ");
                    }
                    break;
                // Back button of the title bar, which closes the screen without sending anything.
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
            }
        }
    };

    /**
     * Builds the loader with the shared reset action, which initResetPwdAction has just filled. A
     * null result is ignored. An error type of "0" means success and closes the screen; any other
     * type puts the server message under the confirm-password field.
     */
    private LoaderManager.LoaderCallbacks<UserResetPwdResult> mResetPwdCallbacks =
            new LoaderManager.LoaderCallbacks<UserResetPwdResult>() {
                @Override
                public Loader<UserResetPwdResult> onCreateLoader(int id, Bundle args) {
                    Logger.w("mResetPwdCallbacks: onCreateLoader<" + id + ">");
                    return new UserResetPwdLoader(getApplicationContext(), userResetPwdAction);
                }

                @Override
                public void onLoadFinished(Loader<UserResetPwdResult> loader, UserResetPwdResult result) {
                    Logger.w("mResetPwdCallbacks: onLoadFinished");
                    if (result != null) {
                        if (result.getError_type().equals("0")) {
                            finish();
                        } else {
                            confirmPwdTips.setVisibility(View.VISIBLE);
                            confirmPwdTips.setText(result.getError_msg());
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<UserResetPwdResult> loader) {
                    Logger.w("mResetPwdCallbacks: onLoaderReset");
                }
            };

    /**
     * On an error type of "0" this hides the mobile tip and starts the countdown. Otherwise it
     * shows the server message under the mobile field. A null result changes nothing, so the
     * button stays usable.
     */
    private LoaderManager.LoaderCallbacks<UserFindPwdSmsResult> mFindPwdSmsCallbacks =
            new LoaderManager.LoaderCallbacks<UserFindPwdSmsResult>() {
                @Override
                public Loader<UserFindPwdSmsResult> onCreateLoader(int id, Bundle args) {
                    Logger.w("mFindPwdSmsCallbacks: onCreateLoader<" + id + ">");
                    return new UserFindPwdSmsLoader(getApplicationContext(), userFindPwdSmsAction);
                }

                @Override
                public void onLoadFinished(Loader<UserFindPwdSmsResult> loader, UserFindPwdSmsResult result) {
                    Logger.w("mFindPwdSmsCallbacks: onLoadFinished");
                    if (result != null) {
                        if (result.getError_type().equals("0")) {
                            mobileTips.setVisibility(View.GONE);
                            time.start();
                        } else {
                            mobileTips.setVisibility(View.VISIBLE);
                            mobileTips.setText("" + result.getError_msg());
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<UserFindPwdSmsResult> loader) {
                    Logger.w("mFindPwdSmsCallbacks: onLoaderReset");
                }
            };

    /**
     * Copies the four validated fields into the one reused action and returns that same instance.
     * The loader built in onCreateLoader holds this object as well.
     */
    private UserResetPwdAction initResetPwdAction() {
        userResetPwdAction.setCode(smsCode);
        userResetPwdAction.setMobile(mobile);
        userResetPwdAction.setPwd(newPwd);
        userResetPwdAction.setRepeat_pwd(confirmPwd);
        return userResetPwdAction;
    }

    /**
     * Writes only the latest mobile number into the reused SMS action and returns that same
     * instance.
     */
    private UserFindPwdSmsAction initFindPwdSmsAction() {
        userFindPwdSmsAction.setMobile(mobile);
        return userFindPwdSmsAction;
    }

    /**
     * Puts the action in a Bundle under "request_action_key" and hands the id, Bundle and
     * callbacks to UiUtils.loadData. The two loader ids from Constant.Loader keep the SMS and
     * reset requests apart.
     */
    private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> loaderCallbacks,
                              Parcelable requestAction) {
        Bundle args = UiUtils.withBundle("request_action_key", requestAction);
        UiUtils.loadData(this, loaderId, args, loaderCallbacks);
    }

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }


    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        // Each analytics onResume here is paired with the onPause call below, and each one runs
        // after the matching super call.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the get-code view after the screen is gone;
        // time is assigned in onCreate, so it is set here.
        time.cancel();
    }
}
