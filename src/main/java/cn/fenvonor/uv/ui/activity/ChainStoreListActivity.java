/*
 * Lists the stores where one coupon can be used and lets the user open a store's detail page or
 * see the stores on a map. onCreate reads the coupon id from the intent into a shared request
 * action, starts a loader with that action and attaches an adapter over mChainStoreInfosList. When
 * a load succeeds, the callbacks append the returned stores to that same list and refresh the
 * adapter. The list view, item clicks and the map button therefore all read one shared collection.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.ChainStoreListAdapter;
import cn.fenvonor.uv.api.action.CouponGetCouponStoreAction;
import cn.fenvonor.uv.api.loader.CouponGetCouponStoreLoader;
import cn.fenvonor.uv.api.result.CouponGetCouponStoreResult;
import cn.fenvonor.uv.context.value.Constant;
import cn.fenvonor.uv.model.ChainStoreInfo;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

import java.util.ArrayList;
import java.util.List;

public class ChainStoreListActivity extends XActivity
{
	@Bind(R.id.activity_chain_store_text)
	TextView storeNum;
	@Bind(R.id.activity_chain_store_list)
	ListView storeList;

	private TitlebarHolder mTitlebarHolder;

	private ChainStoreListAdapter mChainStoreListAdapter;
	/**
	 * Shared by the adapter, the item click handler and the map button; it starts empty and grows
	 * only in onLoadFinished.
	 */
	private ArrayList<ChainStoreInfo> mChainStoreInfosList = new ArrayList<ChainStoreInfo>();
	private String coupon_id;
	private CouponGetCouponStoreAction mCouponGetCouponStoreAction = new CouponGetCouponStoreAction();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chain_store_list);
		ButterKnife.bind(this);

		mTitlebarHolder = new TitlebarHolder(this);
		mTitlebarHolder.text.setText("商家列表页");
		mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
		mTitlebarHolder.btnRight.setBackgroundResource(R.drawable.btn_map);

		// Requires the starting intent to carry extras with a coupon_id string, and the action
		// must hold that id before loadData starts the loader.
		coupon_id = this.getIntent().getExtras().getString("coupon_id");
		mCouponGetCouponStoreAction.setCoupon_id(coupon_id);

		loadData();

		mChainStoreListAdapter = new ChainStoreListAdapter(this, mChainStoreInfosList);

		storeList.setAdapter(mChainStoreListAdapter);
		storeList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Bundle bundle = new Bundle();
				// position indexes mChainStoreInfosList directly, which matches the adapter built
				// on the same list.
				bundle.putString("store_id", mChainStoreInfosList.get(position).getStoreId());
				UiUtils.gotoActivityWithBundle(ChainStoreListActivity.this, MerchantDetailActivity.class, bundle);
			}
		});

		initOnClickListener();
	}

	private void initOnClickListener()
	{
		mTitlebarHolder.btnLeft.setOnClickListener(mOnClickListener);
		mTitlebarHolder.btnRight.setOnClickListener(mOnClickListener);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
				case R.id.uv_titlebar_btn_left:
					finish();
					break;
				case R.id.uv_titlebar_btn_right:
					Bundle bundle = new Bundle();
					// Passes the whole loaded list as a parcelable array list, so the map gets
					// whatever stores have arrived so far, possibly none.
					bundle.putParcelableArrayList("parcelable_array_list", mChainStoreInfosList);
					UiUtils.gotoActivityWithBundle(ChainStoreListActivity.this, BaiduMapActivity.class, bundle);
					break;
				default:
					break;
			}
		}
	};

	private LoaderManager.LoaderCallbacks<CouponGetCouponStoreResult> mGetCouponStoreCallbacks = new LoaderManager.LoaderCallbacks<CouponGetCouponStoreResult>()
	{
		@Override
		public Loader<CouponGetCouponStoreResult> onCreateLoader(int id, Bundle bundle)
		{
			Logger.w("mGetCouponStoreCallbacks: onCreateLoader<" + id + ">");
			return new CouponGetCouponStoreLoader(getApplicationContext(), mCouponGetCouponStoreAction);
		}

		@Override
		public void onLoadFinished(Loader<CouponGetCouponStoreResult> loader, CouponGetCouponStoreResult result)
		{
			Logger.w("mGetCouponStoreCallbacks: onLoadFinished");
			// A null result is ignored, and only error_type "0" counts as success; any other value
			// leaves the list unchanged. For example, three returned stores set the text to 3
			// followed by the suffix and append three rows.
			if(result == null) return;
			if(result.getError_type().equals("0"))
			{
				List<ChainStoreInfo> list = result.getList();
				storeNum.setText(result.getList().size() + "店通用");
				mChainStoreInfosList.addAll(list);
				mChainStoreListAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onLoaderReset(Loader<CouponGetCouponStoreResult> loader)
		{
			Logger.w("mGetCouponStoreCallbacks: onLoaderReset");
		}
	};

	private void loadData()
	{
		// Uses loader id COUPON_GET_COUPON_STORE and puts the action under request_action_key, but
		// onCreateLoader builds its loader from the field, not from this bundle.
		UiUtils.loadData(this, Constant.Loader.COUPON_GET_COUPON_STORE, UiUtils.withBundle("request_action_key", mCouponGetCouponStoreAction), mGetCouponStoreCallbacks);
	}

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
