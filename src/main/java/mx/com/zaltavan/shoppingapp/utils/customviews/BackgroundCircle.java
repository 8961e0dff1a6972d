/*
 * Builds a circular swatch drawable from three stacked ovals: a circle filled with the given
 * color, a thin white ring, and an outer ring whose color reflects stock status. The three
 * ShapeDrawables are instance fields, so each call reconfigures the same objects, and a
 * LayerDrawable returned by an earlier call on the same instance shares them and changes with
 * later calls.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import mx.com.zaltavan.shoppingapp.R;

public class BackgroundCircle {

    ShapeDrawable border = new ShapeDrawable();
    ShapeDrawable background = new ShapeDrawable();
    ShapeDrawable shadow = new ShapeDrawable();

    /**
     * Both branches build the same layers with the same insets and stroke widths; only the outer
     * ring color differs, gray4 when isOutOfStock is true and black otherwise.
     */
    public LayerDrawable getBackgroundCircle(Context context, int backgroundColor, boolean isOutOfStock) {
        if (isOutOfStock) {
            background.setShape(new OvalShape());
            border.setShape(new OvalShape());
            shadow.setShape(new OvalShape());
            background.getPaint().setColor(backgroundColor);
            border.getPaint().setColor(Color.WHITE);
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setStrokeWidth(4);
            shadow.getPaint().setColor(context.getResources().getColor(R.color.gray4));
            shadow.getPaint().setStyle(Paint.Style.STROKE);
            shadow.getPaint().setStrokeWidth(5);
            // Layers draw in array order, so the white ring is painted over the fill and the outer
            // ring over both.
            Drawable[] layers = {background, border, shadow};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // Insets are in pixels: the fill shrinks by 13 on every side so it sits inside the
            // rings, which are inset by only 1 and 2.
            layerDrawable.setLayerInset(0, 13, 13, 13, 13);
            layerDrawable.setLayerInset(1, 1, 1, 1, 1);
            layerDrawable.setLayerInset(2, 2, 2, 2, 2);
            return layerDrawable;
        } else {
            background.setShape(new OvalShape());
            border.setShape(new OvalShape());
            shadow.setShape(new OvalShape());
            background.getPaint().setColor(backgroundColor);
            border.getPaint().setColor(Color.WHITE);
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setStrokeWidth(4);
            shadow.getPaint().setColor(context.getResources().getColor(R.color.black));
            shadow.getPaint().setStyle(Paint.Style.STROKE);
            shadow.getPaint().setStrokeWidth(5);
            Drawable[] layers = {background, border, shadow};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            layerDrawable.setLayerInset(0, 13, 13, 13, 13);
            layerDrawable.setLayerInset(1, 1, 1, 1, 1);
            layerDrawable.setLayerInset(2, 2, 2, 2, 2);
            return layerDrawable;
        }
    }
}
