/*
 * Clips an ImageView to the circle inscribed in its bounds before the image is drawn, and uses
 * CENTER_CROP so the image fills that circle.
 */
package cn.fenvonor.uv.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.widget.ImageView;

/**
 * Description : 圆形图片，把图片裁剪为视图内切圆
 */
public class CircleImageView extends ImageView {

    private Path mPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        // 硬件加速在 API 18 以前不支持 clipPath
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The path is rebuilt on every draw, so it follows size changes; a 200×100 view gets
        // radius 50 centred at (100, 50).
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
