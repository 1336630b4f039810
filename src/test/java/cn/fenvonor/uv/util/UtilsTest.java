package cn.fenvonor.uv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.model.PageInfo;

import java.lang.reflect.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** UvApi hands every reply to jsonToObject without a catch: a failed or broken reply must give null. */
    @Test
    public void badJsonGivesNull() {
        Type type = PageInfo.class;
        assertNull(DataUtils.jsonToObject(null, type));
        assertNull(DataUtils.jsonToObject("<html>502 Bad Gateway</html>", type));
        assertNull(DataUtils.jsonToObject("{\"total_row\":\"\"}", type));
        assertEquals(3, DataUtils.<PageInfo>jsonToObject("{\"total_row\":3}", type).getTotal_row());
    }

    /** The screens cast what they read: user_id to int, latitude to String; isLogin rests on user_id. */
    @Test
    public void preferencesKeepTheirTypes() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "user_id", 1001);
        SPUtils.put(context, "latitude", "28.19");
        assertEquals(1001, (int) SPUtils.get(context, "user_id", -1));
        assertEquals("28.19", (String) SPUtils.get(context, "latitude", ""));
        assertTrue(UvApp.getInstance().isLogin());
        SPUtils.remove(context, "user_id");
        assertFalse(UvApp.getInstance().isLogin());
    }

    /** The lists print the distance followed by "km". */
    @Test
    public void distanceIsInKilometres() {
        assertEquals(110.574, DistanceConvertUtils.distVincenty(0, 0, 1, 0), 0.001);
    }
}
