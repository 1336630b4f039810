/*
 * Shows a bottom-anchored, full-width sheet that lists phone numbers. Tapping a row opens the
 * system dialer prefilled with that number and closes the sheet, while the cancel control only
 * closes it. The number array passed to the constructor is shared by the item-click handler and
 * the inner adapter. The adapter builds one text row per entry and reuses rows through a holder
 * stored in each row's tag.
 */
package cn.fenvonor.uv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class NumberListDialog extends Dialog {

    private Context mContext;
    private NumberListAdapter mNumberListAdapter;
    /**
     * May be null; the adapter then reports zero rows, so neither getView nor the click handler
     * indexes into it.
     */
    private String[] mNumberList;
    private ListView mNumberListView;
    private TextView buttonCancel;

    public NumberListDialog(Context context, String[] numberList) {
        super(context, R.style._94uv_custom_dialog);
        this.mContext = context;
        this.mNumberList = numberList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_number_list, null);
        this.setContentView(view);

        this.mNumberListAdapter = new NumberListAdapter(mContext);
        this.mNumberListView = (ListView) view.findViewById(R.id.number_list);
        this.mNumberListView.setAdapter(mNumberListAdapter);
        this.mNumberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call. The position indexes the same array the adapter displays, so
                // the tapped row and the dialled number match.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mNumberList[position]));
                mContext.startActivity(intent);
                NumberListDialog.this.dismiss();
            }
        });

        buttonCancel = (TextView) view.findViewById(R.id.number_list_cancel);
        buttonCancel.setText("取消");
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberListDialog.this.dismiss();
            }
        });

        Window window = this.getWindow();
        // Bottom gravity together with the full width set below makes the dialog sit along the
        // bottom edge like a sheet.
        window.setGravity(Gravity.BOTTOM);
        //添加动画
        window.setWindowAnimations(R.style._94uv_dialog_anim);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Uses the full screen width in pixels with no margin, unlike the 80% width of the other
        // dialogs.
        lp.width = displayMetrics.widthPixels;
        window.setAttributes(lp);
    }

    class NumberListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public NumberListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returning zero for a null array keeps getItem, getView and the click handler from
            // indexing it.
            return mNumberList == null ? 0 : mNumberList.length;
        }

        @Override
        public String getItem(int position) {
            return mNumberList == null ? null : mNumberList[position];
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The first use of a row view inflates it and stores its holder as the tag. Recycled
            // views reuse that holder instead of looking up the TextView again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.simple_text_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Needs no null check here: with a null array getCount is 0, so getView is never
            // called.
            holder.text.setText(mNumberList[position]);

            return convertView;
        }

        class ViewHolder {
            /**
             * Filled by ButterKnife.bind in the constructor.
             */
            @Bind(R.id.simple_text) TextView text;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
