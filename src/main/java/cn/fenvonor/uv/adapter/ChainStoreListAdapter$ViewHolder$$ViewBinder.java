/*
 * Binds the four fields of ChainStoreListAdapter.ViewHolder to the views of a chain store row.
 * Each view is looked up by id and cast to its field's declared type. In bind, findRequiredView
 * fails if an id is missing, and its message names the quoted field. unbind nulls the same four
 * fields so the holder no longer points at the row's views.
 */
package cn.fenvonor.uv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class ChainStoreListAdapter$ViewHolder$$ViewBinder<T extends ChainStoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chain_store_list_item_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.chain_store_list_item_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.chain_store_list_item_address, "field 'storeAddress'");
    target.storeAddress = finder.castView(view, R.id.chain_store_list_item_address, "field 'storeAddress'");
    view = finder.findRequiredView(source, R.id.chain_store_list_item_distance, "field 'storeDistance'");
    target.storeDistance = finder.castView(view, R.id.chain_store_list_item_distance, "field 'storeDistance'");
    // storeTel is declared as an ImageView, and castView gives every field the type it is declared
    // with.
    view = finder.findRequiredView(source, R.id.chain_store_list_item_tel, "field 'storeTel'");
    target.storeTel = finder.castView(view, R.id.chain_store_list_item_tel, "field 'storeTel'");
  }

  @Override public void unbind(T target) {
    target.storeName = null;
    target.storeAddress = null;
    target.storeDistance = null;
    target.storeTel = null;
  }
}
