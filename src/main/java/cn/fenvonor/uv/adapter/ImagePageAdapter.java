/*
 * Pages through a list of image urls. A new full-size ImageView is built for each page when the
 * pager asks and removed when the page is dropped. A tap on any page is posted to EventCenter for
 * a subscriber elsewhere.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.GestureImageViewOnClickEvent;
import cn.fenvonor.uv.util.UiUtils;

import java.util.ArrayList;

/**
 * One full-size picture a page; a tap on a picture posts GestureImageViewOnClickEvent.
 */
public class ImagePageAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> mList;

    public ImagePageAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each page gets its own listener, created anew on every instantiation.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCenter.getInstance().post(new GestureImageViewOnClickEvent());
            }
        });
        UiUtils.displayImage(UvApp.getInstance().getImageLoader(), mList.get(position), imageView);
        // Added at MATCH_PARENT on both axes, so FIT_CENTER scales the picture within the whole
        // page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused. A later visit to this position builds a new view and loads the url
        // again.
        container.removeView((View) object);
    }
}
