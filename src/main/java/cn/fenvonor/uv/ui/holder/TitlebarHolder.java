/*
 * Looks up a screen's title bar from an activity: the bar layout, a left and a right icon button,
 * the title text, and a two-button radio group for choosing between shop lists. The constructor
 * limits the title width and sets the radio labels; the remaining methods only toggle visibility,
 * with showButtons and hideButtons calling both single-button methods.
 */
package cn.fenvonor.uv.ui.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvonor.uv.R;

import com.gc.materialdesign.views.ButtonIcon;

import in.srain.cube.util.LocalDisplay;

/**
 * 标题栏Holder类
 *
 */

public class TitlebarHolder {

    public ButtonIcon btnLeft;
    public ButtonIcon btnRight;
    public RelativeLayout layout;
    public TextView text;
    public RadioGroup shopRadioGroup;
    public RadioButton radioOnSale;
    public RadioButton radioAll;

    public TitlebarHolder(Activity activity) {
        btnLeft = (ButtonIcon) activity.findViewById(R.id.uv_titlebar_btn_left);
        btnRight = (ButtonIcon) activity.findViewById(R.id.uv_titlebar_btn_right);
        layout = (RelativeLayout) activity.findViewById(R.id.layout_uv_titlebar);
        text = (TextView) activity.findViewById(R.id.uv_titlebar_text);
        // Both the max width and the layout width are the screen width less 100dp; for example, on
        // a 1080px screen where dp2px(100) gives 300, the title gets 780px.
        text.setMaxWidth(LocalDisplay.SCREEN_WIDTH_PIXELS - LocalDisplay.dp2px(100));

        // The text must already have layout params from its parent, otherwise lp is null;
        // setLayoutParams is called so the changed width is applied.
        ViewGroup.LayoutParams lp = text.getLayoutParams();
        lp.width = LocalDisplay.SCREEN_WIDTH_PIXELS - LocalDisplay.dp2px(100);
        text.setLayoutParams(lp);

        shopRadioGroup = (RadioGroup) activity.findViewById(R.id.uv_titlebar_radio_group_shop);
        radioOnSale = (RadioButton) activity.findViewById(R.id.uv_titlebar_radio_btn_shop_on_sale);
        radioAll = (RadioButton) activity.findViewById(R.id.uv_titlebar_radio_btn_shop_all);

        // The labels are set in code and override any text the layout gives the two radio buttons.
        radioOnSale.setText("优惠商家");
        radioAll.setText("全部商家");
    }

    public void showLayout() {
        layout.setVisibility(View.VISIBLE);
    }

    public void hideLayout() {
        layout.setVisibility(View.GONE);
    }

    public void showText() {
        text.setVisibility(View.VISIBLE);
    }

    public void hideText() {
        text.setVisibility(View.GONE);
    }

    public void showLeftButton() {
        btnLeft.setVisibility(View.VISIBLE);
    }

    public void hideLeftButton() {
        btnLeft.setVisibility(View.GONE);
    }

    public void showRightButton() {
        btnRight.setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        btnRight.setVisibility(View.GONE);
    }

    public void showButtons() {
        showLeftButton();
        showRightButton();
    }

    public void hideButtons() {
        hideLeftButton();
        hideRightButton();
    }
}
