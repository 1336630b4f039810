/*
 * Screen where a signed-in user changes their password: it shows the stored account name,
 * validates three password inputs, and sends the change request through a loader. The confirm
 * button's click handler checks the inputs in a fixed order. Only when all of them pass does it
 * fill the shared userChangePwdAction and start loading under Constant.Loader.USER_CHANGE_PWD.
 * onCreateLoader builds a UserChangePwdLoader from that same action object, and onLoadFinished
 * either saves the new password and closes the screen or shows the server's message. The back
 * button in the title bar simply finishes the activity.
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
import cn.fenvonor.uv.api.action.UserChangePwdAction;
import cn.fenvonor.uv.api.loader.UserChangePwdLoader;
import cn.fenvonor.uv.api.result.UserChangePwdResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.RegexUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

public class ChangePwdActivity extends XActivity {
    private TitlebarHolder mTitlebarHolder;

    @Bind(R.id.change_password_account)
    TextView accountValue;

    @Bind(R.id.change_password_current_pwd)
    EditText currentPwdValue;

    @Bind(R.id.change_password_new_pwd)
    EditText newPwdValue;

    @Bind(R.id.change_password_confirm_pwd)
    EditText confirmPwdValue;

    @Bind(R.id.change_password_current_pwd_tips)
    TextView currentPwdTips;

    @Bind(R.id.change_password_new_pwd_tips)
    TextView newPwdTips;

    @Bind(R.id.change_password_confirmed)
    TextView confirmChangePwd;

    /**
     * One instance is reused for every attempt: initChangePwdAction overwrites its fields and
     * onCreateLoader reads it, so it must be filled before the loader is created.
     */
    private UserChangePwdAction userChangePwdAction = new UserChangePwdAction();

    /**
     * Trimmed inputs from the latest confirm click; newPwd is read again in onLoadFinished, after
     * the request returns, to save the new password.
     */
    private String currentPwd;
    private String newPwd;
    private String confirmPwd;
    private String account;
    /**
     * Read from preferences in onCreate; it is -1 when no user_id has been stored, and is then
     * sent as "-1".
     */
    private int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("修改密码");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.hide();
        initOnClickListener();
        // With no stored user_id the default -1 is kept.
        user_id = (int)SPUtils.get(getBaseContext(), "user_id", -1);

        account = SPUtils.get(getBaseContext(), "user_name", "").toString();
        account = account.trim();
        accountValue.setText(account);
    }

    private void initOnClickListener(){
        confirmChangePwd.setOnClickListener(mOnClickListener);
        mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.change_password_confirmed:
                    // Trimming means an input of only spaces counts as empty, and leading or
                    // trailing spaces never reach the regex or the request.
                    currentPwd = currentPwdValue.getText().toString().trim();
                    newPwd = newPwdValue.getText().toString().trim();
                    confirmPwd = confirmPwdValue.getText().toString().trim();

                    // 若密码不存在，提示
                    if(currentPwd == null || currentPwd.equals("")){
                        currentPwdTips.setVisibility(View.VISIBLE);
                        currentPwdTips.setText("密码不能为空 ");
                        newPwdTips.setVisibility(View.GONE);
                        break;
                    }
                    if(newPwd == null || newPwd.equals("")){
                        currentPwdTips.setVisibility(View.GONE);
                        newPwdTips.setVisibility(View.VISIBLE);
                        newPwdTips.setText("密码不能为空 ");
                        break;
                    }
                    // An empty confirm field reuses newPwdTips because it has no tip view of its
                    // own.
                    if(confirmPwd == null || confirmPwd.equals("")){
                        currentPwdTips.setVisibility(View.GONE);
                        newPwdTips.setVisibility(View.VISIBLE);
                        newPwdTips.setText("密码不能为空 ");
                        break;
                    }
                    // Both the current and the new password must be 6 to 12 characters of letters,
                    // digits, underscore or dot: "abc_12.x" passes, while "abc12" (5 chars) and
                    // "abc 123" (space) fail. The confirm value is only compared to newPwd, not
                    // checked on its own.
                    if(RegexUtils.check(currentPwd, "^[a-zA-Z0-9_.]{6,12}$")){
                        if(RegexUtils.check(newPwd, "^[a-zA-Z0-9_.]{6,12}$")){
                            if(confirmPwd.equals(newPwd)){
                                currentPwdTips.setVisibility(View.GONE);
                                newPwdTips.setVisibility(View.GONE);
                                // Both tips are hidden before the request so an old message does
                                // not stay on screen while loading.
                                loadData(Constant.Loader.USER_CHANGE_PWD, mUserChangePwdCallbacks, initChangePwdAction());
                            }
                            else{
                                currentPwdTips.setVisibility(View.GONE);
                                newPwdTips.setVisibility(View.VISIBLE);
                                newPwdTips.setText("两次输入的密码不一致");
                            }
                        }
                        else{
                            currentPwdTips.setVisibility(View.GONE);
                            newPwdTips.setVisibility(View.VISIBLE);
                            newPwdTips.setText("密码格式不正确 ");
                        }
                    }
                    else{
                        currentPwdTips.setVisibility(View.VISIBLE);
                        currentPwdTips.setText("密码格式不正确");
                        newPwdTips.setVisibility(View.GONE);
                    }
                    break;
                // The title bar's left button is registered with this listener in
                // initOnClickListener, so its id is handled here.
                case R.id.uv_titlebar_btn_left:
                    finish();
                    break;
            }
        }
    };

    /**
     * Only the user id and the current and new passwords go into the request; the confirm value
     * stays local.
     */
    private UserChangePwdAction initChangePwdAction(){
        userChangePwdAction.setUser_id(user_id+"");
        userChangePwdAction.setPassword(currentPwd);
        userChangePwdAction.setNew_pwd(newPwd);
        return userChangePwdAction;
    }

    private LoaderManager.LoaderCallbacks<UserChangePwdResult> mUserChangePwdCallbacks = new LoaderManager.LoaderCallbacks<UserChangePwdResult>(){
        @Override
        public Loader<UserChangePwdResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mUserChangePwdCallbacks: onCreateLoader<" + id + ">");
            // Uses the application context and the shared action that initChangePwdAction filled.
            return new UserChangePwdLoader(getApplicationContext(), userChangePwdAction);
        }

        @Override
        public void onLoadFinished(Loader<UserChangePwdResult> loader, UserChangePwdResult data) {
            Logger.w("mUserChangePwdCallbacks: onLoadFinished");
            // A null result changes nothing on screen. An error_type of "0" is treated as success;
            // any other value shows error_msg under the new-password field.
            if(data != null){
                if(data.getError_type().equals("0")){
                    // The saved password is replaced with newPwd from the click that triggered
                    // this request.
                    SPUtils.remove(getBaseContext(), "password");
                    SPUtils.put(getBaseContext(), "password", newPwd);
                    finish();
                }
                else {
                    newPwdTips.setVisibility(View.VISIBLE);
                    newPwdTips.setText(data.getError_msg());
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<UserChangePwdResult> loader) {
            Logger.w("mUserChangePwdCallbacks: onLoaderReset");
        }
    };

    /**
     * 私有的加载数据方法
     */
    private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> loaderCallbacks, Parcelable requestAction){
        // Puts the action into a Bundle under "request_action_key" and hands it, with the loader
        // id and callbacks, to UiUtils.loadData; passing it here requires UserChangePwdAction to
        // be Parcelable.
        UiUtils.loadData(this, loaderId, UiUtils.withBundle("request_action_key", requestAction),
                loaderCallbacks);
    }

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page-session tracking needs onResume and onPause to be paired in the same
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
