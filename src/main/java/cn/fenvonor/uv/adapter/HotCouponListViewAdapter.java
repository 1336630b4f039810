/*
 * Supplies coupon rows to an Android list using the same row layout and holder fields as the
 * common coupon list. getView recycles or inflates a row and fills it with category and area, a
 * claimed count, a discount text with a bold, enlarged number, a flag and width limit driven by
 * the consume point, and a thumbnail from the shared image loader. Unlike the common list, the
 * claimed count always shows the number and never a sold-out label, and no Context is kept after
 * construction.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
import cn.fenvonor.uv.util.UiUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.util.LocalDisplay;

import java.text.DecimalFormat;
import java.util.List;

public class HotCouponListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<CouponInfo> mList;

    private ImageLoader imageLoader;

    private String strAreaAndCategory = "%s %s";

    /**
     * These spans are shared by every row and cover only the number at the start of the discount
     * text.
     */
    private final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.6f);

    private final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

    public HotCouponListViewAdapter(Context context, List<CouponInfo> list) {
        inflater = LayoutInflater.from(context);
        mList = list;
        imageLoader = UvApp.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getCouponId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder is stored in the tag; a recycled row reuses that
        // holder. Every view is then reset, since recycled rows still carry the previous coupon's
        // data.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_coupon_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // A null category or area makes toString throw, and the line is left blank instead.
            holder.commonCouponClass.setText(String.format(strAreaAndCategory, mList.get(position).getCategory().toString(), mList.get(position).getArea().toString()));
        } catch (Exception e) {
            holder.commonCouponClass.setText("");
        }

        try {
            // Always shows the count, e.g. 30 gives 已抢30张. Any formatting failure blanks the text.
            holder.commonCouponCast.setText(String.format("已抢%d张", mList.get(position).getCirculation()));
        } catch (Exception e) {
            holder.commonCouponCast.setText("");
        }
        SpannableString spanText = null;
        try {
            String discountString = "";
            // For type 1 the amount is divided by ten: 70 becomes "7.0" and is cut to "7" for
            // "7折优惠", while 75 is formatted as "7.5".
            String discountAmount = (mList.get(position).getDiscountAmount() / 10f) + "";
            switch (mList.get(position).getDiscountType()) {
                case 1:
                    if (mList.get(position).getDiscountAmount() % 10 == 0.0f) {
                        discountAmount = discountAmount.split("\\.")[0];
                    } else {
                        discountAmount = new DecimalFormat("##0.0").format(mList.get(position).getDiscountAmount() / 10f);
                    }
                    discountString = String.format("%s折优惠", discountAmount);
                    break;
                case 2:
                    // Type 2 keeps the amount whole, e.g. 20 gives "20元代金券".
                    discountAmount = new DecimalFormat("##0").format((mList.get(position).getDiscountAmount()));
                    discountString = String.format("%s元代金券", discountAmount);
                    break;
            }
            spanText = new SpannableString(discountString);
            // The span end is the number's length. For a type other than 1 or 2 the text is empty,
            // so setSpan throws, and the empty text is shown.
            spanText.setSpan(relativeSizeSpan, 0, discountAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(styleSpan, 0, discountAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.commonCouponDiscountMsg.setText(spanText);
        holder.flagShell.setVisibility(mList.get(position).getConsumePoint() > 0 ? View.VISIBLE : View.GONE);
        // When the flag is shown, the shop name's width limit is reduced by 155dp instead of
        // 135dp, so the name does not run into the flag.
        holder.commonShopName.setMaxWidth(LocalDisplay.SCREEN_WIDTH_PIXELS - LocalDisplay.dp2px(mList.get(position).getConsumePoint() > 0 ? 155 : 135));
        holder.commonShopName.setText(mList.get(position).getMerchantName());
        UiUtils.displayImage(imageLoader, mList.get(position).getCouponImage(), holder.commonCouponThumb);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.common_coupon_thumb)
        ImageView commonCouponThumb;
        @Bind(R.id.common_shop_name)
        TextView commonShopName;
        @Bind(R.id.common_coupon_flag_shell)
        View flagShell;
        @Bind(R.id.common_coupon_discount_msg)
        TextView commonCouponDiscountMsg;
        @Bind(R.id.common_coupon_class)
        TextView commonCouponClass;
        @Bind(R.id.common_coupon_circulation)
        TextView commonCouponCast;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
