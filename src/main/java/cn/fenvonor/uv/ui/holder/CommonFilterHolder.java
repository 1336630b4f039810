/*
 * Drives three filter tabs of a screen, category, location and order, each a layout holding a text
 * and an arrow icon. Both constructors look up the nine views by id and start every arrow on its
 * normal icon. Each pressed method first calls resetLayout to put all three tabs back to the
 * normal color and icon, then highlights its own tab, so at most one tab shows as selected after
 * any pressed call.
 */
package cn.fenvonor.uv.ui.holder;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvonor.uv.R;

/**
 * 通用排序、筛选组件
 *
 */
public class CommonFilterHolder {

    private Resources mResources;
    /**
     * Index 0 is the normal arrow and index 1 the highlighted one; textColorIds follows the same
     * order, and every method reads both arrays by these two fixed indexes.
     */
    private int[] arrowIconIds = {R.drawable.arrow_normal, R.drawable.arrow_pressed};
    private int[] textColorIds = {R.color._94uv_969696, R.color._94uv_main_color};

    public LinearLayout categoryLayout;
    public TextView categoryText;
    public ImageView categoryArrow;

    public LinearLayout locateLayout;
    public TextView locateText;
    public ImageView locateArrow;

    public LinearLayout orderLayout;
    public TextView orderText;
    public ImageView orderArrow;

    /**
     * Sets only the arrow icons; the text colors stay as the layout defines them until resetLayout
     * or a pressed method runs.
     */
    public CommonFilterHolder(Activity activity) {
        mResources = activity.getResources();

        categoryLayout = (LinearLayout) activity.findViewById(R.id.filter_category);
        categoryText = (TextView) activity.findViewById(R.id.category_text);
        categoryArrow = (ImageView) activity.findViewById(R.id.category_arrow);
        locateLayout = (LinearLayout) activity.findViewById(R.id.filter_locate);
        locateText = (TextView) activity.findViewById(R.id.locate_text);
        locateArrow = (ImageView) activity.findViewById(R.id.locate_arrow);
        orderLayout = (LinearLayout) activity.findViewById(R.id.filter_order);
        orderText = (TextView) activity.findViewById(R.id.order_text);
        orderArrow = (ImageView) activity.findViewById(R.id.order_arrow);

        categoryArrow.setImageResource(arrowIconIds[0]);
        locateArrow.setImageResource(arrowIconIds[0]);
        orderArrow.setImageResource(arrowIconIds[0]);
    }

    /**
     * Same lookups as the activity constructor, but within the given view, whose resources supply
     * the colors.
     */
    public CommonFilterHolder(View view) {
        mResources = view.getResources();

        categoryLayout = (LinearLayout) view.findViewById(R.id.filter_category);
        categoryText = (TextView) view.findViewById(R.id.category_text);
        categoryArrow = (ImageView) view.findViewById(R.id.category_arrow);
        locateLayout = (LinearLayout) view.findViewById(R.id.filter_locate);
        locateText = (TextView) view.findViewById(R.id.locate_text);
        locateArrow = (ImageView) view.findViewById(R.id.locate_arrow);
        orderLayout = (LinearLayout) view.findViewById(R.id.filter_order);
        orderText = (TextView) view.findViewById(R.id.order_text);
        orderArrow = (ImageView) view.findViewById(R.id.order_arrow);

        categoryArrow.setImageResource(arrowIconIds[0]);
        locateArrow.setImageResource(arrowIconIds[0]);
        orderArrow.setImageResource(arrowIconIds[0]);
    }

    /**
     * Resetting first matters: without it a tab pressed earlier would keep its highlight next to
     * this one.
     */
    public void pressedCategory() {
        resetLayout();
        categoryText.setTextColor(mResources.getColor(textColorIds[1]));
        categoryArrow.setImageResource(arrowIconIds[1]);
    }

    public void pressedLocate() {
        resetLayout();
        locateText.setTextColor(mResources.getColor(textColorIds[1]));
        locateArrow.setImageResource(arrowIconIds[1]);
    }

    public void pressedOrder() {
        resetLayout();
        orderText.setTextColor(mResources.getColor(textColorIds[1]));
        orderArrow.setImageResource(arrowIconIds[1]);
    }

    /**
     * Sets all three texts to color index 0 and all three arrows to icon index 0; every pressed
     * method relies on this before highlighting one tab, and a caller can call it alone to clear
     * the selection.
     */
    public void resetLayout() {
        categoryText.setTextColor(mResources.getColor(textColorIds[0]));
        locateText.setTextColor(mResources.getColor(textColorIds[0]));
        orderText.setTextColor(mResources.getColor(textColorIds[0]));

        categoryArrow.setImageResource(arrowIconIds[0]);
        locateArrow.setImageResource(arrowIconIds[0]);
        orderArrow.setImageResource(arrowIconIds[0]);
    }

}
