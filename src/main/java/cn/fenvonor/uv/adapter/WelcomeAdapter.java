/*
 * Pages through a list of drawable resource ids with one ImageView per page. Each view is created
 * when the pager asks and removed when it drops the page.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Description : 引导页图片
 */
public class WelcomeAdapter extends PagerAdapter {

    private Context mContext;
    private List<Integer> mImages;

    public WelcomeAdapter(Context context, List<Integer> images) {
        mContext = context;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(mContext);
        // CENTER_CROP fills the page and crops whatever overflows, keeping the picture's aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Entries must be drawable resource ids. Each is unboxed from Integer, so a null entry
        // throws.
        image.setImageResource(mImages.get(position));
        // Added without layout params, so the container's defaults decide the page size.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
