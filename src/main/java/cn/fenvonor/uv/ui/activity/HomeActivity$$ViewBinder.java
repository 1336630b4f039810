/*
 * Binds the three views that HomeActivity marks with @Bind. bind finds each required view by id in
 * the source and casts it into the target field, and it fails with the quoted field name if a view
 * is missing. unbind sets those same three fields back to null.
 */
package cn.fenvonor.uv.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

// Generated code from Butter Knife. Do not modify!
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_pager, "field 'mHomePager'");
    target.mHomePager = finder.castView(view, R.id.home_pager, "field 'mHomePager'");
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, android.R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.tabHost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, R.id.tabHost, "field 'mTabHost'");
  }

  @Override public void unbind(T target) {
    target.mHomePager = null;
    target.mTabs = null;
    target.mTabHost = null;
  }
}
