/*
 * Wraps a bottom block of a screen made of a header text, a list that does not scroll itself, and
 * a footer button, all looked up by resource id from either an activity or an inflated view.
 * Callers toggle the whole block with showLayout and hideLayout, and use notifyEmpty to put a
 * fixed empty-list row at the top of the list.
 */
package cn.fenvonor.uv.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.ui.widget.NoScrollListView;

import in.srain.cube.util.LocalDisplay;

/**
 * 通用不可滚动列表
 *
 */
public class CommonBottomListViewHolder {

    private Context mContext;

    public LinearLayout mLayout;
    public TextView headerText;
    public NoScrollListView noScrollListView;
    public TextView footerButton;


    /**
     * Takes the activity's base context, which notifyEmpty later uses to build its row and read
     * colors; the views must already be in the activity's content.
     */
    public CommonBottomListViewHolder(Activity activity) {
        mContext = activity.getBaseContext();
        mLayout = (LinearLayout) activity.findViewById(R.id.common_bottom_listview_layout);
        headerText = (TextView) activity.findViewById(R.id.common_listview_header_text);
        noScrollListView = (NoScrollListView) activity.findViewById(R.id.common_listview_list);
        footerButton = (TextView) activity.findViewById(R.id.common_listview_button);
    }

    public CommonBottomListViewHolder(View view) {
        mContext = view.getContext();
        mLayout = (LinearLayout) view.findViewById(R.id.common_bottom_listview_layout);
        headerText = (TextView) view.findViewById(R.id.common_listview_header_text);
        noScrollListView = (NoScrollListView) view.findViewById(R.id.common_listview_list);
        footerButton = (TextView) view.findViewById(R.id.common_listview_button);
    }

    public void showLayout() {
        mLayout.setVisibility(View.VISIBLE);
    }

    public void hideLayout() {
        mLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a white, centered row 60dp high with the fixed no-coupon text and adds it as a
     * non-selectable header with no data; each call adds one more header, so a caller wanting a
     * single row must call it only once.
     */
    public void notifyEmpty() {
        TextView tvEmpty = new TextView(mContext);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(60));
        tvEmpty.setLayoutParams(lp);
        tvEmpty.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
        tvEmpty.setTextColor(mContext.getResources().getColor(R.color._94uv_969696));
        tvEmpty.setText("暂无优惠券");
        tvEmpty.setGravity(Gravity.CENTER);
        noScrollListView.addHeaderView(tvEmpty, null, false);
    }
}
