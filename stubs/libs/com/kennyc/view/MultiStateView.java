package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the kennyc MultiStateView library (not served): a FrameLayout that shows one of its
 * children at a time. Children are picked out by android:tag "error", "empty" or "loading";
 * the untagged child is the content.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private static final List<String> TAGS = Arrays.asList("error", "empty", "loading");

    private final View[] mViews = new View[4];

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mViews[TAGS.indexOf(child.getTag()) + 1] = child;
        }
        setViewState(VIEW_STATE_CONTENT);
    }

    public void setViewState(int state) {
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] != null) {
                mViews[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }

    public View getView(int state) {
        return mViews[state];
    }
}
