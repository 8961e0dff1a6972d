/*
 * Shows help popovers built from popoverviewhelp_layout, each anchored to a target view and
 * attached to the parent of another view, and closes the most recent one. Every show method
 * inflates the layout, sets the title and sometimes a subtitle, gives the content a pixel size and
 * displays it. The newest popover is kept in one static field, which closePopupOnView dismisses
 * and clears.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.PopoverView;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class PopupUtils {

    /**
     * Only the latest popover is held here, because each show call overwrites it; closing
     * therefore reaches that one alone, and the delayed resize in the title-only overload checks
     * against it.
     */
    static PopoverView popoverView;

    /**
     * width and height are dp and converted to pixels. subTitle must not be null since isEmpty is
     * called on it, and an empty one leaves that view as the layout sets it. This differs from the
     * matching showPopupOnView only in passing 2 instead of 15 below.
     */
    public static void showPopupDownOnView(Context ctx, View viewParent, View viewTarget, String title, String subTitle, int width, int height) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view  = inflater.inflate(R.layout.popoverviewhelp_layout, null);
            TextView title_help = view.findViewById(R.id.title_help);
            title_help.setText(title);
        if (!subTitle.isEmpty()) {
            TextView subTitle_help = view.findViewById(R.id.txtTitlePopoVerView);
            subTitle_help.setVisibility(View.VISIBLE);
            subTitle_help.setText(subTitle);
        }
            popoverView = new PopoverView(ctx, view);
            popoverView.setContentSizeForViewInPopover(new Point(Utilities.convertDpToPixel(width), Utilities.convertDpToPixel(height)));
            // viewParent's parent must be a ViewGroup, since the popover is added there at the
            // frame of viewTarget.
            popoverView.showPopoverFromRectInViewGroup((ViewGroup) viewParent.getParent(), PopoverView.getFrameForView(viewTarget), 2, true);
    }

    public static void showPopupOnView(Context ctx, View viewParent, View viewTarget, String title, String subTitle, int width, int height) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view  = inflater.inflate(R.layout.popoverviewhelp_layout, null);
            TextView title_help = view.findViewById(R.id.title_help);
            title_help.setText(title);
        if (!subTitle.isEmpty()) {
            TextView subTitle_help = view.findViewById(R.id.txtTitlePopoVerView);
            subTitle_help.setVisibility(View.VISIBLE);
            subTitle_help.setText(subTitle);
        }
            popoverView = new PopoverView(ctx, view);
            popoverView.setContentSizeForViewInPopover(new Point(Utilities.convertDpToPixel(width), Utilities.convertDpToPixel(height)));
            popoverView.showPopoverFromRectInViewGroup((ViewGroup) viewParent.getParent(), PopoverView.getFrameForView(viewTarget), 15, true);
    }



    public static void showPopupOnView(Context ctx, View viewParent, View viewTarget, String title) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view  = inflater.inflate(R.layout.popoverviewhelp_layout, null);
        TextView title_help = view.findViewById(R.id.title_help);
        title_help.setText(title);
        // setWidth pins the title to screen width minus 28 dp, so the measurement that follows
        // returns that width and a height set by how the text wraps at it.
        title_help.setWidth(Utilities.getScreenWidth() - Utilities.convertDpToPixel(28.0F));
        title_help.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopoverView shown = new PopoverView(ctx, view);
        popoverView = shown;
        // For a measured title of 300 by 100 px, the first content size is 300 px plus 28 dp wide
        // and 100 px plus 64 dp tall.
        popoverView.setContentSizeForViewInPopover(new Point(title_help.getMeasuredWidth() + Utilities.convertDpToPixel(28.0F),
                title_help.getMeasuredHeight() + Utilities.convertDpToPixel(64.0F) ));
        popoverView.showPopoverFromRectInViewGroup((ViewGroup) viewParent.getParent(), PopoverView.getFrameForView(viewTarget), 15, true);
        // On a later UI-thread pass the size is reset to the bare measured width and the height
        // plus 32 dp; the check skips this if a newer popover replaced this one or close cleared
        // the field.
        title_help.post(new Runnable() {
            @Override
            public void run() {
                if (popoverView != shown) {
                    return;
                }
                shown.setContentSizeForViewInPopover(new Point(title_help.getMeasuredWidth(),
                        title_help.getMeasuredHeight() + Utilities.convertDpToPixel(32.0F) ));
            }
        });
    }

    public static void closePopupOnView() {
        if (popoverView != null) {
            popoverView.dissmissPopover(true);
            popoverView = null;
        }
    }
}
