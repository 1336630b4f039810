/*
 * Supplies coupon rows to an Android list. getCount and getItem read the list passed to the
 * constructor, and getView inflates or recycles a row and then fills its six holder views from the
 * coupon at that position. Each row shows category and area, and a claimed count that becomes a
 * sold-out label in another colour once circulation equals the total. It also shows a discount
 * text with its number enlarged and bold, a flag only for coupons with a positive consume point,
 * and a thumbnail from the application's shared image loader.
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

public class CommonCouponListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<CouponInfo> mList;

    private ImageLoader imageLoader;

    private String strAreaAndCategory = "%s %s";

    private String[] couponType = new String[]{"%s折优惠", "%s元 消费满%s使用"};

    /**
     * Both spans are created once and attached to every row's discount text, covering only the
     * leading number.
     */
    private final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.6f);

    private final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
    /**
     * Used only to read the colour resources for the claimed-count text.
     */
    private Context mContext;

    public CommonCouponListAdapter(Context context, List<CouponInfo> list) {
        inflater = LayoutInflater.from(context);
        mList = list;
        imageLoader = UvApp.getInstance().getImageLoader();
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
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
        // The row's holder lives in its tag, so inflation and view lookup happen only for new
        // rows. Every view below is set on each call because a recycled row still shows the
        // previous coupon's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_coupon_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Shows category and then area, separated by a space. A null category or area throws
            // from toString, and the text is blanked instead.
            holder.commonCouponClass.setText(String.format(strAreaAndCategory, mList.get(position).getCategory().toString(), mList.get(position).getArea().toString()));
        } catch (Exception e) {
            holder.commonCouponClass.setText("");
        }

        try {
            // When circulation equals the total, a fixed sold-out label is shown; otherwise the
            // count is shown, e.g. 12 gives 已抢12张. Each branch sets its own colour so a recycled
            // row never keeps the other one.
            if (mList.get(position).getCirculation() == mList.get(position).getTotalNum()) {
                holder.commonCouponCast.setText("已抢光");
                holder.commonCouponCast.setTextColor(mContext.getResources().getColor(R.color._94uv_969696));
            } else {
                holder.commonCouponCast.setText(String.format("已抢%d张", mList.get(position).getCirculation()));
                holder.commonCouponCast.setTextColor(mContext.getResources().getColor(R.color._94uv_main_color));
            }
        } catch (Exception e) {
            holder.commonCouponCast.setText("");
        }
        SpannableString spanText = null;
        try {
            String discountString = "";
            // The amount is divided by ten. For type 1, 80 gives "8.0", which the whole-number
            // branch cuts to "8" for "8折优惠", while 85 is formatted as "8.5".
            String discountAmount = (mList.get(position).getDiscountAmount() / 10f) + "";
            switch (mList.get(position).getDiscountType()) {
                case 1:
                    if (mList.get(position).getDiscountAmount() % 10 == 0.0f) {
                        discountAmount = discountAmount.split("\\.")[0];
                    } else {
                        discountAmount = new DecimalFormat("##0.0").format(mList.get(position).getDiscountAmount() / 10f);
                    }
                    discountString = String.format(couponType[0], discountAmount);
                    break;
                case 2:
                    // Type 2 shows the amount with no decimals, e.g. 50 gives "50元代金券".
                    discountAmount = new DecimalFormat("##0").format((mList.get(position).getDiscountAmount()));
                    discountString = String.format("%s元代金券", discountAmount);
                    break;
            }

            spanText = new SpannableString(discountString);
            // The spans end at discountAmount's length, so they cover exactly the number at the
            // start. For any other discount type the text is empty and that end is past its
            // length, so setSpan throws, the exception is caught, and the row shows empty text.
            spanText.setSpan(relativeSizeSpan, 0, discountAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(styleSpan, 0, discountAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.commonCouponDiscountMsg.setText(spanText);
        // The flag is laid out only when the consume point is positive. In that case the shop name
        // loses 155dp instead of 135dp from the screen width, leaving room for the flag.
        holder.flagShell.setVisibility(mList.get(position).getConsumePoint() > 0 ? View.VISIBLE : View.GONE);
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
