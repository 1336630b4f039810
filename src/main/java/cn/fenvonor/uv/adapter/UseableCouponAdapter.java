/*
 * Feeds a list of still-valid coupons to a list view, using the shared package_list_item layout
 * and a holder cached in each row's tag. The discount type picks the row's color style. The logo,
 * the names and a year-month-day validity date, taken from the end time in seconds, are filled in
 * after that.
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
 * 有效list适配器
 */
public class UseableCouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CouponInfo> mList;
	private ImageLoader imageLoader;

	public UseableCouponAdapter(Context context, List<CouponInfo> mList) {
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
		try {
			// Only types 1 and 2 restyle the row. Any other value leaves whatever style a recycled
			// view had for its earlier item.
			switch (mList.get(position).getDiscountType()) {
				case 1:
					holder.initBlueStyle();
					break;
				case 2:
					holder.initOrangeStyle();
					break;
			}
			UiUtils.displayImage(imageLoader, mList.get(position).getMerchantLogo(),
					holder.logo);
			holder.couponName.setText(mList.get(position).getCouponName());
			holder.merchantName.setText(mList.get(position).getMerchantName());
			
			holder.timeLimit.setText("有效期："
					+ TimeUtils.format(
							Long.valueOf(
									mList.get(position).getEndTime()) * 1000,
							"%Y-%m-%d"));
		} catch (Exception e) {
			// Any exception while binding is only printed. The row is still returned, holding the
			// fields that were set before the failure.
			e.printStackTrace();
		}
		return convertView;
	}
}
