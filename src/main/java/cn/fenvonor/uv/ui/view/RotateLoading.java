/*
 * Draws a 270° arc that keeps turning while something loads. start makes the view visible and asks
 * for a draw. Each onDraw then draws the arc at mAngle, advances the angle and schedules the next
 * draw 16 ms later. stop clears isStart and hides the view, so the next onDraw returns without
 * scheduling another.
 */
package cn.fenvonor.uv.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning arc shown while a page loads: start() shows and turns it, stop() hides it.
 */
public class RotateLoading extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private int mAngle;
    private boolean isStart;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF31B6CA);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
    }

    public void start() {
        isStart = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        isStart = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isStart) {
            return;
        }
        // The 6 px inset matches the stroke width, so the stroke, which is centred on the
        // rectangle's edge, stays inside the view.
        mRect.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(mRect, mAngle, 270, false, mPaint);
        // At 10° per frame and 16 ms between frames, one turn takes 36 frames, about 0.6 s; the
        // modulo keeps the angle in 0–359.
        mAngle = (mAngle + 10) % 360;
        postInvalidateDelayed(16);
    }
}
