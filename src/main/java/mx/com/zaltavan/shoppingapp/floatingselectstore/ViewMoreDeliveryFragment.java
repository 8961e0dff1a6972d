/*
 * Shows a bottom sheet that tells the user how a product can be picked up at the selected store or
 * delivered to an address, using an estimated-delivery response from the web service. When the
 * dialog is built, a logged-in user first has their default address fetched and copied into the
 * shared SelectedStore singleton. After that, reloadInfoInventory binds the views, fills
 * placeholders and requests the estimate; it runs from both address callbacks, or directly for
 * guests. Each delivery entry in the response is routed by its priority to either the pickup views
 * or the home-delivery views. loadDefaults covers a response with no delivery list and
 * showDefaultDataWithoutEdd covers a failed request, while type, quantity and sku survive
 * re-creation through the saved instance state.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.account.product.ProductDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

import org.jetbrains.annotations.NotNull;

/**
 * The request parameters and view references are kept as fields because reloadInfoInventory binds
 * the views, and its asynchronous callbacks and both fallback methods write to them later.
 */
public class ViewMoreDeliveryFragment extends BottomSheetDialogFragment {

    private ViewMoreDeliveryFragment viewMoreDeliveryFragment;
    private TextView moreStores,moreStores2;
    private TextView getDay;
    private LinearLayout inventoryBT,contentInventoryBT;
    private TextView tomorrow;
    private TextView changeAddress,titleCC, titleBTStore,titleAddress,msgCCEdd,msgAddressEdd;
    /**
     * Product type. The value "Big Ticket", compared ignoring case, switches the sheet to the
     * exhibition layout. It is dereferenced in reloadInfoInventory, so the constructor or the
     * restored state must have set it before the dialog is built.
     */
    private String type;
    /**
     * Quantity and sku are passed unchanged to the estimate request and are not read anywhere
     * else.
     */
    private String quantity;
    private String sku;
    private LinearLayout lnNewEdd;
    private View view;
    /**
     * Created in onCreateDialog and read by the show listener to find the sheet container; onStop
     * dismisses it.
     */
    BottomSheetDialog dialog;

    /**
     * Used when the framework re-creates the fragment; in that case the three request fields come
     * back from the saved bundle in onCreate.
     */
    public ViewMoreDeliveryFragment(){}

    public ViewMoreDeliveryFragment(String type, String quantity, String sku){
        this.type = type;
        this.quantity = quantity;
        this.sku = sku;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh instance whose fields were set by the three-argument
        // constructor. Otherwise the keys written in onSaveInstanceState are read back, so both
        // methods must keep identical key strings.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            quantity = savedInstanceState.getString("quantity");
            sku = savedInstanceState.getString("sku");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putString("quantity", quantity);
        outState.putString("sku", sku);
    }

    @Override
    public void onCancel(@NonNull @NotNull DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        viewMoreDeliveryFragment = this;
        // Inflated without a parent, so the view has no layout params until setContentView
        // attaches it to the dialog.
        view = View.inflate(getContext(), R.layout.fragment_view_more_delivery, null);
        dialog.setContentView(view);

        // Makes the content fill the sheet's height; this must stay after setContentView, which is
        // what supplies the params object being changed.
        view.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;

       // The close button calls onStop directly, and the dialog.dismiss there is what closes the
       // sheet.
       view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStop();
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The sheet container can only be looked up once the dialog is shown, which is why
                // the sheet is expanded and its peek height set inside this listener rather than
                // earlier.
                View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                //Peek height
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(Utilities.convertDpToPixel(240));
            }
        });

        // For a logged-in user the address request runs first and calls reloadInfoInventory from
        // its callbacks, so the estimate uses the postal code it just stored. Guests go straight
        // to the estimate with whatever SelectedStore already holds.
        if(AppContext.getInstance().isLoggedIn())
            getDefaultAddress();
        else
            reloadInfoInventory();

        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.dismiss();
    }

    /**
     * Binds the views, resets both sections, then asks for the delivery estimate. It can run after
     * an asynchronous address request, which works because onCreateDialog inflates view before
     * choosing either branch.
     */
    private void reloadInfoInventory () {

        getDay = view.findViewById(R.id.txt_get_today);
        tomorrow = view.findViewById(R.id.txt_tomorrow);
        moreStores = view.findViewById(R.id.moreStores);
        msgCCEdd = view.findViewById(R.id.msgCCEdd);
        changeAddress = view.findViewById(R.id.changeAddress);
        msgAddressEdd = view.findViewById(R.id.msgAddressEdd);
        titleAddress = view.findViewById(R.id.titleAddress);
        titleCC = view.findViewById(R.id.titleCC);
        lnNewEdd = view.findViewById(R.id.lnNewEdd);
        contentInventoryBT = view.findViewById(R.id.contentInventoryBT);
        inventoryBT = view.findViewById(R.id.inventoryBT);
        titleBTStore= view.findViewById(R.id.titleBTStore);
        moreStores2= view.findViewById(R.id.moreStores2);

        // The store links, the change-address link and the estimate block start hidden. The
        // estimate block becomes visible only when a response arrives or one of the two fallback
        // methods runs.
        moreStores.setVisibility(View.GONE);
        moreStores2.setVisibility(View.GONE);
        changeAddress.setVisibility(View.GONE);
        lnNewEdd.setVisibility(View.GONE);

        // With no store chosen, the pickup title is hidden and a prompt to pick a store is shown;
        // an empty postal code does the same for the delivery section. These placeholders stay
        // unless an entry in the response overwrites them.
        if (TextUtils.isEmpty(SelectedStore.getInstance().storeName)) {
            titleCC.setVisibility(View.GONE);
            moreStores.setVisibility(View.GONE);
            msgCCEdd.setText(R.string.selecciona_tienda);
            getDay.setText(R.string.recoge_cc);
        }
        if (TextUtils.isEmpty(SelectedStore.getInstance().cpSelect)) {
            titleAddress.setVisibility(View.GONE);
            changeAddress.setVisibility(View.GONE);
            msgAddressEdd.setText(R.string.ingresa_cp);
            tomorrow.setText(R.string.recibe_doc);
        }

        // For big-ticket products the inventory content is hidden, and the inventory block shows
        // only when no store is selected. The title is exhibido_en, a space, then the store name,
        // so with no store it ends in just the space.
        if(type.equalsIgnoreCase("Big Ticket")){
            contentInventoryBT.setVisibility(View.GONE);
            if (TextUtils.isEmpty(SelectedStore.getInstance().storeName)) {
                inventoryBT.setVisibility(View.VISIBLE);
            }else
                inventoryBT.setVisibility(View.GONE);
            titleBTStore.setText(AppContext.getInstance().getContext().getString(R.string.exhibido_en)+" "+SelectedStore.getInstance().storeName);
        }



        // The request carries the fixed value "bag", type, quantity, sku, the postal code number
        // and the favorite store id. The answer arrives in a callback that writes to the views
        // bound above.
        WebServicesManager.getInstance()
                .getEdd("bag", type, quantity, sku, SelectedStore.getInstance().cpSelectNumber,
                        SelectedStore.getInstance().idFavoriteStore, new AtgAdapterClientController.AtgAdapterClientListener() {

                            @Override
                            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                                // The success payload is cast to ProductDto. A null delivery list
                                // falls back to loadDefaults and leaves the placeholders set
                                // above.
                                ProductDto item = (ProductDto) response;
                                if (item.getDeliveryInfo() != null) {
                                    lnNewEdd.setVisibility(View.VISIBLE);
                                    // A typed postal code such as "06600" parses as an int, so the
                                    // title reads envia_gratis_cp plus "06600" as written. After
                                    // getDefaultAddress, cpSelect holds the address nickname,
                                    // which fails to parse; addressName is then used, or the title
                                    // is hidden when it is empty.
                                    if (isNumeric(SelectedStore.getInstance().cpSelect)) {
                                        titleAddress.setVisibility(View.VISIBLE);
                                        titleAddress.setText(AppContext.getInstance().getContext().
                                                getString(R.string.envia_gratis_cp) + " " + SelectedStore.getInstance().cpSelect);
                                    }else
                                    if (TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                                        titleAddress.setVisibility(View.GONE);
                                    } else {
                                        titleAddress.setVisibility(View.VISIBLE);
                                        titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis) + " " + SelectedStore.getInstance().addressName);
                                    }

                                    // Each entry is routed by deliveryPriority, compared ignoring
                                    // case. The loop never breaks, so when two entries fill the
                                    // same views, the later entry's text wins. An entry with any
                                    // other priority changes nothing.
                                    for (int i = 0; i < item.getDeliveryInfo().size(); i++) {
                                        if (item.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveTomorrow")||
                                                item.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveInHours")||
                                                item.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveToday")) {

                                            // Without an error, the message is timeMsg when
                                            // present. Otherwise it is comprando_antes, a space,
                                            // timeBeforeToOrder, a space, and pm; for example, a
                                            // value of 3 puts " 3 " between the two resource
                                            // texts.
                                            if (TextUtils.isEmpty(item.getDeliveryInfo().get(i).getErrorMessage())) {

                                                tomorrow.setText(item.getDeliveryInfo().get(i).getShippingType());

                                                msgAddressEdd.setText(TextUtils.isEmpty(item.getDeliveryInfo().get(i).getTimeMsg()) ?
                                                        AppContext.getInstance().getContext().getString((R.string.comprando_antes)) + " " +
                                                                item.getDeliveryInfo().get(i).getTimeBeforeToOrder() + " " + AppContext.getInstance().
                                                                getContext().getString(R.string.pm) : item.getDeliveryInfo().get(i).getTimeMsg());
                                                changeAddress.setVisibility(View.GONE);
                                            } else {
                                                // The error text itself is never shown here: the
                                                // shipping type stays as the headline and a generic
                                                // no-estimate message replaces the time.
                                                tomorrow.setText(item.getDeliveryInfo().get(i).getShippingType());
                                                changeAddress.setVisibility(View.GONE);
                                                msgAddressEdd.setText(AppContext.getInstance().getContext().getString((R.string.message_default_without_edd)));
                                            }
                                        } else {
                                            // The two pickup priorities fill the store section
                                            // instead of the delivery section.
                                            if (item.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpTomorrow")||
                                                    item.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpInHours")) {
                                                if (TextUtils.isEmpty(item.getDeliveryInfo().get(i).getErrorMessage())) {
                                                    // The title joins cc_inventario and storeName with
                                                    // no separator, unlike the address titles, which
                                                    // insert a space.
                                                    titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                    titleCC.setVisibility(View.VISIBLE);
                                                    getDay.setText(item.getDeliveryInfo().get(i).getShippingType());

                                                    msgCCEdd.setText(TextUtils.isEmpty(item.getDeliveryInfo().get(i).getTimeMsg()) ? AppContext.getInstance().getContext().getString((R.string.comprando_antes)) + " " +
                                                            item.getDeliveryInfo().get(i).getTimeBeforeToOrder() + " " + AppContext.getInstance().getContext().getString(R.string.pm) :
                                                            item.getDeliveryInfo().get(i).getTimeMsg());

                                                    // pickUpTomorrow overrides the message set just
                                                    // above. With no timeMsg it reads recoge_en,
                                                    // timeToDeliver and open_store; with a timeMsg, both
                                                    // assignments give the same text.
                                                    if(item.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpTomorrow")){
                                                        msgCCEdd.setText((TextUtils.isEmpty(item.getDeliveryInfo().get(i).getTimeMsg()))
                                                                ? AppContext.getInstance().getContext().getString((R.string.recoge_en)) +" "+ item.getDeliveryInfo().get(i).getTimeToDeliver() + " "
                                                                + AppContext.getInstance().getContext().getString(R.string.open_store)
                                                                : item.getDeliveryInfo().get(i).getTimeMsg());
                                                    }

                                                } else {
                                                    titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                    titleCC.setVisibility(View.VISIBLE);
                                                    getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                                                    msgCCEdd.setText(AppContext.getInstance().getContext().getString((R.string.message_default_without_edd)));
                                                }
                                            } else {
                                                // A range of days is split by fulfillment type: the
                                                // one value compared below belongs to store pickup,
                                                // and every other value belongs to home delivery.
                                                if (item.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("rangeOfDays")) {
                                                    if (item.getDeliveryInfo().get(i).getFulfillmentType().equalsIgnoreCase("Liverpool_CNC_PICK_PACK")) {
                                                        if (TextUtils.isEmpty(item.getDeliveryInfo().get(i).getErrorMessage())) {

                                                            titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                            titleCC.setVisibility(View.VISIBLE);
                                                            getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));

                                                            // With no timeMsg, the pickup message is getItStore,
                                                            // a space, and the estimated delivery date taken
                                                            // from the entry.
                                                            msgCCEdd.setText((TextUtils.isEmpty(item.getDeliveryInfo().get(i).getTimeMsg()))
                                                                    ?AppContext.getInstance().getContext().getString((R.string.getItStore))+" "+
                                                                    item.getDeliveryInfo().get(i).getEstimatedDeliveryDate()
                                                                    : item.getDeliveryInfo().get(i).getTimeMsg());

                                                        } else {
                                                            titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                            titleCC.setVisibility(View.VISIBLE);
                                                            getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                                                            msgCCEdd.setText(AppContext.getInstance().getContext().getString((R.string.message_default_without_edd)));
                                                        }
                                                    } else {
                                                        // For home delivery over a range of days, the
                                                        // headline resets to the generic recibe_doc text.
                                                        // The message is recibe_entre plus the estimated
                                                        // date, or the no-estimate message when the entry
                                                        // carries an error.
                                                        if (TextUtils.isEmpty(item.getDeliveryInfo().get(i).getErrorMessage())) {
                                                            titleAddress.setVisibility(View.VISIBLE);
                                                            tomorrow.setText(AppContext.getInstance().getContext().getString((R.string.recibe_doc)));
                                                            msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.recibe_entre) + " " +
                                                                    item.getDeliveryInfo().get(i).getEstimatedDeliveryDate());
                                                        } else {
                                                            titleAddress.setVisibility(View.VISIBLE);
                                                            tomorrow.setText(AppContext.getInstance().getContext().getString((R.string.recibe_doc)));
                                                            msgAddressEdd.setText(AppContext.getInstance().getContext().getString((R.string.message_default_without_edd)));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A success response with no delivery list is handled like
                                    // having no location: the block is shown with the selection
                                    // prompts.
                                    loadDefaults();
                                }
                            }

                            @Override
                            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dtoObject) {
                                // On any request failure both sections show generic headlines with
                                // the no-estimate message.
                                showDefaultDataWithoutEdd();
                            }
                        });


    }

    /**
     * Fetches the saved addresses and copies the one whose id matches the default repository id,
     * ignoring case, into SelectedStore. The nickname goes to both cpSelect and addressName, the
     * postal code to cpSelectNumber, and the address is joined as "address1 exteriorNumber,
     * neighbourhood, municipality, state". If several match, the last one wins; if none does, the
     * earlier values remain.
     */
    private void getDefaultAddress() {
        WebServicesManager.getInstance().requestGetDeliveryAddressesGR(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

                if (response!=null&&response instanceof DeliveryAddressesDto) {
                    DeliveryAddressesDto items = (DeliveryAddressesDto) response;
                    if (items.getAddresses() != null) {
                        for (DeliveryAddress item : items.getAddresses()) {
                            if (item.getAddressId().equalsIgnoreCase(items.getDefaultAddressRepositoryId())) {
                                SelectedStore.getInstance().cpSelect = item.getNickName();
                                SelectedStore.getInstance().cpSelectNumber = item.getPostalCode();
                                SelectedStore.getInstance().address = item.getAddress1() + " " + item.getExteriorNumber() +
                                        ", " + item.getNeighbourhood() + ", " + item.getDelegationMunicipality() + ", " +
                                        item.getState();
                                SelectedStore.getInstance().addressName = item.getNickName();
                            }
                        }
                    }
                }
                // The reload runs whether or not the response held addresses, and the error
                // callback does the same, so the sheet is filled after this request in every
                // outcome.
                reloadInfoInventory();
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dtoObject) {
                reloadInfoInventory();
            }
        });

    }

    /**
     * Shows the estimate block with prompts to choose a store and enter a postal code. Each title
     * is shown only when SelectedStore has a store name or a postal code label.
     */
    private void loadDefaults(){
        lnNewEdd.setVisibility(View.VISIBLE);
        getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_cc));
        titleCC.setVisibility(SelectedStore.getInstance().storeName.isEmpty() ? View.GONE : View.VISIBLE);
        titleAddress.setVisibility(SelectedStore.getInstance().cpSelect.isEmpty() ? View.GONE : View.VISIBLE);
        msgCCEdd.setText(R.string.selecciona_tienda);
        tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
        msgAddressEdd.setText(R.string.ingresa_cp);
    }

    /**
     * Both sections get generic headlines and the no-estimate message. The pickup title is shown
     * even when storeName is empty, in which case it is just the cc_inventario text.
     */
    private void showDefaultDataWithoutEdd(){
        lnNewEdd.setVisibility(View.VISIBLE);
        titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
        titleCC.setVisibility(View.VISIBLE);
        getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
        msgCCEdd.setText(AppContext.getInstance().getContext().getString((R.string.message_default_without_edd)));
        tomorrow.setText(AppContext.getInstance().getContext().getString((R.string.recibe_doc)));
        tomorrow.setVisibility(View.VISIBLE);
        msgAddressEdd.setText(AppContext.getInstance().getContext().getString((R.string.message_default_without_edd)));
    }

    /**
     * Returns true only when the whole string parses as an int: "06600" and "-5" give true, "Casa
     * Norte" gives false, and "9999999999" gives false because it exceeds 2147483647. Null and
     * empty strings also give false, because parseInt throws NumberFormatException for them.
     */
    private static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
