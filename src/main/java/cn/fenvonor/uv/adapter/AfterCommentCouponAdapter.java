/*
 * Backs a ListView of coupons that have already been reviewed, using the package_list_item layout
 * and CouponPackageItemHolder. getView reuses rows through the view tag and puts the holder into
 * its after-review state. It picks a colour style from the discount type, fills in the logo,
 * coupon name and merchant name, and wires the button to open CommentListActivity for that coupon.
 * Any exception while filling a row is printed, and the row is returned as far as it was filled.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.ui.activity.CommentListActivity;
import cn.fenvonor.uv.ui.holder.CouponPackageItemHolder;
import cn.fenvonor.uv.util.UiUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AfterCommentCouponAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CouponInfo> mList;
    private ImageLoader imageLoader;

    public AfterCommentCouponAdapter(Context context, List<CouponInfo> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mList = list;
        imageLoader = UvApp.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the coupon's own id, not from the row position.
        return mList == null ? -1 : mList.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. The holder is stored in the
        // tag, so later binds skip both the inflate and the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.package_list_item, parent, false);
            CouponPackageItemHolder holder = new CouponPackageItemHolder(convertView);
            convertView.setTag(holder);
        }
        CouponPackageItemHolder holder = ((CouponPackageItemHolder) convertView.getTag());
        // This runs on every bind because a recycled row may last have been set up differently.
        holder.initAfterComment();
        try {
            // Discount type 1 gives the blue style and type 2 the orange one. Any other value
            // calls neither style method.
            switch (mList.get(position).getDiscountType()) {
                case 1:
                    holder.initBlueStyle();
                    break;
                case 2:
                    holder.initOrangeStyle();
                    break;
            }
            UiUtils.displayImage(imageLoader, mList.get(position).getMerchantLogo(), holder.logo);
            holder.couponName.setText(mList.get(position).getCouponName());
            holder.merchantName.setText(mList.get(position).getMerchantName());
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.w("查看评价 >> " + mList.get(position).getCouponId());
                    Bundle bundle = new Bundle();
                    // The coupon id goes into the bundle as a string under "coupon_id", so an id
                    // of 42 is passed as "42".
                    bundle.putString("coupon_id", mList.get(position).getCouponId() + "");
                    UiUtils.gotoActivityWithBundle(mContext, CommentListActivity.class, bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
