/*
 * Login screen: checks the typed account and password, sends them to the server through a loader
 * and, on success, stores the session and tells the rest of the app. onCreate binds the views,
 * sets up the title bar and routes every click to one shared listener. The login button runs the
 * checks and then loadData, which starts the USER_LOGIN loader. mUserLoginCallbacks builds a
 * UserLoginLoader from the shared userLoginAction and handles its result by saving preferences,
 * posting events and closing the screen. The screen also closes itself whenever a RequestLogin
 * event arrives.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.action.UserGetUserAccountAction;
import cn.fenvonor.uv.api.action.UserLoginAction;
import cn.fenvonor.uv.api.loader.UserLoginLoader;
import cn.fenvonor.uv.api.result.UserLoginResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.event.AvatarRefreshEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.LoginEvent;
import cn.fenvonor.uv.event.RequestAccount;
import cn.fenvonor.uv.event.RequestLogin;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.RegexUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

public class LoginActivity extends XActivity {

    @Bind(R.id.login_register)
    TextView register;
    @Bind(R.id.login_account)
    EditText accountValue;
    @Bind(R.id.login_password)
    EditText passwordValue;
    @Bind(R.id.login_account_tips)
    TextView accountTips;
    @Bind(R.id.login_password_tips)
    TextView passwordTips;
    @Bind(R.id.loign_automatic)
    CheckBox isAutoLoign;
    @Bind(R.id.login_btn)
    TextView login;
    @Bind(R.id.login_forget_password)
    TextView forgetPwd;

    private TitlebarHolder mTitlebarHolder;
    /**
     * These hold the trimmed input from the last login press. onLoadFinished reads them later to
     * store credentials, so they must be set before the loader starts.
     */
    private String account, password;
    /**
     * One request object is reused for every attempt: initLoginData overwrites its fields, and
     * onCreateLoader hands this field straight to the loader.
     */
    private UserLoginAction userLoginAction = new UserLoginAction();
    private UserGetUserAccountAction userGetUserAccountAction = new UserGetUserAccountAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("登录");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.hide();
        initOnClickListener();
        // Auto login is ticked by default, so unless the user clears it, a successful login stores
        // the account and password.
        isAutoLoign.setChecked(true);

        // Closes this screen whenever a RequestLogin event is posted.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {
            public void onEvent(RequestLogin event) {
                finish();
            }
        }).tryToRegisterIfNot();
    }

    private void initOnClickListener() {
        register.setOnClickListener(mOnClickListener);
        login.setOnClickListener(mOnClickListener);
        forgetPwd.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_register:
                    UiUtils.gotoActivity(getBaseContext(), RegisterActivity.class);
                    break;
                case R.id.login_btn:
                    // Checks run in a fixed order and stop at the first failure: empty account,
                    // empty password, account format, password format. Input is trimmed first, so
                    // spaces alone count as empty. Each failure shows its own tip and hides the
                    // other, so at most one tip is visible. For example, account "ab" with
                    // password "12345" passes the account pattern but fails the six-character
                    // minimum, so only the password tip shows.
                    account = accountValue.getText().toString().trim();
                    password = passwordValue.getText().toString().trim();
                    if ((account != null) && !account.equals("")) {
                        if ((password != null) && !password.equals("")) {
                            // 2-12 characters: letters, digits, '_', '@', '.' or CJK
                            if (!RegexUtils.check(account, "^[a-zA-Z0-9_@.\u4e00-\u9fa5]{2,12}$")) {
                                accountTips.setVisibility(View.VISIBLE);
                                accountTips.setText("账号格式不正确 ");
                                passwordTips.setVisibility(View.GONE);
                            } else {
                                // 6-12 characters: letters, digits, '_' or '.'
                                if (!RegexUtils.check(password, "^[a-zA-Z0-9_.]{6,12}$")) {
                                    passwordTips.setVisibility(View.VISIBLE);
                                    passwordTips.setText("密码格式不正确 ");
                                    accountTips.setVisibility(View.GONE);
                                } else {
                                    accountTips.setVisibility(View.GONE);
                                    passwordTips.setVisibility(View.GONE);
                                    // This is reached only when both patterns match. initLoginData
                                    // copies the fields into the shared request before loadData
                                    // starts the loader.
                                    loadData(Constant.Loader.USER_LOGIN, mUserLoginCallbacks, initLoginData());
                                }
                            }
                        } else {
                            passwordTips.setVisibility(View.VISIBLE);
                            passwordTips.setText("密码不能为空 ");
                            accountTips.setVisibility(View.GONE);
                        }
                    } else {
                        accountTips.setVisibility(View.VISIBLE);
                        accountTips.setText("账号不能为空 ");
                        passwordTips.setVisibility(View.GONE);
                    }
                    break;
                case R.id.login_forget_password:
                    UiUtils.gotoActivity(getBaseContext(), ForgetPwdActivity.class);
                    break;
                // The title bar's back button just closes the screen.
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected String getCloseWarning() {
        return null;
    }

    private UserLoginAction initLoginData() {
        userLoginAction.setUser_name(account);
        userLoginAction.setPassword(password);
        return userLoginAction;
    }

    private LoaderManager.LoaderCallbacks<UserLoginResult> mUserLoginCallbacks = new LoaderManager.LoaderCallbacks<UserLoginResult>() {
        @Override
        public Loader<UserLoginResult> onCreateLoader(int id, Bundle bundle) {
            Logger.w("mUserLoginCallbacks: onCreateLoader<" + id + ">");
            return new UserLoginLoader(getApplicationContext(), userLoginAction);
        }

        @Override
        public void onLoadFinished(Loader<UserLoginResult> loader, UserLoginResult result) {
            Logger.w("mUserLoginCallbacks: onLoadFinished");
            // A null result is ignored, which leaves the screen open with no tip. Error type "0"
            // is success; any other value shows the server's error_msg in the password tip.
            if (result != null) {
                if (result.getError_type().equals("0")) {
                    // Stored credentials are cleared first, so an unticked box leaves no old
                    // account or password behind. They are written back only when auto login is
                    // ticked.
                    SPUtils.remove(getBaseContext(), "account");
                    SPUtils.remove(getBaseContext(), "password");
                    if (isAutoLoign.isChecked()) {
                        SPUtils.put(getBaseContext(), "is_auto_login", true);
                        SPUtils.put(getBaseContext(), "account", account);
                        SPUtils.put(getBaseContext(), "password", password);
                    } else {
                        SPUtils.put(getBaseContext(), "is_auto_login", false);
                    }
                    Logger.e("isAutoLogin-->" + UvApp.getInstance().isAutoLogin());
                    SPUtils.put(getBaseContext(), "user_id", result.getUser_id());
                    SPUtils.put(getBaseContext(), "user_name", result.getUser_name());

                    // Binds the push alias to the user id as a string. It then posts login, avatar
                    // refresh and account request events before closing.
                    PushManager.getInstance().bindAlias(getApplicationContext(), result.getUser_id() + "");
                    EventCenter.getInstance().post(new LoginEvent(result.getUser_id(), result.getUser_name()));
                    EventCenter.getInstance().post(new AvatarRefreshEvent());

                    EventCenter.getInstance().post(new RequestAccount());

                    finish();
                } else {
                    passwordTips.setVisibility(View.VISIBLE);
                    passwordTips.setText(result.getError_msg());
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<UserLoginResult> loader) {
            Logger.w("mUserLoginCallbacks: onLoaderReset");
        }
    };


    /**
     * 统一的 Loader 加载器，通过传递不同的loaderId获取数据，通过不同的Callback来展示加载到的数据
     */
    private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> loaderCallbacks, Parcelable requestAction) {
        // Wraps the request under request_action_key in a bundle. With mUserLoginCallbacks that
        // bundle goes unused, because onCreateLoader builds its loader from the userLoginAction
        // field.
        UiUtils.loadData(this, loaderId, UiUtils.withBundle("request_action_key", requestAction), loaderCallbacks);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking: this call pairs with the MobclickAgent.onPause call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



}
