/*
 * Shows a centred two-button prompt with a title and configurable confirm and cancel labels. The
 * constructor resolves the labels, falling back to defaults. onCreate then writes the labels into
 * the inflated layout and sizes the window. One shared click listener maps each button's id to the
 * matching callback method, and neither button dismisses the dialog itself.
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

public class PromptDialog extends Dialog {

    private Context mContext;
    private String mTitle;
    /**
     * Default labels, kept when the constructor receives null or empty text.
     */
    private String mConfirmText = "确认";
    private String mCancelText = "取消";
    private PromptDialog.OnButtonClickListener mOnButtonClickListener;

    public interface OnButtonClickListener {
        void onConfirm();
        void onCancel();
    }

    public PromptDialog(Context context, String title, String cancelText, String confirmText) {
        super(context, R.style._94uv_custom_dialog);
        this.mContext = context;
        this.mTitle = title;
        // equalsIgnoreCase("") is true only for the empty string, so this is a null-or-empty test;
        // whitespace-only text still replaces the default.
        if (cancelText != null && !cancelText.equalsIgnoreCase("")) {
            this.mCancelText = cancelText;
        }
        if (confirmText != null && !confirmText.equalsIgnoreCase("")) {
            this.mConfirmText = confirmText;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An outside tap cancels the dialog without calling onCancel, since only the cancel button
        // reaches the callback.
        this.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt, null);
        this.setContentView(view);

        TextView title = (TextView) view.findViewById(R.id.dialog_prompt_title);
        title.setText(this.mTitle);

        TextView buttonConfirm = (TextView) view.findViewById(R.id.dialog_prompt_button_confirm);
        buttonConfirm.setText(this.mConfirmText);

        TextView buttonCancel = (TextView) view.findViewById(R.id.dialog_prompt_button_cancel);
        buttonCancel.setText(this.mCancelText);
        buttonCancel.setOnClickListener(mOnClickListener);
        buttonConfirm.setOnClickListener(mOnClickListener);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Width is 80% of the screen width, truncated; for example, a 720 px screen gives 576.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_prompt_button_cancel:
                    // With no callback set, both buttons do nothing and the dialog stays open
                    // until an outside tap or the back key cancels it.
                    if(mOnButtonClickListener != null){
                        mOnButtonClickListener.onCancel();
                    }
                    break;
                case R.id.dialog_prompt_button_confirm:
                    if(mOnButtonClickListener != null){
                        mOnButtonClickListener.onConfirm();
                    }
                    break;
            }
        }
    };

    public void setOnButtonClickListener(PromptDialog.OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }
}
