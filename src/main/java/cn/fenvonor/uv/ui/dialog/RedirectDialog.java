/*
 * Shows a centred result notice: a fixed tip chosen by the TipType, a caller-supplied title, two
 * action buttons and a close control. The enum value picks the tip by its ordinal. onCreate fills
 * the layout and sizes the window. One shared click listener dismisses on close and forwards the
 * left and right buttons to an optional callback without dismissing.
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

public class RedirectDialog extends Dialog {

    /**
     * Indexed by TipType ordinal, so the order must match the enum: RECEIVE is 0 and takes the
     * first entry, EXCHANGE is 1 and takes the second. A new constant needs a matching entry here,
     * or onCreate throws ArrayIndexOutOfBoundsException.
     */
    private String[] tips = {"领取成功", "兑换成功"};

    public enum TipType {
        RECEIVE, EXCHANGE
    }

    private Context mContext;
    private String mTitle;
    private TipType mTipType;
    private RedirectDialog.OnButtonClickListener mOnButtonClickListener;

    public interface OnButtonClickListener {
        void onLeftButtonClick();
        void onRightButtonClick();
    }

    public RedirectDialog(Context context, RedirectDialog.TipType tipType, String title) {
        super(context, R.style._94uv_custom_dialog);
        this.mContext = context;
        // Must be non-null, because onCreate calls ordinal() on it.
        this.mTipType = tipType;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not close the dialog; the close control, or the back key since
        // cancelable is left at its default, closes it.
        this.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_redirect, null);
        this.setContentView(view);

        TextView tip = (TextView) view.findViewById(R.id.dialog_redirect_tip);
        tip.setText(tips[mTipType.ordinal()]);

        TextView title = (TextView) view.findViewById(R.id.dialog_redirect_title);
        title.setText(mTitle);

        // The button labels are not set here, so they keep whatever text the layout defines.
        TextView buttonLeft = (TextView) view.findViewById(R.id.dialog_redirect_button_left);

        TextView buttonRight = (TextView) view.findViewById(R.id.dialog_redirect_button_right);

        View buttonClose = view.findViewById(R.id.dialog_redirect_close);

        buttonLeft.setOnClickListener(mOnClickListener);
        buttonRight.setOnClickListener(mOnClickListener);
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
                case R.id.dialog_redirect_close:
                    RedirectDialog.this.dismiss();
                    break;
                case R.id.dialog_redirect_button_left:
                    // The left and right buttons only notify the callback, which decides whether
                    // to dismiss; with no callback set they do nothing.
                    if (mOnButtonClickListener != null) {
                        mOnButtonClickListener.onLeftButtonClick();
                    }
                    break;
                case R.id.dialog_redirect_button_right:
                    if (mOnButtonClickListener != null) {
                        mOnButtonClickListener.onRightButtonClick();
                    }
                    break;
            }
        }
    };

    public void setOnButtonClickListener(RedirectDialog.OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }
}
