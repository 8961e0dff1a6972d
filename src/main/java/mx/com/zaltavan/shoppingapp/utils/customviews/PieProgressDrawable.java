package mx.com.zaltavan.shoppingapp.utils.customviews;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A circle outline filled as a pie by its level, read as a percentage (0 to 100).
 */
public class PieProgressDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boundsF = new RectF();
    private final RectF innerBoundsF = new RectF();
    private float borderWidth;

    /** Sets the outline width, in dp. */
    public void setBorderWidth(float widthDp, DisplayMetrics metrics) {
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, metrics);
        paint.setStrokeWidth(borderWidth);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        super.onBoundsChange(bounds);
        boundsF.set(bounds);
        boundsF.inset(borderWidth / 2, borderWidth / 2);
        innerBoundsF.set(boundsF);
        innerBoundsF.inset(borderWidth * 2, borderWidth * 2);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(boundsF, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(innerBoundsF, -90, 360f * getLevel() / 100f, true, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
