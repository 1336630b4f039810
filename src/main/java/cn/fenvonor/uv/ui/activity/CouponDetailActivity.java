/*
 * Shows one coupon's details, lets a logged-in user claim or exchange it, and links to comments,
 * notes, the store, its phone numbers and sister stores. onCreate reads the coupon id from the
 * intent, wires views and event handlers, then calls loadData. The loader result fills every view
 * and stores way_id, point, mobile, store_id and the share fields, which the click handler and
 * exchangeCoupon later read. A successful exchange reloads the details, asks for the account to
 * refresh and shows a RedirectDialog; its buttons post events that this same activity handles by
 * finishing. Amount, type, limit, button and count each appear twice, once in the scrolling body
 * and once in a floating row.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.CommonCouponListAdapter;
import cn.fenvonor.uv.api.action.CouponChangeCouponAction;
import cn.fenvonor.uv.api.action.CouponCouponDetailAction;
import cn.fenvonor.uv.api.loader.CouponChangeCouponLoader;
import cn.fenvonor.uv.api.loader.CouponCouponDetailLoader;
import cn.fenvonor.uv.api.result.CouponChangeCouponResult;
import cn.fenvonor.uv.api.result.CouponCouponDetailResult;
import cn.fenvonor.uv.context.UvApp;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.context.value.DiscountType;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.LoginEvent;
import cn.fenvonor.uv.event.RedirectEvent;
import cn.fenvonor.uv.event.RedirectToCouponListEvent;
import cn.fenvonor.uv.event.RequestAccount;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.share.UMengShareManager;
import cn.fenvonor.uv.ui.dialog.ExchangeDialog;
import cn.fenvonor.uv.ui.dialog.NumberListDialog;
import cn.fenvonor.uv.ui.dialog.RedirectDialog;
import cn.fenvonor.uv.ui.holder.CommonBottomListViewHolder;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.ui.widget.ScrollView;
import cn.fenvonor.uv.util.DataUtils;
import cn.fenvonor.uv.util.DistanceConvertUtils;
import cn.fenvonor.uv.util.SPUtils;
import cn.fenvonor.uv.util.TimeUtils;
import cn.fenvonor.uv.util.UiUtils;

import com.kennyc.view.MultiStateView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;
import in.srain.cube.util.LocalDisplay;

import java.text.DecimalFormat;
import java.util.List;

public class CouponDetailActivity extends XActivity {

	/**
	 * Indexed by the discount type minus one, so type 1 picks the first entry and type 2 the
	 * second; any other type throws inside the guarded fill block.
	 */
	private   String[]                     strDiscountType          = {"折优惠","元代金券"};
	/**
	 * Formatted with the claimed count and the remaining count as HTML, then passed through
	 * Html.fromHtml so the two numbers render in the font colour.
	 */
	private   String                       strCouponRest            = "已领取<font color='#31B6CA'>%d</font>张，还剩<font color='#31B6CA'>%d</font>张";
	private   String                       strCommentNum            = "%s人评价";
	/**
	 * Filled with two dates already formatted by TimeUtils.
	 */
	private   String                       strTimeLimit              = "有效期：%s 至 %s";
	/**
	 * Filled with storeNum from the detail result.
	 */
	private   String                       strChainStore             = "查看全部 %s 家分店";

	/**
	 * Built in onCreate over the activity's views; its list area is shown only when a detail
	 * result carries an advInfo list.
	 */
	CommonBottomListViewHolder mBottomListViewHolder;
	private TitlebarHolder                 mTitlebarHolder;
	private ExchangeDialog                 mExchangeDialog;
	private RedirectDialog                 mRedirectDialog;
	/**
	 * Both action objects are reused for every request: initCouponDetailAction and
	 * initChangeCouponAction overwrite their fields, and the loader callbacks hand these same
	 * instances to the loaders.
	 */
	private CouponCouponDetailAction       mCouponCouponDetailAction= new CouponCouponDetailAction();
	private CouponChangeCouponAction       mCouponChangeCouponAction= new CouponChangeCouponAction();
	/**
	 * Starts as an empty result so the note row can pass it as a Parcelable before the first load
	 * finishes; each successful load replaces it.
	 */
	private CouponCouponDetailResult       mCouponDetailResult= new CouponCouponDetailResult();
	private String	                       coupon_id;
	/**
	 * way_id and point come from the last successful load and decide the exchange path; myPoint is
	 * the stored point balance, read once in onCreate.
	 */
	private int	                           way_id, point,myPoint;
	/**
	 * Set from the last successful load; until then they are null, so sharing or opening the store
	 * or phone list before a load passes null values.
	 */
	private String                         mobile,title,url,couponName,store_id,imageUrl;
	private String                         imgDetailUrl;
	private ImageLoader                    imageLoader;
	private int                            num;


	@Bind(R.id.coupon_detail_scroll_view)			ScrollView              mScrollView;
	@Bind(R.id.msv_coupon_detail)					MultiStateView          couponDetailLayout;

	@Bind(R.id.coupon_detaile_image)				ImageView               couponImage;
	@Bind(R.id.coupon_detail_name)					TextView                couponDetailName;
	@Bind(R.id.coupon_detail_distance)              TextView                couponDetailDistance;
	@Bind(R.id.coupon_detail_float_layout)			TableRow                floatLayout;
	@Bind(R.id.coupon_detail_float_discount_amount)	TextView                floatDiscountAmount;
	@Bind(R.id.coupon_detail_float_discount_type)	TextView                floatDiscountType;
	@Bind(R.id.coupon_detail_float_discount_limit)	TextView                floatDiscountLimit;
	@Bind(R.id.coupon_detail_float_exchange_button)	TextView                floatExchangeButton;
	@Bind(R.id.coupon_detail_float_num)				TextView                floatCouponNum;
	@Bind(R.id.coupon_detail_discount_amount)		TextView                discountAmount;
	@Bind(R.id.coupon_detail_discount_type)			TextView                discountType;
	@Bind(R.id.coupon_detail_discount_limit)		TextView                discountLimit;
	@Bind(R.id.coupon_detail_exchange_button)		TextView                exchangeButton;
	@Bind(R.id.coupon_detail_num)					TextView                couponNum;


	@Bind(R.id.coupon_detail_comment_row)			TableRow                commentRow;
	@Bind(R.id.coupon_detail_rating_bar)			RatingBar               commentRatingBar;
	@Bind(R.id.coupon_detail_comment_text)			TextView                commentText;
	@Bind(R.id.coupon_detail_comment_num)			TextView                commentNum;

	@Bind(R.id.coupon_detail_note)					TextView                note;
	@Bind(R.id.coupon_detail_coupon_note_row)		TableRow                noteRow;
	@Bind(R.id.coupon_detail_use_rule)				TextView                useRule;
	@Bind(R.id.coupon_detail_time_limit)			TextView                timeLimit;

	@Bind(R.id.coupon_detail_store_name)			TextView                storeName;
	@Bind(R.id.coupon_detail_store_address)			TextView                storeAddress;
	@Bind(R.id.coupon_detail_store_telephone)		ImageView               storeTelephone;
	@Bind(R.id.coupon_detail_chain_store)			TableRow                chainStore;
	@Bind(R.id.coupon_detail_chain_store_num)		TextView                chainStoreNum;
	@Bind(R.id.coupon_detail_store_layout)			LinearLayout            storeLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_detail);

		// Must run after setContentView, since binding looks the views up in the inflated layout;
		// every @Bind field is null before it.
		ButterKnife.bind(this);

		mTitlebarHolder=new TitlebarHolder(this);
		mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
		mTitlebarHolder.btnRight.setBackgroundResource(R.drawable.btn_share);
		// Tapping the error view retries the same detail request.
		couponDetailLayout.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		// Lets the scroll listener raise the floating row once the image has scrolled out of view.
		mScrollView.setOnScrollChangedListener(mOnScrollChangedListener);
		initOnClickListener();

		// The image is given a height of two thirds of the screen width, dividing first: a
		// 1080-pixel-wide screen gives 1080 / 3 * 2 = 720 pixels.
		ViewGroup.LayoutParams lp = couponImage.getLayoutParams();
		lp.height = LocalDisplay.SCREEN_WIDTH_PIXELS / 3 * 2;
		couponImage.setLayoutParams(lp);

		mBottomListViewHolder=new CommonBottomListViewHolder(this);

		// getExtras() must be non-null, so callers have to pass a bundle containing coupon_id, as
		// the click handlers here do.
		coupon_id = getIntent().getExtras().getString("coupon_id");

		Logger.w("coupon_id-->" + coupon_id);

		imageLoader= UvApp.getInstance().getImageLoader();

		// LoginEvent reloads so the claimed state and buttons match the user; RedirectEvent,
		// posted by the redirect dialog's left button, closes this page;
		// RedirectToCouponListEvent, posted by its right button, closes it and opens the coupon
		// list.
		EventCenter.bindContainerAndHandler(this, new EventHandler() {
			public void onEvent(LoginEvent event) {
				loadData();
			}

			public void onEvent(RedirectEvent event) {
				finish();

			}
			public void onEvent(RedirectToCouponListEvent event) {
				finish();
				UiUtils.gotoActivity(CouponDetailActivity.this, CouponListActivity.class);
			}

		}).tryToRegisterIfNot();
		// Stored as an int under bei_ke, default 0; read only here, so a balance change elsewhere
		// shows up only when the page is created again.
		myPoint =(int) SPUtils.get(this,"bei_ke",0);
		loadData();
	}


	private void initOnClickListener(){

		mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
		mTitlebarHolder.btnRight.setOnClickListener(mOnClickListener);


		exchangeButton.setOnClickListener(mOnClickListener);
		floatExchangeButton.setOnClickListener(mOnClickListener);
		commentRow.setOnClickListener(mOnClickListener);
		noteRow.setOnClickListener(mOnClickListener);
		storeTelephone.setOnClickListener(mOnClickListener);
		chainStore.setOnClickListener(mOnClickListener);
		storeLayout.setOnClickListener(mOnClickListener);


	}

	/**
	 * Sets both buttons identically from three cases checked in order: already claimed (isGet 1)
	 * gives grey and disabled; way id 0 means not claimable, disabled with a transparent
	 * background and text chosen by endStatus 1, 2 or anything else; any other way id leaves the
	 * enabled state untouched and picks text by cost, 0 meaning free. For example isGet 0, wayId
	 * 3, consumePoint 50 gives the exchange wording.
	 */
	private void initExchangeButton(int isGet,int wayId,int consumePoint,int endStatus){
		//初始化按钮
		if(isGet==1){
			exchangeButton.setEnabled(false);
			floatExchangeButton.setEnabled(false);
			exchangeButton.setBackgroundResource(R.drawable.background_round_corner_c0c0c0);
			floatExchangeButton.setBackgroundResource(R.drawable.background_round_corner_c0c0c0);
			initButtonText("已领取");

		}else {
			if (wayId == 0) {

				exchangeButton.setEnabled(false);
				floatExchangeButton.setEnabled(false);

				exchangeButton.setTextColor(getResources().getColor(R.color._94uv_646464));
				floatExchangeButton.setTextColor(getResources().getColor(R.color._94uv_646464));

				exchangeButton.setBackgroundResource(android.R.color.transparent);
				floatExchangeButton.setBackgroundResource(android.R.color.transparent);

				//判断endStatus
				switch (endStatus) {
					case 1:
						initButtonText("已领完");
						break;
					case 2:
						initButtonText("发放已结束");
						break;
					default:
						initButtonText("暂不能领取");
						break;
				}
			} else {
				//判断consumePoint
				switch (consumePoint) {
					case 0:
						initButtonText("免费领取");
						break;
					default:
						initButtonText("贝壳兑换");
						break;

				}
			}
		}
		// Runs for every case, so the buttons and counts are shown once a load has succeeded,
		// whatever their earlier visibility.
		exchangeButton.setVisibility(View.VISIBLE);
		floatExchangeButton.setVisibility(View.VISIBLE);
		couponNum.setVisibility(View.VISIBLE);
		floatCouponNum.setVisibility(View.VISIBLE);
	}
	/**
	 * Keeps the body and floating buttons showing the same text.
	 */
	private void initButtonText(String text){
		exchangeButton.setText(text);
		floatExchangeButton.setText(text);
	}

	/**
	 * Refills the shared detail action before each request with the coupon id, the stored user id
	 * (0 when none) and the stored longitude and latitude strings (empty when none).
	 */
	private CouponCouponDetailAction initCouponDetailAction() {
		mCouponCouponDetailAction.setCoupon_id(coupon_id);
		mCouponCouponDetailAction.setUser_id((int) SPUtils.get(this, "user_id", 0));
		mCouponCouponDetailAction.setLongitude((String) SPUtils.get(this, "longitude", ""));
		mCouponCouponDetailAction.setLatitude((String) SPUtils.get(this, "latitude", ""));
		return mCouponCouponDetailAction;
	}

	/**
	 * Uses way_id from the last successful detail load, so an exchange depends on that load having
	 * finished; both values are sent as strings, e.g. user id 0 becomes "0".
	 */
	private CouponChangeCouponAction initChangeCouponAction() {
		mCouponChangeCouponAction.setUser_id(""+SPUtils.get(this,"user_id",0));
		mCouponChangeCouponAction.setWay_id(""+way_id);
		return mCouponChangeCouponAction;
	}

	/**
	 * Shows the loading state first; the result arrives in mCouponDetailCallbacks, which switches
	 * to content or error.
	 */
	private void loadData() {
		couponDetailLayout.setViewState(MultiStateView.VIEW_STATE_LOADING);
		UiUtils.loadData(this,
				Constant.Loader.COUPON_COUPON_DETAIL,
				UiUtils.withBundle("request_action_key",
						initCouponDetailAction()),
				mCouponDetailCallbacks);
	}
	/**
	 * No loading state is shown here; the outcome appears as a redirect dialog or a toast from
	 * mChangeCouponCallbacks.
	 */
	private void exchangeCoupon() {
		UiUtils.loadData(this,
				Constant.Loader.COUPON_CHANGE_COUPON,
				UiUtils.withBundle("request_action_key",
						initChangeCouponAction()),
				mChangeCouponCallbacks);
	}

	//监听器
	private ScrollView.OnScrollChangedListener mOnScrollChangedListener=new ScrollView.OnScrollChangedListener() {
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			if (couponImage != null ) {
					// t is the new vertical scroll offset: once it reaches the image height the
					// floating row is raised above the scroll view so price and button stay
					// visible, and scrolling back above the image raises the scroll view again.
					if (t >= couponImage.getHeight()) {
						floatLayout.bringToFront();
					} else {
						mScrollView.bringToFront();
					}
			}

		}
	};
	/**
	 * One listener serves every clickable view and dispatches on the view id; each branch that
	 * opens another screen fills the bundle created here.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			switch (v.getId()) {

				case R.id.uv_titlebar_btn_left:
					finish();
					break;
				case R.id.uv_titlebar_btn_right:
					// Shares using title and url from the last successful load.
					new UMengShareManager(CouponDetailActivity.this).openShare(title,"有味卡券优惠，打折实惠，免费领取",url,R.drawable.share_coupon);

					break;
				case R.id.coupon_detail_exchange_button:
				case R.id.coupon_detail_float_exchange_button:
					// Logged-out users go to login, and the LoginEvent that follows reloads this
					// page; for logged-in users a cost of 0 claims at once, while any other cost
					// first asks for confirmation in ExchangeDialog, showing the cost and the
					// stored balance.
					if(UvApp.getInstance().isLogin()) {
						switch (point) {
							case 0:
								exchangeCoupon();
								break;
							default:
								mExchangeDialog = new ExchangeDialog(CouponDetailActivity.this, couponName, point,myPoint);
								mExchangeDialog.setOnButtonClickListener(new ExchangeDialog.OnButtonClickListener() {
									@Override
									public void onConfirm() {
										exchangeCoupon();
										mExchangeDialog.dismiss();
									}
								});
								mExchangeDialog.show();
								break;
						}
					}else {
						UiUtils.gotoActivity(CouponDetailActivity.this,LoginActivity.class);
					}
					break;
				case R.id.coupon_detail_comment_row:
					bundle.putString("coupon_id", coupon_id);
					UiUtils.gotoActivityWithBundle(CouponDetailActivity.this,CommentListActivity.class,bundle);
					break;
				case R.id.coupon_detail_coupon_note_row:

					// Passes the share image url and the whole last result; before the first load
					// this is the empty result from the field initializer.
					bundle.putString("url",imgDetailUrl);
					bundle.putParcelable("parcelable",mCouponDetailResult);
					UiUtils.gotoActivityWithBundle(CouponDetailActivity.this,ImageAndTextDetailActivity.class,bundle);
					break;
				case R.id.coupon_detail_store_layout:
					bundle.putString("store_id",store_id);
					UiUtils.gotoActivityWithBundle(CouponDetailActivity.this, MerchantDetailActivity.class, bundle);
					break;
				case R.id.coupon_detail_store_telephone:
					// DataUtils turns the store's telephone text into the array of numbers the
					// dialog lists.
					new NumberListDialog(CouponDetailActivity.this,DataUtils.getNumberArray(mobile)).show();
					break;
				case R.id.coupon_detail_chain_store:
					bundle.putString("coupon_id",coupon_id);
					UiUtils.gotoActivityWithBundle(CouponDetailActivity.this,ChainStoreListActivity.class,bundle);

					break;
				default:
					break;
			}
		}
	};

	// 回调函数
	//优惠券详情
	private LoaderManager.LoaderCallbacks<CouponCouponDetailResult> mCouponDetailCallbacks
			= new LoaderManager.LoaderCallbacks<CouponCouponDetailResult>() {
		@Override
		public Loader<CouponCouponDetailResult> onCreateLoader(int id, Bundle args) {
			Logger.w("mCouponDetailCallbacks: onCreateLoader<" + id + ">");
			// Builds the loader from the field action, not from args, so initCouponDetailAction
			// must have filled that action before the loader is created.
			return new CouponCouponDetailLoader(
					getApplicationContext(),
					mCouponCouponDetailAction
			);
		}

		@Override
		public void onLoadFinished(Loader<CouponCouponDetailResult> loader,
								   CouponCouponDetailResult couponDetailResult) {
			Logger.w("mCouponDetailCallbacks: onLoadFinished");
			// A null result changes nothing, so the page stays in the loading state.
			if (couponDetailResult != null) {
				// error_type "0" means success; any other value shows the error view, whose tap
				// retries.
				if(couponDetailResult.getError_type().equals("0")) {
					mCouponDetailResult = couponDetailResult;
					// Any exception while filling views, such as a numeric field that does not
					// parse, is printed and stops the remaining fills, yet the page still reaches
					// the content state below.
					try {
						mTitlebarHolder.text.setText(couponDetailResult.getMerchantName());
						UiUtils.displayImage(imageLoader, couponDetailResult.getCouponImage(), couponImage);
						couponDetailName.setText(couponDetailResult.getCouponName());
						couponName = couponDetailResult.getCouponName();
						// For the discount type the amount arrives as ten times the shown value:
						// 85 shows as 8.5, and 80 shows as 8 because the whole-number case drops
						// the decimal; other types show the amount text as is.
						if(Integer.valueOf(couponDetailResult.getDiscountType())==DiscountType.DISCOUNT) {
							if(Float.valueOf(couponDetailResult.getDiscountAmount())%10==0) {
								discountAmount.setText(""+Integer.valueOf(couponDetailResult.getDiscountAmount())/10);
								floatDiscountAmount.setText(""+Integer.valueOf(couponDetailResult.getDiscountAmount())/10);
							}else{
								discountAmount.setText(new DecimalFormat("##0.0").format(Float.valueOf(couponDetailResult.getDiscountAmount()) / 10));
								floatDiscountAmount.setText(new DecimalFormat("##0.0").format(Float.valueOf(couponDetailResult.getDiscountAmount()) / 10));

							}
						}
						else {
							discountAmount.setText(couponDetailResult.getDiscountAmount());
							floatDiscountAmount.setText(couponDetailResult.getDiscountAmount());
						}
						discountType.setText(strDiscountType[Integer.valueOf(couponDetailResult.getDiscountType())-1]);
						floatDiscountType.setText(strDiscountType[Integer.valueOf(couponDetailResult.getDiscountType())-1]);
						// A non-empty limit shows the spend threshold and a limit of "0" replaces
						// it with the no-threshold wording; an empty or null limit leaves the
						// views unchanged.
						if(couponDetailResult.getDiscountLimit()!= null&&!couponDetailResult.getDiscountLimit().equalsIgnoreCase("")) {
							discountLimit.setText("满"+couponDetailResult.getDiscountLimit() + "元使用");
							floatDiscountLimit.setText("满"+couponDetailResult.getDiscountLimit() + "元使用");
							if (couponDetailResult.getDiscountLimit().equals("0")&&!couponDetailResult.getDiscountLimit().equalsIgnoreCase(""))
							{
								discountLimit.setText("消费立享");
								floatDiscountLimit.setText("消费立享");
							}
						}
						// Remaining is total minus claimed: circulation 30 of totalNum 100 shows
						// 30 claimed and 70 left.
						int circulation = Integer.valueOf(couponDetailResult.getCirculation());
						int totalNum = Integer.valueOf(couponDetailResult.getTotalNum());
						couponNum.setText(Html.fromHtml(String.format(strCouponRest, circulation, (totalNum - circulation))));
						floatCouponNum.setText(Html.fromHtml(String.format(strCouponRest, circulation, (totalNum - circulation))));

						commentRatingBar.setRating(couponDetailResult.getCommentScores());
						// The score is shown with one decimal, e.g. 4 as 4.0.
						commentText.setText(new DecimalFormat("0.0").format(couponDetailResult.getCommentScores()));
						commentNum.setText(String.format(strCommentNum, couponDetailResult.getCommentCount()));
						// An empty or absent note falls back to a placeholder text.
						if (couponDetailResult.getNoteNoImg() != null&&!couponDetailResult.getNoteNoImg().equals("")) {
							note.setText(couponDetailResult.getNoteNoImg());
						} else {
							note.setText("暂无优惠信息");
						}

						useRule.setText(couponDetailResult.getUseRule());
						// Start and end times arrive in seconds and are multiplied by 1000 to get
						// milliseconds before formatting, e.g. 1500000000 becomes 1500000000000.
						timeLimit.setText(String.format(strTimeLimit, TimeUtils.format(Long.valueOf(couponDetailResult.getStartTime()) * 1000L, "%Y年%m月%d日"), TimeUtils.format(Long.valueOf(couponDetailResult.getEndTime()) * 1000L, "%Y年%m月%d日")));
						storeName.setText(couponDetailResult.getStoreInfo().getStoreName());
						storeAddress.setText(String.format("%s", couponDetailResult.getStoreInfo().getAddress()));
						chainStoreNum.setText(String.format(strChainStore, couponDetailResult.getStoreNum()));
						// These fields feed the click handler and the exchange request, so they
						// change only on a successful load.
						mobile = couponDetailResult.getStoreInfo().getTelephone();
						way_id = Integer.valueOf(couponDetailResult.getWayId());
						point = (Integer.valueOf(couponDetailResult.getConsumePoint()));
						//初始化按钮
						initExchangeButton(couponDetailResult.getIsGet(), way_id, point, couponDetailResult.getEndStatus());
						// imgDetailUrl takes the share image url and is what the note row opens.
						imgDetailUrl=couponDetailResult.getShareImgUrl();
						title=couponDetailResult.getCouponName();
						url=couponDetailResult.getShareCouponUrl();
						imageUrl=couponDetailResult.getCouponImage();
						store_id=couponDetailResult.getStoreId();

						//初始化列表
						List<CouponInfo> list =couponDetailResult.getAdvInfo();
						// Without an advInfo list the bottom list stays hidden; isEdit 1 picks the
						// editor-recommended header, anything else the other-usable header.
						if(list!=null) {
							mBottomListViewHolder.headerText.setText((couponDetailResult.getIsEdit() == 1) ? "编辑推荐" : "其他可用券");
							CommonCouponListAdapter couponListAdapter;
							couponListAdapter = new CommonCouponListAdapter(CouponDetailActivity.this, list);
							mBottomListViewHolder.noScrollListView.setAdapter(couponListAdapter);
							mBottomListViewHolder.noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									Logger.w("卡券列表<点击> " + "Position: " + position);
									Bundle bundle = new Bundle();
									// The adapter's item id is passed as the new coupon id, so
									// opening a listed coupon starts another instance of this
									// activity.
									bundle.putString("coupon_id", "" + id);
									UiUtils.gotoActivityWithBundle(getBaseContext(), CouponDetailActivity.class, bundle);
								}
							});
							mBottomListViewHolder.footerButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									UiUtils.gotoActivity(CouponDetailActivity.this, CouponListActivity.class);
								}
							});
							mBottomListViewHolder.showLayout();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					//计算距离
					try {
						// Distance uses the stored user coordinates and the store's coordinates;
						// an empty stored value or an unparsable store coordinate throws, and the
						// text falls back to a default label.
						double la1 = Double.valueOf((String) SPUtils.get(CouponDetailActivity.this, "latitude", ""));
						double lo1 = Double.valueOf((String) SPUtils.get(CouponDetailActivity.this, "longitude", ""));
						double la2 = Double.valueOf(couponDetailResult.getStoreInfo().getLatitude());
						double lo2 = Double.valueOf(couponDetailResult.getStoreInfo().getLongitude());
						double dist = DistanceConvertUtils.distVincenty(la1,lo1,la2,lo2);
						Logger.e("CouponDetailDistance : "+dist);
						// Shown with one decimal, e.g. 3.456 becomes 3.5.
						couponDetailDistance.setText("距您 " + new DecimalFormat("##0.0").format(dist) + "km");
					}catch (Exception e){
						couponDetailDistance.setText("离我最近");
					}

					// Reached whether or not the fill block above threw.
					couponDetailLayout.setViewState(MultiStateView.VIEW_STATE_CONTENT);
				}else{
					couponDetailLayout.setViewState(MultiStateView.VIEW_STATE_ERROR);
				}	
			}
		}

		@Override
		public void onLoaderReset(Loader<CouponCouponDetailResult> loader) {
			Logger.w("mCouponDetailCallbacks: onLoaderReset");
		}
	};
	// 回调函数
	//优惠券兑换
	private LoaderManager.LoaderCallbacks<CouponChangeCouponResult> mChangeCouponCallbacks
			= new LoaderManager.LoaderCallbacks<CouponChangeCouponResult>() {
		@Override
		public Loader<CouponChangeCouponResult> onCreateLoader(int id, Bundle args) {
			Logger.w("mChangeCouponCallbacks: onCreateLoader<" + id + ">");
			// Like the detail loader, it reads the field action, which initChangeCouponAction
			// fills just before the request.
			return new CouponChangeCouponLoader(
					getApplicationContext(),
					mCouponChangeCouponAction
			);
		}

		@Override
		public void onLoadFinished(Loader<CouponChangeCouponResult> loader,
								 CouponChangeCouponResult changeCouponResult) {
			Logger.w("mChangeCouponCallbacks: onLoadFinished");
			if (changeCouponResult != null) {

				// On success the details are reloaded so counts and button state update,
				// RequestAccount is posted so the account can refresh, and a RedirectDialog is
				// shown.
				if(changeCouponResult.getError_type().equals("0")){
					loadData();
					EventCenter.getInstance().post(new RequestAccount());
					// A free coupon (0 points) shows the receive wording and any other cost shows
					// the exchange wording.
					switch (point){
						case 0:
							mRedirectDialog = new RedirectDialog(CouponDetailActivity.this,RedirectDialog.TipType.RECEIVE,couponName);
							break;
						default:
							mRedirectDialog = new RedirectDialog(CouponDetailActivity.this,RedirectDialog.TipType.EXCHANGE,couponName);
							break;
					}
					mRedirectDialog.setOnButtonClickListener(mRedirectOnButtonClickListener);
					mRedirectDialog.show();
				}else {
					// On failure the server's error message is toasted and the page is not
					// reloaded.
					try {
						UvApp.getInstance().toastShort(changeCouponResult.getError_msg());
					}catch (Exception e){e.printStackTrace();}
				}
			}
		}

		@Override
		public void onLoaderReset(Loader<CouponChangeCouponResult> loader) {
			Logger.w("mChangeCouponCallbacks: onLoaderReset");
		}
	};
	/**
	 * Both buttons dismiss the dialog and post an event that this activity's own handler receives,
	 * so the page finishes either way; the right button's event also opens the coupon list.
	 */
	private RedirectDialog.OnButtonClickListener mRedirectOnButtonClickListener = new RedirectDialog.OnButtonClickListener() {
		@Override
		public void onLeftButtonClick() {
			Logger.e("去卡券包");
			mRedirectDialog.dismiss();
			// This activity's handler does not read the value 2; it only finishes.
			EventCenter.getInstance().post(new RedirectEvent(2));
		}

		@Override
		public void onRightButtonClick() {
			mRedirectDialog.dismiss();
			EventCenter.getInstance().post(new RedirectToCouponListEvent());
		}
	};


	@Override
	protected int getFragmentContainerId() {
		return 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this page's resume and pause to the Umeng analytics agent, with the two calls
		// paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected String getCloseWarning() {
		return null;
	}
}
