/*
 * Checks a server for a newer app build and, when one exists, shows a dialog offering to download
 * it. The constructor fixes the labels and initialises UpdateController. checkUpdate then fetches
 * JSON on a worker thread, parses it into UpdateInfo and compares version codes. It sends the
 * result to mHandler, which either shows the dialog or posts the parsed info to EventCenter.
 * mUpdateInfo and mUpdateLog are shared between the worker thread, onCreate and the click
 * listener, so checkUpdate has to run before the dialog is shown.
 */
package cn.fenvonor.uv.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.AppHttpsClient;
import cn.fenvonor.uv.event.EventCenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;

/**
 * Description : 更新
 */
public class UpdateDialog extends Dialog {

    /**
     * Default labels; the constructor replaces each one only when its argument is neither null nor
     * empty.
     */
    private String mTitle = "检查更新";
    private String mConfirmText = "立即更新";
    private String mCancelText = "下次提醒";
    private String mUpdateLog;
    private Context mContext;

    /**
     * Message codes sent from checkUpdate's worker thread to mHandler.
     */
    private static final int NEED_UPDATE = 0;
    private static final int NEED_NOT_UPDATE = 1;

    /**
     * 点击回调<br/>
     * 包括
     * <ul>
     * <li>{@link R.id#dialog_update_button_update} 立即更新</li>
     * <li>{@link R.id#dialog_update_button_ignore} 下次提醒</li>
     * 
     * </ul>
     */

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.dialog_update_button_update:
                // Reads the download URL from mUpdateInfo, which checkUpdate sets before the
                // NEED_UPDATE message shows the dialog. It passes true as the second argument and
                // dismisses the dialog once the download has been requested.
                UpdateController.getInstance().beginDownLoad(mUpdateInfo.getDownloadUrl(), true);
                UpdateDialog.this.dismiss();
                break;
            case R.id.dialog_update_button_ignore:
                UpdateDialog.this.dismiss();
                break;
            }
        }
    };

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * dialog. The dialog must therefore be constructed on a thread with a Looper, normally the
     * main thread, so that show() and the EventCenter post happen there rather than on the worker
     * thread.
     */
    private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Casting mContext to Activity means the dialog must be built with an Activity
			// context.
			case NEED_UPDATE:
				// A screen left before the answer came has no window to show it on.
				if (!((Activity) mContext).isFinishing())
					UpdateDialog.this.show();
				break;
			case NEED_NOT_UPDATE:
				// When no newer version exists, the parsed info is published to EventCenter
				// instead of showing anything.
				EventCenter.getInstance().post(mUpdateInfo);
				break;
			}
		}
	};
	
	/**
	 * @param context
	 * @param title 更新界面的标题
	 * @param cancel 忽略按钮的文字
	 * @param confirm 确定按钮的文字
	 */
    public UpdateDialog(Context context, String title, String cancel, String confirm) {
        super(context, R.style._94uv_custom_dialog);
        mContext = context;
        
        if (title != null && !title.equalsIgnoreCase(""))
            mTitle = title;
        
        if (cancel != null && !cancel.equalsIgnoreCase(""))
            mCancelText = cancel;
        
        if (confirm != null && !confirm.equalsIgnoreCase(""))
            mConfirmText = confirm;

        // UpdateController is initialised each time a dialog is constructed, with this context and
        // the app icon.
        UpdateController.getInstance().init(context, R.drawable.icon_94uv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not dismiss the dialog, so the user has to pick a button.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.dialog_update_title);
        title.setText(mTitle);

        TextView buttonConfirm = (TextView) view.findViewById(R.id.dialog_update_button_update);
        buttonConfirm.setText(mConfirmText);
        TextView buttonCancel = (TextView) view.findViewById(R.id.dialog_update_button_ignore);
        buttonCancel.setText(mCancelText);

        TextView updateLog = (TextView) view.findViewById(R.id.dialog_update_log);
        // A Dialog runs onCreate only on its first show, so the text shown is mUpdateLog as set by
        // the check that triggered that first show.
        updateLog.setText(mUpdateLog);

        buttonCancel.setOnClickListener(mOnClickListener);
        buttonConfirm.setOnClickListener(mOnClickListener);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The width is 80% of the screen width truncated to int; for example, a 1080 px wide
        // screen gives 864 px.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度80%
        dialogWindow.setAttributes(lp);

    }

    private int getVersionCode(Context context) {
        int versionCode = 0;

        try {
            // Looks up the fixed package name given here rather than the context's own package. If
            // that lookup fails, the method returns 0, so any server version above 0 counts as
            // newer.
            versionCode = context.getPackageManager().getPackageInfo("cn.fenvonor.uv", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }
    
    public void checkUpdate(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				int localVersion = getVersionCode(mContext);
				// The system property uv.check.url, when set, overrides the check URL from the
				// string resource.
				String url = System.getProperty("uv.check.url", mContext.getString(R.string.app_check_url));
				String result = AppHttpsClient.instance().get(url);
				try {
					// On invalid JSON the exception is logged and mUpdateInfo keeps its earlier
					// value. That value is null if no earlier check succeeded, and then no message
					// is sent at all.
					mUpdateInfo = new Gson().fromJson(result, UpdateInfo.class);
				} catch (JsonSyntaxException e) {
					Logger.e("Invaild Json");
				}
				
				if(mUpdateInfo != null){
					mUpdateLog = mUpdateInfo.getUpdateLog();
			        int serverVersion = mUpdateInfo.getVersionCode();
					// Example: local version 12 and server version 13 sends NEED_UPDATE; a server
					// version of 12 or lower sends NEED_NOT_UPDATE.
					if (serverVersion > localVersion)
						mHandler.sendEmptyMessage(NEED_UPDATE);
					else
						mHandler.sendEmptyMessage(NEED_NOT_UPDATE);
				}
			}
		}).start();
    }

	/**
	 * Written by checkUpdate's worker thread, then read on the handler's thread and by the confirm
	 * button.
	 */
	UpdateInfo mUpdateInfo;

    /**
     * Target type for Gson, which fills these fields from JSON keys of the same names.
     */
    public class UpdateInfo {
        @Expose
        private String appName;
        @Expose
        private String apkName;
        @Expose
        private String versionName;
        @Expose
        private int versionCode;
        @Expose
        private String updateLog;
        // 下载地址
        @Expose
        private String downloadUrl;

        // -----Setter--Getter-----//
        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getApkName() {
            return apkName;
        }

        public void setApkName(String apkName) {
            this.apkName = apkName;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }

}
