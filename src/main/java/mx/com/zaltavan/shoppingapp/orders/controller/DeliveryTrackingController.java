/*
 * Drives the delivery-tracking screen. It shows a progress dialog and asks WebServicesManager for
 * a shipment status, with itself as the callback. On reply it removes the dialog and passes a
 * TrackingOrderDto or an error to the single registered DeliveryTrackingListener. Its other
 * methods open targets from the current activity, most of them read from Firebase remote
 * configuration: a carrier page, WhatsApp, FAQ and terms pages, seller rating, order detail, and a
 * tracking web view carrying the saved cookies. Callers register with addlistener before
 * requesting and call onDestroy to drop the listener.
 */
package mx.com.zaltavan.shoppingapp.orders.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder.TrackingOrderDto;
import mx.com.zaltavan.atgadapterclient.util.AppCookieStore;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.SellerModel;
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment;
import mx.com.zaltavan.shoppingapp.orders.view.QualifySellerFragment;

public class DeliveryTrackingController extends BaseController {
    /**
     * Single receiver of results; a later addlistener call replaces it, and while it is null
     * replies only remove the dialog.
     */
    private DeliveryTrackingListener listener;

    public DeliveryTrackingController() {
    }

    public void addlistener(DeliveryTrackingListener listener) {
        this.listener = listener;
    }

    /**
     * The loading dialog is shown inside fragment_container before the request, so the success or
     * error callback has a dialog to delete; the six arguments pass unchanged to
     * requestShipmentStatus.
     */
    public void getDeliverTracking(String trackingNumber, String carrier, String orderID, String orderNumber, boolean isItemDetailAvailable, boolean isShipmentId) {
        ScreenManager.getInstance().showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);
        WebServicesManager.getInstance().requestShipmentStatus(this, trackingNumber, carrier, orderID, orderNumber, isItemDetailAvailable, isShipmentId);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onSuccessResponse(operation, response);
        ScreenManager.getInstance().deleteProgressDialog();
        // Only a status code equal to Success casts the response and notifies the listener; any
        // other code removes the dialog and calls nothing.
        if (response.getStatus().getStatusCode() == AtgAdapterDto.SupportedStatus.Success.getStatusCode()) {
            TrackingOrderDto dto = (TrackingOrderDto) response;
            if (this.listener != null) {
                this.listener.onTrackingStatusLoaded(dto);
            }
        }

    }

    /**
     * Every error response removes the dialog and, if a listener is registered, calls its onError.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        ScreenManager.getInstance().deleteProgressDialog();
        if (this.listener != null) {
            this.listener.onError();
        }

    }

    /**
     * Uses an implicit ACTION_VIEW intent, so any app able to view the URI may handle it.
     */
    public void gotToCarrierWeb(String uri) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        AppContext.getInstance().getCurrentActivity().startActivity(myIntent);
    }

    /**
     * QualifySellerFragment receives the seller and tracking number under the keys SELLER and
     * TRACKING_NUMBER as its arguments.
     */
    public void gotToQualifySeller(SellerModel seller,String trackingNumber) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SELLER", seller);
        bundle.putString("TRACKING_NUMBER", trackingNumber);

        ScreenManager.getInstance().showFragmentAnimation(Fragment.instantiate(AppContext.getInstance().getContext(),
                QualifySellerFragment.class.getName(), bundle), "QualifySellerFragment");
    }

    public void goToWhats(String orderNumber) {
        String pNumber = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.OrdersWhatsappNumber);
        String orderMessage = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.OrdersWhatsappHelpMessage);

        // String.replace swaps every @order placeholder; for example, the message Ayuda con @order
        // with order 123 becomes Ayuda con Pedido: 123. A message without the placeholder is sent
        // unchanged.
        if (!TextUtils.isEmpty(orderMessage) && orderMessage.contains("@order")){
            orderMessage = orderMessage.replace("@order", ("Pedido: " + orderNumber));
        }

        String text = orderMessage;
        String url = "https://api.whatsapp.com/send?phone=" + pNumber + "&text= " + text;
        PackageManager pm = AppContext.getInstance().getCurrentActivity().getPackageManager();
        try {
            // Throws when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);

            // Reached only when the package lookup succeeds; the api.whatsapp.com link is then
            // opened with ACTION_VIEW.
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
            whatsappIntent.setData(Uri.parse(url));
            AppContext.getInstance().getContext().startActivity(whatsappIntent);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup shows an error alert on the current fragment and opens nothing.
            AppContext.getInstance().getCurrentFragment().showErrorAlertNotification(AppContext.getInstance().getContext().getString(R.string.cancelacion_message_error_whats));
        }
    }

    /**
     * Opens the modal web view with the remote-configured FAQ URL, using the same url, title and
     * ARG_IS_HELP extras as goToTerms.
     */
    public void goToFaqs() {
        new ModalWebViewNavigationActivity();
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlFaqExEnt));
        bundle.putString("title", AppContext.getInstance().getContext().getString(R.string.faqs));
        bundle.putBoolean("ARG_IS_HELP", true);
        intent.putExtras(bundle);

        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    }

    public void goToTerms() {
        new ModalWebViewNavigationActivity();
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlTermsAndConditionExEnt));
        bundle.putString("title", AppContext.getInstance().getContext().getString(R.string.terms_and_conditions));
        bundle.putBoolean("ARG_IS_HELP", true);
        intent.putExtras(bundle);

        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    }

    /**
     * Builds the remote tracking URL with trackingNumber and carrier query parameters, appends the
     * session cookies as sessionInfo, and opens it in the modal web view.
     */
    public void launchWebView(String guia, String linkWeb, String carrier) {
        String iv;
        String sessionInfo;
        String allCookies = "";

        // Saved cookies from CookiePrefsFile are joined as name=value pairs separated by &. For
        // example, cookies a=1 and b=2 give a=1&b=2. With no cookies the string stays empty.
        for (HttpCookie cookie : AppCookieStore.getAllSavedCookies(AppContext.getInstance().getContext()
                .getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE))) {
            if (allCookies.equalsIgnoreCase("")) {
                allCookies = cookie.getName() + "=" + cookie.getValue();
            } else {
                allCookies += "&" + cookie.getName() + "=" + cookie.getValue();
            }
        }

        // The IV and the passphrase are URL-encoded before use; UTF-8 is always available, so the
        // catch blocks keep the raw value only in theory.
        iv = getIvDates();
        try {
            iv = URLEncoder.encode(iv, String.valueOf(StandardCharsets.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String keyPassphrase = getKeyPassphrase();
        try {
            keyPassphrase = URLEncoder.encode(keyPassphrase, String.valueOf(StandardCharsets.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Any exception from UtilsPif.encryptIv leaves sessionInfo empty, so the page still
            // opens with an empty sessionInfo value.
            sessionInfo = UtilsPif.encryptIv(allCookies, keyPassphrase, iv);
        } catch (Exception e) {
            sessionInfo = "";
            e.printStackTrace();
        }

        // Newlines are stripped and the value is then URL-encoded, because it is appended by hand
        // rather than through Uri.Builder.
        sessionInfo = sessionInfo.replace("\n", "");
        try {
            sessionInfo = URLEncoder.encode(sessionInfo, String.valueOf(StandardCharsets.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A builder with only query parameters yields a string starting with ?. For example, base
        // B, guide 1, linkWeb L and carrier X give B?trackingNumber=1&carrier=L&carrier=X.
        String url = String.format("%s%s", FirebaseManager.getInstance()
                        .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.DeliveryExperienceTrackingUrl),
                new Uri.Builder()
                        .appendQueryParameter("trackingNumber", guia)
                        .appendQueryParameter("carrier", linkWeb)
                        .appendQueryParameter("carrier", carrier).build().toString());

        url += "&sessionInfo="+sessionInfo;

        new ModalWebViewNavigationActivity();
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("url", url);
        bundle.putString("title", Utilities.getString(R.string.title_delivery_experience_fragment));
        bundle.putBoolean("navigationBar", true);

        intent.putExtras(bundle);
        // The result returns to the current activity with the MODAL_WEB_SERVICE ordinal as the
        // request code.
        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent,
                ScreenManager.Screens.MODAL_WEB_SERVICE.ordinal());
    }


    /**
     * The passphrase and the IV are read from remote configuration again on each launchWebView
     * call.
     */
    private String getKeyPassphrase() {
        return FirebaseManager.getInstance()
                .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.KeyPassphraseDates);
    }

    private String getIvDates() {
        return FirebaseManager.getInstance()
                .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.IvDates);
    }

    /**
     * Dropping the listener stops late service replies from reaching a destroyed screen.
     */
    public void onDestroy() {
        this.listener = null;
    }

    /**
     * The caller's bundle becomes the fragment's arguments as is.
     */
    public void goToPurchaseDetail(Bundle bundle) {
        ScreenManager.getInstance().showFragmentAnimation(Fragment.instantiate(AppContext.getInstance().getContext(),
                OrderDetailShoppingFragment.class.getName(), bundle), "OrderDetailFragment");
    }

    /**
     * Callbacks for getDeliverTracking: onTrackingStatusLoaded after a Success status, onError
     * after an error response.
     */
    public interface DeliveryTrackingListener {
        void onTrackingStatusLoaded(TrackingOrderDto trackingOrder);

        void onError();
    }
}
