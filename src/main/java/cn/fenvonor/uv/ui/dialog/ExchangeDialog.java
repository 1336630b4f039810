/*
 * Shows a centred confirmation for spending points. It displays an item title, the item's cost and
 * the user's current balance (both followed by a fixed unit label), plus a confirm control and a
 * close control. The values are fixed at construction and written into the inflated layout in
 * onCreate. One shared click listener routes clicks by view id: close dismisses the dialog, and
 * confirm is forwarded to an optional callback.
 */
package cn.fenvonor.uv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenvonor.uv.R;

public class ExchangeDialog extends Dialog {

    private Context mContext;
    private String mTitle;
    private int mPoint;
    private int mMyPoint;
    /**
     * Read only when a click happens, so it may be set before or after show().
     */
    private OnButtonClickListener mOnButtonClickListener;

    public interface OnButtonClickListener {
        void onConfirm();
    }

    public ExchangeDialog(Context context, String title, int point, int myPoint) {
        // Only stores the values; no views are touched until onCreate runs on first show.
        super(context, R.style._94uv_custom_dialog);
        this.mContext = context;
        this.mPoint = point;
        this.mTitle = title;
        this.mMyPoint = myPoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange, null);
        this.setContentView(view);

        TextView title = (TextView) view.findViewById(R.id.dialog_exchange_title);
        title.setText(mTitle);

        TextView point = (TextView) view.findViewById(R.id.dialog_exchange_point);
        point.setText(mPoint + " 贝壳");

        TextView myPoint = (TextView) view.findViewById(R.id.dialog_exchange_my_point);
        myPoint.setText(mMyPoint + " 贝壳");

        TextView buttonConfirm = (TextView) view.findViewById(R.id.dialog_exchange_confirm);
        // Confirm does not dismiss the dialog, so the callback must call dismiss() if the dialog
        // should close.
        buttonConfirm.setText("确认兑换");

        View buttonClose = view.findViewById(R.id.dialog_exchange_close);

        buttonConfirm.setOnClickListener(mOnClickListener);
        buttonClose.setOnClickListener(mOnClickListener);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Width is 80% of the screen width, truncated to int; for example, 1080 px gives 864.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_exchange_close:
                    ExchangeDialog.this.dismiss();
                    break;
                case R.id.dialog_exchange_confirm:
                    // With no callback set, confirm does nothing and the dialog stays open.
                    if(mOnButtonClickListener != null){
                        mOnButtonClickListener.onConfirm();
                    }
                    break;
            }
        }
    };

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }
}
