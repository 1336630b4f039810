/*
 * Binds the chain store screen's count text and store list into the activity's fields for
 * ButterKnife, and unbind clears both so the activity no longer holds those views.
 */
package cn.fenvonor.uv.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class ChainStoreListActivity$$ViewBinder<T extends cn.fenvonor.uv.ui.activity.ChainStoreListActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// Both views are required, and a missing id makes the lookup fail with the quoted field
		// name.
		view = finder.findRequiredView(source, R.id.activity_chain_store_text, "field 'storeNum'");
		target.storeNum = finder.castView(view, R.id.activity_chain_store_text, "field 'storeNum'");
		view = finder.findRequiredView(source, R.id.activity_chain_store_list, "field 'storeList'");
		target.storeList = finder.castView(view, R.id.activity_chain_store_list, "field 'storeList'");
	}

	@Override
	public void unbind(T target)
	{
		target.storeNum = null;
		target.storeList = null;
	}
}
