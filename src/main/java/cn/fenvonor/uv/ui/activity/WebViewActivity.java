/*
 * Opens the page given in the url extra inside an in-app WebView with JavaScript on. The title
 * bar's back button finishes the screen, and its text follows each loaded page's title. Umeng
 * analytics is told of each resume and pause so its session counting covers this screen.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.ui.holder.TitlebarHolder;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

/**
 * Description : 网页，地址由extra "url"传入
 */
public class WebViewActivity extends XActivity {

    private TitlebarHolder mTitlebarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mTitlebarHolder = new TitlebarHolder(this);
        mTitlebarHolder.btnLeft.setBackgroundResource(R.drawable.btn_back);
        mTitlebarHolder.btnRight.hide();
        mTitlebarHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, clicked links load in this view instead of being handed to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called as each page reports its title, so the bar tracks navigation.
                mTitlebarHolder.text.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause must stay paired for the analytics session to close.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
