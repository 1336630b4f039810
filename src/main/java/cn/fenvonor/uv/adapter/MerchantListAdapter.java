/*
 * Supplies merchant rows to an Android list. getView inflates or recycles a row, then fills it
 * with the store image, a preferential marker, the store name, category and area, a discount text
 * with an enlarged bold number, and the distance to the merchant. The distance comes from latitude
 * and longitude strings in stored preferences and on the merchant. Failures in the optional parts
 * are caught and leave those views blank or hidden, so one bad record does not stop the row from
 * drawing.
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
import cn.fenvonor.uv.model.MerchantInfo;
import cn.fenvonor.uv.util.DistanceConvertUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import in.srain.cube.util.LocalDisplay;

import java.text.DecimalFormat;
import java.util.List;

public class MerchantListAdapter extends BaseAdapter {
    private List<MerchantInfo> mList;
    /**
     * Needed after construction to read the stored latitude and longitude.
     */
    private Context mContext;

    private ImageLoader imageLoader;

    private LayoutInflater inflater;

    private String[] couponType = new String[]{"%s折优惠", "%s元 消费满%s使用"};

    /**
     * Shared by every row; applied only to the number at the start of the discount text.
     */
    private final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.6f);

    private final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

    public MerchantListAdapter(Context context, List<MerchantInfo> list) {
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
        // Returns -1 when there is no list; otherwise the store id converted with Long.valueOf is
        // the row id.
        return mList == null ? -1 : Long.valueOf(mList.get(position).getStoreId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated with their holder stored in the tag; recycled rows reuse it. Each
        // view below is reset because a recycled row still shows the previous merchant.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_merchant_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UiUtils.displayImage(imageLoader, mList.get(position).getStoreImage(),holder.merchantThumb);
        try {
            // The marker is visible only when isPreferential is 1. INVISIBLE rather than GONE
            // keeps its space, so the row layout does not shift between merchants.
            holder.preferential.setVisibility(mList.get(position).getIsPreferential() == 1 ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            holder.preferential.setVisibility(View.INVISIBLE);
        }

        holder.shopName.setText(mList.get(position).getStoreName());
        try {
            // Category and then area; a null on either side blanks the line.
            holder.merchantClass.setText(String.format("%s %s", mList.get(position).getCategory().toString(), mList.get(position).getArea().toString()));
        } catch (Exception e) {
            holder.merchantClass.setText("");
        }

        SpannableString spanText = null;
        try {
            String discountString = "";
            // Type 1 divides the amount by ten: 90 gives "9.0", cut to "9" for "9折优惠", and 95 is
            // formatted as "9.5". Type 2 shows the whole amount, e.g. 10 gives "10元代金券".
            String discountAmount = (mList.get(position).getDiscountAmount() / 10f)+"";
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
                    discountAmount = new DecimalFormat("##0").format((mList.get(position).getDiscountAmount()));
                    discountString = String.format("%s元代金券", discountAmount);
                    break;
            }

            spanText = new SpannableString(discountString);
            // The spans end at the number's length. Any other discount type leaves the text empty,
            // so setSpan throws, and the empty text is shown.
            spanText.setSpan(relativeSizeSpan, 0, discountAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(styleSpan, 0, discountAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.merchantDiscountMsg.setText(spanText);

        try {
            // The stored location defaults to "", so if none has been saved Double.valueOf throws,
            // and the distance is blanked.
            double la1 = Double.valueOf((String) SPUtils.get(mContext, "latitude", ""));
            double lo1 = Double.valueOf((String) SPUtils.get(mContext, "longitude", ""));
            double la2 = Double.valueOf(mList.get(position).getLatitude());
            double lo2 = Double.valueOf(mList.get(position).getLongitude());
            // The merchant's coordinates are parsed the same way, so a missing or malformed value
            // also blanks the distance.
            double dist = DistanceConvertUtils.distVincenty(la1, lo1, la2, lo2);
            Logger.e("distance : " + dist);
            // The result is shown with one decimal and a "km" suffix, e.g. 2.36 shows "2.4km".
            holder.merchantDistance.setText(new DecimalFormat("##0.0").format(dist) + "km");
        } catch (Exception e) {
            holder.merchantDistance.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.common_merchant_thumb)
        ImageView merchantThumb;
        @Bind(R.id.common_shop_name)
        TextView shopName;
        @Bind(R.id.common_shop_preferential)
        TextView preferential;
        @Bind(R.id.common_merchant_discount_msg)
        TextView merchantDiscountMsg;
        @Bind(R.id.common_merchant_class)
        TextView merchantClass;
        @Bind(R.id.common_merchant_distance)
        TextView merchantDistance;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // The width limit is set once per holder, since it does not depend on the merchant:
            // the screen width minus 160dp.
            shopName.setMaxWidth(LocalDisplay.SCREEN_WIDTH_PIXELS - LocalDisplay.dp2px(160));
        }
    }
}
