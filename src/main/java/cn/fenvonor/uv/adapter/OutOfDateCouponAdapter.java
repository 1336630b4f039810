/*
 * Feeds a list of expired coupons to a list view, one row per CouponInfo. Rows reuse the shared
 * package_list_item layout and its holder, which is created once per inflated view and kept in the
 * view's tag. Every bind switches the row to the gray style, then fills in the logo, both names
 * and a formatted expiry date.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.ui.holder.CouponPackageItemHolder;
import cn.fenvonor.uv.util.TimeUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 过期失效list适配器
 */
public class OutOfDateCouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CouponInfo> mList;
	private ImageLoader imageLoader;

	public OutOfDateCouponAdapter(Context context, List<CouponInfo> mList) {
		inflater = LayoutInflater.from(context);
		this.mList = mList;
		imageLoader = UvApp.getInstance().getImageLoader();
	}

	@Override
	public int getCount() {
		return null == mList ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null == mList ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 when there is no list, otherwise the item's own id.
		return null == mList ? -1 : mList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.package_list_item, parent,
					false);
			CouponPackageItemHolder holder = new CouponPackageItemHolder(
					convertView);
			convertView.setTag(holder);
		}

		CouponPackageItemHolder holder = (CouponPackageItemHolder) convertView
				.getTag();

		holder.initGrayStyle();
		UiUtils.displayImage(imageLoader, mList.get(position).getMerchantLogo(),
				holder.logo);
		holder.couponName.setText(mList.get(position).getCouponName());
		holder.merchantName.setText(mList.get(position).getMerchantName());
		// The end time is in seconds and is multiplied by 1000 to get milliseconds, so
		// 1,500,000,000 becomes 1,500,000,000,000 before it is formatted as year-month-day.
		holder.timeLimit.setText("过期时间："
				+ TimeUtils.format(
						Long.valueOf(
								mList.get(position).getEndTime()) * 1000,
						"%Y-%m-%d"));
		return convertView;
	}
}
