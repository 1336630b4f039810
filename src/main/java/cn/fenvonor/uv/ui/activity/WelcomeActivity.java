/*
 * Launch screen that draws the SVG logo animation and then either leaves the user on a four-page
 * welcome guide or goes straight to HomeActivity. The first-start flag is read from preferences in
 * onCreate and set to false only when the skip view is tapped, which also calls start. When the
 * animation reports completion, a 1500 ms delay decides the branch, and start opens HomeActivity
 * and finishes this screen. onCreate also initialises the push SDK and turns push on if it is off.
 */
package cn.fenvonor.uv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.WelcomeAdapter;
import cn.fenvonor.uv.ui.svg.SvgCompletedCallBack;
import cn.fenvonor.uv.ui.svg.SvgView;
import cn.fenvonor.uv.util.SPUtils;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.app.XActivity;
import in.srain.cube.util.LocalDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * app启动页面
 */
public class WelcomeActivity extends XActivity {

    @Bind(R.id.welcome_boot_layout)
    LinearLayout welcomeBootLayout;

    @Bind(R.id.welcome_skip)
    TextView welcomeSkip;

    @Bind(R.id.welcome_pager)
    ViewPager mWelcomePager;

    @Bind(R.id.welcome_indicator)
    CirclePageIndicator mWelcomeIndicator;

    @Bind(R.id.logo_layout)
    RelativeLayout logoLayout;

    private WelcomeAdapter mWelcomeAdapter;
    /**
     * Four page images, filled once by the static block; onPageSelected has one case per image, 0
     * to 3.
     */
    private static List<Integer> welcomeImages = new ArrayList<>();

    /**
     * Set in onCreate, becoming true when nothing is stored and also when reading the stored value
     * throws.
     */
    private boolean isFirstStart = false;

    static {
        welcomeImages.add(R.drawable.open_img_1);
        welcomeImages.add(R.drawable.open_img_2);
        welcomeImages.add(R.drawable.open_img_3);
        welcomeImages.add(R.drawable.open_img_4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Page 0's color is set here because the pager does not report the first page as a
        // selection.
        welcomeSkip.setTextColor(getResources().getColor(R.color._94uv_6644e2));
        mWelcomeAdapter = new WelcomeAdapter(this, welcomeImages);
        mWelcomePager.setAdapter(mWelcomeAdapter);
        mWelcomeIndicator.setViewPager(mWelcomePager);
        // Set on the indicator, which forwards the page changes of the pager attached just above.
        mWelcomeIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changes the skip view's existing layout params; pages 0 to 2 keep a wrap-content
                // label in a per-page color.
                ViewGroup.LayoutParams lp = welcomeSkip.getLayoutParams();
                switch (position) {
                    case 0:
                        welcomeSkip.setTextColor(getResources().getColor(R.color._94uv_6644e2));
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        welcomeSkip.setLayoutParams(lp);
                        break;
                    case 1:
                        welcomeSkip.setTextColor(getResources().getColor(R.color._94uv_0e6e8c));
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        welcomeSkip.setLayoutParams(lp);
                        break;
                    case 2:
                        welcomeSkip.setTextColor(getResources().getColor(R.color._94uv_964f09));
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        welcomeSkip.setLayoutParams(lp);
                        break;
                    case 3:
                        // On the last page the label turns transparent and the skip view spans the
                        // full width at 100 dp high, so tapping that strip leaves the guide.
                        welcomeSkip.setTextColor(getResources().getColor(android.R.color.transparent));
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = LocalDisplay.dp2px(100);
                        welcomeSkip.setLayoutParams(lp);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        welcomeSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing false here means later launches skip the guide and go home after the
                // logo.
                SPUtils.put(WelcomeActivity.this, "is_first_start", false);
                start();
            }
        });

        try {
            // The cast fails if the stored value is not a boolean; the fallback then treats the
            // launch as a first start.
            isFirstStart = (boolean) SPUtils.get(this, "is_first_start", true);
        } catch (Exception e) {
            isFirstStart = true;
        }

        // Inflated against logoLayout for its layout params, but not attached until addView below.
        View svgLayout = LayoutInflater.from(this).inflate(R.layout.svg_welcome,
                logoLayout, false);
        SvgView svgView = (SvgView) svgLayout.findViewById(R.id.welcome_svg_animation);
        svgView.setSvgResource(R.raw.uv_logo);
        svgView.setBackgroundColor(Color.WHITE);
        svgView.setCallback(new SvgCompletedCallBack() {
            @Override
            public void onSvgCompleted() {
                Animation anim = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.uv_fade_out);
                svgLayout.startAnimation(anim);
                svgLayout.setVisibility(View.GONE);
                // 动画播放完成
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On first start the boot layout fades out and the user stays on the
                        // guide; otherwise start runs unless the activity is already finishing,
                        // for example after back was pressed during the delay.
                        if (isFirstStart) {
                            Animation anim = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.uv_fade_out);
                            welcomeBootLayout.startAnimation(anim);
                            welcomeBootLayout.setVisibility(View.GONE);
                        } else if (!isFinishing()) {
                            start();
                        }
                    }
                }, 1500);

            }
        });
        logoLayout.addView(svgLayout);
        // Runs after the view is added to logoLayout; onSvgCompleted fires when it ends.
        svgView.startAnimation();

        //初始化个推SDK
        PushManager.getInstance().initialize(getApplicationContext());
        //开启个推的推送
        if (!PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
            PushManager.getInstance().turnOnPush(getApplicationContext());
        }

    }

    public void start() {
        Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
        startActivity(intent);
        // Finishing here keeps the back button from returning to the launch screen.
        WelcomeActivity.this.finish();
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
        // Umeng analytics counts the session from here to the matching onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
