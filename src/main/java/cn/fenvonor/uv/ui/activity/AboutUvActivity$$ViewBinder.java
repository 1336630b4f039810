/*
 * Wires the about screen's views into the activity's package-private fields for ButterKnife,
 * looking each one up by resource id and casting it to the field's type. bind fills five fields
 * from the inflated layout, and unbind clears the same five, so the two methods must list
 * identical fields.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class AboutUvActivity$$ViewBinder<T extends cn.fenvonor.uv.ui.activity.AboutUvActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the quoted field description when the id is absent, so every
		// one of these views must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.about_uv_text, "field 'uvText'");
		target.uvText = finder.castView(view, R.id.about_uv_text, "field 'uvText'");
		view = finder.findRequiredView(source, R.id.check_version, "field 'checkVersion'");
		target.checkVersion = finder.castView(view, R.id.check_version, "field 'checkVersion'");
		view = finder.findRequiredView(source, R.id.about_uv_user_protocal_layout, "field 'userProtocalLayout'");
		target.userProtocalLayout = finder.castView(view, R.id.about_uv_user_protocal_layout, "field 'userProtocalLayout'");
		view = finder.findRequiredView(source, R.id.about_uv_about_me_layout, "field 'aboutMeLayout'");
		target.aboutMeLayout = finder.castView(view, R.id.about_uv_about_me_layout, "field 'aboutMeLayout'");
		view = finder.findRequiredView(source, R.id.about_uv_icon_layout, "field 'aboutIconLayout'");
		target.aboutIconLayout = finder.castView(view, R.id.about_uv_icon_layout, "field 'aboutIconLayout'");
	}

	@Override
	public void unbind(T target)
	{
		target.uvText = null;
		target.checkVersion = null;
		target.userProtocalLayout = null;
		target.aboutMeLayout = null;
		target.aboutIconLayout = null;
	}
}
