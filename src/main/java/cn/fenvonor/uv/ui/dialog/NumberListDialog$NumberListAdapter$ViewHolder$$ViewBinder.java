/*
 * Binds the list row holder's text field to the row's simple_text view and clears it again on
 * unbind. findRequiredView fails if the row layout lacks that id.
 */
package cn.fenvonor.uv.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.uv.R;

public class NumberListDialog$NumberListAdapter$ViewHolder$$ViewBinder<T extends NumberListDialog.NumberListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_text, "field 'text'");
    target.text = finder.castView(view, R.id.simple_text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
