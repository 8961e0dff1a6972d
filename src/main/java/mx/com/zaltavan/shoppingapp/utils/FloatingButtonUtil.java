/*
 * Ties an ExtendedFloatingActionButton to address list screens. One method finds the button,
 * starts it shrunk and routes its clicks to the hosting view. Another method extends the button
 * only while the last list item is visible. The remaining methods set the bottom margin of list
 * rows so that only the final row gets extra space. The button returned by
 * initFloatingActionButton is the one addOnScrollListenerRecycler expects, and
 * isTheFinalPositionOfTheList yields the flag that setLayoutParamsForLastItemView takes.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.IView;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressView;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.deliverycheckout.DeliveryCheckoutView;

public class FloatingButtonUtil {

    public static ExtendedFloatingActionButton initFloatingActionButton(
            int idFab,
            View v,
            final IView parentInterface,
            final boolean isAddAddress) {
        ExtendedFloatingActionButton floatingActionButton = v.findViewById(idFab);
        // Starts collapsed; the scroll listener below extends it once the end of the list is
        // visible.
        floatingActionButton.shrink();
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit callbacks bracket the handler, and the finally makes
                // onClick_exit run even if a handler throws.
                Callback.onClick_enter(v);
                try {
                    if(parentInterface != null) {
                        // isAddAddress picks the action: true adds an address on either delivery
                        // view, and false saves a store only on DeliveryAddressView. A
                        // DeliveryCheckoutView with false, or any other view type, leaves the
                        // click doing nothing.
                        if(parentInterface instanceof DeliveryCheckoutView && isAddAddress)
                        {
                            ((DeliveryCheckoutView)parentInterface).addAddress();
                        }else if(parentInterface instanceof DeliveryAddressView && isAddAddress)
                        {
                            ((DeliveryAddressView)parentInterface).addAddress();
                        }else if(parentInterface instanceof DeliveryAddressView && !isAddAddress)
                        {
                            ((DeliveryAddressView)parentInterface).addStoreSaved();
                        }
                    }
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
        return floatingActionButton;
    }

    public static void addOnScrollListenerRecycler(
            final RecyclerView containerRecyclerView,
            final ExtendedFloatingActionButton floatingBtn
    ) {
        containerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes a LinearLayoutManager; any other layout manager fails this cast on the
                // first scroll.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                int size = linearLayoutManager.getItemCount();
                // With 5 items, the button extends when position 4 is the last visible one and
                // shrinks otherwise. An empty list gives -1 on both sides (no visible position,
                // count 0), so the button extends.
                if (lastPosition == (size-1)) {
                    floatingBtn.extend();
                } else {
                    floatingBtn.shrink();
                }
            }

        });
    }

    /**
     * Null or empty lists are never final; for a list of 3 items only position 2 returns true.
     */
    public static boolean isTheFinalPositionOfTheList(List itemList, int position) {
        if (itemList == null) { return false; }
        if (itemList.size() <= 0) { return false; }
        return position == (itemList.size() - 1);
    }

    /**
     * Edits the view's current RecyclerView layout params in place and keeps the left, top and
     * right margins. The last row gets the rv_address_separator dimension as its bottom margin and
     * every other row gets 0, so a recycled view does not keep a stale margin.
     */
    public static RecyclerView.LayoutParams setLayoutParamsForLastItemView(View addressView, boolean finalPosition) {
        RecyclerView.LayoutParams layoutParamsContainerAddress = (RecyclerView.LayoutParams)
                addressView.getLayoutParams();

        if (finalPosition) {
            layoutParamsContainerAddress.setMargins(
                    layoutParamsContainerAddress.leftMargin,
                    layoutParamsContainerAddress.topMargin,
                    layoutParamsContainerAddress.rightMargin,
                    addressView.getContext().getResources().getDimensionPixelSize(R.dimen.rv_address_separator));

        } else {
            // Margen para todos los demas elementos
            layoutParamsContainerAddress.setMargins(
                    layoutParamsContainerAddress.leftMargin,
                    layoutParamsContainerAddress.topMargin,
                    layoutParamsContainerAddress.rightMargin, 0);
        }
        return layoutParamsContainerAddress;
    }



    /**
     * Works like the two-argument version, except that the last row's bottom margin is the
     * caller's pixel value p.
     */
    public static RecyclerView.LayoutParams setLayoutParamsForLastItemView(View addressView, boolean finalPosition, int p) {
        RecyclerView.LayoutParams layoutParamsContainerAddress = (RecyclerView.LayoutParams)
                addressView.getLayoutParams();

        if (finalPosition) {
            layoutParamsContainerAddress.setMargins(
                    layoutParamsContainerAddress.leftMargin,
                    layoutParamsContainerAddress.topMargin,
                    layoutParamsContainerAddress.rightMargin,
                    p);

        } else {
            // Margen para todos los demas elementos
            layoutParamsContainerAddress.setMargins(
                    layoutParamsContainerAddress.leftMargin,
                    layoutParamsContainerAddress.topMargin,
                    layoutParamsContainerAddress.rightMargin, 0);
        }
        return layoutParamsContainerAddress;
    }


}
