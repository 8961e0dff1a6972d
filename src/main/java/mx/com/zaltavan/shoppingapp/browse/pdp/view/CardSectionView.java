/*
 * A collapsible card section whose title row toggles a content area between shown and hidden. A
 * subclass calls loadLayout with a layout that has the title, icon, content and root ids, and
 * loadLayout then calls init so the subclass can set the title, icons and content flag. A click on
 * the root flips the collapsed state, but only once setHasContent(true) has been called. updateUI
 * then swaps the left icon and shows or hides the content, and any registered callback runs after
 * that.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public abstract class CardSectionView extends CardView {

    /**
     * Runs on every root click after the internal toggle attempt, even when nothing toggles
     * because hasContent is false.
     */
    private View.OnClickListener onClickTitleCallback;
    /**
     * Drawable resource ids stay 0 until setIcons is called; changeLeftIcon keeps the current
     * image if resolving an id fails or gives null.
     */
    private int iconCollapsed;
    private int iconExpanded;
    private TextView tvTitleSection;
    private ImageView ivLeftIcon;
    private LinearLayout llContent;
    /**
     * Gates both the click toggle and setExpandedContent, so a section without content can never
     * expand.
     */
    private boolean hasContent = false;
    private boolean isCollapsed = true;//Determines if the Card
    // is Expanded or Collapsed, always start Collapsed

    protected CardSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout is inflated into this card itself, so every id lookup below searches this view's
     * own children.
     */
    protected void loadLayout(int layout) {
        View containerView = LayoutInflater.from(getContext()).inflate(layout, this);

        setBackgroundColor(Utilities.getColor(R.color.transparent));

        tvTitleSection = containerView.findViewById(R.id
                .textView_cardSectionView_title);

        ivLeftIcon = containerView.findViewById(R.id
                .imageView_cardSectionView_icon);

        llContent = containerView.findViewById(R.id
                .linearLayout_cardSectionView_content);

        containerView.findViewById(R.id
                .cardView_cardSectionView_root).setOnClickListener(v -> {
            this.onClickTitle();
            if (onClickTitleCallback != null) {
                onClickTitleCallback.onClick(v);
            }
        });

        // Reset before init so subclasses always start collapsed; updateUI is not called here, so
        // the content keeps its layout visibility until setIcons, setExpandedContent or a click
        // applies the state.
        isCollapsed = true;
        init();
    }

    private void onClickTitle() {
        // Without content the click does nothing here, but the outer callback still fires.
        if (!hasContent) return;
        isCollapsed = !isCollapsed;
        this.updateUI();
    }

    private void changeLeftIcon() {
        Drawable iconToSet = null;
        try {
            iconToSet = Utilities.getDrawable(isCollapsed ? iconCollapsed : iconExpanded);
        } catch (Exception e) {
        }
        // A failed or null lookup leaves the previous icon in place.
        if (iconToSet == null) return;
        ivLeftIcon.setImageDrawable(iconToSet);
    }

    private void changeContentVisibility() {
        llContent.setVisibility(isCollapsed ? GONE : VISIBLE);
    }

    private void updateUI() {
        changeLeftIcon();
        changeContentVisibility();
    }

    protected void setTextTitle(String text) {
        tvTitleSection.setText(text);
    }

    /**
     * Applies the current state at once: right after loadLayout this shows the collapsed icon and
     * hides the content.
     */
    protected void setIcons(@DrawableRes int iconCollapsed, @DrawableRes int iconExpanded) {
        this.iconCollapsed = iconCollapsed;
        this.iconExpanded = iconExpanded;
        updateUI();
    }

    protected void setClickTitleListener(View.OnClickListener onClickTitleCallback) {
        this.onClickTitleCallback = onClickTitleCallback;
    }

    /**
     * For example, with content, setExpandedContent(true) sets isCollapsed to false and makes the
     * content VISIBLE; without content it is ignored.
     */
    public void setExpandedContent(boolean isExpanded) {
        if (!hasContent) return;
        isCollapsed = !isExpanded;
        updateUI();
    }

    /**
     * Only stores the flag and does not refresh the UI, so call it before setExpandedContent or
     * any click that should take effect.
     */
    protected void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void changeVisibility(boolean show) {
        this.setVisibility(show ? VISIBLE : GONE);
    }

    protected void setAllCaps() {
        tvTitleSection.setAllCaps(true);
    }

    /**
     * Called at the end of loadLayout, after the views are bound and the state is collapsed.
     */
    protected abstract void init();

}
