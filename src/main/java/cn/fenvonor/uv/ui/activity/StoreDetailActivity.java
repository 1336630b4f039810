/*
 * Sets up a title bar whose left button closes the screen and whose right button is hidden, then
 * turns the HTML in the "store_detail" extra into styled spans with Html.fromHtml and shows them
 * in a TextView. The extra must be present, since the text is read straight from getExtras().
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;

import in.srain.cube.app.XActivity;

/**
 * Shows the store's introduction ("store_detail", HTML) as styled text.
 */
public class StoreDetailActivity extends XActivity {

    private TitlebarHolder mTitlebarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);

        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.text.setText("商家介绍");
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen below; nothing is passed back.
                finish();
            }
        });
        mTitlebarHolder.btnRight.hide();

        ((TextView) findViewById(R.id.store_detail_text)).setText(Html.fromHtml(getIntent().getExtras().getString("store_detail")));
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
