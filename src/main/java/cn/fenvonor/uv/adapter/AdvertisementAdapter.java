/*
 * Feeds a RecyclerView with advertisement images, using one plain ImageView per item and no
 * inflated layout. Each bind loads the item's title picture through the shared app ImageLoader. A
 * tap opens WebViewActivity with the item's URL under the bundle key "url". The list is kept by
 * reference, so the adapter must be notified after the list changes before the RecyclerView shows
 * the change.
 */
package cn.fenvonor.uv.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.model.AdvertImg;
import cn.fenvonor.uv.ui.activity.WebViewActivity;
import cn.fenvonor.uv.util.UiUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdvertisementAdapter extends RecyclerView.Adapter<AdvertisementAdapter.ViewHolder> {

    private List<AdvertImg> mList;
    private ImageLoader imageLoader;

    public AdvertisementAdapter(List<AdvertImg> list) {
        mList = list;
        imageLoader = UvApp.getInstance().getImageLoader();
    }

    @Override
    public AdvertisementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item view is the ImageView itself, which ViewHolder casts back to reach it.
        return new ViewHolder(new ImageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final AdvertisementAdapter.ViewHolder viewHolder, final int position) {
        // The listener is replaced on every bind, so a recycled view opens the URL of the item it
        // now shows. The URL is read from the list at tap time, using the position captured here.
        viewHolder.advImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", mList.get(position).getUrl());
                UiUtils.gotoActivityWithBundle(viewHolder.advImage.getContext(), WebViewActivity.class, bundle);
            }
        });
        UiUtils.displayImage(imageLoader, mList.get(position).getTitle_pic(), viewHolder.advImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView advImage;

        public ViewHolder(View itemView) {
            super(itemView);
            advImage = (ImageView) itemView;
        }
    }

}
