/*
 * Binds a list of image urls to grid cells. Each cell is inflated from comment_image_upload_item
 * only when no recycled view is offered. Its url is then handed to the app-wide image loader.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.util.UiUtils;

import java.util.List;

/**
 * Grid of the uploaded review pictures, one cell per url.
 */
public class CommentImageUploadAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's later changes to the list show after
     * notifyDataSetChanged.
     */
    private List<String> mList;

    public CommentImageUploadAdapter(Context context, List<String> urls) {
        inflater = LayoutInflater.from(context);
        mList = urls;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_image_upload_item, parent, false);
        }
        // The cast requires the root of comment_image_upload_item to be an ImageView. A recycled
        // cell is passed again with this position's url.
        UiUtils.displayImage(UvApp.getInstance().getImageLoader(), mList.get(position), (ImageView) convertView);
        return convertView;
    }
}
