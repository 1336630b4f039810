/*
 * Shows the signed-in user's account page: name, avatar, two balances, cache size, an unread badge
 * on the paper row, and rows that open web pages or native screens. The root view is inflated and
 * wired once, kept in mFragmentView, and handed back on every later onCreateView; onDestroyView
 * detaches it so it can be attached again. An EventHandler bound to the fragment reacts to login,
 * logout, account-update and avatar-refresh events. A Loader fetches the coupon message total for
 * the badge. Logout goes through a confirmation dialog whose confirm posts RequestLogout; the
 * later LogoutEvent resets the views and closes the dialog.
 */
package cn.fenvonor.uv.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.api.action.CouponMessageTotalAction;
import cn.fenvonor.uv.api.loader.CouponMessageTotalLoader;
import cn.fenvonor.uv.api.result.CouponMessageTotalResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.event.AvatarRefreshEvent;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.LoginEvent;
import cn.fenvonor.uv.event.LogoutEvent;
import cn.fenvonor.uv.event.RequestAccount;
import cn.fenvonor.uv.event.RequestLogout;
import cn.fenvonor.uv.event.UpdateAcountEvent;
import cn.fenvonor.uv.ui.activity.AboutUvActivity;
import cn.fenvonor.uv.ui.activity.LoginActivity;
import cn.fenvonor.uv.ui.activity.MineInfosActivity;
import cn.fenvonor.uv.ui.activity.WebViewActivity;
import cn.fenvonor.uv.ui.dialog.PromptDialog;
import cn.fenvonor.uv.ui.widget.CircleImageView;
import cn.fenvonor.uv.util.DataCleanManager;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.logger.Logger;

public class MineFragment extends BaseFragment {
	/**
	 * Cached root view; non-null after the first onCreateView, so the setup block runs only once
	 * per fragment instance.
	 */
	private View mFragmentView;
	/**
	 * Last cache size computed without an exception; getCacheSize returns it again when a new
	 * computation throws.
	 */
	String cacheSize = null;
	RelativeLayout mineLayout;
	TextView accountName;
	RelativeLayout accountAvatar;
	CircleImageView avatarImageView;
	
	TextView scoreValue;
	TextView youbiValue;
	LinearLayout scoreLayout;
	TextView beikeImg;
	LinearLayout youbiLayout;
	TextView youbiImg;
	LinearLayout individualInfosLayout;
	LinearLayout organizeLayout;
	LinearLayout publishTopicLayout;
	LinearLayout attendTopicLayout;
	LinearLayout auctionLayout;
	LinearLayout paperLayout;
	LinearLayout collectLayout;
	LinearLayout expressionShopLayout;
	LinearLayout cleanCacheLayout;
	TextView cacheValue;
	LinearLayout aboutUvLayout;
	TextView logout;
	/**
	 * Recreated on each permitted logout click; the LogoutEvent handler and onCancel both dismiss
	 * the instance stored here.
	 */
	PromptDialog logoutDialog;
	
	/**
	 * Badge on the paper row, shown only when the loader reports a positive count.
	 */
	TextView paperNumValue;
	
	private String account;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a recreated view the stored view is returned as it is, so listeners, the loader start
        // and event registration are not repeated.
        if(mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_mine, null);
        	// initView must run first: the listener wiring and the setText calls below use the
        	// fields it assigns.
        	initView();
    		initOnClickListener();
    		
    		// SPUtils falls back to the given default when no name is stored.
    		accountName.setText(SPUtils.get(getActivity(), "user_name", "未登录").toString());
    		
    		cacheValue.setText(getCacheSize());
    		cleanCacheLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The image loader's cache directory is what gets cleaned; the size label is
					// recomputed right after so it shows the new total.
					String filePath = StorageUtils.getCacheDirectory(getActivity().getApplicationContext()).getPath();
					Logger.e("filePath -->" + filePath);
					DataCleanManager.cleanApplicationData(getActivity().getApplicationContext(), filePath);
					cacheValue.setText(getCacheSize());
				}
			});
    		
    		aboutUvLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					UiUtils.gotoActivity(getActivity(), AboutUvActivity.class);
				}
			});
    		
    		logout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// When logged out the click does nothing, so no dialog appears.
					if(UvApp.getInstance().isLogin()) {
						logoutDialog = new PromptDialog(getActivity(), "确认退出登录？", null, null);
						logoutDialog.setOnButtonClickListener(mButtonClickListener);
						logoutDialog.show();
					}
				}
			});
    		
    		// The stored id is turned into a string and parsed back to int; with no stored id this
    		// yields -1. It must be set before loadData because the loader reads this same action
    		// object.
    		mCouponMessageTotalAction.setUser_id(Integer.parseInt(SPUtils.get(getActivity(), "user_id", -1)+""));
     		loadData(Constant.Loader.COUPON_MESSAGE_TOTAL, mGouponMessageTotalCallbacks, mCouponMessageTotalAction);
    		
    		// The avatar is requested by user id with the no-cache options, so a changed avatar is
    		// fetched again instead of served from cache.
    		UvApp.getInstance().getImageLoader().displayImage(String.format("http://member.example?app=user&func=getAvatar&pro=uv&user_id=%d&type=middle", SPUtils.get(getActivity(), "user_id", -1)), avatarImageView, UvApp.noCacheImageLoaderOption);
    		
    		// The handler is bound with this fragment as its container; its onEvent overloads are
    		// chosen by the posted event's type.
    		EventCenter.bindContainerAndHandler(this, new EventHandler() {

				// Reloads the same user-id avatar URL, picking up the id saved at login.
				public void onEvent(AvatarRefreshEvent event) {
					UvApp.getInstance().getImageLoader().displayImage(String.format("http://member.example?app=user&func=getAvatar&pro=uv&user_id=%d&type=middle", SPUtils.get(getActivity(), "user_id", -1)), avatarImageView, UvApp.noCacheImageLoaderOption);
				}
				
				public void onEvent(LoginEvent event) {
					// Logout stays blocked for a short while right after login
					logout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							UvApp.getInstance().toastShort("操作过快");
						}
					});
					
					// After 6000 ms (six seconds) the normal listener, identical to the one set in
					// onCreateView, replaces the blocking one.
					logout.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							logout.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(UvApp.getInstance().isLogin()) {
										logoutDialog = new PromptDialog(getActivity(), "确认退出登录？", null, null);
										logoutDialog.setOnButtonClickListener(mButtonClickListener);
										logoutDialog.show();
									}
								}
							});	
						}
					}, 6000);
					
					
					accountName.setText(SPUtils.get(getActivity(), "user_name", "未登录").toString());
					// This same handler receives the AvatarRefreshEvent and reloads the avatar for
					// the new user.
					EventCenter.getInstance().post(new AvatarRefreshEvent());
				}
				
				// Resets every balance view to zero, restores the placeholder name and hides the
				// badge; the dialog dismissed here is the one opened for the confirm.
				public void onEvent(LogoutEvent event) {
					scoreValue.setText("0");
					youbiValue.setText("0");
					beikeImg.setText("0");
					youbiImg.setText("0");
					accountName.setText("未登录");
					paperNumValue.setVisibility(View.GONE);
					logoutDialog.dismiss();
				}
				
				public void onEvent(UpdateAcountEvent event) {
					// The beike value fills both the score label and its image label; you-bi does
					// the same for its pair.
					scoreValue.setText(event.getBeiKe()+"");
					youbiValue.setText(event.getYouBi() + "");
					beikeImg.setText(event.getBeiKe()+"");
					youbiImg.setText(event.getYouBi() + "");
				}
    			
    		}).tryToRegisterIfNot();
        }
        return mFragmentView;
    }
	
	/**
	 * Looks up all views by id; the avatar is a CircleImageView built in code and added to fill
	 * the avatar container.
	 */
	private void initView() {
		mineLayout = (RelativeLayout) mFragmentView.findViewById(R.id.mine_layout);
		
		accountName = (TextView) mFragmentView.findViewById(R.id.mine_account_name);
		
		accountAvatar = (RelativeLayout) mFragmentView.findViewById(R.id.mine_avatar);
		avatarImageView = new CircleImageView(getActivity());
		accountAvatar.addView(avatarImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		
		scoreValue = (TextView) mFragmentView.findViewById(R.id.mine_score_value);
		
		youbiValue = (TextView) mFragmentView.findViewById(R.id.mine_you_bi_value);
		
		scoreLayout = (LinearLayout) mFragmentView.findViewById(R.id.mine_score_layout);
		
		beikeImg = (TextView) mFragmentView.findViewById(R.id.mine_score_image);
		
		youbiLayout  = (LinearLayout) mFragmentView.findViewById(R.id.mine_youe_bi_layout);
	
		youbiImg = (TextView) mFragmentView.findViewById(R.id.mine_you_bi_image);
		
		individualInfosLayout = (LinearLayout) mFragmentView.findViewById(R.id.mine_individual_infos_layout);
		
		organizeLayout = (LinearLayout) mFragmentView.findViewById(R.id.mine_organize_layout);
		
		publishTopicLayout = (LinearLayout) mFragmentView.findViewById(R.id.mine_publish_topic_layout);
		
		attendTopicLayout = (LinearLayout) mFragmentView.findViewById(R.id.mine_attend_topic_layout);
		
		auctionLayout = (LinearLayout) mFragmentView.findViewById(R.id.mine_auction_layout);
		
		paperLayout = (LinearLayout) mFragmentView.findViewById(R.id.mine_paper_layout);
		
		collectLayout = (LinearLayout) mFragmentView.findViewById(R.id.mine_collect_layout);
		
		expressionShopLayout = (LinearLayout) mFragmentView.findViewById(R.id.expression_shop_layout);
		
		cleanCacheLayout = (LinearLayout) mFragmentView.findViewById(R.id.clean_cache_layout);
		
		cacheValue = (TextView) mFragmentView.findViewById(R.id.clean_cache_value);
		
		aboutUvLayout = (LinearLayout) mFragmentView.findViewById(R.id.about_uv_layout);
		
		logout = (TextView) mFragmentView.findViewById(R.id.logout);
		
		paperNumValue = (TextView) mFragmentView.findViewById(R.id.mine_paper_num);
	
	}
	
	/**
	 * Never throws: on failure it logs the stack trace and returns the previous value, which is
	 * null if no computation has yet succeeded.
	 */
	private String getCacheSize() {
		try {
			cacheSize = DataCleanManager.getTotalCacheSize(getActivity().getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheSize;
	}

	/**
	 * These eleven rows share mOnClickListener; the clean-cache, about and logout views get their
	 * own listeners in onCreateView.
	 */
	private void initOnClickListener() {
		mineLayout.setOnClickListener(mOnClickListener);
		organizeLayout.setOnClickListener(mOnClickListener);
		publishTopicLayout.setOnClickListener(mOnClickListener);
		attendTopicLayout.setOnClickListener(mOnClickListener);
		auctionLayout.setOnClickListener(mOnClickListener);
		paperLayout.setOnClickListener(mOnClickListener);
		collectLayout.setOnClickListener(mOnClickListener);
		expressionShopLayout.setOnClickListener(mOnClickListener);
		individualInfosLayout.setOnClickListener(mOnClickListener);
		scoreLayout.setOnClickListener(mOnClickListener);
		youbiLayout.setOnClickListener(mOnClickListener);
	}
	
	/**
	 * Any row clicked while logged out opens LoginActivity. Otherwise the row id picks a page,
	 * passed to WebViewActivity as the "url" extra.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(!UvApp.getInstance().isLogin()) {
				UiUtils.gotoActivity(getActivity(), LoginActivity.class);
			} else {
				switch (v.getId()) {
					case R.id.mine_layout:
						 Bundle infoBundle = new Bundle();
						 // The profile page URL embeds the stored user id, -1 if none is saved.
						 infoBundle.putString("url", String.format("http://profile.example/%d/index.html",SPUtils.get(getActivity(), "user_id", -1)));
						 UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, infoBundle);
						break;
					case R.id.mine_score_layout:
						Bundle beikeBundle = new Bundle();
						beikeBundle.putString("url", "http://member.example/html/u-dep/index.html#/user/beike");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, beikeBundle);
						break;
					case R.id.mine_youe_bi_layout:
						Bundle youbiBundle = new Bundle();
						youbiBundle.putString("url", "http://member.example/html/u-dep/index.html#/user/youbi");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, youbiBundle);
						break;
					// The only row that opens a native screen instead of a web page.
					case R.id.mine_individual_infos_layout:
						UiUtils.gotoActivity(getActivity(), MineInfosActivity.class);
						break;
					case R.id.mine_organize_layout:
						Bundle organizeBundle = new Bundle();
						organizeBundle.putString("url", "http://member.example/html/u-dep/index.html#/user/group");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, organizeBundle);
						break;
					case R.id.mine_publish_topic_layout:
						Bundle releaseBundle = new Bundle();
						releaseBundle.putString("url","http://member.example/html/u-dep/index.html#/user/release");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, releaseBundle);
						break;
					case R.id.mine_attend_topic_layout:
						Bundle attendBundle = new Bundle();
						attendBundle.putString("url", "http://member.example/html/u-dep/index.html#/user/participate");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, attendBundle);
						break;
					case R.id.mine_auction_layout:
						Bundle auctionBundle = new Bundle();
						auctionBundle.putString("url", "http://member.example/html/u-dep/index.html#/user/pai");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, auctionBundle);
						break;
					case R.id.mine_paper_layout:
						Bundle paperBundle = new Bundle();
						paperBundle.putString("url", "http://notes.example/");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, paperBundle);
						break;
					case R.id.mine_collect_layout:
						Bundle favorBundle = new Bundle();
						favorBundle.putString("url", "http://member.example/html/u-dep/index.html#/user/favor");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, favorBundle);
						break;
					case R.id.expression_shop_layout:
						Bundle shopBundle = new Bundle();
						shopBundle.putString("url", "http://member.example/smileShop/myshop.html");
						UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, shopBundle);
						break;
	
					// Each of the eleven ids wired in initOnClickListener has a case, so this
					// branch is not reached for those views.
					default:
						break;
				}
			}
		}
	};
	 
	/**
	 * Runs on every return to the page. When logged in it first shows the balances saved in
	 * SPUtils, then posts RequestAccount and reloads the badge count.
	 */
	@Override
	public void onResume() {
		super.onResume();
		cacheValue.setText(getCacheSize());
		if(!UvApp.getInstance().isLogin()) {
			accountName.setText("未登录");
			scoreValue.setText("0"); 
			youbiValue.setText("0");
			beikeImg.setText("0");
			youbiImg.setText("0");
		} else {
			accountName.setText(SPUtils.get(getActivity(), "user_name", "未登录").toString());
			// The same stored beike value feeds both score views, as in the UpdateAcountEvent
			// handler.
			scoreValue.setText(""+SPUtils.get(getActivity(), "bei_ke", 0));
			youbiValue.setText("" + SPUtils.get(getActivity(), "you_bi", 0));
			beikeImg.setText("" + SPUtils.get(getActivity(), "bei_ke", 0));
			youbiImg.setText("" + SPUtils.get(getActivity(), "you_bi", 0));
			
			EventCenter.getInstance().post(new RequestAccount());
			mCouponMessageTotalAction.setUser_id(Integer.parseInt(SPUtils.get(getActivity(), "user_id", -1)+""));
			loadData(Constant.Loader.COUPON_MESSAGE_TOTAL, mGouponMessageTotalCallbacks, mCouponMessageTotalAction);
		}
	}
	
	/**
	 * Detaches the cached view from its old container; Android throws when adding a view that
	 * still has a parent, so the view returned next time could not be attached otherwise.
	 */
	@Override
    public void onDestroyView() {
        Logger.w("Remove view from rootView!");
        if(mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        super.onDestroyView();
    }
	
	
	/**
	 * Confirm unbinds the push alias for the stored user id and posts RequestLogout, leaving the
	 * dialog open until the LogoutEvent arrives; cancel just closes it.
	 */
	private PromptDialog.OnButtonClickListener mButtonClickListener = new PromptDialog.OnButtonClickListener() {
		
		@Override
		public void onConfirm() {
			PushManager.getInstance().unBindAlias(getActivity(), SPUtils.get(getActivity(), "user_id", -1) + "", true);
			EventCenter.getInstance().post(new RequestLogout()); 
		}
		
		@Override
		public void onCancel() {
			logoutDialog.dismiss();
		}
	};
	
	/**
	 * One request object shared by the two load sites and the loader; its user id is reset before
	 * each load.
	 */
	private CouponMessageTotalAction mCouponMessageTotalAction = new CouponMessageTotalAction();
	
	private LoaderManager.LoaderCallbacks<CouponMessageTotalResult> mGouponMessageTotalCallbacks = new LoaderManager.LoaderCallbacks<CouponMessageTotalResult>() {
		
		@Override
		public Loader<CouponMessageTotalResult> onCreateLoader(int id, Bundle bundle) {
			Logger.w("mGouponMessageTotalCallbacks: onCreateLoader<" + id + ">");
			// The loader gets this same action instance, not the bundle copy.
			return new CouponMessageTotalLoader(getActivity().getApplicationContext(), mCouponMessageTotalAction);
		}
		
		@Override
		public void onLoadFinished(Loader<CouponMessageTotalResult> loader, CouponMessageTotalResult couponMessageTotalResult) {
			Logger.w("mGouponMessageTotalCallbacks: onLoadFinished");
			// Only a non-null result with error type "0" touches the badge; anything else leaves
			// it as it was. A count of 3 shows "3"; 0 hides the badge.
			if(null != couponMessageTotalResult && couponMessageTotalResult.getError_type().equals("0")) {
				if(couponMessageTotalResult.getNum() > 0) {
					paperNumValue.setVisibility(View.VISIBLE);
					paperNumValue.setText(couponMessageTotalResult.getNum()+"");
				} else {
					paperNumValue.setVisibility(View.GONE);
				}
			}
		}
		
		@Override
		public void onLoaderReset(Loader<CouponMessageTotalResult> loader) {
			Logger.w("mGouponMessageTotalCallbacks: onLoaderReset");
		}
	};
	
	/**
	 * Wraps the action in a bundle under "request_action_key" and hands the loader id, bundle and
	 * callbacks to UiUtils.loadData.
	 */
	private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> callbacks, Parcelable requestAction) {
    	UiUtils.loadData(this, loaderId, UiUtils.withBundle("request_action_key", requestAction), callbacks);
    }

}
