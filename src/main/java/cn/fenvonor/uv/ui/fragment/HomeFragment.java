/*
 * Builds a home screen that loads banner images, adverts and hot coupons through three loaders and
 * shows them in one list view, with the banner slider and the advert strip as headers and a
 * show-all button as the footer. onCreateView builds the views once and starts a pull-to-refresh
 * 500 ms later. Each refresh, or a tap on the error view, starts all three loads with their
 * request actions. Each callback fills a backing list that its adapter holds, ends the refresh and
 * shows the content state. A load that brings nothing goes to onNoData, which reads all three
 * lists to decide whether to show the error view.
 */
package cn.fenvonor.uv.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.AdvertisementAdapter;
import cn.fenvonor.uv.adapter.AdvertisementGridViewAdapter;
import cn.fenvonor.uv.adapter.HotCouponListViewAdapter;
import cn.fenvonor.uv.api.action.CouponGetIndexAdvAction;
import cn.fenvonor.uv.api.action.CouponGetIndexHotCouponAction;
import cn.fenvonor.uv.api.action.CouponGetIndexImgAction;
import cn.fenvonor.uv.api.loader.CouponGetIndexAdvLoader;
import cn.fenvonor.uv.api.loader.CouponGetIndexHotCouponLoader;
import cn.fenvonor.uv.api.loader.CouponGetIndexImgLoader;
import cn.fenvonor.uv.api.result.CouponGetIndexAdvResult;
import cn.fenvonor.uv.api.result.CouponGetIndexHotCouponResult;
import cn.fenvonor.uv.api.result.CouponGetIndexImgResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.model.AdvertImg;
import cn.fenvonor.uv.model.CouponInfo;
import cn.fenvonor.uv.ui.activity.CouponDetailActivity;
import cn.fenvonor.uv.ui.activity.CouponListActivity;
import cn.fenvonor.uv.ui.activity.WebViewActivity;
import cn.fenvonor.uv.util.UiUtils;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * The root view is kept across onCreateView calls so a fragment that comes back reuses the
     * built view rather than inflating and loading again.
     */
    private View mFragmentView;

    private MultiStateView mMultiStateView;

    private PtrFrameLayout mPtrFrameLayout;

    private SliderLayout mSliderLayout;

    private ListView mHotCouponsListview;

    private HotCouponListViewAdapter mHotCouponListViewAdapter;

    private AdvertisementAdapter mAdvertisementAdapter;

    private AdvertisementGridViewAdapter mAdvertisementGridViewAdapter;

    private TextView mBtnShowAllCoupons;

    private Animation animFadeIn;

    private Animation animFadeOut;

    private boolean isCouponButtonShow = false;

    /**
     * The request actions are Parcelable; each is put in the loader arguments by loadData and also
     * handed straight to its loader in onCreateLoader.
     */
    private CouponGetIndexHotCouponAction mCouponGetIndexHotCouponAction =
        new CouponGetIndexHotCouponAction();

    private CouponGetIndexImgAction mCouponGetIndexImgAction = new CouponGetIndexImgAction();

    private CouponGetIndexAdvAction mCouponGetIndexAdvAction = new CouponGetIndexAdvAction();

    /**
     * Copy of the last non-empty banner list; nothing renders from it, but onNoData checks it to
     * tell whether any section has content.
     */
    private List<AdvertImg> mLoopViewPagerList = new ArrayList<>();

    /**
     * Backing list that mAdvertisementAdapter holds, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<AdvertImg> mAdvertisementList = new ArrayList<>();

    /**
     * Backing list held by mHotCouponListViewAdapter; like the advert list it must be changed in
     * place for notifyDataSetChanged to show the new rows.
     */
    private List<CouponInfo> mHotCouponList = new ArrayList<>();

    private BaseSliderView.OnSliderClickListener mSliderClickListener = new BaseSliderView.OnSliderClickListener() {

        @Override
        public void onSliderClick(BaseSliderView slider) {
            // The link comes from the bundle that onLoadFinished attaches to each slide, and is
            // passed on under the same "url" key.
            Logger.w(slider.getBundle().getString("url"));
            Bundle bundle = new Bundle();
            bundle.putString("url", slider.getBundle().getString("url"));
            UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, bundle);
        }
    };

    private LoaderManager.LoaderCallbacks<CouponGetIndexImgResult> mGetIndexImgCallbacks =
        new LoaderManager.LoaderCallbacks<CouponGetIndexImgResult>() {

            @Override
            public Loader<CouponGetIndexImgResult> onCreateLoader(int id, Bundle args) {
                Logger.w("mGetIndexImgCallbacks: onCreateLoader<" + id + ">");
                // The application context is used for the loader; the loader gets the same action
                // object that loadData also puts in the arguments bundle.
                return new CouponGetIndexImgLoader(getActivity().getApplicationContext(),
                        mCouponGetIndexImgAction);
            }

            @Override
            public void onLoadFinished(Loader<CouponGetIndexImgResult> loader,
                    CouponGetIndexImgResult result) {
                Logger.w("mGetIndexImgCallbacks: onLoadFinished");
                if (result != null) {
                    List<AdvertImg> list = result.getList();
                    // An empty or missing banner list leaves the previous slides untouched and
                    // goes on to the no-data lines below.
                    if (list != null && list.size() > 0) {
                        mLoopViewPagerList.clear();
                        mLoopViewPagerList.addAll(list);

                        // The slider is hidden while its slides are swapped; the runnable below
                        // fades it back in one second later.
                        mSliderLayout.setVisibility(View.INVISIBLE);
                        mSliderLayout.removeAllSliders();
                        for (AdvertImg item : list) {
                            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
                            sliderView.image(item.getTitle_pic())
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(mSliderClickListener);
                            sliderView.bundle(new Bundle());
                            sliderView.getBundle().putString("url", item.getUrl());
                            mSliderLayout.addSlider(sliderView);
                        }
                        // Posting through the pull-to-refresh frame runs the fade-in on the main
                        // thread after the delay; the frame is used only for its handler.
                        mPtrFrameLayout.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mSliderLayout.startAnimation(animFadeIn);
                                mSliderLayout.setVisibility(View.VISIBLE);
                            }
                        }, 1000);
                        // refreshComplete is called before the slider reappears, so the pull
                        // header closes while the slider is still hidden.
                        mPtrFrameLayout.refreshComplete();

                        mHotCouponsListview.setVisibility(View.VISIBLE);
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        return;
                    }
                }
                onNoData();
            }

            @Override
            public void onLoaderReset(Loader<CouponGetIndexImgResult> loader) {
                Logger.w("mGetIndexImgCallbacks: onLoaderReset");
            }
        };

    private LoaderManager.LoaderCallbacks<CouponGetIndexAdvResult> mGetIndexAdvCallbacks =
        new LoaderManager.LoaderCallbacks<CouponGetIndexAdvResult>() {

            @Override
            public Loader<CouponGetIndexAdvResult> onCreateLoader(int id, Bundle args) {
                Logger.w("mGetIndexAdvCallbacks: onCreateLoader<" + id + ">");
                return new CouponGetIndexAdvLoader(getActivity().getApplicationContext(),
                        mCouponGetIndexAdvAction);
            }

            @Override
            public void onLoadFinished(Loader<CouponGetIndexAdvResult> loader,
                    CouponGetIndexAdvResult result) {
                Logger.w("mGetIndexAdvCallbacks: onLoadFinished");
                if (result != null) {
                    List<AdvertImg> list = result.getList();
                    if (list != null && list.size() > 0) {
                        mAdvertisementList.clear();
                        // Adverts are shown in reverse order
                        for (int i = list.size(); i > 0; i--) {
                            // Walks from the last element down, so a result of [a, b, c] is stored
                            // as [c, b, a].
                            mAdvertisementList.add(list.get(i - 1));
                        }
                        mAdvertisementAdapter.notifyDataSetChanged();

                        mPtrFrameLayout.refreshComplete();
                        mHotCouponsListview.setVisibility(View.VISIBLE);
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        return;
                    }
                }
                onNoData();
            }

            @Override
            public void onLoaderReset(Loader<CouponGetIndexAdvResult> loader) {
                Logger.w("mGetIndexAdvCallbacks: onLoaderReset");
            }
        };

    private LoaderManager.LoaderCallbacks<CouponGetIndexHotCouponResult> mGetIndexHotCouponCallbacks =
        new LoaderManager.LoaderCallbacks<CouponGetIndexHotCouponResult>() {

            @Override
            public Loader<CouponGetIndexHotCouponResult> onCreateLoader(int id, Bundle args) {
                Logger.w("mGetIndexHotCouponCallbacks: onCreateLoader<" + id + ">");
                return new CouponGetIndexHotCouponLoader(getActivity().getApplicationContext(),
                        mCouponGetIndexHotCouponAction);
            }

            @Override
            public void onLoadFinished(Loader<CouponGetIndexHotCouponResult> loader,
                    CouponGetIndexHotCouponResult result) {
                Logger.w("mGetIndexHotCouponCallbacks: onLoadFinished");
                if (result != null) {
                    List<CouponInfo> list = result.getList();
                    // Unlike the banner and advert callbacks, an empty coupon list is accepted and
                    // clears the list; only a null list or result counts as no data.
                    if (list != null) {
                        mHotCouponList.clear();
                        mHotCouponList.addAll(list);
                        mHotCouponListViewAdapter.notifyDataSetChanged();

                        // Each of the three loaders ends the refresh and shows the content state
                        // on its own, so whichever finishes first completes the pull-to-refresh.
                        mPtrFrameLayout.refreshComplete();
                        mHotCouponsListview.setVisibility(View.VISIBLE);
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        return;
                    }
                }
                onNoData();
            }

            @Override
            public void onLoaderReset(Loader<CouponGetIndexHotCouponResult> loader) {
                Logger.w("mGetIndexHotCouponCallbacks: onLoaderReset");
            }
        };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call the layout is inflated and everything below is set up; later calls
        // return the cached view at once, skipping all view and loader setup.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this, mFragmentView);
        } else {
            return mFragmentView;
        }

        mMultiStateView = (MultiStateView) mFragmentView.findViewById(R.id.msv_home);
        // The error view's retry runs the same three loads as a pull refresh; each load that
        // succeeds switches back to the content state.
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
            .findViewById(R.id.error_layout)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(Constant.Loader.COUPON_GET_INDEX_IMG, mGetIndexImgCallbacks, mCouponGetIndexImgAction);
                    loadData(Constant.Loader.COUPON_GET_INDEX_ADV, mGetIndexAdvCallbacks, mCouponGetIndexAdvAction);
                    loadData(Constant.Loader.COUPON_GET_INDEX_HOT_COUPON, mGetIndexHotCouponCallbacks, mCouponGetIndexHotCouponAction);
                }
            });
        animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.uv_fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.uv_fade_out);

        mPtrFrameLayout = (PtrFrameLayout) mFragmentView.findViewById(R.id.home_ptr_frame);
        mHotCouponsListview = (ListView) mFragmentView.findViewById(R.id.home_hot_coupons_listview);

        // The pull header draws the given string and is also added as a UI handler, so it animates
        // with the pull progress and the refresh state.
        final StoreHouseHeader header = new StoreHouseHeader(getActivity().getBaseContext());
        header.setPadding(0, LocalDisplay.dp2px(3), 0, LocalDisplay.dp2px(3));
        header.initWithString("94UV");

        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list view is checked instead of the passed content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mHotCouponsListview,
                    header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(Constant.Loader.COUPON_GET_INDEX_IMG, mGetIndexImgCallbacks, mCouponGetIndexImgAction);
                loadData(Constant.Loader.COUPON_GET_INDEX_ADV, mGetIndexAdvCallbacks, mCouponGetIndexAdvAction);
                loadData(Constant.Loader.COUPON_GET_INDEX_HOT_COUPON, mGetIndexHotCouponCallbacks, mCouponGetIndexHotCouponAction);
            }
        });

        View loopViewPager = inflater.inflate(R.layout.home_loop_viewpager, null);
        mSliderLayout = (SliderLayout) loopViewPager.findViewById(R.id.slider);
        ViewGroup.LayoutParams lpLooper = mSliderLayout.getLayoutParams();
        // Integer division runs first: for a width of 1080 pixels, 1080 / 75 = 14, then 14 * 32 =
        // 448 pixels, slightly less than the exact 460.8.
        lpLooper.height = LocalDisplay.SCREEN_WIDTH_PIXELS / 75 * 32;
        mSliderLayout.setLayoutParams(lpLooper);
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        // The custom indicator from the same header layout is set after the preset one and takes
        // its place.
        mSliderLayout.setCustomIndicator((PagerIndicator) loopViewPager.findViewById(R.id.custom_indicator));
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Each banner stays for five seconds; cycling itself is started in onResume and stopped in
        // onPause.
        mSliderLayout.setDuration(5 * 1000);
        mSliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Headers must be added before setAdapter is called below; passing false makes them not
        // selectable, so item clicks never report a header.
        mHotCouponsListview.addHeaderView(loopViewPager, null, false);

        View advertisement = inflater.inflate(R.layout.home_advertisement, null);
        mAdvertisementAdapter = new AdvertisementAdapter(mAdvertisementList);
        // The advert strip is a horizontal RecyclerView built in code and placed inside the header
        // layout's RelativeLayout, filling it.
        RecyclerView advGrid = new RecyclerView(getActivity());

        advGrid.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager
            .HORIZONTAL, false));
        advGrid.setAdapter(mAdvertisementAdapter);
        advGrid.setItemAnimator(new DefaultItemAnimator());
        // The divider between adverts is half a density-independent pixel wide and uses the app
        // background color.
        advGrid.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
            .colorResId(R.color._94uv_app_color_background)
            .size(LocalDisplay.dp2px(0.5f))
            .build());

        RelativeLayout advLayout = (RelativeLayout) advertisement.findViewById(R.id.home_advertisement_layout);
        ViewGroup.LayoutParams lpAdvLayout = advLayout.getLayoutParams();
        // For a width of 1080 pixels, 1080 / 4 = 270 and 270 / 0.8545 is about 315.97, which the
        // cast cuts to 315 pixels.
        lpAdvLayout.height = (int) ((LocalDisplay.SCREEN_WIDTH_PIXELS / 4) / 0.8545);
        advLayout.setLayoutParams(lpAdvLayout);
        advLayout.addView(advGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mHotCouponsListview.addHeaderView(advertisement, null, false);

        mHotCouponListViewAdapter = new HotCouponListViewAdapter(getActivity(), mHotCouponList);
        mHotCouponsListview.setAdapter(mHotCouponListViewAdapter);
        // With headers added, the list view wraps the adapter, so position counts the two headers
        // and is not an index into mHotCouponList.
        mHotCouponsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.w("热门卡券列表<点击> Position: " + position);
                Bundle bundle = new Bundle();
                // The adapter's item id is sent as the coupon id, so the detail screen depends on
                // what HotCouponListViewAdapter returns from getItemId.
                bundle.putString("coupon_id", id + "");
                Logger.w("id-->" + id);
                UiUtils.gotoActivityWithBundle(getActivity(), CouponDetailActivity.class, bundle);
            }
        });

        // The footer is added with false, so it is not selectable; the button inside it handles
        // its own taps.
        View footer = inflater.inflate(R.layout.home_hot_coupon_listview_footer, null);
        mBtnShowAllCoupons = (TextView) footer.findViewById(R.id.hc_btn_show_all_coupons);
        mBtnShowAllCoupons.setVisibility(isCouponButtonShow ? View.VISIBLE : View.GONE);
        mBtnShowAllCoupons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UiUtils.gotoActivity(getActivity(), CouponListActivity.class);
            }
        });
        // This call makes the button visible whatever the visibility set from the flag above.
        mBtnShowAllCoupons.setVisibility(View.VISIBLE);
        mHotCouponsListview.addFooterView(footer, null, false);

        // The first load is started through autoRefresh after 500 ms, so the header animation
        // shows and onRefreshBegin runs the three loads.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        }, 500);

        return mFragmentView;
    }

    /**
     * A load that brings no data still ends the refresh, and while none of the three sections has
     * anything to show, the error view offers a retry.
     */
    private void onNoData() {
        mPtrFrameLayout.refreshComplete();
        // A section that loaded before keeps its list, so when a later refresh brings nothing the
        // old content stays and only an empty screen turns to the error state; for example, five
        // saved coupons keep the content view after a null banner result.
        if (mLoopViewPagerList.isEmpty() && mAdvertisementList.isEmpty() && mHotCouponList.isEmpty()) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * The action is wrapped in a Bundle under "request_action_key" and passed with the fragment,
     * loader id and callbacks to UiUtils.loadData; the three ids keep the loads apart.
     */
    private <T> void loadData(int loaderId, LoaderManager.LoaderCallbacks<T> loaderCallbacks,
            Parcelable requestAction) {
        UiUtils.loadData(HomeFragment.this, loaderId,
            UiUtils.withBundle("request_action_key", requestAction), loaderCallbacks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mSliderLayout is set in onCreateView, so this relies on onCreateView having run before
        // onResume, as the fragment lifecycle orders them.
        mSliderLayout.startAutoCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSliderLayout.stopAutoCycle();
    }

    @Override
    public void onDestroyView() {
        Logger.w("Remove view from rootView!");
        // The cached root is detached from its old parent so the next onCreateView can return it
        // and have it added to a new container.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        super.onDestroyView();
    }
}
