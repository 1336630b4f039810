/*
 * Draws an SVG from a raw resource, revealing it from the top down over one second, then calls a
 * callback. setSvgResource parses the picture, and startAnimation moves mProgress from 0 to 1 and
 * redraws on each step. onDraw clips the canvas to that fraction of the height before rendering
 * the whole picture scaled to the view, and when the animation ends the callback given to
 * setCallback is called.
 */
package cn.fenvonor.uv.ui.svg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Description : 逐步绘制一张SVG（约1秒），画完后回调
 */
public class SvgView extends View {

    /**
     * Stays null until setSvgResource succeeds; while it is null onDraw draws nothing, but the
     * animation and the callback still run.
     */
    private SVG mSvg;
    /**
     * Fraction of the height shown, from 0 to 1, written by the animator on each frame.
     */
    private float mProgress;
    private SvgCompletedCallBack mCallback;

    public SvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSvgResource(int rawId) {
        try {
            // On a parse error the stack trace is printed and any picture set earlier is kept.
            mSvg = SVG.getFromResource(getContext(), rawId);
        } catch (SVGParseException e) {
            e.printStackTrace();
        }
    }

    public void setCallback(SvgCompletedCallBack callback) {
        mCallback = callback;
    }

    /**
     * Each call builds its own animator, so the callback fires once per call.
     */
    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without a callback the animation simply ends.
                if (mCallback != null) {
                    mCallback.onSvgCompleted();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSvg == null) {
            return;
        }
        // 自上而下逐步显示
        canvas.clipRect(0, 0, getWidth(), getHeight() * mProgress);
        // The full picture is rendered into the view bounds and the clip hides what is not yet
        // revealed; in a 400 px tall view at progress 0.25 only the top 100 px show.
        mSvg.renderToCanvas(canvas, new RectF(0, 0, getWidth(), getHeight()));
    }
}
