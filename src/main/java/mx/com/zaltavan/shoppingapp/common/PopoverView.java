/*
 * Shows a content view as a floating popover inside a given ViewGroup, anchored to a rectangle,
 * with an arrow image pointing at that rectangle. The full-size transparent PopoverView is added
 * to the group. Each allowed arrow direction yields a candidate rectangle relative to the group's
 * top-left corner. The candidate with the largest area wins, and the inner popoverView and an
 * arrow ImageView are placed there by margins. popoverLayoutRect, realContentSize and
 * possibleRects are shared state that showPopoverFromRectInViewGroup fills before its helpers read
 * it. A touch on the transparent layer fades the popover out, and isAnimating keeps fades from
 * overlapping.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.R;

public class PopoverView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Resource ids that initPopoverView copies into each new instance, so changing these static
     * values affects only popovers created afterwards.
     */
    public static int defaultPopoverBackgroundDrawable = R.drawable.background_popover;
    public static int defaultPopoverArrowUpDrawable = R.drawable.icon_popover_arrow_up;
    public static int defaultPopoverArrowDownDrawable = R.drawable.icon_popover_arrow_down;
    public static int defaultPopoverArrowLeftDrawable = R.drawable.icon_popover_arrow_left;
    public static int defaultPopoverArrowRightDrawable = R.drawable.icon_popover_arrow_right;

    private int popoverBackgroundDrawable;
    private int popoverArrowUpDrawable;
    private int popoverArrowDownDrawable;
    private int popoverArrowLeftDrawable;
    private int popoverArrowRightDrawable;
    /**
     * The caller's requested size, kept as given for the getter; layout reads realContentSize
     * instead.
     */
    private Point contentSizeForViewInPopover = new Point(0, 0);
    /**
     * Requested size plus the inner layout's padding. A component of 0, the default, means no cap,
     * so the candidate fills all the space available on that axis.
     */
    private Point realContentSize = new Point(0, 0);
    /**
     * True while a fade started here runs. While it is set, show skips a second fade-in, an
     * animated dismiss does nothing and touches do not dismiss.
     */
    private boolean isAnimating = false;
    /**
     * Duration in milliseconds handed to each AlphaAnimation.
     */
    private int fadeAnimationTime = 300;
    /**
     * Group this view was added to; every dismissal path removes the view from it, so a show must
     * come first.
     */
    private ViewGroup superview;
    private RelativeLayout popoverView;
    /**
     * Screen bounds of the host group, read on each show. Candidate rectangles and arrow margins
     * are offsets from its left and top.
     */
    private Rect popoverLayoutRect;
    /**
     * Candidate rectangles keyed by arrow direction bit, replaced on every show.
     */
    private Map<Integer, Rect> possibleRects;

    /// Internal methods
    public static Rect getFrameForView(View view) {
        // getLocationOnScreen fills the top-left corner, and the current width and height give the
        // other corner. For example, a 200x100 view at screen (50, 300) gives Rect(50, 300, 250,
        // 400).
        int[] coordenates = new int[2];
        view.getLocationOnScreen(coordenates);
        return new Rect(coordenates[0], coordenates[1], coordenates[0] + view.getWidth(), coordenates[1] + view.getHeight());
    }

    /**
     * Shared constructor setup: makes this outer layer transparent and its own touch listener,
     * copies the static default drawable ids, and wraps the content in the inner popoverView. The
     * inner view is attached to this layer only later, by addPopoverInRect.
     */
    private void initPopoverView(View contentView) {
        this.setBackgroundColor(Color.TRANSPARENT);
        // Routes touches that reach this full-size layer to onTouch.
        this.setOnTouchListener(this);

        // set backgrounds
        this.popoverBackgroundDrawable = PopoverView.defaultPopoverBackgroundDrawable;
        this.popoverArrowUpDrawable = PopoverView.defaultPopoverArrowUpDrawable;
        this.popoverArrowDownDrawable = PopoverView.defaultPopoverArrowDownDrawable;
        this.popoverArrowLeftDrawable = PopoverView.defaultPopoverArrowLeftDrawable;
        this.popoverArrowRightDrawable = PopoverView.defaultPopoverArrowRightDrawable;

        // Create the popoverView
        this.popoverView = new RelativeLayout(this.getContext());
        // The background is resolved here and again by its setter, while the arrow drawables are resolved later, when
        // the popover is shown.
        popoverView.setBackgroundDrawable(this.getResources().getDrawable(this.popoverBackgroundDrawable));

        // Add the content view
        popoverView.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Inflates the layout resource given by the third argument, with no parent, and uses it as the
     * content.
     */
    public PopoverView(Context context, AttributeSet attrs, int textViewResourceId) {
        super(context, attrs);

        // Init the view with the content
        View contentView = View.inflate(context, textViewResourceId, null);
        this.initPopoverView(contentView);
    }

    /**
     * Adds the given view to the inner layout, so it must not already have a parent;
     * ViewGroup.addView rejects a child that has one.
     */
    public PopoverView(Context context, View contentView) {
        super(context);

        // Init the view with the content
        this.initPopoverView(contentView);
    }

    // Add the popover with the content in the specified rect
    private void addPopoverInRect(Rect contentRect) {
        // Sizes the inner popover to the rectangle and places it by left and top margins. The
        // rectangle is already relative to the group's top-left corner, where this full-size layer
        // starts.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentRect.width(), contentRect.height());
        layoutParams.leftMargin = contentRect.left;
        layoutParams.topMargin = contentRect.top;

        this.addView(this.popoverView, layoutParams);
    }

    // Directions: 1 = up, 2 = down, 4 = left, 8 = right
    private void addArrow(Rect rect, Integer arrowDirection) {
        // Places the arrow on the anchor side of the popover, centred on the anchor's midline. Up
        // puts it under the anchor, down above it, left to its right and right to its left. In
        // each case the arrow lies inside the popover edge that faces the anchor, and it is drawn
        // over that edge because it is added after the popover.
        ImageView arrowImageView = new ImageView(this.getContext());
        int imageWidth = 0;
        int imageHeight = 0;
        int marginLeft = 0;
        int marginTop = 0;
        // Stays null for any direction other than 1, 2, 4 or 8, which leaves a 0x0 arrow with no
        // image.
        Drawable image = null;

        if (arrowDirection == 1) {
            image = this.getResources().getDrawable(this.popoverArrowUpDrawable);
            imageWidth = image.getIntrinsicWidth();
            imageHeight = image.getIntrinsicHeight();

            // Example: anchor Rect(100, 200, 180, 240), group at screen (0, 80) and an arrow 20
            // pixels wide give marginLeft 140 - 10 - 0 = 130 and marginTop 240 - 80 = 160.
            marginLeft = rect.centerX() - (imageWidth / 2) - this.popoverLayoutRect.left;
            marginTop = rect.bottom - this.popoverLayoutRect.top;
        } else if (arrowDirection == 2) {
            image = this.getResources().getDrawable(this.popoverArrowDownDrawable);
            imageWidth = image.getIntrinsicWidth();
            imageHeight = image.getIntrinsicHeight();

            marginLeft = rect.centerX() - (imageWidth / 2) - this.popoverLayoutRect.left;
            marginTop = rect.top - imageHeight - this.popoverLayoutRect.top;
        } else if (arrowDirection == 4) {
            image = this.getResources().getDrawable(this.popoverArrowLeftDrawable);
            imageWidth = image.getIntrinsicWidth();
            imageHeight = image.getIntrinsicHeight();

            marginLeft = rect.right - this.popoverLayoutRect.left;
            marginTop = rect.centerY() - (imageHeight / 2) - this.popoverLayoutRect.top;
        } else if (arrowDirection == 8) {
            image = this.getResources().getDrawable(this.popoverArrowRightDrawable);
            imageWidth = image.getIntrinsicWidth();
            imageHeight = image.getIntrinsicHeight();

            marginLeft = rect.left - imageWidth - this.popoverLayoutRect.left;
            marginTop = rect.centerY() - (imageHeight / 2) - this.popoverLayoutRect.top;
        }

        // Set the image, and fill the layout params
        arrowImageView.setImageDrawable(image);
        // The image's intrinsic size becomes the view's size, so the arrow is not scaled.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;

        // Add the arrow image
        this.addView(arrowImageView, layoutParams);
    }

    /**
     * Candidate below the anchor. Its height is the space left between the anchor's bottom and the
     * group's bottom, and its width is the group width, each capped by realContentSize when that
     * is positive. The box is centred horizontally on the anchor and then pushed back inside the
     * group. Example: group width 1000, content width 400 and anchor centre x 900 give left 700,
     * which would end at 1100, so left becomes 600.
     */
    private Rect getRectForArrowUp(Rect rect) {
        int maxWidthSize = this.popoverLayoutRect.width();
        if (maxWidthSize < 0) {
            maxWidthSize = 0;
        }

        // Clamped to 0 when the anchor sits below the group's bottom.
        int maxHeightSize = this.popoverLayoutRect.height() - (rect.bottom - this.popoverLayoutRect.top);
        if (maxHeightSize < 0) {
            maxHeightSize = 0;
        }

        if (this.realContentSize.x > 0 && this.realContentSize.x < maxWidthSize) {
            maxWidthSize = this.realContentSize.x;
        }

        if (this.realContentSize.y > 0 && this.realContentSize.y < maxHeightSize) {
            maxHeightSize = this.realContentSize.y;
        }

        // A negative start snaps to 0; otherwise a box that overflows on the right is pulled back
        // to end at the group's right edge.
        int calculatedLeft = (rect.centerX() - this.popoverLayoutRect.left) - (maxWidthSize / 2);
        if (calculatedLeft >= 0) {
            if (calculatedLeft + maxWidthSize > this.popoverLayoutRect.width()) {
                calculatedLeft = this.popoverLayoutRect.width() - maxWidthSize;
            }
        } else {
            calculatedLeft = 0;
        }

        // No vertical clamp is needed, because the height already fits the space below the anchor.
        int calculatedTop = rect.bottom - this.popoverLayoutRect.top;

        return new Rect(calculatedLeft, calculatedTop, calculatedLeft + maxWidthSize, calculatedTop + maxHeightSize);
    }

    /**
     * Mirror of the up case, using the space above the anchor: the height is capped by the
     * distance from the group's top to the anchor's top, and the box ends exactly at the anchor's
     * top. Example: anchor top 500, group top 100 and content height 150 give maxHeightSize 150,
     * top 400 - 150 = 250 and bottom 400.
     */
    private Rect getRectForArrowDown(Rect rect) {
        int maxWidthSize = this.popoverLayoutRect.width();
        if (maxWidthSize < 0) {
            maxWidthSize = 0;
        }
        int maxHeightSize = rect.top - this.popoverLayoutRect.top;
        if (maxHeightSize < 0) {
            maxHeightSize = 0;
        }
        if (this.realContentSize.x > 0 && this.realContentSize.x < maxWidthSize) {
            maxWidthSize = this.realContentSize.x;
        }
        if (this.realContentSize.y > 0 && this.realContentSize.y < maxHeightSize) {
            maxHeightSize = this.realContentSize.y;
        }
        int calculatedLeft = (rect.centerX() - this.popoverLayoutRect.left) - (maxWidthSize / 2);
        if (calculatedLeft >= 0) {
            if (calculatedLeft + maxWidthSize > this.popoverLayoutRect.width()) {
                calculatedLeft = this.popoverLayoutRect.width() - maxWidthSize;
            }
        } else {
            calculatedLeft = 0;
        }
        int calculatedTop = (rect.top - this.popoverLayoutRect.top) - maxHeightSize;
        return new Rect(calculatedLeft, calculatedTop, calculatedLeft + maxWidthSize, calculatedTop + maxHeightSize);
    }

    /**
     * Candidate left of the anchor, which the right-pointing arrow points at. Its width is the
     * space from the group's left edge to the anchor's left edge, and its height is the group
     * height, both capped by realContentSize. The box ends at the anchor's left edge and is
     * centred vertically on the anchor, clamped into the group the same way the up case clamps
     * horizontally.
     */
    private Rect getRectForArrowRight(Rect rect) {
        int maxWidthSize = rect.left - this.popoverLayoutRect.left;
        if (maxWidthSize < 0) {
            maxWidthSize = 0;
        }
        int maxHeightSize = this.popoverLayoutRect.height();
        if (maxHeightSize < 0) {
            maxHeightSize = 0;
        }
        if (this.realContentSize.x > 0 && this.realContentSize.x < maxWidthSize) {
            maxWidthSize = this.realContentSize.x;
        }
        if (this.realContentSize.y > 0 && this.realContentSize.y < maxHeightSize) {
            maxHeightSize = this.realContentSize.y;
        }
        int calculatedLeft = (rect.left - this.popoverLayoutRect.left) - maxWidthSize;
        int calculatedTop = (rect.centerY() - this.popoverLayoutRect.top) - (maxHeightSize / 2);
        if (calculatedTop >= 0) {
            if (calculatedTop + maxHeightSize > this.popoverLayoutRect.height()) {
                calculatedTop = this.popoverLayoutRect.height() - maxHeightSize;
            }
        } else {
            calculatedTop = 0;
        }
        return new Rect(calculatedLeft, calculatedTop, calculatedLeft + maxWidthSize, calculatedTop + maxHeightSize);
    }

    /**
     * Candidate right of the anchor, starting at the anchor's right edge. Example: group Rect(0,
     * 0, 1080, 1920), anchor right 780 and content width 0 give width 1080 - 780 = 300 and left
     * 780.
     */
    private Rect getRectForArrowLeft(Rect rect) {
        int maxWidthSize = this.popoverLayoutRect.width() - (rect.right - this.popoverLayoutRect.left);
        if (maxWidthSize < 0) {
            maxWidthSize = 0;
        }
        int maxHeightSize = this.popoverLayoutRect.height();
        if (maxHeightSize < 0) {
            maxHeightSize = 0;
        }
        if (this.realContentSize.x > 0 && this.realContentSize.x < maxWidthSize) {
            maxWidthSize = this.realContentSize.x;
        }
        if (this.realContentSize.y > 0 && this.realContentSize.y < maxHeightSize) {
            maxHeightSize = this.realContentSize.y;
        }
        int calculatedLeft = rect.right - this.popoverLayoutRect.left;
        int calculatedTop = (rect.centerY() - this.popoverLayoutRect.top) - (maxHeightSize / 2);
        if (calculatedTop >= 0) {
            if (calculatedTop + maxHeightSize > this.popoverLayoutRect.height()) {
                calculatedTop = this.popoverLayoutRect.height() - maxHeightSize;
            }
        } else {
            calculatedTop = 0;
        }
        return new Rect(calculatedLeft, calculatedTop, calculatedLeft + maxWidthSize, calculatedTop + maxHeightSize);
    }

    /**
     * Treats arrowDirection as a bit mask (1 up, 2 down, 4 left, 8 right) and stores one candidate
     * per set bit. For example, 3 gives only up and down candidates, and 0 leaves the map empty.
     */
    private void addAvailableRects(Rect rect, int arrowDirection) {
        this.possibleRects = new HashMap<>();

        // Add arrowUP
        if ((arrowDirection & 1) != 0) {
            this.possibleRects.put(1, this.getRectForArrowUp(rect));
        }

        // Add arrowDown
        if ((arrowDirection & 2) != 0) {
            this.possibleRects.put(2, this.getRectForArrowDown(rect));
        }

        // Add arrowRight
        if ((arrowDirection & 8) != 0) {
            this.possibleRects.put(8, this.getRectForArrowRight(rect));
        }

        // Add arrowLeft
        if ((arrowDirection & 4) != 0) {
            this.possibleRects.put(4, this.getRectForArrowLeft(rect));
        }
    }

    /**
     * Returns the key whose rectangle has the largest area, or null when the map is empty. On a
     * tie, >= keeps the key found first, so equal areas are settled by HashMap iteration order.
     */
    private Integer getBestRect() {
        Integer bestRect = null;
        for (Integer key : this.possibleRects.keySet()) {
            if (bestRect != null) {
                Rect rect1 = this.possibleRects.get(bestRect);
                Rect rect2 = this.possibleRects.get(key);
                int rect1Size = rect1.width() * rect1.height();
                int rect2Size = rect2.width() * rect2.height();
                if (rect1Size >= rect2Size) {
                    continue;
                }
            }
            bestRect = key;
        }
        return bestRect;
    }

    /// Getter & setter
    /**
     * Animation time.
     */

    public int getFadeAnimationTime() {
        return fadeAnimationTime;
    }

    public void setFadeAnimationTime(int fadeAnimationTime) {
        this.fadeAnimationTime = fadeAnimationTime;
    }

    /**
     * A point that determine the dimension of the view
     */
    public Point getContentSizeForViewInPopover() {
        return contentSizeForViewInPopover;
    }

    /**
     * Keeps the caller's Point for the getter and derives realContentSize from a copy plus the
     * inner layout's current padding. That padding can change when the background is replaced, so
     * the background should be set first. Example: size (300, 200) with 16 pixels of padding on
     * each side gives (332, 232). The size affects only later shows.
     */
    public void setContentSizeForViewInPopover(Point contentSizeForViewInPopover) {
        this.contentSizeForViewInPopover = contentSizeForViewInPopover;
        this.realContentSize = new Point(contentSizeForViewInPopover);
        this.realContentSize.x += this.popoverView.getPaddingLeft() + this.popoverView.getPaddingRight();
        this.realContentSize.y += this.popoverView.getPaddingTop() + this.popoverView.getPaddingBottom();
    }

    /**
     * Drawable to the popover background
     */
    public int getPopoverBackgroundDrawable() {
        return popoverBackgroundDrawable;
    }

    public void setPopoverBackgroundDrawable(int backgroundDrawable) {
        this.popoverBackgroundDrawable = backgroundDrawable;
        // Unlike the arrow setters, applies the new drawable to the inner popover at once.
        this.popoverView.setBackgroundDrawable(this.getResources().getDrawable(this.popoverBackgroundDrawable));
    }

    /**
     * Drawable for the arrow up
     */
    public int getPopoverArrowUpDrawable() {
        return popoverArrowUpDrawable;
    }

    public void setPopoverArrowUpDrawable(int popoverArrowUpDrawable) {
        // Only the id is stored; addArrow loads the drawable, so the change applies on the next
        // show.
        this.popoverArrowUpDrawable = popoverArrowUpDrawable;
    }

    /**
     * Drawable for the arrow down
     */
    public int getPopoverArrowDownDrawable() {
        return popoverArrowDownDrawable;
    }

    public void setPopoverArrowDownDrawable(int popoverArrowDownDrawable) {
        this.popoverArrowDownDrawable = popoverArrowDownDrawable;
    }

    /**
     * Drawable for the arrow left
     */
    public int getPopoverArrowLeftDrawable() {
        return popoverArrowLeftDrawable;
    }

    public void setPopoverArrowLeftDrawable(int popoverArrowLeftDrawable) {
        this.popoverArrowLeftDrawable = popoverArrowLeftDrawable;
    }

    /**
     * Drawable for the arrow right
     */
    public int getPopoverArrowRightDrawable() {
        return popoverArrowRightDrawable;
    }

    public void setPopoverArrowRightDrawable(int popoverArrowRightDrawable) {
        this.popoverArrowRightDrawable = popoverArrowRightDrawable;
    }

    /// Public methods
    public void showPopoverFromRectInViewGroup(ViewGroup viewGroup, Rect rect, int arrowDirection, boolean animated) {

        // The anchor rect is compared with the group's screen frame, so it must be in screen
        // coordinates, like getFrameForView returns. The order matters: attach this layer, read
        // the group frame, build the candidates, place the best one, then add the arrow last so it
        // draws over the popover's edge.
        this.superview = viewGroup;
        viewGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.popoverLayoutRect = PopoverView.getFrameForView(viewGroup);
        this.addAvailableRects(rect, arrowDirection);
        Integer bestRectKey = this.getBestRect();
        this.addPopoverInRect(this.possibleRects.get(bestRectKey));
        this.addArrow(rect, bestRectKey);

        // When a fade is already running, no second one starts and the popover appears at once.
        if (animated && !this.isAnimating) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
            alphaAnimation.setDuration(this.fadeAnimationTime);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the flag here lets touches dismiss the popover once the fade-in
                    // ends.
                    PopoverView.this.isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.isAnimating = true;
            this.startAnimation(alphaAnimation);
        }
    }

    /**
     * Empties the inner layout and this layer, then removes this layer from superview, either at
     * once or after a fade-out. An animated call while any fade runs does nothing.
     */
    public void dissmissPopover(boolean animated) {
        if (!animated) {
            // Emptying the inner layout detaches the content view, so it can be handed to a new
            // popover.
            this.popoverView.removeAllViews();
            this.removeAllViews();
            this.superview.removeView(this);
        } else {
            if (!this.isAnimating) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
                alphaAnimation.setDuration(this.fadeAnimationTime);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        PopoverView.this.popoverView.removeAllViews();
                        PopoverView.this.removeAllViews();
                        PopoverView.this.superview.removeView(PopoverView.this);
                        PopoverView.this.isAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Set before the fade starts, so touches during the fade-out are ignored until
                // onAnimationEnd clears the flag.
                this.isAnimating = true;
                this.startAnimation(alphaAnimation);
            }
        }
    }

    /// Delegated methods
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes every touch by returning true. Only a touch on this layer itself, with no fade
        // running, starts an animated dismiss; later events of that gesture arrive during the fade
        // and are ignored.
        if (!this.isAnimating && view == this) {
            this.dissmissPopover(true);
        }
        return true;
    }
}
