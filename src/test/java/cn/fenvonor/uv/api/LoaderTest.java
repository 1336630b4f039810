package cn.fenvonor.uv.api;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import cn.fenvonor.uv.UvTestBase;
import cn.fenvonor.uv.api.action.UserLoginAction;
import cn.fenvonor.uv.api.loader.UserLoginLoader;
import cn.fenvonor.uv.api.result.UserLoginResult;
import cn.fenvonor.uv.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoaderTest extends UvTestBase {

    /** As a screen does: a signed login fails with the server's message, then the changed action is sent again. */
    @Test
    public void signedLoginReportsErrorThenReloadsChangedAction() throws Exception {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final UserLoginAction action = new UserLoginAction();
        final List<UserLoginResult> results = new ArrayList<>();
        LoaderManager.LoaderCallbacks<UserLoginResult> callbacks = new LoaderManager.LoaderCallbacks<UserLoginResult>() {
            public Loader<UserLoginResult> onCreateLoader(int id, Bundle args) {
                return new UserLoginLoader(activity.getApplicationContext(), action);
            }

            public void onLoadFinished(Loader<UserLoginResult> loader, UserLoginResult data) {
                results.add(data);
            }

            public void onLoaderReset(Loader<UserLoginResult> loader) {
            }
        };
        action.setUser_name("tester");
        action.setPassword("654321");
        UiUtils.loadData(activity, 1016, UiUtils.withBundle("request_action_key", action), callbacks);
        waitFor(() -> results.size() == 1);
        assertEquals("用户名或密码错误", results.get(0).getError_msg());

        action.setPassword("123456");
        UiUtils.loadData(activity, 1016, UiUtils.withBundle("request_action_key", action), callbacks);
        waitFor(() -> results.size() == 2);
        assertEquals("0", results.get(1).getError_type());
        assertEquals(1001, results.get(1).getUser_id());
    }
}
