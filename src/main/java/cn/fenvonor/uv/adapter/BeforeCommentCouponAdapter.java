/*
 * Backs a ListView of coupons that are still waiting for a review. It shares the package_list_item
 * layout and CouponPackageItemHolder with the after-review list. Each row is reused through the
 * view tag, switched to the before-review state, styled by discount type and filled with the logo
 * and names. Its button opens CommentActivity with the whole CouponInfo. Exceptions while filling
 * a row are printed, and the partly filled row is still returned.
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
import cn.fenvonor.uv.ui.activity.CommentActivity;
import cn.fenvonor.uv.ui.holder.CouponPackageItemHolder;
import cn.fenvonor.uv.util.UiUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.List;

public class BeforeCommentCouponAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CouponInfo> mList;
    private ImageLoader imageLoader;

    public BeforeCommentCouponAdapter(Context context, List<CouponInfo> list) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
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
        // Ids are the coupon's id rather than the row position.
        return mList == null ? -1 : mList.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when nothing is offered for reuse. The holder stays in the tag,
        // so later binds skip the inflate and the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.package_list_item, parent, false);
            CouponPackageItemHolder holder = new CouponPackageItemHolder(convertView);
            convertView.setTag(holder);
        }
        CouponPackageItemHolder holder = ((CouponPackageItemHolder) convertView.getTag());
        // This runs on every bind, since a recycled row may have been styled for another coupon.
        holder.initBeforeComment();
        try {
            // Discount type 1 picks the blue style and type 2 the orange one. Other values call
            // neither style method.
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
            // The listener is replaced per bind, so the tap reads the coupon at this row's current
            // position.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.w("评价 >> " + mList.get(position).getCouponId());
                    Bundle bundle = new Bundle();
                    // The whole coupon is passed under "parcelable".
                    bundle.putParcelable("parcelable", mList.get(position));
                    UiUtils.gotoActivityWithBundle(mContext, CommentActivity.class, bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
