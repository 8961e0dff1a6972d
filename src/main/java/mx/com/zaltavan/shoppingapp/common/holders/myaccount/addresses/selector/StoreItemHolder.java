/*
 * Binds one row of a RecyclerView list of pickup stores, which is either a section header or a
 * selectable store card. setValues copies the Store into the held DeliveryMethodModel, shows its
 * name and module text, and wires the row, check button, map link and options menu to the
 * adapter's OnClickOnStore listener. Selection goes through setCheckStore. In checkout mode, a
 * selected store whose location ID is in the drive-thru list shows a pickup versus drive-thru
 * radio pair, and the choice and its module text are written to the AppContext singleton.
 * setAvailableForDelete must run before setValues, and setCncDriveThruStores after it, because
 * setValues overwrites isFromCheckout.
 */
package mx.com.zaltavan.shoppingapp.common.holders.myaccount.addresses.selector;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.Store;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.ClickCollectSelectorAdapter;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.deliverymethods.DeliveryMethodModel;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import mx.com.zaltavan.shoppingapp.utils.FloatingButtonUtil;
import mx.com.zaltavan.uicomponents.menumoreview.MenuMoreView;
import mx.com.zaltavan.uicomponents.menumoreview.model.MenuMoreItem;

public class StoreItemHolder extends RecyclerView.ViewHolder {

    private CardView deliveryCard;
    private ConstraintLayout titleFavoriteStores;
    private TextView nameStore;
    private TextView defaultStore;
    private TextView completeAddressStore;
    private ImageButton checkButton;
    private MenuMoreView menuOptionStore;
    private View separator;
    private ConstraintLayout containerClickAndCollect;
    private RadioButton clickAndCollect;
    private RadioButton driveThru;
    private TextView moduleClickAndCollect;
    private TextView moduleDriveThru;
    private TextView seeMap;
    private TextView textDriveThruTitle;
    private TextView textDriveThruDescription;
    private TextView textCnCTitle;
    private Context context;
    /**
     * Selection state last drawn by setCheckStore; the click handlers pass its negation so each
     * click toggles it.
     */
    private boolean isChecked;
    private ClickCollectSelectorAdapter.OnClickOnStore listener;
    private boolean isFromCheckout;
    /**
     * One model per holder, refilled on each bind and passed to every listener call, so
     * setEventSelected changes are seen by later clicks.
     */
    private DeliveryMethodModel model = new DeliveryMethodModel();
    /**
     * Feature switch from setCncDriveThruStores; the radio pair shows only when this is true and
     * the store is in cncDriveThruStores.
     */
    private boolean isActiveDriveThru = false;
    /**
     * Passed to the menu builder in setMenuOptions, so it only takes effect on the next bind.
     */
    private boolean availableForDelete = true;
    /**
     * Last radio choice in this holder, restored when the store is checked again; it survives
     * unchecking because uncheckRadioGroup does not reset it.
     */
    private boolean isCheckedDriveThru = false;
    /**
     * Location IDs of stores that offer drive-thru, matched against the model's location ID in
     * isDriveThru.
     */
    private ArrayList<String> cncDriveThruStores;
    private ConstraintLayout holderView;

    public StoreItemHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        // The context is taken from the item view and later used for strings, drawables and menu
        // items.
        context = itemView.getContext();
    }

    private void initView(View itemView) {
        checkButton = (ImageButton) itemView.findViewById(R.id.check_store_item);
        nameStore = (TextView) itemView.findViewById(R.id.text_nickname_store_item);
        completeAddressStore = (TextView) itemView.findViewById(R.id.text_complete_store_item);
        defaultStore = (TextView) itemView.findViewById(R.id.text_default_store);
        menuOptionStore = (MenuMoreView) itemView.findViewById(R.id.menu_store_item);
        this.holderView = (ConstraintLayout) itemView.findViewById(R.id.constraint_store_item);
        containerClickAndCollect = (ConstraintLayout) itemView.findViewById(R.id.constraint_click_and_collect_store_item);
        clickAndCollect = itemView.findViewById(R.id.radio_module_click_and_collect);
        driveThru = itemView.findViewById(R.id.radio_drive_click_and_collect);
        moduleClickAndCollect = itemView.findViewById(R.id.text_module_click_and_collect);
        moduleDriveThru = itemView.findViewById(R.id.text_drive_click_and_collect);
        this.titleFavoriteStores = itemView.findViewById(R.id.ll_title_favorite_stores);
        separator = itemView.findViewById(R.id.separator);
        seeMap = itemView.findViewById(R.id.text_see_map);
        textDriveThruDescription = itemView.findViewById(R.id.text_click_collect_drive_thru_desc);
        textDriveThruTitle = itemView.findViewById(R.id.text_click_collect_drive_thru);
        textCnCTitle = itemView.findViewById(R.id.text_click_collect_title);
        deliveryCard = itemView.findViewById(R.id.card_store);
    }

    /**
     * Entry point for binding. The listener is stored before setPrimaryValues so that the handlers
     * and setMenuOptions it installs can use it.
     */
    public void setValues(boolean isLastItem, Store store, boolean hasEvent, boolean canDeleteStores, boolean isCheckout, ClickCollectSelectorAdapter.OnClickOnStore clickOnStore) {
        this.isFromCheckout = isCheckout;
        this.listener = clickOnStore;
        setPrimaryValues(isLastItem, store, hasEvent, canDeleteStores);
    }

    private void setPrimaryValues(boolean isLastItem, final Store store, final boolean eventsActive, boolean canDeleteStores) {

        // A null name or the favorites title string marks a header row: every store view is
        // hidden, no listeners are attached and the model is left unchanged.
        if (store.getName() == null || store.getName().equals("Tus tiendas favoritas")) {
            titleFavoriteStores.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.GONE);
            nameStore.setVisibility(View.GONE);
            completeAddressStore.setVisibility(View.GONE);
            defaultStore.setVisibility(View.GONE);
            containerClickAndCollect.setVisibility(View.GONE);
            menuOptionStore.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            textCnCTitle.setVisibility(View.GONE);
            textDriveThruTitle.setVisibility(View.GONE);
            textDriveThruDescription.setVisibility(View.GONE);
        } else {
            titleFavoriteStores.setVisibility(View.GONE);
            checkButton.setVisibility(View.VISIBLE);
            nameStore.setVisibility(View.VISIBLE);
            completeAddressStore.setVisibility(View.VISIBLE);
            defaultStore.setVisibility(View.VISIBLE);
            containerClickAndCollect.setVisibility(View.VISIBLE);
            menuOptionStore.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the separator's space, so rows with and without it
            // stay the same height.
            if (store.isHideSeparator()) {
                separator.setVisibility(View.INVISIBLE);
            } else {
                separator.setVisibility(View.VISIBLE);
            }
            // Runs before the model is refilled, so a menu click between binds still sees the
            // previous store's model.
            setMenuOptions(store.isDefault(), canDeleteStores);
            model.setStoreNickname(store.getName());
            model.setModuleCnC(store.getModuloDeCnC());
            // Always true here; the model is what the listener receives when this row is clicked,
            // whatever the checkbox state.
            model.setStoreSelected(true);
            model.setLocationStoreId(store.getLocationId());
            model.setHasEventAssociate(eventsActive);
            model.setStateStoreId(store.getStateId());
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified before the toggle, so it receives the model while
                    // isChecked still holds the old state.
                    listener.onClickStore(getAdapterPosition(), model);
                    setCheckStore(!isChecked, eventsActive);
                }
            });
            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickStore(getAdapterPosition(), model);
                    setCheckStore(!isChecked, eventsActive);
                }
            });

            if (store.getName() != null) {
                nameStore.setText(store.getName());
            }

            if (isFromCheckout){
                // In checkout the whole module string, separator included, is formatted into the
                // address string resource, and the drive-thru labels stay hidden.
                completeAddressStore.setText(context.getString(R.string.delivery_store_module_click_collect, store.getModuloDeCnC()));
                textDriveThruTitle.setVisibility(View.GONE);
                textDriveThruDescription.setVisibility(View.GONE);
            }else{
                // Outside checkout the module string is split on "|": for "A | B" the address
                // shows "A " and the drive-thru description shows "B", since replaceFirst removes
                // the leading space.
                String[] moduloDeCnC = store.getModuloDeCnC() == null ? null :  store.getModuloDeCnC().split("\\|");

                if(moduloDeCnC != null){
                    if(moduloDeCnC.length > 1){
                        textDriveThruTitle.setVisibility(View.VISIBLE);
                        textDriveThruDescription.setVisibility(View.VISIBLE);
                        textDriveThruDescription.setText(moduloDeCnC[1].replaceFirst(" ",""));
                    } else {
                        textDriveThruTitle.setVisibility(View.GONE);
                        textDriveThruDescription.setVisibility(View.GONE);
                    }
                    completeAddressStore.setText(moduloDeCnC[0]);
                }else{
                    textDriveThruTitle.setVisibility(View.GONE);
                    textDriveThruDescription.setVisibility(View.GONE);
                    // With no module string, the address is set to null, which clears the text
                    // left over from any recycled row.
                    completeAddressStore.setText(store.getModuloDeCnC());
                }

            }

            defaultStore.setVisibility(store.isDefault() ? View.VISIBLE : View.GONE);
            settingDriveThru(store);
            seeMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeMaps(listener, store);
                }
            });
            // The underline is reapplied on every bind over the current text of the map link.
            SpannableString spannableString = new SpannableString(seeMap.getText());
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            seeMap.setText(spannableString);
            textCnCTitle.setVisibility(View.VISIBLE);
        }

        // Runs for header and store rows alike, so the last item gets the spacing given by
        // rv_store_separator whatever its kind.
        deliveryCard.setLayoutParams(FloatingButtonUtil.setLayoutParamsForLastItemView(deliveryCard, isLastItem, deliveryCard.getResources().getDimensionPixelSize(R.dimen.rv_store_separator)));
    }

    /**
     * Builds a geo URI that centres on the query point, for example latitude 19.4 and longitude
     * -99.1 give geo:0,0?q=19.4,-99.1. The intent is handed to the listener instead of being
     * started here, and nothing happens when the store or listener is null.
     */
    private void seeMaps(ClickCollectSelectorAdapter.OnClickOnStore listener, Store store) {
        if (store != null) {
            Uri location = Uri.parse("geo:0,0?q=" + store.getLatitude() + "," + store.getLongitude());
            Intent mapIntent =new Intent(Intent.ACTION_VIEW, location);
            if (listener != null){
                listener.showMap(mapIntent);
            }
        }
    }

    /**
     * Draws the checked or unchecked icon and, only in checkout mode, shows the drive-thru radio
     * pair or the plain check button for this store. Can be called by the adapter as well as by
     * the click handlers.
     */
    public void setCheckStore(boolean isCheck, boolean hasEvent) {
        if (isCheck){
            checkButton.setImageDrawable(context.getDrawable(R.drawable.ic_circulo_elipse));
            // The preselection callback fires only when a store becomes checked, never when it is
            // unchecked.
            listener.preselection(model);
            if (isFromCheckout){

                visibilityDriveThru(model != null && isDriveThru(model.getLocationStoreId()));
                // Radio listeners are attached again on every check, so they always use this
                // holder's current model.
                configureRadioGroup();

                // Restores the last radio choice; choosing a side also writes the drive-thru flag
                // and module text into AppContext.
                if (isCheckedDriveThru){
                    enableDriveThru();
                }else{
                    enableClickAndCollect();
                }
            }
        }else{
            checkButton.setImageDrawable(context.getDrawable(R.drawable.ic_elipse_gris));
            if (isFromCheckout){
                visibilityDriveThru(model != null && isDriveThru(model.getLocationStoreId()));
                configureRadioGroup();
                // Unchecking only clears the radio visuals; AppContext keeps whatever the last
                // enable call wrote.
                uncheckRadioGroup();

            }
        }
        // This stores the state just drawn. The click handlers pass !isChecked, so a click
        // toggles it.
        isChecked = isCheck;
    }

    /**
     * The menu is shown only for non-default stores in checkout; otherwise it is made INVISIBLE,
     * which keeps its layout space, and any listener from an earlier bind stays attached.
     */
    private void setMenuOptions(boolean isDefault, boolean canDeleteStores) {
        if (!isDefault && isFromCheckout) {
            menuOptionStore.setVisibility(View.VISIBLE);
            // availableForDelete and canDeleteStores are handed to the menu builder, which decides
            // which items appear.
            menuOptionStore.setMenuItems(CheckoutUtilities.getMenuOptionsForDeliveryMethods(context, 1102, isDefault, true, availableForDelete, canDeleteStores));
            menuOptionStore.setListener(new MenuMoreView.Listener() {
                @Override
                public void onMenuItemClick(MenuMoreView menuMoreView, MenuMoreItem menuMoreItem, int position) {
                    if (menuMoreView.getId() == R.id.menu_store_item) {
                        // Items are matched by display name, so the strings here must match those
                        // produced by getMenuOptionsForDeliveryMethods.
                        switch (menuMoreItem.getName()) {
                            case "Eliminar":
                                // isFromCheckout is read when the item is clicked, not when the
                                // menu was built; outside checkout the reported position is one
                                // less than the adapter position.
                                if (isFromCheckout){
                                    listener.onClickDeleteStore(getAdapterPosition());
                                }else{
                                    listener.onClickDeleteStore(getAdapterPosition() - 1);
                                }
                                break;
                            case "Marcar como predeterminada":
                                listener.onClickSetDefault(model);
                                break;
                            case "Agregar a mis direcciones":
                                listener.onClickAddtoDeliveryMethods(model);
                                break;
                        }
                    }
                }
            });
        } else {
            menuOptionStore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Attaches gift registry event data to the model that later clicks pass on; a null event
     * leaves the model unchanged, including any earlier event.
     */
    public void setEventSelected(EventInfoDto eventInfoDto) {
        if (eventInfoDto != null) {
            model.setHasEventAssociate(true);
            model.setEventId(eventInfoDto.getEventId());
            model.setRecipientIndex(eventInfoDto.getRecipientIndex());
        }
    }

    /**
     * Linear search by exact string match; a null list or a null location ID gives false.
     */
    private boolean isDriveThru(String locationId) {
        if (cncDriveThruStores != null) {
            for (String driveThruLocationId : cncDriveThruStores) {
                if (driveThruLocationId.equals(locationId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each radio button selects its side, remembers the choice for the next check and reports the
     * store to the listener with the current model.
     */
    private void configureRadioGroup() {
        clickAndCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableClickAndCollect();
                isCheckedDriveThru = false;
                listener.onClickStore(getAdapterPosition(), model);
            }
        });

        driveThru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableDriveThru();
                isCheckedDriveThru = true;
                listener.onClickStore(getAdapterPosition(), model);
            }
        });
    }

    /**
     * Marks plain pickup as chosen, both in the radio visuals and in the AppContext drive-thru
     * flag.
     */
    private void enableClickAndCollect(){

        AppContext.getInstance().setDriveThru(false);

        clickAndCollect.setChecked(true);
        driveThru.setChecked(false);

        clickAndCollect.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(),R.color.zaltavan)));
        driveThru.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.gray4)));

        clickAndCollect.setHighlightColor(itemView.getContext().getResources().getColor(R.color.zaltavan));
        driveThru.setHighlightColor(itemView.getContext().getResources().getColor(R.color.gray4));

        // The module is the part of this store's module string before "|", as in settingDriveThru.
        String[] moduloDeCnC = model != null && model.getModuleCnC() != null ? model.getModuleCnC().split("\\|") : null;
        // For "A | B" the stored module is "A "; a module string made only of separators splits
        // into an empty array, so the whole string is stored instead.
        String location = moduloDeCnC == null ? null : (moduloDeCnC.length >= 1 ? moduloDeCnC[0] : model.getModuleCnC());

        // With no module string nothing is written, so AppContext keeps its previous module value.
        if (location != null){
            AppContext.getInstance().setLocationCnCModule(location);
        }
    }

    /**
     * Marks drive-thru as chosen and stores the drive-thru module, the part after "|" with its
     * first space removed, or the whole string when there is no "|".
     */
    private void enableDriveThru(){
        AppContext.getInstance().setDriveThru(true);

        clickAndCollect.setChecked(false);
        driveThru.setChecked(true);

        clickAndCollect.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.gray4)));
        driveThru.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.zaltavan)));

        clickAndCollect.setHighlightColor(itemView.getContext().getResources().getColor(R.color.gray4));
        driveThru.setHighlightColor(itemView.getContext().getResources().getColor(R.color.zaltavan));

        if (model != null) {
            String[] moduloDeCnC = model.getModuleCnC() == null ? null :  model.getModuleCnC().split("\\|");
            if (moduloDeCnC != null) {
                if (moduloDeCnC.length > 1) {
                    AppContext.getInstance().setLocationCnCModule(moduloDeCnC[1].replaceFirst(" ", ""));
                }else{
                    AppContext.getInstance().setLocationCnCModule(model.getModuleCnC());
                }
            }
        }

    }

    /**
     * Only visuals are reset here; neither AppContext nor isCheckedDriveThru changes.
     */
    private void uncheckRadioGroup(){

        clickAndCollect.setChecked(false);
        driveThru.setChecked(false);

        clickAndCollect.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.gray4)));
        driveThru.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.gray4)));

        clickAndCollect.setHighlightColor(itemView.getContext().getResources().getColor(R.color.gray4));
        driveThru.setHighlightColor(itemView.getContext().getResources().getColor(R.color.gray4));
    }

    /**
     * Fills the two radio labels from the module string; "A | B" gives "A " and " B". A string
     * with no "|" leaves the drive-thru label empty, and a null string leaves both labels as they
     * were, possibly from a recycled row.
     */
    private void settingDriveThru(Store store){
        if (store.getModuloDeCnC() != null) {

            String[] moduloDeCnC = store.getModuloDeCnC().split("\\|");
            moduleClickAndCollect.setText(moduloDeCnC.length >= 1 ? moduloDeCnC[0] : store.getModuloDeCnC());
            moduleDriveThru.setText(moduloDeCnC.length >= 2 ? moduloDeCnC[1] : "");
        }
    }

    /**
     * The radio pair replaces the check button, the pickup title and the address only when the
     * feature switch is on and the store offers drive-thru; in every other case the plain layout
     * is shown.
     */
    private void visibilityDriveThru(boolean isDriveThru){

        if (isActiveDriveThru && isDriveThru){

            containerClickAndCollect.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.GONE);
            textCnCTitle.setVisibility(View.GONE);
            completeAddressStore.setVisibility(View.GONE);

        }else{

            containerClickAndCollect.setVisibility(View.GONE);
            checkButton.setVisibility(View.VISIBLE);
            textCnCTitle.setVisibility(View.VISIBLE);
            completeAddressStore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns on checkout mode, but a later setValues call sets isFromCheckout from its own argument
     * again, so this must be called after binding to take effect.
     */
    public void setCncDriveThruStores(ArrayList<String> cncDriveThruStores, boolean isActiveDriveThru) {
        isFromCheckout = true;
        this.cncDriveThruStores = cncDriveThruStores;
        this.isActiveDriveThru = isActiveDriveThru;
    }

    /**
     * Stored only; it affects the menu built by the next setValues call.
     */
    public void setAvailableForDelete(boolean availableForDelete) {
        this.availableForDelete = availableForDelete;
    }
}
