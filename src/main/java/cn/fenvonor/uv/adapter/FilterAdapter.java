/*
 * Shows FilterItem values as text rows and highlights one selected row. Callers read the choice
 * back through getSelectedPosition, or read the FilterItem's id through getItemId.
 */
package cn.fenvonor.uv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenvonor.uv.R;
import cn.fenvonor.uv.model.FilterItem;

import java.util.List;

/**
 * Drop-down filter rows; the item id is the FilterItem's id (the value a request sends) and the
 * selected row is drawn in the main colour.
 */
public class FilterAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FilterItem> mList;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public FilterAdapter(Context context, List<FilterItem> list) {
        inflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FilterItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the FilterItem's id rather than the position, so list callbacks that pass an id
        // carry that value.
        return mList.get(position).getId();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Without this, rows already on screen would keep their old colours until they were
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_text_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.simple_text);
        text.setText(mList.get(position).getValue());
        // The colour is set on every bind, in both cases, because a recycled row may still carry
        // the highlight of another position. For example, with selectedPosition 2, row 2 gets
        // _94uv_main_color and rows 0, 1 and 3 get _94uv_646464.
        text.setTextColor(parent.getResources().getColor(position == selectedPosition ? R.color._94uv_main_color : R.color._94uv_646464));
        return convertView;
    }
}
