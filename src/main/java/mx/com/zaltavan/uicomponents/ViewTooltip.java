package mx.com.zaltavan.uicomponents;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A tooltip over or under a view: built with on(view), styled with the setters and shown with
 * show(), which places a TooltipView on the activity's window next to the view.
 */
public class ViewTooltip {

    public enum Position {LEFT, RIGHT, TOP, BOTTOM}

    public enum ALIGN {START, CENTER, END}

    private final View target;
    private final TooltipView tooltipView;

    private ViewTooltip(View target) {
        this.target = target;
        this.tooltipView = new TooltipView(target.getContext());
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip position(Position position) {
        tooltipView.position = position;
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        tooltipView.align = align;
        return this;
    }

    public ViewTooltip text(String text) {
        tooltipView.textView.setText(text);
        return this;
    }

    public ViewTooltip textColor(int color) {
        tooltipView.textView.setTextColor(color);
        return this;
    }

    public ViewTooltip textTypeFace(Typeface typeface) {
        tooltipView.textView.setTypeface(typeface);
        return this;
    }

    public ViewTooltip color(int color) {
        tooltipView.background.setColor(color);
        return this;
    }

    public ViewTooltip color(Paint paint) {
        return color(paint.getColor());
    }

    /** The border colour is a colour resource; width in pixels. */
    public ViewTooltip border(int colorRes, float width) {
        tooltipView.background.setStroke(Math.round(width), ContextCompat.getColor(target.getContext(), colorRes));
        return this;
    }

    public ViewTooltip corner(int radius) {
        tooltipView.background.setCornerRadius(radius * target.getResources().getDisplayMetrics().density);
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        tooltipView.setElevation(withShadow ? 8 * target.getResources().getDisplayMetrics().density : 0);
        return this;
    }

    public ViewTooltip shadowColor(int color) {
        tooltipView.setOutlineSpotShadowColor(color);
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        tooltipView.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip duration(long duration) {
        tooltipView.duration = duration;
        return this;
    }

    /** Distance in pixels between the tooltip and the view. */
    public ViewTooltip distanceWithView(int distance) {
        tooltipView.distance = distance;
        return this;
    }

    /** Shows customView instead of the text; extraView, when given, is added below it. */
    public ViewTooltip customView(View customView, View extraView) {
        tooltipView.removeAllViews();
        LinearLayout column = new LinearLayout(tooltipView.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(customView);
        if (extraView != null && extraView.getParent() == null) {
            column.addView(extraView);
        }
        tooltipView.addView(column);
        return this;
    }

    public TooltipView show() {
        Activity activity = activityOf(target.getContext());
        if (activity != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(tooltipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tooltipView.post(() -> tooltipView.placeNextTo(target));
            tooltipView.scheduleHide();
        }
        return tooltipView;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The shown tooltip. It hides on a tap when clickToHide is set and after duration when auto
     * hide is on (the default, 4 s).
     */
    public static class TooltipView extends FrameLayout {

        final TextView textView;
        final GradientDrawable background = new GradientDrawable();
        Position position = Position.TOP;
        ALIGN align = ALIGN.CENTER;
        boolean clickToHide = true;
        boolean autoHide = true;
        long duration = 4000;
        int distance = 0;

        TooltipView(Context context) {
            super(context);
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            background.setColor(Color.BLACK);
            setBackground(background);
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            addView(textView);
            setOnClickListener(v -> {
                if (clickToHide) {
                    close();
                }
            });
        }

        public void setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
        }

        void scheduleHide() {
            postDelayed(() -> {
                if (autoHide) {
                    close();
                }
            }, duration);
        }

        void placeNextTo(View target) {
            int[] targetOnScreen = new int[2];
            int[] parentOnScreen = new int[2];
            target.getLocationOnScreen(targetOnScreen);
            ((View) getParent()).getLocationOnScreen(parentOnScreen);
            int left = targetOnScreen[0] - parentOnScreen[0];
            int top = targetOnScreen[1] - parentOnScreen[1];
            float x;
            if (align == ALIGN.START) {
                x = left;
            } else if (align == ALIGN.END) {
                x = left + target.getWidth() - getWidth();
            } else {
                x = left + (target.getWidth() - getWidth()) / 2f;
            }
            setX(Math.max(0, x));
            setY(position == Position.BOTTOM ? top + target.getHeight() + distance : top - getHeight() - distance);
        }

        public void close() {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
