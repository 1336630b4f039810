/*
 * Copies four LinearLayout references, looked up by id in the given source view, into the matching
 * fields of a FoundFragment, and unbind sets them back to null so the fragment holds no old views.
 */
package cn.fenvonor.uv.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here, and the quoted field name is the text
    // used in that failure message, so it should match the field it fills.
    view = finder.findRequiredView(source, R.id.found_play, "field 'playLayout'");
    target.playLayout = finder.castView(view, R.id.found_play, "field 'playLayout'");
    view = finder.findRequiredView(source, R.id.found_group, "field 'groupLayout'");
    target.groupLayout = finder.castView(view, R.id.found_group, "field 'groupLayout'");
    view = finder.findRequiredView(source, R.id.found_auction, "field 'auctionLayout'");
    target.auctionLayout = finder.castView(view, R.id.found_auction, "field 'auctionLayout'");
    view = finder.findRequiredView(source, R.id.found_activity, "field 'activityLayout'");
    target.activityLayout = finder.castView(view, R.id.found_activity, "field 'activityLayout'");
  }

  @Override public void unbind(T target) {
    target.playLayout = null;
    target.groupLayout = null;
    target.auctionLayout = null;
    target.activityLayout = null;
  }
}
