/*
 * Binds one coupon-package item view: it looks up its texts and background layouts by id, creates
 * a round logo image inside the logo container, and prepares a grayscale filter. Callers then pick
 * a color theme with one of the three style methods and a state with one of the three mode
 * methods; styles change backgrounds, while modes decide whether the time limit or the button
 * shows and what the button says.
 */
package cn.fenvonor.uv.ui.holder;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.ui.widget.CircleImageView;

/**
 * 通用CouponPackage布局
 *
 */
public class CouponPackageItemHolder {

    private Resources mResources;

    public TextView button;
    public TextView couponName;
    public CircleImageView logo;
    public RelativeLayout logoLayout;
    public TextView merchantName;
    public TextView timeLimit;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public View wave;
    /**
     * Grayscale filter built once per holder by initColorFilter and applied to the logo only by
     * initGrayStyle.
     */
    private ColorMatrixColorFilter mColorFilter;

    public CouponPackageItemHolder(Activity activity) {
        // Resources from the base context, used only for the coupon-name color in initGrayStyle.
        mResources = activity.getBaseContext().getResources();

        button = (TextView) activity.findViewById(R.id.coupon_item_button);
        couponName = (TextView) activity.findViewById(R.id.coupon_item_coupon_name);
        // The logo view is created here and added to the layout to fill it; building a second
        // holder over the same view adds a second logo.
        logo = new CircleImageView(activity);
        logoLayout = (RelativeLayout) activity.findViewById(R.id.coupon_item_logo_layout);
        logoLayout.addView(logo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        merchantName = (TextView) activity.findViewById(R.id.coupon_item_merchant_name);
        timeLimit = (TextView) activity.findViewById(R.id.coupon_item_time_limit);
        topLayout = (LinearLayout) activity.findViewById(R.id.package_item_top_layout);
        bottomLayout = (LinearLayout) activity.findViewById(R.id.package_item_bottom_layout);
        wave = activity.findViewById(R.id.package_item_wave);

        initColorFilter();
    }

    public CouponPackageItemHolder(View view) {
        mResources = view.getContext().getResources();

        button = (TextView) view.findViewById(R.id.coupon_item_button);
        couponName = (TextView) view.findViewById(R.id.coupon_item_coupon_name);
        // As in the activity constructor, the logo comes from the view's context and is added to
        // the container found in this view.
        logo = new CircleImageView(view.getContext());
        logoLayout = (RelativeLayout) view.findViewById(R.id.coupon_item_logo_layout);
        logoLayout.addView(logo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        merchantName = (TextView) view.findViewById(R.id.coupon_item_merchant_name);
        timeLimit = (TextView) view.findViewById(R.id.coupon_item_time_limit);
        topLayout = (LinearLayout) view.findViewById(R.id.package_item_top_layout);
        bottomLayout = (LinearLayout) view.findViewById(R.id.package_item_bottom_layout);
        wave = view.findViewById(R.id.package_item_wave);

        initColorFilter();
    }

    /**
     * Saturation 0 removes all color, so the logo drawn through this filter appears in grays; it
     * must run before initGrayStyle, which both constructors ensure.
     */
    private void initColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        mColorFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Changes only backgrounds and leaves the logo filter and coupon-name color alone, so a holder
     * styled gray and then blue keeps a gray logo and a black name.
     */
    public void initBlueStyle() {
        topLayout.setBackgroundResource(R.drawable.coupon_top_bg_blue);
        bottomLayout.setBackgroundResource(R.drawable.coupon_bottom_bg_blue);
        wave.setBackgroundResource(R.drawable.repeat_wave_blue);
        button.setBackgroundResource(R.drawable.button_background_main);
    }

    public void initOrangeStyle() {
        topLayout.setBackgroundResource(R.drawable.coupon_top_bg_orange);
        bottomLayout.setBackgroundResource(R.drawable.coupon_bottom_bg_orange);
        wave.setBackgroundResource(R.drawable.repeat_wave_orange);
        button.setBackgroundResource(R.drawable.button_background_orange);
    }

    /**
     * Unlike the other two styles, this one also grays the logo and sets the coupon name to black;
     * it reuses the main button background, as the blue style does.
     */
    public void initGrayStyle() {
        logo.setColorFilter(mColorFilter);
        couponName.setTextColor(mResources.getColor(android.R.color.black));
        topLayout.setBackgroundResource(R.drawable.coupon_top_bg_gray);
        bottomLayout.setBackgroundResource(R.drawable.coupon_bottom_bg_gray);
        wave.setBackgroundResource(R.drawable.repeat_wave_gray);
        button.setBackgroundResource(R.drawable.button_background_main);
    }

    /**
     * Hides the time limit and shows the button with the comment label; initAfterComment differs
     * only in that label.
     */
    public void initBeforeComment() {
        timeLimit.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        button.setText("评价");
    }

    public void initAfterComment() {
        timeLimit.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        button.setText("查看评价");
    }

    /**
     * Shows the time limit and hides the button, leaving its label as set by any earlier mode
     * call.
     */
    public void initUseable() {
        timeLimit.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
    }
}
