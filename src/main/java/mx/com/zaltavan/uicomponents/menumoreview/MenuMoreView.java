/*
 * Provides an image button that opens a menu of MenuMoreItem rows, either as a popup or as a
 * bottom sheet, chosen once at construction from the menu_style attribute. init styles the button,
 * creates one adapter with this view as its listener, and builds only the chosen container around
 * it. The setMenuItems variants fill the adapter and toggle visibility, and a row tap is relayed
 * to the registered Listener.
 */
package mx.com.zaltavan.uicomponents.menumoreview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mx.com.zaltavan.uicomponents.R;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class MenuMoreView extends AppCompatImageButton
        implements View.OnClickListener, MenuMoreAdapter.MenuMoreListener {

    private PopupWindow popupWindow;

    private MenuMoreAdapter adapter;

    private Listener listener;

    private BottomSheetMenuFragment bottomSheet;

    /**
     * When true, onClick offsets the popup upward so it opens over the button; this has no effect
     * in bottom sheet mode.
     */
    private boolean showAbove = false;

    // Format Menu
    private int format = 0;

    public interface Listener {
        void onMenuItemClick(MenuMoreView menuMoreView, MenuMoreItem item, int position);
    }

    public MenuMoreView(Context context) {
        super(context);
        init(context, null);
    }

    public MenuMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MenuMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (attrs != null) {
            // This reads menu_style. A value of 0, which is also used when the attribute is absent
            // or reading fails, selects the popup in setupShowMenu; any other value selects the
            // bottom sheet.
            TypedArray styleable = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MenuMoreView, 0, 0);
            try {
                this.format = styleable.getInt(R.styleable.MenuMoreView_menu_style, 0);
            } catch (Exception e) {
                this.format = 0;
            }
        }

        // The order matters: the adapter must exist before setupShowMenu hands it to the popup's
        // list or to the bottom sheet.
        setupView(context);
        setupAdapter();
        setupShowMenu();
    }

    private void setupView(final Context context) {

        int margins = context.getResources().getDimensionPixelSize(R.dimen.dimen_padding_small);
        int minimunW = context.getResources().getDimensionPixelSize(R.dimen.dimen_default_menu_more_view);

        setImageResource(R.drawable.ic_menu_more);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        setOnClickListener(this);

        // WidthView
        if (getLayoutParams() != null) {
            // The width is applied only when layout params are already set during init.
            int width = context.getResources().getDimensionPixelSize(R.dimen.dimen_menu_more_view_width);
            getLayoutParams().width = width;
        }
        setPadding(margins, margins, margins, margins);
        setMinimumWidth(minimunW);

        // The button starts invisible and disabled; it becomes usable only once a setMenuItems
        // call supplies at least one item.
        onNeedHide();
    }


    private void setupShowMenu() {
        if (this.format == 0) {
            this.setupPopupView();
        } else {
            this.setupBottomSheet();
        }
    }


    private void setupAdapter() {
        this.adapter = new MenuMoreAdapter(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void setupPopupView() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_menu_generic, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup_menu);

        initRecycler(recyclerView, adapter);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setElevation(getResources().getDimensionPixelSize(R.dimen.dimen_elevation_menu_more));
    }

    private void setupBottomSheet() {
        bottomSheet = new BottomSheetMenuFragment();
        bottomSheet.setAdapter(adapter);
    }

    private void initRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An open popup is dismissed so it does not stay on screen after its anchor leaves the
        // window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    @Override
    public void onClick(View view) {

        // Only one of popupWindow and bottomSheet is non-null, depending on format. In popup mode
        // a tap toggles the popup: it shows when hidden and dismisses when showing.
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                if (showAbove) {
                    int height = view.getHeight();
                    // The offset is computed as item count times 44 plus 4, treated as dp, plus
                    // the button height in pixels. For example, 3 items give 136 dp; at density 2
                    // that is 272 px, and with a 96 px button the popup's bottom edge lands at the
                    // button's top.
                    int heightItems = adapter.getItemCount() * 44;
                    int popupHeight = dp2px(getResources(), 4 + heightItems);

                    int heightTotal = popupHeight + height;
                    popupWindow.showAsDropDown(view, 0, -heightTotal, Gravity.TOP);
                } else {
                    popupWindow.showAsDropDown(view, 0, 2, Gravity.START);
                }
            } else {
                popupWindow.dismiss();
            }
        }

        if (bottomSheet != null && getActivity() != null) {
            // The tag lookup keeps a repeated tap from showing the sheet again while it is already
            // added; nothing happens if no Activity is found.
            if (getActivity().getSupportFragmentManager().findFragmentByTag("BottomSheetMenuFragment") == null) {
                bottomSheet.show(getActivity().getSupportFragmentManager(), "BottomSheetMenuFragment");
            }
        }
    }

    private static int dp2px(Resources resources, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    public void setMenuItems(List<MenuMoreItem> itemsList) {

        // A null list hides the button and is then ignored by addItems; an empty list hides the
        // button and also clears the previous items.
        if (itemsList == null || itemsList.isEmpty()) {
            onNeedHide();
        } else {
            onNeedShow();
        }

        adapter.addItems(itemsList);
    }


    public void setMenuItems(MenuMoreItem... menuMoreItems) {
        if (menuMoreItems == null || menuMoreItems.length == 0) {
            onNeedHide();
        } else {
            onNeedShow();
        }

        // Unlike the List overload, a null or empty array only hides the button and leaves the
        // adapter's previous items in place.
        if (menuMoreItems != null && menuMoreItems.length > 0) {
            ArrayList<MenuMoreItem> moreItemArrayList = new ArrayList<>();
            Collections.addAll(moreItemArrayList, menuMoreItems);
            adapter.addItems(moreItemArrayList);
        }
    }

    public void setSimpleMenuItems(String... itemsNames) {
        if (itemsNames == null || itemsNames.length == 0) {
            onNeedHide();
        } else {
            onNeedShow();
        }

        if (itemsNames != null && itemsNames.length > 0) {
            List<MenuMoreItem> menuMoreItems = new ArrayList<>();

            for (String s : itemsNames) {
                // Each name becomes a row with no icon and no separator.
                menuMoreItems.add(new MenuMoreItem(s, null, false));
            }
            adapter.addItems(menuMoreItems);
        }
    }

    private void onNeedShow() {
        setVisibility(View.VISIBLE);
        setEnabled(true);
    }

    private void onNeedHide() {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout while hidden.
        setVisibility(View.INVISIBLE);
        setEnabled(false);
    }

    @Override
    public void onItemClick(MenuMoreItem item, int adapterPosition) {
        // A row click with no registered Listener is dropped; the holder's following onDismiss
        // call still closes the menu.
        if (listener != null) {
            listener.onMenuItemClick(this, item, adapterPosition);
        }
    }

    @Override
    public void onDismiss() {
        // A row holder calls this after each item click, and it dismisses whichever container
        // exists.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    public void showAbove(boolean showAbove) {
        this.showAbove = showAbove;
    }

    private FragmentActivity getActivity() {
        Context context = getContext();
        // This unwraps ContextWrapper layers until an Activity appears, which is cast to
        // FragmentActivity. It returns null if the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
