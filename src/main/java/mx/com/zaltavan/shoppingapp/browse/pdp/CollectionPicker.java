/*
 * Lays out variant labels as tappable tags that wrap into horizontal rows inside a vertical
 * container, highlights the selected tag and reports taps to an OnItemClickListener. Callers
 * supply items with setItems, a layout that is hidden once the last item is drawn, and optionally
 * a fragment. The first drawing happens on the initial global layout, and drawItemView redraws
 * later. Row width is checked against the screen width captured in onSizeChanged, and when more
 * than one row is created the fragment is told to show its show-all-sizes text.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.optiongid.newviewvariants.OptionVariantsFragment;

/**
 * Special layout to display list of item in section
 */
public class CollectionPicker extends LinearLayout {
    private LayoutInflater mInflater;
    private LinearLayout mRow;
    /**
     * Tag views and their label TextViews are appended in the same order as mItems, so index i in
     * all three lists refers to the same variant.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private ArrayList<TextView> mTextView = new ArrayList<>();
    private List<VariantsObjDetail> mItems = new ArrayList<>();
    /**
     * Set on the first global layout; drawItemView does nothing until then.
     */
    private boolean mInitialized;
    /**
     * Screen width in pixels, used as the limit for wrapping a row.
     */
    private int mWidth;
    private LinearLayout optionVariantViewPagerSize;
    private ViewTreeObserver mViewTreeObserver;

    /**
     * These paddings are in dp here; the constructor replaces them with pixel values, taken from
     * attributes or converted from these defaults.
     */
    private int textPaddingLeft = 18;
    private int textPaddingRight = 18;
    private int textPaddingTop = 10;
    private int texPaddingBottom = 10;
    private int mLayoutBackgroundColorPressed = R.color.zaltavan_hover;
    private int mTextColor =R.color.carbon;
    private OptionVariantsFragment fragment;
    /**
     * Counts the rows created by addItemView; after drawing, it decides whether to show the
     * fragment's show-all-sizes text.
     */
    private int countRows=0;

    private OnItemClickListener mClickListener;

    public CollectionPicker(Context context) {
        this(context, null);
    }

    public CollectionPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each padding falls back to its field default, converted from dp to pixels, when the
        // attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollectionPicker);
        // Attribute indices within the CollectionPicker styleable
        this.textPaddingLeft = (int) a.getDimension(6, Utilities.dpToPx(getContext(), textPaddingLeft));
        this.textPaddingRight = (int) a.getDimension(7, Utilities.dpToPx(getContext(), textPaddingRight));
        this.textPaddingTop = (int) a.getDimension(8, Utilities.dpToPx(getContext(), textPaddingTop));
        this.texPaddingBottom = (int) a.getDimension(5, Utilities.dpToPx(getContext(), texPaddingBottom));
        this.mLayoutBackgroundColorPressed = a.getColor(1,
                mLayoutBackgroundColorPressed);
        this.mTextColor = a.getColor(4,
                ContextCompat.getColor(context, mTextColor));
        // Returns the TypedArray to the framework; it must not be used after this.
        a.recycle();

        setOrientation(VERTICAL);
        setGravity(Gravity.LEFT);

        mViewTreeObserver = getViewTreeObserver();
        // The listener fires on every layout, but the flag makes it draw only once, so later
        // redraws must call drawItemView directly.
        mViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!mInitialized ) {
                    mInitialized = true;
                    drawItemView();
                }
            }
        });
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Ignores w and takes the full display width of the current activity, so wrapping does not
        // follow this view's own width; AppContext must have a current activity.
        Display display = AppContext.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mWidth = size.x;
    }

    /**
     * Rebuilds all rows from mItems. For each item it inflates a tag, styles it as selected,
     * enabled or disabled, estimates its width, and either starts a new row or appends it to the
     * current one.
     */
    public void drawItemView() {
        if (!mInitialized) {
            return;
        }

        clearUi();

        // Running width of the current row, starting from this view's horizontal padding.
        float width = 0;
        width += getPaddingLeft() + getPaddingRight();

        // A fresh LayoutParams instance is taken for every item, so the margin changes below act
        // only on that item.
        LinearLayout.LayoutParams layoutParams = getItemLayoutParams();

        int lastRow = 0;

        for (int i = 0; i < mItems.size(); i++) {
            VariantsObjDetail label = mItems.get(i);
            layoutParams = getItemLayoutParams();
            View view = createItemView();
            // The view and its TextView both take the item index as their id; the click handler
            // compares these ids to find the tapped tag.
            view.setId(i);

             TextView tv = view.findViewById(R.id.item_name);
            tv.setId(i);
            tv.setText(label.getName());
            tv.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, texPaddingBottom);
            tv.setTextColor(mTextColor);

            // Items flagged selected start highlighted; enabled items also get a click listener,
            // while disabled items get the disabled look and no listener.
            if (label.getSelected()){
                view.setBackground(getResources().getDrawable(R.drawable.item_box_tag_select_picker));
                tv.setTextColor(ContextCompat.getColor(getContext(),R.color.moradoZaltavan));

            }

            if (mItems.get(i).getEnable()) {
                int finalI = i;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // Highlights the tapped tag and resets every other enabled tag to the
                        // normal look; disabled tags are skipped, so they keep their disabled
                        // style.
                        for (int i = 0; i < mViews.size(); i++) {
                            if(mItems.get(i).getEnable()){
                                if (mViews.get(i).getId() == view.getId() && mTextView.get(i).getId() == tv.getId()) {
                                    view.setBackground(getResources().getDrawable(R.drawable.item_box_tag_select_picker));
                                    tv.setTextColor(ContextCompat.getColor(getContext(),R.color.moradoZaltavan));
                                } else {
                                    mViews.get(i).setBackground(getResources().getDrawable(R.drawable.item_box_tag_picker));
                                    mTextView.get(i).setTextColor(ContextCompat.getColor(getContext(),R.color.carbon));
                                }
                            }
                        }

                            // The listener is optional and receives the item and its index in
                            // mItems.
                            if (mClickListener != null) {
                                mClickListener.onClick(label, finalI);
                            }
                        }
                    });

            }else{
                view.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.item_box_tag_disable_picker));
                tv.setTextColor(Utilities.getColor(R.color.gray10));
            }


            float tvWidth = tv.getPaint().measureText(label.getName());
            // The estimate adds the left and right padding twice to the measured text width.
            // Example: 100 px of text with 36 px paddings gives 100 + 144 = 244 px.
            float itemWidth = tvWidth + textPaddingLeft + textPaddingRight + textPaddingLeft + textPaddingRight;

            // Wraps when the item would reach or pass the screen width. With mWidth 1080, no
            // padding and 244 px items, items 0 to 3 stay on row one (running widths 244, 503,
            // 762, 1021). Item 4 starts row two because 1021 + 244 = 1265 ≥ 1080, since the 15 px
            // gap is added after this check.
            if (mWidth <= width + itemWidth) {
                width = 0;
                width += getPaddingLeft() + getPaddingRight();
                addItemView(view, layoutParams, true,i);
                lastRow = i;
            } else {
                // The first item of a row, marked by lastRow, gets no gap; the others set their
                // own margins and add 15 to the running width.
                if (i != lastRow) {
                    layoutParams.rightMargin = 30;
                    layoutParams.leftMargin = 10;
                    width += 15;
                }
                addItemView(view, layoutParams, false,i);
            }

            width += itemWidth;
            // Hides the pager layout once the last item is placed, so optionVariantViewPagerSize
            // must be set before a non-empty list is drawn.
            if (i==mItems.size()-1){
                optionVariantViewPagerSize.setVisibility(GONE);
            }
            mViews.add(view);
            mTextView.add(tv);

        }
        // More than one row shows the fragment's show-all-sizes text, but only if a fragment is
        // set.
        if(countRows>1){
            if(getFragment()!=null)

                getFragment().setVisibilityOptionVariantTextviewShowAllSize(View.VISIBLE);

        }
    }

    /**
     * Inflated without attaching, so addItemView can place it in a row; it starts with the
     * unselected background.
     */
    private View createItemView() {
        View view = mInflater.inflate(R.layout.item_picker_layout, this, false);
        view.setBackground(getResources().getDrawable(R.drawable.item_box_tag_picker));
        return view;
    }

    /**
     * Base margins in pixels: 10 top, 40 bottom, 30 right and 0 left.
     */
    private LinearLayout.LayoutParams getItemLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = 40;
        layoutParams.topMargin = 10;
        layoutParams.rightMargin = 30;
        layoutParams.leftMargin = 0;

        return layoutParams;
    }

    /**
     * Removes all rows and forgets the current row, so the next item starts a new one.
     */
    private void clearUi() {
        removeAllViews();
        mViews.clear();
        mTextView.clear();
        mRow = null;
        countRows = 0;
    }

    private void addItemView(View view, ViewGroup.LayoutParams layoutParams, boolean isNextTime,int count) {
        // A new full-width horizontal row is created when none exists or a wrap is requested, then
        // added to this vertical layout and counted.
        if (mRow == null || isNextTime) {
            mRow = new LinearLayout(getContext());
            mRow.setGravity(Gravity.LEFT);
            mRow.setOrientation(HORIZONTAL);
            LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            mRow.setLayoutParams(linearLayoutParam);
            addView(mRow);
            countRows++;
        }

        mRow.addView(view, layoutParams);
    }

    public List<VariantsObjDetail> getItems() {
        return mItems;
    }

    public void setItems(List<VariantsObjDetail> items) {
        // Only stores the list; nothing is redrawn until drawItemView runs or the first layout
        // happens.
        mItems = items;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOptionVariantViewPagerSize(LinearLayout optionVariantViewPagerSize) {
        this.optionVariantViewPagerSize = optionVariantViewPagerSize;
    }
    /**
     * Among enabled tags, highlights every one whose text equals the label's name and resets the
     * rest; it acts on views built by drawing, and duplicate names would all be highlighted.
     */
    public void itemSelected(VariantsObjDetail label) {
        for (int i = 0; i < mViews.size(); i++) {
            if(mItems.get(i).getEnable()){
                if (mTextView.get(i).getText().toString().equals(label.getName())) {
                    mViews.get(i).setBackground(getResources().getDrawable(R.drawable.item_box_tag_select_picker));
                    mTextView.get(i).setTextColor(ContextCompat.getColor(getContext(),R.color.moradoZaltavan));
                } else {
                    mViews.get(i).setBackground(getResources().getDrawable(R.drawable.item_box_tag_picker));
                    mTextView.get(i).setTextColor(ContextCompat.getColor(getContext(),R.color.carbon));
                }
            }
        }
    }
    public OptionVariantsFragment getFragment() {
        return fragment;
    }

    public void setFragment(OptionVariantsFragment fragment) {
        this.fragment = fragment;
    }
}
