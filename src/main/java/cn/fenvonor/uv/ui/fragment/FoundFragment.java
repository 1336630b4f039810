/*
 * Shows a page of four tappable rows, and each row opens WebViewActivity on a fixed web address
 * passed under the "url" bundle key. onCreateView inflates the layout once, binds the row fields
 * and attaches one shared click listener, and later calls return that same cached view.
 * onDestroyView detaches the cached view from its parent so it can be returned again the next time
 * the fragment's view is created.
 */
package cn.fenvonor.uv.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.ui.activity.WebViewActivity;
import cn.fenvonor.uv.util.UiUtils;

import com.orhanobut.logger.Logger;

public class FoundFragment extends BaseFragment {
    private View mFragmentView;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The clicked view's id picks the address, and an id outside the four cases builds the
            // bundle but opens nothing.
            switch (v.getId()) {
                case R.id.found_play:
                    bundle.putString("url", "http://m.site.example/index/wzcs.html");
                    UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, bundle);
                    break;
                case R.id.found_group:
                    bundle.putString("url", "http://xiaozu.site.example/");
                    UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, bundle);
                    break;
                case R.id.found_auction:
                    bundle.putString("url", "http://m.pai.site.example/");
                    UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, bundle);
                    break;
                case R.id.found_activity:
                    bundle.putString("url", "http://m.huodong.site.example/");
                    UiUtils.gotoActivityWithBundle(getActivity(), WebViewActivity.class, bundle);
                    break;
            }
        }
    };
    @Bind(R.id.found_play)
    LinearLayout playLayout;
    @Bind(R.id.found_group)
    LinearLayout groupLayout;
    @Bind(R.id.found_auction)
    LinearLayout auctionLayout;
    @Bind(R.id.found_activity)
    LinearLayout activityLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and listener setup run only on first inflation, because the bound fields and
        // listeners stay on the cached view across later calls.
        if (mFragmentView == null) {
            // Inflating with a null parent leaves the view unattached, so the framework attaches
            // it after onCreateView returns.
            mFragmentView = inflater.inflate(R.layout.fragment_found, null);
            ButterKnife.bind(this, mFragmentView);
            initOnClickListener();
        }
        return mFragmentView;
    }

    private void initOnClickListener() {
        playLayout.setOnClickListener(mOnClickListener);
        groupLayout.setOnClickListener(mOnClickListener);
        activityLayout.setOnClickListener(mOnClickListener);
        auctionLayout.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onDestroyView() {
        Logger.w("Remove view from rootView!");
        // Without this removal the cached view would still have a parent, and returning it from
        // the next onCreateView would fail when the framework adds it to a new container.
        if (mFragmentView!=null){
            ((ViewGroup)mFragmentView.getParent()).removeView(mFragmentView);
        }
        super.onDestroyView();
    }
}
