/*
 * Builds the title bar, then reads the intent extras and adds a named marker for the merchant and
 * one for each chain store. Both keys may be present, and their markers then share the map; a key
 * that is absent adds nothing.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.model.ChainStoreInfo;
import cn.fenvonor.uv.model.MerchantInfo;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;

import com.baidu.mapapi.map.MapView;

import in.srain.cube.app.XActivity;

import java.util.ArrayList;

/**
 * Marks a merchant ("parcelable", a MerchantInfo) or a list of stores ("parcelable_array_list",
 * ChainStoreInfo) on the map, each with its name.
 */
public class BaiduMapActivity extends XActivity {

    private TitlebarHolder mTitlebarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("商家地图");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitlebarHolder.btnRight.hide();

        MapView mapView = (MapView) findViewById(R.id.baidu_map_view);
        // The starting intent must carry at least one extra, since getExtras() is null for an
        // intent with none.
        Bundle bundle = getIntent().getExtras();
        MerchantInfo merchantInfo = bundle.getParcelable("parcelable");
        if (merchantInfo != null) {
            // Coordinates arrive as text, e.g. "39.90" parses to 39.9; each must be numeric text,
            // as Double.valueOf rejects null or blank values.
            mapView.addMarker(Double.valueOf(merchantInfo.getLatitude()), Double.valueOf(merchantInfo.getLongitude()), merchantInfo.getStoreName());
        }
        ArrayList<ChainStoreInfo> stores = bundle.getParcelableArrayList("parcelable_array_list");
        if (stores != null) {
            for (ChainStoreInfo store : stores) {
                mapView.addMarker(Double.valueOf(store.getLatitude()), Double.valueOf(store.getLongitude()), store.getStoreName());
            }
        }
    }

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }
}
