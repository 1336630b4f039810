/*
 * Second step of changing the account's bound phone: the user types a new mobile number, requests
 * an SMS code for it, then submits the number and the code. One shared click listener validates
 * the input, refills a reusable action object and starts a loader through loadData. The matching
 * callbacks build the loader from that same action field and act on the result. A result whose
 * error_type is "0" counts as success: for the code request it starts the TimeCount, and for the
 * update it posts a ChangeMoblieEvent and closes the screen. Any other result shows the server's
 * error_msg under a field.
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
import cn.fenvonor.uv.api.action.UserSendMobileCodeAction;
import cn.fenvonor.uv.api.action.UserUpdateUserAction;
import cn.fenvonor.uv.api.loader.UserSendMobileCodeLoader;
import cn.fenvonor.uv.api.loader.UserUpdateUserLoader;
import cn.fenvonor.uv.api.result.UserSendMobileCodeResult;
import cn.fenvonor.uv.api.result.UserUpdateUserResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.event.ChangeMoblieEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.RegexUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.TimeCount;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

/**
 * 修改绑定手机
 */
public class ChangeBindMobileActivity extends XActivity {
    private TitlebarHolder mTitlebarHolder;
    @Bind(R.id.change_bind_mobile_new_mobile)
    EditText mobileValue;
    @Bind(R.id.change_bind_mobile_sms_code)
    EditText smsCodeValue;
    @Bind(R.id.change_bind_mobile_new_mobile_tips)
    TextView mobileTips;
    @Bind(R.id.change_bind_mobile_sms_code_tips)
    TextView smsCodeTips;
    @Bind(R.id.change_bind_mobile_get_sms_code)
    TextView getSmsCode;
    @Bind(R.id.change_bind_mobile_submit)
    TextView submit;
    /**
     * Built in onCreate around the get-code view, started only after a code request succeeds, and
     * cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * mobile and smsCode hold the last trimmed input read by the click handler. The init*Action
     * methods copy them into the actions, so they must be set before those methods run.
     */
    private String mobile;
    private String smsCode;
    /**
     * Each action is created once and refilled on every request. The loader callbacks read these
     * fields rather than the Bundle, so the loader and loadData see the same instance.
     */
    private UserSendMobileCodeAction userSendMobileCodeAction = new UserSendMobileCodeAction();
    private UserUpdateUserAction userUpdateUserAction = new UserUpdateUserAction();
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches on view id because one listener serves the submit button, the get-code
            // button and the title bar's back button.
            switch (view.getId()) {
                case R.id.change_bind_mobile_get_sms_code:
                    mobile = mobileValue.getText().toString().trim();
                    // The empty check runs before the regex, so an empty field gets "cannot be
                    // empty" rather than the "incorrect" message.
                    if (mobile.length() == 0) {
                        mobileTips.setVisibility(View.VISIBLE);
                        mobileTips.setText("手机号不能为空 ");
                    } else if (!RegexUtils.check(mobile,
                            "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                        // The pattern allows an optional 0, 86 or 17951 prefix, then 11 digits
                        // starting with a listed prefix. For example, 13812345678 and
                        // 8613812345678 match, but 12812345678 does not, because 12 is not listed.
                        mobileTips.setVisibility(View.VISIBLE);
                        mobileTips.setText("手机号不正确");
                    } else {
                        // On a valid number the tip is left as it is; only a successful send-code
                        // result hides it. The action argument is built before loadData runs, so
                        // the loader sends the new number.
                        loadData(Constant.Loader.USER_SEND_MOBILE_CODE, mSendMobileCodeCallbacks, initSendMobileCodeAction());
                    }
                    break;
                case R.id.change_bind_mobile_submit:
                    mobile = mobileValue.getText().toString().trim();
                    smsCode = smsCodeValue.getText().toString().trim();
                    // Checks run in order: number empty, number format, then code empty. Each
                    // failing branch shows its own tip and hides the other, so at most one tip is
                    // visible after a click.
                    if (mobile.length() == 0) {
                        mobileTips.setVisibility(View.VISIBLE);
                        mobileTips.setText("手机号不能为空 ");
                        smsCodeTips.setVisibility(View.GONE);
                    } else if (!RegexUtils.check(mobile,
                            "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                        mobileTips.setVisibility(View.VISIBLE);
                        mobileTips.setText("手机号不正确");
                        smsCodeTips.setVisibility(View.GONE);
                    } else if (smsCode.length() == 0) {
                        smsCodeTips.setVisibility(View.VISIBLE);
                        smsCodeTips.setText("验证码不能为空 ");
                        mobileTips.setVisibility(View.GONE);
                    } else {
                        mobileTips.setVisibility(View.GONE);
                        smsCodeTips.setVisibility(View.GONE);
                        // Both tips are cleared before the request; a server failure later shows
                        // its message under the code field.
                        loadData(Constant.Loader.USER_UPDATE_USER, mUpdateUserCallbacks, initUpdateUserAction());
                    }
                    break;
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_mobile);
        // Must follow setContentView so the binder can find the views; every @Bind field is null
        // before this line.
        ButterKnife.bind(this);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("修改绑定手机");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.hide();

        // Runs after binding because it dereferences submit, getSmsCode and the title bar's back
        // button.
        initOnClickListener();

        mobileValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        smsCodeValue.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Created after getSmsCode is bound. onDestroy calls cancel on it and relies on this line
        // having run.
        time = new TimeCount(60000L, 1000L, getSmsCode);
    }

    private void initOnClickListener() {
        submit.setOnClickListener(mOnClickListener);
        getSmsCode.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
    }

    private UserSendMobileCodeAction initSendMobileCodeAction() {
        // The stored user_id, read with -1 as the fallback argument, is sent as a string through
        // concatenation with "".
        userSendMobileCodeAction.setUser_id("" + SPUtils.get(this, "user_id", -1));
        userSendMobileCodeAction.setMobile(mobile);
        return userSendMobileCodeAction;
    }

    private UserUpdateUserAction initUpdateUserAction() {
        userUpdateUserAction.setUser_id("" + SPUtils.get(this, "user_id", -1));
        userUpdateUserAction.setMobile(mobile);
        userUpdateUserAction.setCode(smsCode);
        return userUpdateUserAction;
    }

    private LoaderManager.LoaderCallbacks<UserSendMobileCodeResult> mSendMobileCodeCallbacks
            = new LoaderManager.LoaderCallbacks<UserSendMobileCodeResult>() {

        @Override
        public Loader<UserSendMobileCodeResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mSendMobileCodeCallbacks: onCreateLoader<" + id + ">");
            // Ignores args and builds the loader from the userSendMobileCodeAction field, which
            // initSendMobileCodeAction filled just before loadData.
            return new UserSendMobileCodeLoader(getApplicationContext(), userSendMobileCodeAction);
        }

        @Override
        public void onLoadFinished(Loader<UserSendMobileCodeResult> loader,
                                   UserSendMobileCodeResult result) {
            Logger.w("mSendMobileCodeCallbacks: onLoadFinished");
            // A null result leaves the screen unchanged.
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
        public void onLoaderReset(Loader<UserSendMobileCodeResult> loader) {
            Logger.w("mSendMobileCodeCallbacks: onLoaderReset");
        }
    };
    private LoaderManager.LoaderCallbacks<UserUpdateUserResult> mUpdateUserCallbacks
            = new LoaderManager.LoaderCallbacks<UserUpdateUserResult>() {

        @Override
        public Loader<UserUpdateUserResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mUpdateUserCallbacks: onCreateLoader<" + id + ">");
            // Also ignores args; uses the update action that initUpdateUserAction filled with the
            // number, code and user id.
            return new UserUpdateUserLoader(getApplicationContext(), userUpdateUserAction);
        }

        @Override
        public void onLoadFinished(Loader<UserUpdateUserResult> loader,
                                   UserUpdateUserResult result) {
            Logger.w("mUpdateUserCallbacks: onLoadFinished");
            if (result != null) {
                if (result.getError_type().equals("0")) {
                    // Posts the number held by the action, which is the value sent with the
                    // request, even if the input field was edited while the request ran.
                    EventCenter.getInstance().post(new ChangeMoblieEvent(userUpdateUserAction.getMobile()));
                    finish();
                } else {
                    // Any non-success message goes under the code field, even one about the
                    // number.
                    smsCodeTips.setVisibility(View.VISIBLE);
                    smsCodeTips.setText(result.getError_msg());
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<UserUpdateUserResult> loader) {
            Logger.w("mUpdateUserCallbacks: onLoaderReset");
        }
    };

    private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> callbacks,
                              Parcelable action) {
        // Wraps the action in a Bundle under "request_action_key" and passes it with the id and
        // callbacks to UiUtils. The callbacks in this class never read that Bundle.
        UiUtils.loadData(this, loaderId, UiUtils.withBundle("request_action_key", action), callbacks);
    }

    @Override
    protected String getCloseWarning() {
        // Returns null, so no close-warning text is supplied.
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        // Returns 0; no code in this class adds fragments.
        return 0;
    }

    @Override
    public void onResume() {
        // 友盟统计
        super.onResume();
        // Paired with the call in onPause so the analytics agent sees every visible period.
        MobclickAgent.onResume( this );
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause( this );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer that onLoadFinished may have started; time is always set in onCreate.
        time.cancel();
    }
}
