package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the materialdesign library's ButtonIcon (not served): the title bar's plain
 * clickable icon button.
 */
public class ButtonIcon extends View {

    public ButtonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
