/*
 * Shows the details of one gift item received on a registry event, from the item, event id and
 * personal-purchase flag passed in the fragment arguments. onCreateView creates the controller
 * once and starts its background load, then binds the views and fills them from the item;
 * depending on the item's action type this also asks the controller for the guest message or, on
 * tap, the order tracking. Controller results come back through onDataLoadFinished, which
 * dispatches on the operation to fill the message block, open the tracking modal or confirm a
 * re-added product. A successful re-add sets a flag that makes onDestroyView reload the summary of
 * the registry home fragment found by tag in findViews.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.MessageInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OrderTrackDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalDeliveryTrackingGiftActivity;
import mx.com.zaltavan.shoppingapp.common.ModalSendMessageGiftActivity;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.InfoArticleReceivedController;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

/**
 * Acts as the controller's load listener and as a tab-stack page; itemInfo must be supplied in the
 * arguments, because customizeFindViews dereferences it without a check.
 */
public class InfoArticleRecivedFragment extends BaseFragment implements InfoArticleReceivedController.DataLoadListener,TabStacker.TabStackInterface{

    private InfoArticleReceivedController controller;
    private View rootView;
    private TextView txtProductName,txtSku,txtInvited,txtDate,txtStore,txtAddress;
    private TextView txtDeliveryStatus,txtCelebrated,txtMessage,txtMessageThanks;
    private ImageView imgBonus,arrow;
    private LinearLayout lnStatusDelivery,lnMessage,lnMessageThanks,lnLine;
    private Button btnSendMessage,btnAddAgain;
    /**
     * Read from the "selectProduct" argument and shared by every click handler and by the data
     * callbacks.
     */
    private ItemInfo itemInfo=null;
    private String eventId;
    private boolean personalPurchase=false;
    private HomeAdminGiftRegistryFragment homeAdminGiftRegistryFragment;
    /**
     * Set only after the controller confirms a re-add, so a plain visit never makes the home
     * fragment reload its summary.
     */
    private boolean addAgain=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        if(getArguments() != null){
            itemInfo = getArguments().getParcelable("selectProduct");
            // Defaults to an empty string when the argument is missing, and that value is still
            // passed to every controller request.
            eventId=getArguments().getString("EVENT_ID","");
            personalPurchase=getArguments().getBoolean("PERSONAL_PURCHASE",false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_info_article_recived, container, false);
        // The controller outlives view recreation, so the background load starts once per fragment
        // instance, while findViews and customizeFindViews run again on every new view.
        if(controller==null){
            controller=new InfoArticleReceivedController();
            controller.loadDataOnBackground(this);
        }
        // Must run before customizeFindViews, which writes into these fields.
        findViews();
        customizeFindViews();
        return rootView;
    }

    public void findViews() {

        txtProductName = rootView.findViewById(R.id.txtProductName);
        txtSku = rootView.findViewById(R.id.txtSku);
        txtInvited = rootView.findViewById(R.id.txtInvited);
        txtDate = rootView.findViewById(R.id.txtDate);
        txtStore = rootView.findViewById(R.id.txtStore);
        txtAddress = rootView.findViewById(R.id.txtAddress);
        txtDeliveryStatus = rootView.findViewById(R.id.txtDeliveryStatus);
        txtCelebrated = rootView.findViewById(R.id.txtCelebrated);
        txtMessage =  rootView.findViewById(R.id.txtMessage);
        txtMessageThanks = rootView.findViewById(R.id.text_thanks_message);
        imgBonus = rootView.findViewById(R.id.imgBonus);
        lnStatusDelivery = rootView.findViewById(R.id.lnStatusDelivery);
        btnSendMessage = rootView.findViewById(R.id.btnSendMessage);
        lnMessage = rootView.findViewById(R.id.lnMessage);
        lnMessageThanks = rootView.findViewById(R.id.lnMessageThanks);
        btnAddAgain = rootView.findViewById(R.id.btnAddAgain);
        lnLine = rootView.findViewById(R.id.lnLine);
        arrow = rootView.findViewById(R.id.image_arrow);

        //para manejar el regresar a la hoja de regalo
        if (getFragmentManager() != null) {
            // The home fragment is kept only so onDestroyView can refresh it; if no fragment has
            // that tag, the field stays null and no refresh happens.
            homeAdminGiftRegistryFragment = (HomeAdminGiftRegistryFragment)
                    getFragmentManager().findFragmentByTag("HomeAdminGiftRegistryFragment");
        }
    }

    /**
     * Fills the views from itemInfo in order: guest data, then personal-purchase data, which
     * overwrites the store and address lines, then the bonus icon, the status and the visibility
     * overrides.
     */
    public void customizeFindViews() {

        txtProductName.setText(itemInfo.getDisplayname());
        txtSku.setText(String.format(Utilities.getString(R.string.sku_label),itemInfo.getSkuid()));
        txtDate.setText(String.format(Utilities.getString(R.string.date_label),itemInfo.getPurchaseddate()));

        if (itemInfo.getGuestinfo() != null) {
            txtInvited.setText(String.format(Utilities.getString(R.string.guest_label),itemInfo.getGuestinfo().getName()));
            txtStore.setText(String.format(Utilities.getString(R.string.almacen_label),itemInfo.getGuestinfo().getPopupstore()));
            // An empty delivery address hides the address line instead of showing the label with
            // nothing after it.
            if(TextUtils.isEmpty(itemInfo.getGuestinfo().getPopupdelivery()))
                txtAddress.setVisibility(View.GONE);
            else txtAddress.setText(String.format(Utilities.getString(R.string.shipping_address_label),itemInfo.getGuestinfo().getPopupdelivery()));
        }
        //Compra personal: tienda y direccion de envio del cliente
        if (personalPurchase) {
            // For a personal purchase the store name and address come from the item itself and
            // replace any guest values set above; the address line is made visible again when an
            // address exists.
            txtStore.setText(String.format(Utilities.getString(R.string.almacen_label),itemInfo.getTiendaName()));
            if (TextUtils.isEmpty(itemInfo.getDeliveryAddress())) {
                txtAddress.setVisibility(View.GONE);
            } else {
                txtAddress.setVisibility(View.VISIBLE);
                txtAddress.setText(String.format(Utilities.getString(R.string.shipping_address_label),itemInfo.getDeliveryAddress()));
            }
        }

        //Icono de bonificacion
        if(itemInfo.getBonusinfo().equals("true"))
            imgBonus.setImageDrawable(ContextCompat.getDrawable(getContext(),2131231862));
        else imgBonus.setImageDrawable(ContextCompat.getDrawable(getContext(),2131231776));

        //Setear estado del pedido
        switch (itemInfo.getActiontype()){
            case "purchase":
                //Si es personal, ocultar comunicacion con el invitado, solo muestra el mensaje si es un pedido a la hoja de regalos
                if(!personalPurchase)
                    controller.getGiftMessage(eventId,itemInfo.getGiftitemid());

                // The status text is compared case-insensitively with the string resource; only on
                // a match is the arrow shown and the row made tappable to fetch tracking for this
                // order number.
                if(getString(R.string.gift_registry_status_order).equalsIgnoreCase(itemInfo.getDeliverystatus())) {
                    arrow.setVisibility(View.VISIBLE);
                    // On a match the resource text replaces the server text, so a status such as
                    // an all-lowercase copy of it is displayed in the resource's own casing.
                    txtDeliveryStatus.setText(getString(R.string.gift_registry_status_order));
                    txtDeliveryStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.green_zaltavan));
                    lnStatusDelivery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            controller.getOrderTracker(eventId,itemInfo.getGiftitemid(),itemInfo.getPedidono());
                        }
                    });
                }else {
                    txtDeliveryStatus.setText(itemInfo.getDeliverystatus());
                    txtDeliveryStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.green_zaltavan));
                }
                break;
            case "cancel":
                if(!personalPurchase)
                    controller.getGiftMessage(eventId,itemInfo.getGiftitemid());

                txtDeliveryStatus.setText(getString(R.string.gift_registry_canceled_order));
                txtDeliveryStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.gray3));
                break;
            case "return":
                txtDeliveryStatus.setText(getString(R.string.gift_registry_devolution_order));
                txtDeliveryStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.gray3));
                break;
            case "returnReinvested":
                txtDeliveryStatus.setText(getString(R.string.gift_registry_devolution_profit_order));
                txtDeliveryStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.gray3));
                break;
        }

        //Mostrar informacion de etiqueta
        if(!TextUtils.isEmpty(itemInfo.getAddressName())) {
            txtMessage.setText(itemInfo.getMessageinfo());
        }

        // Runs last so it overrides any visibility set above; a personal purchase hides the guest,
        // celebrated, message, thank-you and re-add elements.
        if(personalPurchase){
            txtInvited.setVisibility(View.GONE);
            txtCelebrated.setVisibility(View.GONE);
            lnMessage.setVisibility(View.GONE);
            lnMessageThanks.setVisibility(View.GONE);
            btnAddAgain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto model, AtgAdapterClient.Operation operation) {
        // A null model is ignored, so a failed request leaves the screen as it was.
        if(model != null){
            switch (operation){
                case GetMessage:
                    lnMessage.setVisibility(View.VISIBLE);
                    txtCelebrated.setVisibility(View.VISIBLE);
                    // The cast assumes the controller returns a MessageInfoDto for GetMessage.
                    MessageInfoDto msgInfo= (MessageInfoDto) model;
                    if(!TextUtils.isEmpty(msgInfo.getMessageInfo().getCustommsg())){
                        lnMessage.setVisibility(View.VISIBLE);
                        txtMessage.setText(msgInfo.getMessageInfo().getCustommsg());
                    }
                    // A non-empty customer message means a thank-you was already sent: it is shown
                    // and the send button hidden; otherwise the send button is shown and wired to
                    // goMessage.
                    if(!TextUtils.isEmpty(msgInfo.getMessageInfo().getCustomermsg())){
                        btnSendMessage.setVisibility(View.GONE);
                        lnMessageThanks.setVisibility(View.VISIBLE);
                        txtMessageThanks.setText(msgInfo.getMessageInfo().getCustomermsg());
                    }else{
                        btnSendMessage.setOnClickListener(goMessage);
                        btnSendMessage.setVisibility(View.VISIBLE);
                        lnMessageThanks.setVisibility(View.GONE);
                    }
                    if (itemInfo.getGuestinfo() != null) {
                        // The label is the resource prefix joined directly to the owner name, with
                        // no separator added.
                        String atribute=getString(R.string.gift_registry_to)+ itemInfo.getGuestinfo().getPopupowner();
                        txtCelebrated.setText(atribute);
                    }

                    //Siempre esta visible esta opcion
                    btnAddAgain.setVisibility(View.VISIBLE);
                    // The re-add request uses the item's SKU for this event; its result returns as
                    // AddAgainGiftItem.
                    btnAddAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            controller.addAgain(eventId,itemInfo.getSkuid());
                        }
                    });
                    break;
                case GetOrderTracker:
                    Intent intentTracker;
                    Bundle bundleTracker;
                    new ModalDeliveryTrackingGiftActivity();
                    bundleTracker = new Bundle();
                    bundleTracker.putParcelable("ITEM", itemInfo);
                    // The modal receives both the item and the tracking data returned by the
                    // controller.
                    bundleTracker.putParcelable("ORDER_TRACKER", (OrderTrackDto) model);

                    intentTracker = new Intent(AppContext.getInstance().getCurrentActivity(), ModalDeliveryTrackingGiftActivity.class);
                    intentTracker.putExtras(bundleTracker);

                    // The modal is started from the current activity, not the fragment, with the
                    // MODALTRACKING ordinal as the request code.
                    AppContext.getInstance().getCurrentActivity().startActivityForResult(intentTracker, ScreenManager.Screens.MODALTRACKING.ordinal());
                    AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                    break;
                case AddAgainGiftItem:
                    // Set before the dialog so that onDestroyView refreshes the home summary even
                    // if the dialog is not dismissed.
                    addAgain=true;
                    AlertUtil.showMessageAccept(getActivity(), null, getString(R.string.product_added_correctly), getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Attached only when the loaded message has no customer message; it opens the send-message
     * modal with the item and event id.
     */
    View.OnClickListener goMessage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            Bundle bundle;
            new ModalSendMessageGiftActivity();
            bundle = new Bundle();
            bundle.putParcelable("ITEM", itemInfo);
            bundle.putString("EVENT_ID", eventId);
            intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalSendMessageGiftActivity.class);
            intent.putExtras(bundle);

            // Like the tracking modal, it is launched from the current activity with an enum
            // ordinal, here MODALMESSAGE, as the request code.
            AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.MODALMESSAGE.ordinal());
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        }
    };

    /**
     * A result carrying a "message" extra is treated as a sent message. The
     * "message" extra becomes the thank-you text and the send button is hidden.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || !data.hasExtra("message"))
            return;
        btnSendMessage.setVisibility(View.GONE);
        lnMessageThanks.setVisibility(View.VISIBLE);
        txtMessageThanks.setText(data.getStringExtra("message"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is set again on every resume with the product-info title, and the mega menu
        // is turned off for this screen.
        interactionListener.initCustomHeader(true,false,true,true,true,"",false,true,getString(R.string.gift_registry_product_info));
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public void onDestroyView() {
        // The home summary is reloaded only when an item was re-added while this fragment existed
        // and the home fragment was found by its tag.
        super.onDestroyView();
        // forzar que se actualice la hoja de regalo
        if (homeAdminGiftRegistryFragment != null && addAgain)
            homeAdminGiftRegistryFragment.loadSummary();
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands the existing view back to the tab stacker; the screen state lives in the
        // fragment's fields, so the restore and presentation callbacks below do nothing.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }
}
