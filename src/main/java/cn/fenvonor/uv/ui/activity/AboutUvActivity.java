/*
 * Shows an about screen with a title bar whose back button closes it, an app icon, the installed
 * version name, and rows that open web pages or start an update check. onCreate must inflate the
 * layout and bind views before anything touches the bound fields, and one shared click listener
 * routes each tap by view id. The update check goes to an UpdateDialog created at the end of
 * onCreate. A registered event handler shows a toast when an UpdateDialog.UpdateInfo event
 * arrives. Resume and pause are reported to the analytics agent.
 */
package cn.fenvonor.uv.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.update.UpdateDialog;
import cn.fenvonor.uv.util.BitmapUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

public class AboutUvActivity extends XActivity
{
	@Bind(R.id.about_uv_icon_layout)
	RelativeLayout aboutIconLayout;
	@Bind(R.id.check_version)
	TextView checkVersion;
	@Bind(R.id.about_uv_user_protocal_layout)
	RelativeLayout userProtocalLayout;
	@Bind(R.id.about_uv_about_me_layout)
	RelativeLayout aboutMeLayout;
	@Bind(R.id.about_uv_text)
	TextView uvText;

	/**
	 * Created in code rather than bound, then added to the icon layout so that it fills it.
	 */
	ImageView icon;

	private TitlebarHolder mTitlebarHolder;
	private PackageInfo packageInfo;
	private UpdateDialog mUpdateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_uv);
		// Must run after setContentView so the bound ids can be found, because the listeners and
		// text updates below use these fields.
		ButterKnife.bind(this);

		mTitlebarHolder = new TitlebarHolder(this);
		mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
		mTitlebarHolder.text.setText("关于有味");
		mTitlebarHolder.btnRight.hide();

		initOnClickListener();
		icon = new ImageView(this);
		aboutIconLayout.addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		icon.setImageBitmap(BitmapUtils.readBitmap(this, R.drawable.icon_94uv));
		try
		{
			// Looks up this app's own package with no flags to read its version name; if the
			// lookup fails, the exception is only printed.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		uvText.setText("有味：" + packageInfo.versionName);

		// Pairs the activity with a handler whose onEvent accepts UpdateDialog.UpdateInfo, and
		// each such event that reaches it shows a short toast saying the version is current.
		EventCenter.bindContainerAndHandler(this, new EventHandler()
		{
			public void onEvent(UpdateDialog.UpdateInfo event)
			{
				UvApp.getInstance().toastShort("当前已是最新版本");
			}
		}).tryToRegisterIfNot();

		mUpdateDialog = new UpdateDialog(this, null, null, null);
	}

	private void initOnClickListener()
	{
		userProtocalLayout.setOnClickListener(mOnClickListener);
		aboutMeLayout.setOnClickListener(mOnClickListener);
		mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
		checkVersion.setOnClickListener(mOnClickListener);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Dispatches on the tapped view's id, and ids not listed here fall to the default and
			// do nothing.
			switch(v.getId())
			{
				case R.id.uv_titlebar_btn_left:
					finish();
					break;
				case R.id.check_version:
					checkVersion();
					break;
				case R.id.about_uv_user_protocal_layout:
					// Both web rows hand WebViewActivity a single "url" string through the bundle.
					Bundle protocalBundle = new Bundle();
					protocalBundle.putString("url", "http://s2.sample-host.example/kaquan/index/protocol.html");
					UiUtils.gotoActivityWithBundle(AboutUvActivity.this, WebViewActivity.class, protocalBundle);
					break;
				case R.id.about_uv_about_me_layout:
					Bundle aboutBundle = new Bundle();
					aboutBundle.putString("url", "http://s2.sample-host.example/kaquan/index/about.html");
					UiUtils.gotoActivityWithBundle(AboutUvActivity.this, WebViewActivity.class, aboutBundle);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected int getFragmentContainerId()
	{
		return 0;
	}

	@Override
	protected String getCloseWarning()
	{
		return null;
	}

	/**
	 * 检查版本
	 */
	private void checkVersion()
	{
		mUpdateDialog.checkUpdate();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
