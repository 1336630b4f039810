/*
 * Lists coupons the user can share for a bonus, one row per CouponInfo, showing the review date,
 * the share deadline, the coupon image and a send button. Each bind builds a share text from the
 * stored user name, a randomly picked trait word and the coupon name. The button's click listener
 * opens the share panel with that text and a link that carries the coupon's review id. Views are
 * reached through the inner ViewHolder, which ButterKnife fills on construction and which is
 * stored in the row's tag.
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
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.share.UMengShareManager;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.TimeUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Random;

public class SendBonusAdapter extends BaseAdapter {
	/**
	 * One of these eight words is picked at random for the share text of each bound row.
	 */
	private String[] qualityWords = {"颜值","智慧","超能力","霸蛮","财力","品味","文凭","诚实"} ;
	private LayoutInflater inflater;
	/**
	 * Overwritten on every bind, so it holds only the text of the row bound most recently; each
	 * click listener keeps its own copy.
	 */
	private String content ;
	private List<CouponInfo> mList;
	private ImageLoader imageLoader;
	private Context mContext ;
	public SendBonusAdapter(Context context,List<CouponInfo> list) {
		inflater = LayoutInflater.from(context);
		mList = list;
		mContext = context ;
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
		return mList.get(position).getCouponId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_send_bonus_list_item, parent, false);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// As in the coupon adapters, these times are in seconds and are multiplied by 1000.
		holder.commentTime.setText(String.format("%s 评价送红包",TimeUtils.format(Long.valueOf(mList.get(position).getInsertTime()) * 1000, "%m月%d日")));
		holder.shareValidateTime.setText(String.format("%s之前分享有效",TimeUtils.format(Long.valueOf(mList.get(position).getEndTime()) * 1000, "%m月%d日")));
		UiUtils.displayImage(imageLoader, mList.get(position).getCouponImage(), holder.couponImage);
		holder.sendBonusImage.setImageResource(R.drawable.send_bonus);
		// The word is drawn anew on each call, so a row that is rebound after scrolling may share
		// a different word. If no user name is stored, an empty string takes its place.
		content = String.format("靠%s的%s,朋友们可享“%s”，猛戳领取!", SPUtils.get(mContext,"user_name", ""),qualityWords [new Random().nextInt(qualityWords.length)],mList.get(position).getCouponName()) ;
		// 每一行分享自己的文案
		final String shareContent = content;
		// Each bind sets a new listener in place of the old one, so a recycled button shares the
		// current row's text. The review id is read from mList only at click time, using the
		// position captured here.
		holder.sendBonusImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 分享
				UMengShareManager uMengShareManager = new UMengShareManager(
						mContext);
				uMengShareManager
						.openShare(
								shareContent,
								"打折实惠，免费领取",
								String.format("http://m.coupons.example/index.php?app=coupon&func=reviewCoupon&reviews_id=%s", mList.get(position).getReviewsId()),
								R.drawable.share_bouns);
			}
		});
		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.activity_send_bonus_list_image)
		ImageView couponImage;

		@Bind(R.id.activity_send_bonus_list_time)
		TextView commentTime;

		@Bind(R.id.activity_send_bonus_list_validate_time)
		TextView shareValidateTime;

		@Bind(R.id.activity_send_bonus_list_send_bonus)
		ImageView sendBonusImage;

		/**
		 * Fills the four annotated fields from view; this runs once per inflated row.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
