/*
 * Shows a pager of images whose strings come from the intent's "array_list" extra, with a
 * current/total counter. onCreate installs ImagePageAdapter and updates the counter on each page
 * selection. It then jumps to the "page_index" extra. A GestureImageViewOnClickEvent arriving
 * through EventCenter finishes the activity.
 */
package cn.fenvonor.uv.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.adapter.ImagePageAdapter;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.EventHandler;
import cn.fenvonor.uv.event.GestureImageViewOnClickEvent;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.XActivity;

import java.util.ArrayList;

public class ImagePageActivity extends XActivity {

    private int currentPages;
    private int totalPages;
    /**
     * Filled with the 1-based current page and then the total, as in 3/10.
     */
    private static final String indexText = "%d/%d";
    private ArrayList<String> imageList = new ArrayList<String>();

    private ImagePageAdapter imagePageAdapter;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.view_page_nums)
    TextView pageNums;

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_page);
        ButterKnife.bind(this);

        imageList = getIntent().getExtras().getStringArrayList("array_list");
        imagePageAdapter = new ImagePageAdapter(this, imageList);
        viewPager.setAdapter(imagePageAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // position is 0-based, so the third of five images shows 3/5.
                    currentPages = position + 1;
                    totalPages = imageList.size();
                    pageNums.setText(String.format(indexText, currentPages, totalPages));
                    pageNums.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    pageNums.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        try {
            // The counter starts at 1; moving to another index triggers onPageSelected, which
            // overwrites it.
            pageNums.setText(String.format(indexText, 1, imageList.size()));
            viewPager.setCurrentItem(getIntent().getExtras().getInt("page_index"));
            pageNums.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The handler is bound to this activity through EventCenter, and receiving the event
        // closes this screen.
        EventCenter.bindContainerAndHandler(this, new EventHandler() {
            public void onEvent(GestureImageViewOnClickEvent event) {
                finish();
            }
        }).tryToRegisterIfNot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
