/*
 * Lets a shopper link a shopping-bag product to a gift registry event, pick which celebrated owner
 * receives it and write a message for them. It can also only edit the message of an existing link,
 * or remove the link. onCreate reads the product, event, message and origin flag from the
 * arguments. onCreateView picks a mode: with an event it sets up choosing the celebrated; without
 * one it enters message-edit mode and asks the controller for the event, which returns through
 * onGetEventDetails. Clicks hand associate, message, disassociate or navigation requests to the
 * controller, whose completion callbacks all end in gotoSummaryCheck.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dynatrace.android.callback.Callback;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventsBySearchableAdvanceDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OwnerGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ResultSearchGiftRegistryDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagController;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.GiftTableOptionController;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

public class GiftTableOptionFragment extends BaseFragment implements
        View.OnClickListener, GiftTableOptionController.DataLoad, TabStacker.TabStackInterface {

    private GiftTableOptionController controller;
    public EditText selectCelebrated;
    private TextInputLayout tilCelebrate;
    public EditText edtMessage;
    /**
     * Cached inflated layout, so later onCreateView calls return the same view with its state;
     * cleared in onDestroy.
     */
    private View view;
    private List<String> listCelebrated;
    /**
     * Recipient index of the chosen celebrated owner; the empty string means nobody is chosen yet,
     * which the accept button rejects in association mode.
     */
    private String index;
    private ResultSearchGiftRegistryDto event;
    private ProductsShipmentModel product;
    /**
     * Set only when no event was passed in; it makes accept send the message instead of
     * associating, and changes how many fragments gotoSummaryCheck pops.
     */
    private boolean isForEditMessage;
    private String message;
    private boolean fromGRList;

    /**
     * Defaults keep message and index non-null before arguments are read, so setText and
     * TextUtils.isEmpty see empty strings rather than null.
     */
    public GiftTableOptionFragment() {
        message = "";
        index = "";
        isForEditMessage = false;
        fromGRList = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keys read here must match those the caller put in the arguments; a missing MESSAGE
            // falls back to the empty string.
            product = getArguments().getParcelable("Product");
            event = getArguments().getParcelable("EVENT");
            message = getArguments().getString("MESSAGE", "");
            fromGRList = getArguments().getBoolean("arg_fromGRList", false);
        }
        controller = new GiftTableOptionController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_gift_table_option, container, false);
            view.findViewById(R.id.aceptar).setOnClickListener(this);
            selectCelebrated = view.findViewById(R.id.edittext_select_celebrated);
            edtMessage = view.findViewById(R.id.edt_message);
            edtMessage.setOnClickListener(this);
            tilCelebrate = view.findViewById(R.id.til_celebrated);
            edtMessage.setText(message);
            // Association mode: the celebrated field opens a picker, and the new-search and
            // no-give-away actions are hidden.
            if (event != null) {
                setPicker();
                selectCelebrated.setOnClickListener(this);
                view.findViewById(R.id.new_search).setVisibility(View.GONE);
                view.findViewById(R.id.no_give_away).setVisibility(View.GONE);
            } else {
                // Message-edit mode: the event is fetched asynchronously by the product's event
                // number, and the celebrated name is shown read-only by removing its background,
                // drawables and hints.
                isForEditMessage = true;
                getEventData(product.getEventNumber());
                selectCelebrated.setText(product.getCelebrated());
                selectCelebrated.setBackgroundColor(Color.TRANSPARENT);
                selectCelebrated.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                selectCelebrated.setHint(" ");
                tilCelebrate.setHint(null);
                view.findViewById(R.id.new_search).setVisibility(fromGRList ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.new_search).setOnClickListener(this);
                view.findViewById(R.id.no_give_away).setVisibility(fromGRList ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.no_give_away).setOnClickListener(this);
                // A product whose type is "Gift Certificate" (any case) never shows no-give-away,
                // even when fromGRList is false.
                if (product.getProductType().equalsIgnoreCase("Gift Certificate")) {
                    view.findViewById(R.id.no_give_away).setVisibility(View.GONE);
                }
            }
            // Counts celebrated owners and remembers the position of the last one; with exactly
            // one, it is chosen automatically and the picker is disabled. Example: owners [B, C
            // celebrated] gives count 1 and ownerIndex 1, so C's name and recipient index are
            // filled in; [A celebrated, B, C celebrated] gives count 2 and leaves the picker
            // active.
            if (event != null) {
                int count = 0;
                int ownerIndex = 0;
                for (int j = 0; j < event.getOwners().size(); j++) {
                    if (event.getOwners().get(j).isCelebrity()) {
                        count++;
                        ownerIndex = j;
                    }
                }
                if (count == 1) {
                    selectCelebrated.setBackgroundColor(Color.TRANSPARENT);
                    selectCelebrated.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    selectCelebrated.setOnClickListener(null);
                    String celebrate = event.getOwners().get(ownerIndex).getFirstName() + " " +
                            event.getOwners().get(ownerIndex).getLastName();
                    selectCelebrated.setText(celebrate);
                    index = event.getOwners().get(ownerIndex).getRecipientIndex();
                    selectCelebrated.setHint(" ");
                    tilCelebrate.setHint(null);
                }
            }

        }
        return view;
    }

    private void getEventData(String numberEvent) {
        controller.getEventDetails(numberEvent);
    }

    /**
     * Builds the picker options as "First Last" for each celebrated owner, in owner order.
     */
    private void setPicker() {
        listCelebrated = new ArrayList<>();
        for (OwnerGiftRegistryDto owner : event.getOwners()) {
            if (owner.isCelebrity()) {
                listCelebrated.add(owner.getFirstName() + " " + owner.getLastName());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the header controls and the mega menu while this screen is shown.
        interactionListener.initCustomHeader(false, false, false, false, false,
                "Opciones de mesa de regalos", false);
        interactionListener.enableMegaMenu(false);
    }

    @Override
    public void onClick(View v) {
        // The try/finally makes sure Callback.onClick_exit runs even if a handler throws.
        Callback.onClick_enter(v);
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.aceptar:
                    // Association needs a chosen recipient index; otherwise the error is shown on
                    // the celebrated field.
                    if (!isForEditMessage) {
                        if (TextUtils.isEmpty(index)) {
                            tilCelebrate.setError("Debe de elegir un festejado");
                        } else {
                            associated();
                        }
                    } else {
                        // Message mode sends the product's event data, its SKU list (empty string
                        // when none), the trimmed-free message text, whether an event number
                        // exists, and the item's commerce id and SKU.
                        controller.sendData(product.getEventNumber(),
                                product.getGroupEvent(), !TextUtils.isEmpty(product.getProductsSku()) ? product.getProductsSku() : "", null, null,
                                edtMessage.getText().toString(), !TextUtils.isEmpty(product.getEventNumber()), true,
                                product.getCommerceItemId(), product.getSku());
                    }
                    break;
                case R.id.edittext_select_celebrated:
                    Utilities utilities = new Utilities();
                    utilities.setOnClickListener(new Utilities.OnClickListener() {
                        @Override
                        public void onLoadFinished(String item, int position) {
                            for (OwnerGiftRegistryDto owner : event.getOwners()) {
                                if ((owner.getFirstName() + " " +
                                        owner.getLastName())
                                        .equals(item)) {
                                    selectCelebrated.setText(item);
                                    index = owner.getRecipientIndex();
                                }
                            }
                        }
                    });
                    utilities.makeDialogPicker(getActivity(), "",
                            0, listCelebrated.toArray(new String[]{}), "");
                    break;
                case R.id.edt_message:
                    // A message can only be written once a celebrated name is present in the
                    // field.
                    if (TextUtils.isEmpty(selectCelebrated.getText().toString())) {
                        AlertUtil.showMessageAccept(getContext(), null, "Debe de elegir un festejado", "Aceptar", null);
                    } else {
                        tilCelebrate.setError("");
                        Bundle bundle = new Bundle();
                        bundle.putString("CELEBRATE", selectCelebrated.getText().toString());
                        bundle.putString("MESSAGE", edtMessage.getText().toString());

                        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), EditMessageForCelebratedActivity.class);
                        intent.putExtras(bundle);
                        // The request code is the MODAL screen ordinal, which onActivityResult
                        // checks before reading the edited message.
                        startActivityForResult(intent, ScreenManager.Screens.MODAL.ordinal());
                        AppContext.getInstance().getCurrentActivity()
                                .overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                    }
                    break;
                case R.id.new_search:
                    Bundle bundle = new Bundle();
                    // Passes the caller's origin on to the event search, defaulting to "shopping
                    // bag".
                    bundle.putString("FROM", getArguments() != null && getArguments().containsKey("FROM") ?
                            getArguments().getString("FROM") : "shopping bag");
                    bundle.putParcelable("Product", product);
                    controller.requestGoTo(bundle, "event_search_gift",
                            "shopping bag");
                    break;
                case R.id.no_give_away:
                    // Removing the link needs both the shipping group and the commerce item id; it
                    // also sets a static flag in ShoppingBagController and records a tracking
                    // event.
                    if (product.getShippingGroupId() != null && product.getCommerceItemId() != null) {
                        controller.disassociate(product.getShippingGroupId(), product.getCommerceItemId());
                        ShoppingBagController.setIdontWantToGiveAway(true);
                        doTrackNotGiveAway(product);
                    }
                    break;
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    private void doTrackNotGiveAway(ProductsShipmentModel item) {
        String sellerName = null;
        // Any exception while reading the seller name leaves it null, and tracking still goes
        // ahead.
        try {
            sellerName = item.getModelWithoutLabels().getSellerName();
        } catch (Exception e) {
            //nothing
        }

        TrackingManager.getInstance().trackingNotGiveAway(item, sellerName, item.getOfferId(), AppContext.getInstance().getName());
    }

    private void associated() {
        controller.associateGift(event, product, index, selectCelebrated.getText().toString().trim(),
                edtMessage.getText().toString().trim());
    }

    @Override
    public void onGetEventDetails(GetEventsBySearchableAdvanceDto result) {
        // Keeps the first event of the search result; isForEditMessage stays true, so accept still
        // sends the message rather than associating.
        event = result.getEvents().get(0);
    }

    @Override
    public void onAssociated() {
        gotoSummaryCheck();
    }

    @Override
    public void onDisassociated() {
        gotoSummaryCheck();
    }

    @Override
    public void onMessage() {
        gotoSummaryCheck();
    }


    /**
     * When the caller's FROM is "one page" (any case), the screen returns by popping the back
     * stack: one fragment in message-edit mode, three otherwise. Any other origin, or no
     * arguments, goes to the summary screen instead.
     */
    private void gotoSummaryCheck() {
        if (getArguments() != null && getArguments().containsKey("FROM") &&
                getArguments().getString("FROM").equalsIgnoreCase("one page")) {
            if (isForEditMessage) {
                ScreenManager.getInstance().popFragment(1);
            } else {
                ScreenManager.getInstance().popFragment(3);
            }
        } else {
            ScreenManager.getInstance().goToSummary(false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The message is copied back only for the modal request and only when the result extras
        // carry a MESSAGE value.
        if (requestCode == ScreenManager.Screens.MODAL.ordinal() &&
                data != null && data.getExtras().getSerializable("MESSAGE") != null) {
            edtMessage.setText(data.getStringExtra("MESSAGE"));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the cached layout so a later onCreateView on this instance inflates a fresh
        // one.
        view = null;
        super.onDestroy();
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }
}
