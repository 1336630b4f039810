/*
 * First step of changing the bound phone: the user re-enters their password, which is checked
 * first by format and then by the server. The click listener validates the input, fills
 * mUserCheckUserAction and starts a loader through loadData. mCheckUserCallbacks builds the loader
 * from that same action. When error_type is "0", it opens ChangeBindMobileActivity and closes this
 * screen. Any other result shows the server's error_msg under the password field.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.action.UserCheckUserAction;
import cn.fenvonor.uv.api.loader.UserCheckUserLoader;
import cn.fenvonor.uv.api.result.UserCheckUserResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.RegexUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

/**
 * 修改绑定手机前验证密码
 */
public class ChangeBindMobilePwdActivity extends XActivity {
    private TitlebarHolder mTitlebarHolder;
    @Bind(R.id.change_bind_mobile_password)
    EditText passwordValue;
    @Bind(R.id.change_bind_mobile_tips)
    TextView passwordTips;
    @Bind(R.id.change_bind_mobile_pwd_submit)
    TextView submit;
    /**
     * Last trimmed password read by the click handler; initCheckUserAction copies it into the
     * action.
     */
    private String password;
    /**
     * Created once and refilled on each submit. The loader is built from this field, not from the
     * Bundle.
     */
    private UserCheckUserAction mUserCheckUserAction = new UserCheckUserAction();
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.change_bind_mobile_pwd_submit:
                    password = passwordValue.getText().toString().trim();
                    // The empty check comes first so an empty field gets its own message instead
                    // of the format one.
                    if (password.length() == 0) {
                        passwordTips.setVisibility(View.VISIBLE);
                        passwordTips.setText("密码不能为空 ");
                    } else if (!RegexUtils.check(password, "^[a-zA-Z0-9_.]{6,12}$")) {
                        passwordTips.setVisibility(View.VISIBLE);
                        passwordTips.setText("密码格式不正确");
                    } else {
                        // The tip is hidden before the request so an old message does not stay
                        // while the server checks.
                        passwordTips.setVisibility(View.GONE);
                        loadData(Constant.Loader.USER_CHECK_USER, mCheckUserCallbacks, initCheckUserAction());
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
        setContentView(R.layout.activity_change_bind_mobile_pwd);
        // Must follow setContentView; the @Bind fields are null until this runs.
        ButterKnife.bind(this);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("修改绑定手机");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.hide();

        initOnClickListener();
    }

    private void initOnClickListener() {
        submit.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
    }

    private UserCheckUserAction initCheckUserAction() {
        // Sends the stored user_id, read with -1 as the fallback argument, as a string.
        mUserCheckUserAction.setUser_id("" + SPUtils.get(this, "user_id", -1));
        mUserCheckUserAction.setPassword(password);
        return mUserCheckUserAction;
    }

    private LoaderManager.LoaderCallbacks<UserCheckUserResult> mCheckUserCallbacks
            = new LoaderManager.LoaderCallbacks<UserCheckUserResult>() {

        @Override
        public Loader<UserCheckUserResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mCheckUserCallbacks: onCreateLoader<" + id + ">");
            // Ignores args and uses mUserCheckUserAction, which was filled before loadData ran.
            return new UserCheckUserLoader(getApplicationContext(), mUserCheckUserAction);
        }

        @Override
        public void onLoadFinished(Loader<UserCheckUserResult> loader, UserCheckUserResult result) {
            Logger.w("mCheckUserCallbacks: onLoadFinished");
            // A null result leaves the screen unchanged.
            if (result != null) {
                if (result.getError_type().equals("0")) {
                    // Starts the next step and then finishes, so going back from the new-number
                    // screen does not return here.
                    UiUtils.gotoActivity(ChangeBindMobilePwdActivity.this, ChangeBindMobileActivity.class);
                    finish();
                } else {
                    passwordTips.setVisibility(View.VISIBLE);
                    passwordTips.setText(result.getError_msg());
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<UserCheckUserResult> loader) {
            Logger.w("mCheckUserCallbacks: onLoaderReset");
        }
    };

    private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> callbacks, Parcelable action) {
        // Wraps the action in a Bundle under "request_action_key" for UiUtils, although the
        // callbacks read the action field instead.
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
        // Paired with the call in onPause so each visible period is reported.
        MobclickAgent.onResume( this );
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause( this );
    }
}
