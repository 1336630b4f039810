/*
 * Gives every tab of a TabHost the same kind of empty View, because a TabHost needs content for
 * each tab while the pages are shown elsewhere.
 */
package cn.fenvonor.uv.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Description : 首页导航的空内容，页面由ViewPager显示
 */
public class HomeTabContent implements TabHost.TabContentFactory {

    private Context mContext;

    public HomeTabContent(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(mContext);
    }
}
