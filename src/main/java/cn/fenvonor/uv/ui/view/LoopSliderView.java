/*
 * Supplies one page of a looping image slider. It holds a caption and an image URI. Each getView
 * call inflates a new item layout and starts a load of the URI into its image through the app-wide
 * ImageLoader. It then fills in the caption and passes the view to the base class's
 * bindEventAndShow.
 */
package cn.fenvonor.uv.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.context.UvApp;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LoopSliderView extends BaseSliderView {

    private String mText;
    private String mUri;
    private ImageLoader imageLoader = UvApp.getInstance().getImageLoader();

    public LoopSliderView(Context context, String text, String uri) {
        super(context);
        mText = text;
        mUri = uri;
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.home_loop_viewpager_item, null);
        ImageView target = (ImageView) v.findViewById(R.id.home_auto_scroll_viewpager_item_image);
        // With a null URI no load is started, so the image view keeps whatever its layout defines.
        if (mUri != null)
            imageLoader.displayImage(mUri, target);

        TextView description = (TextView) v.findViewById(R.id.home_auto_scroll_viewpager_item_text);
        description.setText(mText == null ? "" : mText);
        bindEventAndShow(v, null);
        return v;
    }
}
