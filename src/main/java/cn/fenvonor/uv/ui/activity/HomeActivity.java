/*
 * Runs the app's main screen: a TabHost with five bottom icons, kept in step with a five-page
 * ViewPager of fragments, and a title bar whose text follows the selected page. A tab change moves
 * the pager and a page change moves the tab host, so either control drives the other. Account work
 * arrives as events on EventCenter. Each request event starts a loader whose action object is
 * filled from SPUtils preferences, and each loader's result writes preferences back and posts
 * follow-up events, so a successful login leads straight into an account fetch. The activity also
 * shows a dialog while the network is down, checks for updates, reports resume and pause to
 * analytics, and exits only on a second back press.
 */
package cn.fenvonor.uv.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.HomePageAdapter;
import cn.fenvonor.uv.api.action.UserGetUserAccountAction;
import cn.fenvonor.uv.api.action.UserLoginAction;
import cn.fenvonor.uv.api.action.UserLogoutAction;
import cn.fenvonor.uv.api.loader.UserGetUserAccountLoader;
import cn.fenvonor.uv.api.loader.UserLoginLoader;
import cn.fenvonor.uv.api.loader.UserLogoutLoader;
import cn.fenvonor.uv.api.result.UserGetUserAccountResult;
import cn.fenvonor.uv.api.result.UserLoginResult;
import cn.fenvonor.uv.api.result.UserLogoutResult;
import cn.fenvonor.uv.context.NetworkStatusManager;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.event.AvatarRefreshEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.LoginEvent;
import cn.fenvonor.uv.event.LogoutEvent;
import cn.fenvonor.uv.event.NetworkStatusChangedEvent;
import cn.fenvonor.uv.event.RedirectEvent;
import cn.fenvonor.uv.event.RequestAccount;
import cn.fenvonor.uv.event.RequestLogin;
import cn.fenvonor.uv.event.RequestLogout;
import cn.fenvonor.uv.event.UpdateAcountEvent;
import cn.fenvonor.uv.ui.dialog.PromptDialog;
import cn.fenvonor.uv.ui.fragment.FoundFragment;
import cn.fenvonor.uv.ui.fragment.HomeFragment;
import cn.fenvonor.uv.ui.fragment.MineFragment;
import cn.fenvonor.uv.ui.fragment.PackageFragment;
import cn.fenvonor.uv.ui.fragment.ShopFragment;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.ui.view.HomeTabContent;
import cn.fenvonor.uv.update.UpdateDialog;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends XActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so these three fields are null until that call.
     */
    @Bind(R.id.home_pager)
    ViewPager mHomePager;

    @Bind(android.R.id.tabs)
    TabWidget mTabs;

    @Bind(R.id.tabHost)
    TabHost mTabHost;

    // Tab Bottom
    private RelativeLayout mTabHome;
    private RelativeLayout mTabShop;
    private RelativeLayout mTabPackage;
    private RelativeLayout mTabFound;
    private RelativeLayout mTabMine;
    /**
     * Holds one selector drawable per tab, in the same order as the fragments and
     * Constant.Tab.mTabList; initTabHost indexes it by tab position, so it needs at least as many
     * entries as there are tab layouts.
     */
    private int[] mTabIcons = new int[]{
            R.drawable.selector_navi_home,
            R.drawable.selector_navi_shop,
            R.drawable.selector_navi_package,
            R.drawable.selector_navi_found,
            R.drawable.selector_navi_mine
    };

    // Home Adapter
    private HomePageAdapter mHomePagerAdapter;

    // Title
    TitlebarHolder mTitlebarHolder;

    // login
    private UserLoginAction mUserLoginAction = new UserLoginAction();

    // logout
    private UserLogoutAction mUserLogoutAction = new UserLogoutAction();

    // getUserAccount
    private UserGetUserAccountAction userGetUserAccountAction = new UserGetUserAccountAction();

    // back exit
    private boolean canExit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run after setContentView so the bound ids exist in the inflated layout; the lines
        // just below already use the bound fields.
        ButterKnife.bind(this);
        mTitlebarHolder = new TitlebarHolder(this);
        // Starts on the first title because tab 0 and page 0 are the first selected; after that,
        // mHomePageChangeListener sets each title.
        mTitlebarHolder.text.setText(Constant.Value.HOME_TITLES[0]);
        mTitlebarHolder.hideButtons();
        Logger.w("ButterKnife inject finish!");

        // init TabBottom
        RelativeLayout[] tabLayouts = {
                mTabHome, mTabShop, mTabPackage, mTabFound, mTabMine
        };
        initTabHost(mTabHost, mTabs, tabLayouts, mTabIcons);
        // The listener is attached only after this initial selection, so this call never reaches
        // mTabChangeListener, which would drive mHomePager before it has an adapter.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(mTabChangeListener);
        Logger.w("mTabHost setup finish!");

        // init HomePager
        Fragment[] fragments = {
                new HomeFragment(), new ShopFragment(), new PackageFragment(), new FoundFragment(), new MineFragment()
        };
        List<Fragment> homeFragmentList = new ArrayList<>();
        for (Fragment fragment : fragments) {
            homeFragmentList.add(fragment);
        }
        // Fragment order must match tab order, because both listeners treat tab index i and page
        // index i as the same position.
        mHomePagerAdapter = new HomePageAdapter(getSupportFragmentManager(), homeFragmentList);
        mHomePager.setAdapter(mHomePagerAdapter);
        mHomePager.addOnPageChangeListener(mHomePageChangeListener);
        // Keeps one page on each side of the current page alive; pages farther away may have their
        // fragment views destroyed when the user moves off them.
        mHomePager.setOffscreenPageLimit(1);

        // 断网提示
        final PromptDialog promptDialog = new PromptDialog(this, "世界上最遥远的距离就是冒得网~", "取消", "网络设置");
        promptDialog.setOnButtonClickListener(new PromptDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                // Above API 10 the public wireless-settings action is used; older systems get an
                // explicit VIEW intent aimed at the settings app's wireless screen.
                if (Build.VERSION.SDK_INT > 10) {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                // The dialog stays open after this; only Cancel or a connected network event
                // closes it.
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                promptDialog.dismiss();
            }
        });

        // Each onEvent overload in this handler takes one event type posted on EventCenter; the
        // handler is bound together with this activity and then registered.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {

            // 监听跳转
            public void onEvent(RedirectEvent event) {
                // The event index is a tab position; setting the tab fires mTabChangeListener,
                // which moves the pager as well.
                mTabHost.setCurrentTab(event.getIndex());
            }


            // logout
            public void onEvent(RequestLogout event) {
                // The action is refilled from the stored user_id just before the loader starts, so
                // it carries the current session's id.
                loadData(Constant.Loader.USER_LOGOUT, mLogoutCallbacks, initUserLogoutAction());
            }

            // login
            public void onEvent(RequestLogin event) {
                // The stored account and password are read when each request arrives, not once at
                // startup.
                loadData(Constant.Loader.USER_LOGIN, mUserLoginCallbacks, initLoginData());
            }

            // getUserAccount
            public void onEvent(RequestAccount event) {
                loadData(Constant.Loader.USER_GET_USER_ACCOUNT, mGetUserAccountCallbacks, initGetUserAccountAction());
            }

            public void onEvent(NetworkStatusChangedEvent event) {
                Logger.e("Network " + (event.isConnected() ? "connected" : "not connected"));
                // The one dialog instance is shown while disconnected and dismissed on
                // reconnection.
                if (event.isConnected()) {
                    promptDialog.dismiss();
                } else {
                    promptDialog.show();
                }
            }

        }).tryToRegisterIfNot();
        // Listening starts after the handler is registered, so status events posted from now on
        // reach the handler above.
        NetworkStatusManager.getInstance().startListening(this);

        if (UvApp.getInstance().isAutoLogin()) {
            // Posted only after registration, so this activity's own RequestLogin handler receives
            // it and starts the login loader at once.
            EventCenter.getInstance().post(new RequestLogin());
        }

        new UpdateDialog(this, null, null, null).checkUpdate();
    }

    // init Tab Host
    private void initTabHost(TabHost tabHost, TabWidget tabWidget, RelativeLayout[] layouts, int[] drawables) {
        for (int i = 0; i < layouts.length; i++) {
            // Each indicator is inflated with tabWidget as its parent for layout params but not
            // attached; addTab attaches it through setIndicator.
            layouts[i] = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
            ImageView icon = (ImageView) layouts[i].findViewById(R.id.indicator_icon);
            icon.setBackgroundResource(drawables[i]);
        }
        // setup() must run before addTab, because it locates the TabWidget and the tab content
        // frame inside the TabHost.
        tabHost.setup();
        for (int i = 0; i < layouts.length; i++) {
            // Tab tags come from Constant.Tab.mTabList by position; onTabChanged maps a tag back
            // to its index with indexOf.
            TabHost.TabSpec spec = tabHost.newTabSpec(Constant.Tab.mTabList.get(i));
            spec.setIndicator(layouts[i]);
            // Each tab gets its own HomeTabContent, while the fragments shown for a tab are paged
            // in mHomePager.
            spec.setContent(new HomeTabContent(this));
            tabHost.addTab(spec);
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startListening in onCreate, so the manager stops reporting once this activity
        // is destroyed.
        NetworkStatusManager.getInstance().stopListening();
        // The session identity is cleared when the activity is finished, so the next launch
        // depends on auto-login to restore it; a recreated Home keeps it.
        if (isFinishing()) {
            SPUtils.remove(this, "user_id");
            SPUtils.remove(this, "user_name");
        }
    }

    private UserGetUserAccountAction initGetUserAccountAction() {
        // Reads user_id with a default of -1 and sends it as text, so with no stored id the
        // request carries "-1".
        userGetUserAccountAction.setUser_id("" + SPUtils.get(this, "user_id", -1));
        return userGetUserAccountAction;
    }

    private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> loaderCallbacks, Parcelable requestAction) {
        // Puts the action in a Bundle under request_action_key and passes the loader id and
        // callbacks to UiUtils.loadData. Each onCreateLoader below builds its loader from its
        // action field, not from this bundle.
        UiUtils.loadData(this, loaderId, UiUtils.withBundle("request_action_key", requestAction), loaderCallbacks);
    }

    // ----------------------------------------InnerListener------------------------------------------

    // 导航切换监听
    private TabHost.OnTabChangeListener mTabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {
            // Maps the tab tag back to its position; for example, the second tag in mTabList gives
            // 1, the shop tab.
            int tabIndex = Constant.Tab.mTabList.indexOf(tabId);
            Logger.w("TabChanged to " + tabIndex);
            // Index 1 is the shop page, where the title bar shows the shop radio group instead of
            // the text title.
            if (tabIndex == 1) {
                // 商店
                mTitlebarHolder.shopRadioGroup.bringToFront();
                mTitlebarHolder.text.setVisibility(View.GONE);
            } else {
                // 其他
                mTitlebarHolder.text.bringToFront();
                mTitlebarHolder.text.setVisibility(View.VISIBLE);
            }
            // Passing false skips the smooth scroll. If the page changes, onPageSelected then sets
            // the same tab again, and TabHost ignores a request for the tab that is already
            // current, so the two listeners stop after one round.
            mHomePager.setCurrentItem(tabIndex, false);
        }
    };

    // 切换Fragment
    private ViewPager.SimpleOnPageChangeListener mHomePageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Keeps the bottom tab in step when the user swipes between pages.
            mTabHost.setCurrentTab(position);
            // HOME_TITLES is indexed by page position, so it needs an entry for every page.
            mTitlebarHolder.text.setText(Constant.Value.HOME_TITLES[position]);
        }
    };
    // ----------------------------------------InnerListener------------------------------------------


    // login
    private LoaderManager.LoaderCallbacks<UserLoginResult> mUserLoginCallbacks = new LoaderManager.LoaderCallbacks<UserLoginResult>() {
        @Override
        public Loader<UserLoginResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mUserLoginCallbacks: onCreateLoader<" + id + ">");
            // Builds the loader from the shared mUserLoginAction field, which initLoginData
            // refilled just before the load started.
            return new UserLoginLoader(getApplicationContext(), mUserLoginAction);
        }

        @Override
        public void onLoadFinished(Loader<UserLoginResult> loader, UserLoginResult result) {
            Logger.w("mUserLoginCallbacks: onLoadFinished");
            // A null result is ignored: no preference changes and no events.
            if (result != null) {
                // An error_type of "0" marks success; any other value is treated as a failed
                // login.
                if (result.getError_type().equals("0")) {
                    // The stored user_id is what later logout and account requests send.
                    SPUtils.put(getBaseContext(), "user_id", result.getUser_id());
                    SPUtils.put(getBaseContext(), "user_name", result.getUser_name());

                    // LoginEvent goes out first, then RequestAccount. This activity's own handler
                    // turns RequestAccount into an account loader, which reads the user_id stored
                    // just above, so the puts must come before this post.
                    EventCenter.getInstance().post(new LoginEvent(result.getUser_id(), result.getUser_name()));
                    EventCenter.getInstance().post(new RequestAccount());

                    // 个推绑定别名
                    PushManager.getInstance().bindAlias(getApplicationContext(), "" + result.getUser_id());
                } else {
                    // On failure the stored account, password, user id and auto-login flag are
                    // removed, so a later RequestLogin does not resend the same account and
                    // password.
                    SPUtils.remove(getBaseContext(), "account");
                    SPUtils.remove(getBaseContext(), "password");
                    SPUtils.remove(getBaseContext(), "user_id");
                    SPUtils.remove(getBaseContext(), "is_auto_login");

                    Toast.makeText(getBaseContext(), result.getError_msg(), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<UserLoginResult> loader) {
            Logger.w("mUserLoginCallbacks: onLoaderReset");
        }
    };


    // logout
    private LoaderManager.LoaderCallbacks<UserLogoutResult> mLogoutCallbacks = new LoaderManager.LoaderCallbacks<UserLogoutResult>() {
        @Override
        public Loader<UserLogoutResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mLogoutCallbacks: onCreateLoader<" + id + ">");
            // Uses mUserLogoutAction, which initUserLogoutAction filled with the current user_id
            // before the load.
            return new UserLogoutLoader(getApplicationContext(), mUserLogoutAction);
        }

        @Override
        public void onLoadFinished(Loader<UserLogoutResult> loader, UserLogoutResult result) {
            Logger.w("mLogoutCallbacks: onLoadFinished");
            if (result != null) {
                // Any non-null result counts as logged out; the result's contents are not checked.
                SPUtils.remove(HomeActivity.this, "user_id");
                SPUtils.remove(HomeActivity.this, "user_name");

                // Clears auto-login, so the next launch does not post RequestLogin on its own.
                SPUtils.put(HomeActivity.this, "is_auto_login", false);

                // LogoutEvent is posted first, then AvatarRefreshEvent, after the preferences are
                // already cleared.
                EventCenter.getInstance().post(new LogoutEvent());
                EventCenter.getInstance().post(new AvatarRefreshEvent());
            }
        }

        @Override
        public void onLoaderReset(Loader<UserLogoutResult> loader) {
            Logger.w("mLogoutCallbacks: onLoaderReset");
        }
    };

    // getUserAccount
    private LoaderManager.LoaderCallbacks<UserGetUserAccountResult> mGetUserAccountCallbacks = new LoaderManager.LoaderCallbacks<UserGetUserAccountResult>() {
        @Override
        public Loader<UserGetUserAccountResult> onCreateLoader(int id, Bundle args) {
            Logger.w("mGetUserAccountCallbacks: onCreateLoader<" + id + ">");
            // Uses userGetUserAccountAction, which initGetUserAccountAction filled with the stored
            // user_id before the load.
            return new UserGetUserAccountLoader(getApplicationContext(), userGetUserAccountAction);
        }

        @Override
        public void onLoadFinished(Loader<UserGetUserAccountResult> loader, UserGetUserAccountResult result) {
            Logger.w("mGetUserAccountCallbacks: onLoadFinished");
            // Unlike a failed login, a failed account lookup changes no preferences and posts no
            // event.
            if (result != null&&result.getError_type().equals("0")) {
                // Points and youbi are rounded down before storing; for example, 12.9 is stored as
                // 12.
                SPUtils.put(HomeActivity.this, "bei_ke", (int)Math.floor(result.getPoint()));
                SPUtils.put(HomeActivity.this, "you_bi", (int)Math.floor(result.getYoubi()));

                // The event carries the same floored values that were just stored.
                EventCenter.getInstance().post(new UpdateAcountEvent((int)Math.floor(result.getPoint()),(int)Math.floor(result.getYoubi())));
            }
        }

        @Override
        public void onLoaderReset(Loader<UserGetUserAccountResult> loader) {
            Logger.w("mGetUserAccountCallbacks: onLoaderReset");
        }
    };

    private UserLoginAction initLoginData() {
        Logger.e("LoginData\nusername: " + SPUtils.get(this, "account", ""));
        // Account and password default to empty strings when nothing is stored.
        mUserLoginAction.setUser_name("" + SPUtils.get(this, "account", ""));
        mUserLoginAction.setPassword("" + SPUtils.get(this, "password", ""));
        return mUserLoginAction;
    }

    private UserLogoutAction initUserLogoutAction() {
        // Like the account request, a missing user_id is sent as "-1".
        mUserLogoutAction.setUser_id("" + SPUtils.get(this, "user_id", -1));
        return mUserLogoutAction;
    }

    @Override
    public void onBackPressed() {
        // The first press only sets canExit and shows a toast; a second press within 2000 ms
        // reaches super.onBackPressed.
        if (canExit) {
            super.onBackPressed();
        } else {
            UvApp.getInstance().toastShort("再按一次返回键退出有味");
            canExit = true;
            // The Handler is created on the main thread and posts to its looper; it clears canExit
            // after two seconds, so a later press must arm the exit again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canExit = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking: pairs with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session that onResume started.
        MobclickAgent.onPause(this);
    }
}
