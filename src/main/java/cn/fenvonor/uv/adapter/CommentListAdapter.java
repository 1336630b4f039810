/*
 * Shows a list of user reviews: the user's name or an anonymous label, the date, a star rating,
 * expandable text, a marker for serious reviews, up to three thumbnails and the merchant's reply.
 * Rows are reused through a ButterKnife ViewHolder kept in the view tag. The holder sizes and
 * loads the thumbnails and links each one to ImagePageActivity with the full-size image list. One
 * SparseBooleanArray, keyed by position, holds each review's expanded or collapsed state across
 * recycling. The coloured reply prefix is built once and shared by every row.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.model.ReviewInfo;
import cn.fenvonor.uv.ui.activity.ImagePageActivity;
import cn.fenvonor.uv.util.TimeUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.util.LocalDisplay;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private SpannableString merchantReply = new SpannableString("商家回复：");
    private List<ReviewInfo> mList;
    /**
     * This is shared by all rows. ExpandableTextView reads and writes it under each row's
     * position.
     */
    private SparseBooleanArray mCollapsedStatus;
    private ForegroundColorSpan colorSpan;

    public CommentListAdapter(Context context, List<ReviewInfo> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        imageLoader = UvApp.getInstance().getImageLoader();
        mList = list;
        mCollapsedStatus = new SparseBooleanArray();
        colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color._94uv_main_color));
        // The span covers the whole prefix. EXCLUSIVE_EXCLUSIVE keeps text appended after it, such
        // as the reply, out of the colour.
        merchantReply.setSpan(colorSpan, 0, merchantReply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_list_item, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        // An is_anonymous value of 0 shows the user's name; any other value shows the anonymous
        // label.
        if (mList.get(position).getIs_anonymous() == 0) {
            holder.commentUsername.setText(mList.get(position).getUser_name());
        } else {
            holder.commentUsername.setText("匿名用户");
        }
        try {
            // The stored time is parsed from text and multiplied by 1000 before formatting, so
            // "1500" becomes 1500000. A value that won't parse blanks the date.
            holder.commentDate.setText(TimeUtils.format(Long.valueOf(mList.get(position).getInsert_time()) * 1000, "%Y-%m-%d"));
        } catch (NumberFormatException e) {
            holder.commentDate.setText("");
        }
        holder.ratingBar.setRating(mList.get(position).getScores());

        try {
            // The position and the shared state array let the view restore whether this review was
            // left expanded.
            holder.commentContent.setText(mList.get(position).getReviews(), mCollapsedStatus, position);
            // A serious value of 1 shows the marker. Otherwise the marker is made INVISIBLE, which
            // keeps its space in the layout.
            if (mList.get(position).getSerious() == 1) {
                holder.isSerious.setVisibility(View.VISIBLE);
            } else {
                holder.isSerious.setVisibility(View.INVISIBLE);
            }
            holder.initCommentImages(imageLoader, mList.get(position).getSmall_images());
            holder.bindOnClickEvent(mContext, mList.get(position).getBig_images());
            // A null or empty reply clears the text. Otherwise the coloured prefix is set and the
            // reply is appended after it.
            if (mList.get(position).getReply() != null && !mList.get(position).getReply().equalsIgnoreCase("")) {
                holder.merchantReply.setText(merchantReply);
                holder.merchantReply.append(mList.get(position).getReply());
            } else {
                holder.merchantReply.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.comment_user_name)
        TextView commentUsername;
        @Bind(R.id.comment_date)
        TextView commentDate;
        @Bind(R.id.comment_rating_bar)
        RatingBar ratingBar;
        @Bind(R.id.comment_expand_text_view)
        ExpandableTextView commentContent;
        @Bind(R.id.comment_img_0)
        ImageView commentImage0;
        @Bind(R.id.comment_img_1)
        ImageView commentImage1;
        @Bind(R.id.comment_img_2)
        ImageView commentImage2;
        @Bind(R.id.comment_img_total_num)
        TextView totalNum;
        @Bind(R.id.comment_merchant_reply)
        TextView merchantReply;
        @Bind(R.id.comment_serious)
        View isSerious;
        /**
         * Holds the three thumbnails in display order, so initCommentImages can index them 0 to 2.
         */
        List<ImageView> imgList = new ArrayList<>();

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            imgList.add(commentImage0);
            imgList.add(commentImage1);
            imgList.add(commentImage2);
        }

        /**
         * 初始化图片
         */
        public void initCommentImages(ImageLoader imageLoader, List<String> list) {
            // Three thumbnails share the screen width less 36dp, and each takes a third as its
            // height. On a 1080-pixel screen at 3 pixels per dp, that is (1080 - 108) / 3 = 324
            // pixels.
            int imageHeight = (LocalDisplay.SCREEN_WIDTH_PIXELS - LocalDisplay.dp2px(36)) / 3;
            if (list != null) {
                // All three slots are walked. For a slot with no image, list.get throws, and the
                // catch collapses that slot to zero height and clears its old picture.
                for (int i = 0; i < 3; ++i) {
                    ViewGroup.LayoutParams lp = imgList.get(i).getLayoutParams();
                    try {
                        UiUtils.displayImage(imageLoader, list.get(i), imgList.get(i));
                        lp.height = imageHeight;
                    } catch (Exception e) {
                        lp.height = 0;
                        imgList.get(i).setImageDrawable(null);
                        imgList.get(i).refreshDrawableState();
                    }
                    imgList.get(i).setLayoutParams(lp);
                }
                // Only three thumbnails show, so with more than three images the total appears in
                // the label; five images give a count of 5.
                if (list.size() > 3) { // 评论大于3张图片
                    totalNum.setText(String.format("共%s张", list.size()));
                    totalNum.setVisibility(View.VISIBLE);
                } else {
                    totalNum.setVisibility(View.GONE);
                }
            } else {
                // With no image list, every slot is collapsed and cleared so a recycled row shows
                // none of its earlier thumbnails.
                for (int i = 0; i < imgList.size(); ++i) {
                    ViewGroup.LayoutParams lp = imgList.get(i).getLayoutParams();
                    lp.height = 0;
                    imgList.get(i).setLayoutParams(lp);
                    imgList.get(i).setImageDrawable(null);
                    imgList.get(i).refreshDrawableState();
                }
            }
        }

        /**
         * 添加点击事件：弹出详细图片页
         */
        public void bindOnClickEvent(final Context context, final ArrayList<String> list) {
            // Each thumbnail opens ImagePageActivity with the full-size list under "array_list"
            // and its own index, 0 to 2, under "page_index". Listeners are replaced on each bind,
            // so a recycled row opens the current review's images.
            commentImage0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("array_list", list);
                    bundle.putInt("page_index", 0);
                    UiUtils.gotoActivityWithBundle(context, ImagePageActivity.class, bundle);
                }
            });
            commentImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("array_list", list);
                    bundle.putInt("page_index", 1);
                    UiUtils.gotoActivityWithBundle(context, ImagePageActivity.class, bundle);
                }
            });
            commentImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("array_list", list);
                    bundle.putInt("page_index", 2);
                    UiUtils.gotoActivityWithBundle(context, ImagePageActivity.class, bundle);
                }
            });
        }

    }
}
