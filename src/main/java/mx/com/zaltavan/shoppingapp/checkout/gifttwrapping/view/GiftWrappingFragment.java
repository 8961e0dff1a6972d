/*
 * Lets the user choose a wrap type, a ribbon color and a gift message for one product, then sends
 * or clears those choices through GiftWrappingController. onCreateView reads the
 * ProductsShipmentModel from the arguments and puts a no-ribbon and a no-wrap entry at the head of
 * its catalogs. It then builds the two adapters, whose listeners keep wrapType and wrapRibbon
 * current. The message is edited in WriteMessageDialogFragment and comes back through
 * onActivityResult. The apply and reset buttons pass the current choices, together with the
 * model's identifiers, to sendData.
 */
package mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftRibbonsCatalog;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.blp.view.widget.ExpandableHeightGridView;
import mx.com.zaltavan.shoppingapp.browse.blp.view.widget.ListViewExpanded;
import mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.GVRibbonsAdapter;
import mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.LVWrapAdapter;
import mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.controller.GiftWrappingController;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

/**
 * Clase Fragmento de envoltura de regalo
 */

public class GiftWrappingFragment extends BaseFragment implements TabStacker.TabStackInterface {
    private TextView messageWrapping, colorWrapping, textProduct;
    private Button applyWrapping, restartWrapping;
    private ImageView imageProduct;
    private View view;
    private ListViewExpanded listWrapping;
    private ExpandableHeightGridView heightGridWrapping;
    private LVWrapAdapter lvWrapAdapter;
    private GVRibbonsAdapter gvRibbonsAdapter;
    private GiftWrappingController controller;
    private ProductsShipmentModel productsShipmentModel;
    /**
     * These hold the current choices sent by the buttons. An empty string stands for no message,
     * no ribbon or no wrap.
     */
    private String message, wrapRibbon, wrapType;
    /**
     * A single static tag shared by every instance and passed to setTAG.
     */
    private static String TagTracking = Constants.TagsTracking.GIFT_WRAPPING.tag();


    public GiftWrappingFragment() {
        setTAG(TagTracking);
        // The controller is created once per fragment object, so it outlives any single view
        // created in onCreateView.
        controller = new GiftWrappingController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gift_wrapping, container, false);
        if (getArguments() != null) {
            // Callers must supply the model under PRODUCT_DETAIL, because the rest of this method
            // reads it.
            productsShipmentModel = getArguments().getParcelable("PRODUCT_DETAIL");
            // A no-ribbon entry with hex ffffff goes first, unless the list already starts with
            // one. Seeing the same list again therefore adds nothing. GVRibbonsAdapter draws
            // position 0 as this entry.
            if (productsShipmentModel != null && productsShipmentModel.getGiftRibbonsCatalogs() != null
                    && (productsShipmentModel.getGiftRibbonsCatalogs().isEmpty() || !getString(R.string.no_ribbons).equals(productsShipmentModel.getGiftRibbonsCatalogs().get(0).getLabel()))) {
                productsShipmentModel.getGiftRibbonsCatalogs().add(0, new GiftRibbonsCatalog(getContext().getString(R.string.no_ribbons), "ffffff"));
            }
            // The no-wrap name is added at index 0 only if it is absent from the whole list. The
            // initial setSelected(0) and the reset button rely on it being there.
            if (productsShipmentModel != null && productsShipmentModel.getGiftWrapAvailableCatalog() != null && !productsShipmentModel.getGiftWrapAvailableCatalog().contains(getString(R.string.no_wrap))) {
                productsShipmentModel.getGiftWrapAvailableCatalog().add(0, getString(R.string.no_wrap));
            }
        }
        messageWrapping = view.findViewById(R.id.gift_wrapping_textview_message);
        applyWrapping = view.findViewById(R.id.gift_wrapping_button_apply);
        restartWrapping = view.findViewById(R.id.gift_wrapping_button_restart);
        listWrapping = view.findViewById(R.id.gift_wrapping_listview_type_wrapping);
        heightGridWrapping = view.findViewById(R.id.gift_wrapping_grid_type_wrapping);
        colorWrapping = view.findViewById(R.id.gift_wrapping_textview_color);
        imageProduct = view.findViewById(R.id.gift_wrapping_imageview_product);
        textProduct = view.findViewById(R.id.gift_wrapping_textview_product);
        // The ribbon grid and wrap list are built only when getEntitledForGiftMessage is false.
        // Otherwise both adapters stay null, which the reset handler checks for. The stored
        // message is shown whenever gift message options exist.
        if (productsShipmentModel.getGiftMessageOptions() != null) {
            if (!productsShipmentModel.getGiftMessageOptions().getEntitledForGiftMessage()) {
                showRibbonsColor();
                showWraps();
            }
            showMessageSelected();
        }
        setProductInfo();
        showEditor();
        setUpButtons();

        return view;
    }

    private void setProductInfo() {
        // Glide loads the image URL into imageProduct, bound to the hosting activity.
        Glide.with(getActivity()).load(productsShipmentModel.getUrlImage()).into(imageProduct);
        textProduct.setText(productsShipmentModel.getTitle());
    }

    private void showMessageSelected() {
        // TextUtils.isEmpty treats null and empty alike, so either case clears the text view.
        if (!TextUtils.isEmpty(productsShipmentModel.getMsgGiftWrap())) {
            messageWrapping.setText(productsShipmentModel.getMsgGiftWrap());
            message = productsShipmentModel.getMsgGiftWrap().trim();
        } else {
            messageWrapping.setText("");
        }
    }

    private void setUpButtons() {
        applyWrapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is read again from the text view, so it reflects the last dialog
                // result.
                message = messageWrapping.getText().toString().trim();
                // A null or empty product SKU is sent as an empty string. applyMessage is true
                // only when the model has an event number, and showWrapping is true.
                controller.sendData(productsShipmentModel.getEventNumber(), productsShipmentModel.getGroupEvent(),
                        TextUtils.isEmpty(productsShipmentModel.getProductsSku()) ? "" : productsShipmentModel.getProductsSku(), wrapType, wrapRibbon, message, !TextUtils.isEmpty(productsShipmentModel.getEventNumber()), true,
                        productsShipmentModel.getCommerceItemId(), productsShipmentModel.getSku());
                // Tracking records whether a non-empty message was applied. The request has
                // already started by this point.
                if (message.equals("")) {
                    TrackingManager.getInstance().trackingGiftEnvelopeMessage(false);
                } else {
                    TrackingManager.getInstance().trackingGiftEnvelopeMessage(true);
                }
                TrackingManager.getInstance().trackingClickGiftEnvelopeButton(TrackingManager.cGiftApply);


            }
        });
        restartWrapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the three choices and moves both adapters to index 0, which holds
                // the inserted no-wrap and no-ribbon entries. It then sends empty values with
                // showWrapping false.
                message = "";
                wrapRibbon = "";
                wrapType = "";
                if (lvWrapAdapter != null) {
                    // setSelected skips the adapters' listeners, so the empty values set above are
                    // not overwritten.
                    lvWrapAdapter.setSelected(0);
                }
                if (gvRibbonsAdapter != null) {
                    gvRibbonsAdapter.setSelected(0);
                }
                messageWrapping.setText("");
                controller.sendData(productsShipmentModel.getEventNumber(), productsShipmentModel.getGroupEvent(), !TextUtils.isEmpty(productsShipmentModel.getProductsSku()) ? productsShipmentModel.getProductsSku() : "", wrapType, wrapRibbon, "",
                        !TextUtils.isEmpty(productsShipmentModel.getEventNumber()), false, productsShipmentModel.getCommerceItemId(), productsShipmentModel.getSku());
                TrackingManager.getInstance().trackingClickGiftEnvelopeButton(TrackingManager.cGiftReset);

            }
        });
    }

    private void showEditor() {
        messageWrapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is handed to the dialog under MESSAGE, together with a flag
                // that is true when the model's group event map is non-empty.
                message = messageWrapping.getText().toString().trim();
                WriteMessageDialogFragment writeMessageDialogFragment = new WriteMessageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE", message);
                bundle.putBoolean("", productsShipmentModel.getGroupEvent() != null && productsShipmentModel.getGroupEvent().size() > 0);
                writeMessageDialogFragment.setArguments(bundle);
                // The dialog gets this fragment as its target with request code 1.
                // onActivityResult below reads its reply.
                writeMessageDialogFragment.setTargetFragment(GiftWrappingFragment.this, 1);
                writeMessageDialogFragment.show(getFragmentManager(), "WriteMessageDialogFragment");
            }
        });
    }

    private void showWraps() {
        if (productsShipmentModel != null && productsShipmentModel.getGiftWrapAvailableCatalog() != null) {
            // The wrap list is built only when the catalog exists and the wrap type option reports
            // itself available.
            if (productsShipmentModel.getGiftWrapOptions() != null && productsShipmentModel.getGiftWrapOptions().getGiftWrapType().getAvailable()) {
                lvWrapAdapter = new LVWrapAdapter(productsShipmentModel.getGiftWrapAvailableCatalog());
                // Index 0 is the no-wrap entry, which stays the default unless a stored option
                // matches another name.
                lvWrapAdapter.setSelected(0);
                lvWrapAdapter.setOnClickWrap(new LVWrapAdapter.OnClickWrap() {
                    @Override
                    public void onClickWrapItem(String wrap) {
                        // Choosing the no-wrap entry is sent as an empty wrap type.
                        wrapType = (wrap.equals(getString(R.string.no_wrap))) ? "" : wrap;
                    }
                });
                listWrapping.setAdapter(lvWrapAdapter);
                listWrapping.setExpanded(true);
                if (productsShipmentModel.getGiftWrapOptions() != null) {
                    // setItemSelected does not call the click listener, so wrapType is assigned
                    // the stored option here directly. An unmatched option leaves index 0 checked.
                    wrapType = productsShipmentModel.getGiftWrapOptions().getGiftWrapType().getSelectedOption();
                    lvWrapAdapter.setItemSelected(productsShipmentModel.getGiftWrapOptions().getGiftWrapType().getSelectedOption());
                }
            }
        }
    }

    private void showRibbonsColor() {
        if (productsShipmentModel != null && productsShipmentModel.getGiftRibbonsCatalogs() != null) {
            // The ribbon grid uses the same checks, based on whether the ribbon option is
            // available.
            if (productsShipmentModel.getGiftWrapOptions() != null && productsShipmentModel.getGiftWrapOptions().getGiftWrapRibbon().getAvailable()) {
                gvRibbonsAdapter = new GVRibbonsAdapter(productsShipmentModel.getGiftRibbonsCatalogs(), getContext());
                gvRibbonsAdapter.setSelected(0);
                heightGridWrapping.setExpanded(true);
                // The listener is set before setItemSelected below, so a matching stored ribbon
                // also updates wrapRibbon and the color text.
                gvRibbonsAdapter.setListener(new GVRibbonsAdapter.ChangeRibbonListener() {
                    @Override
                    public void changeString(String value) {
                        // The no-ribbon entry is sent as an empty ribbon and shown as its own
                        // label. Any other ribbon is sent as its label and shown through the
                        // with_ribbons format.
                        if (value.equals(getString(R.string.no_ribbons))) {
                            wrapRibbon = "";
                            colorWrapping.setText(value);
                        } else {
                            wrapRibbon = value;
                            colorWrapping.setText(String.format(getString(R.string.with_ribbons), value));
                        }
                        TrackingManager.getInstance().trackingGiftEnvelopeSelectColor(value);
                    }
                });
                heightGridWrapping.setAdapter(gvRibbonsAdapter);
                if (productsShipmentModel.getGiftWrapOptions() != null) {
                    // This is assigned first, so wrapRibbon still holds the stored option when no
                    // label matches. On a match, the listener overwrites it with the same value.
                    wrapRibbon = productsShipmentModel.getGiftWrapOptions().getGiftWrapRibbon().getSelectedOption();
                    gvRibbonsAdapter.setItemSelected(productsShipmentModel.getGiftWrapOptions().getGiftWrapRibbon().getSelectedOption());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result updates the message, whatever the request code. A null Intent clears the
        // text.
        if (resultCode == Activity.RESULT_OK) {
            messageWrapping.setText(data != null ? data.getStringExtra("MESSAGE") : "");
            message = messageWrapping.getText().toString().trim();
        }
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    /**
     * No state is restored here, and presenting or dismissing the tab triggers no extra work.
     */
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
