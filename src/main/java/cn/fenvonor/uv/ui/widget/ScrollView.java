/*
 * Extends the platform ScrollView to pass every change of scroll position to one listener, set
 * with setOnScrollChangedListener, after the platform has handled the change.
 */
package cn.fenvonor.uv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ScrollView that reports its scroll changes to a listener.
 */
public class ScrollView extends android.widget.ScrollView {

    private OnScrollChangedListener mOnScrollChangedListener;

    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are the
         * previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, only the platform handling runs.
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
