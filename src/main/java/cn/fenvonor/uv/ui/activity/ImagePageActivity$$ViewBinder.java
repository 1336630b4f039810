/*
 * Binds the pager and the page-counter views of ImagePageActivity by resource id, and fails if
 * either view is missing or of the wrong type. unbind resets both fields to null.
 */
package cn.fenvonor.uv.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class ImagePageActivity$$ViewBinder<T extends ImagePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.view_page_nums, "field 'pageNums'");
    target.pageNums = finder.castView(view, R.id.view_page_nums, "field 'pageNums'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.pageNums = null;
  }
}
