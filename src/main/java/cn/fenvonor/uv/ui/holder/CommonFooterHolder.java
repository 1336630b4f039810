/*
 * Sets the text of a list's footer line, found by id in an activity or a view, to one of two fixed
 * messages: the all-shown message when no more data remains, or the loading text otherwise.
 */
package cn.fenvonor.uv.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.fenvonor.uv.R;

/**
 * 通用列表底部提示
 *
 */

public class CommonFooterHolder {

    private static final String HASNOMORE = "已显示全部内容";
    private static final String LOADING = "";

    public TextView footerText;

    public CommonFooterHolder(Activity activity) {
        footerText = (TextView) activity.findViewById(R.id.common_footer_text);
    }

    public CommonFooterHolder(View view) {
        footerText = (TextView) view.findViewById(R.id.common_footer_text);
    }

    /**
     * Passing null throws NullPointerException when the Boolean is unboxed.
     */
    public void hasMore(Boolean hasMore) {
        footerText.setText(hasMore ? LOADING : HASNOMORE);
    }

    public void clear() {
        footerText.setText(LOADING);
    }
}
