/*
 * Fills a ListView of chain stores with each store's name, address, phone button and distance from
 * the user. Rows are reused through a ButterKnife-bound ViewHolder kept in the view tag. The
 * distance needs the user's coordinates stored through SPUtils as strings under "latitude" and
 * "longitude"; without them, no distance appears. Each field is filled in its own try block, so
 * one bad value blanks only that field.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.model.ChainStoreInfo;
import cn.fenvonor.uv.ui.dialog.NumberListDialog;
import cn.fenvonor.uv.util.DataUtils;
import cn.fenvonor.uv.util.DistanceConvertUtils;
import cn.fenvonor.uv.util.SPUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 门店列表
 */
public class ChainStoreListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ChainStoreInfo> mList;
    private ImageLoader imageLoader;

    public ChainStoreListAdapter(Context context, List<ChainStoreInfo> list) {
        mContext = context;
        mList = list;
        imageLoader = UvApp.getInstance().getImageLoader();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mList == null) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain row positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chain_store_list_item, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // If the lookup fails, the name is blanked rather than left showing a recycled row's old
        // text.
        try {
            holder.storeName.setText(mList.get(position).getStoreName());
        } catch (Exception e) {
            holder.storeName.setText("");
        }
        try {
            holder.storeAddress.setText(mList.get(position).getAddress());
        } catch (Exception e) {
            holder.storeAddress.setText("");
        }
        try {
            holder.storeTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap turns the store's telephone string into an array through
                    // DataUtils.getNumberArray and shows it in a NumberListDialog.
                    new NumberListDialog(mContext, DataUtils.getNumberArray(mList.get(position).getTelephone())).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing coordinate comes back as an empty string, which Double.valueOf rejects.
            // The catch below then blanks the distance. A value that is not a String fails the
            // cast and is handled the same way.
            double la1 = Double.valueOf((String) SPUtils.get(mContext, "latitude", ""));
            double lo1 = Double.valueOf((String) SPUtils.get(mContext, "longitude", ""));
            double la2 = Double.valueOf(mList.get(position).getLatitude());
            double lo2 = Double.valueOf(mList.get(position).getLongitude());
            // The text labels the result as km. The "##0.0" pattern keeps one decimal, so 3.456 is
            // shown as 3.5 after the prefix.
            double dist = DistanceConvertUtils.distVincenty(la1, lo1, la2, lo2);
            Logger.e("Chain Store Distance : " + dist);
            holder.storeDistance.setText("距您 " + new DecimalFormat("##0.0").format(dist) + "km");
        } catch (Exception e) {
            holder.storeDistance.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.chain_store_list_item_name)
        TextView storeName;
        @Bind(R.id.chain_store_list_item_address)
        TextView storeAddress;
        @Bind(R.id.chain_store_list_item_distance)
        TextView storeDistance;
        @Bind(R.id.chain_store_list_item_tel)
        ImageView storeTel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
