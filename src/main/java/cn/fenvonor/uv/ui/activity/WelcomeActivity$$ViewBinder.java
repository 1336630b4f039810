/*
 * Connects WelcomeActivity's five @Bind fields to their views. For each id, bind finds the view in
 * source with findRequiredView, which throws if the id is absent, and castView assigns it to the
 * matching field. The field name is passed along for error messages. unbind nulls the same five
 * fields, so a field added to the activity needs a line in both methods.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_boot_layout, "field 'welcomeBootLayout'");
    target.welcomeBootLayout = finder.castView(view, R.id.welcome_boot_layout, "field 'welcomeBootLayout'");
    view = finder.findRequiredView(source, R.id.welcome_skip, "field 'welcomeSkip'");
    target.welcomeSkip = finder.castView(view, R.id.welcome_skip, "field 'welcomeSkip'");
    view = finder.findRequiredView(source, R.id.welcome_pager, "field 'mWelcomePager'");
    target.mWelcomePager = finder.castView(view, R.id.welcome_pager, "field 'mWelcomePager'");
    view = finder.findRequiredView(source, R.id.welcome_indicator, "field 'mWelcomeIndicator'");
    target.mWelcomeIndicator = finder.castView(view, R.id.welcome_indicator, "field 'mWelcomeIndicator'");
    view = finder.findRequiredView(source, R.id.logo_layout, "field 'logoLayout'");
    target.logoLayout = finder.castView(view, R.id.logo_layout, "field 'logoLayout'");
  }

  /**
   * Clearing the references lets the views be released once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.welcomeBootLayout = null;
    target.welcomeSkip = null;
    target.mWelcomePager = null;
    target.mWelcomeIndicator = null;
    target.logoLayout = null;
  }
}
