/*
 * Shows the account's saved phone numbers as a list of inflated rows, each with a carrier logo,
 * alias, formatted number, plan label and an action bar for edit and delete. A
 * PhoneNumberController is created in onCreateView, loads carrier products once, and loads phones
 * on every resume, answering through the PhoneNumberView methods. Row setup reads
 * carrierProductMap and carrierInternetMap with no null check, so the carrier setters must run
 * before showPhoneModelList. Tapping a row reveals its actions and hides those of the previously
 * tapped row. The plan button opens a product picker that writes the chosen SKU back into the
 * row's PhoneModel.
 */
package mx.com.zaltavan.shoppingapp.myaccount.phonenumber.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;
import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;
import java.util.Map;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view.CarrierProductArrayAdapter;
import mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view.MobileNumberFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.controller.PhoneNumberController;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.CarrierModel;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.CarrierProductModel;
import mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model.PhoneModel;

public class PhoneNumberFragment extends BaseFragment implements PhoneNumberView, TabStacker.TabStackInterface {

    /**
     * Screen tag handed to setTAG for tracking; it is static, so every instance shares it.
     */
    private static String TagTracking = Constants.TagsTracking.PHONE_NUMBER.tag();
    /**
     * Label sent with the tracking event fired by the add-phone button.
     */
    private String EVENT_LABEL_ADD_PHONE = "Agregar Telefono";

    /**
     * Root of the inflated layout, kept so setUpAddPhoneButton and onSaveTabFragmentInstance can
     * reach it after onCreateView returns.
     */
    private View view;
    private LinearLayout llyPhoneList;
    private PhoneNumberController controller;
    /**
     * Holder of the row whose action bar was last opened; null until the first row tap, and read
     * by setupDisplayAction to close that bar when another row is tapped.
     */
    private PhoneViewHolder selectedPhoneViewHolder;
    private List<CarrierModel> carrierModelList;
    /**
     * Air-time products keyed by carrier code; looked up with the same code stored in
     * PhoneModel.getCarrier().
     */
    private Map<String, List<CarrierProductModel>> carrierProductMap;
    /**
     * Internet products keyed by carrier code; consulted only after no air-time product matches
     * the phone's default SKU.
     */
    private Map<String, List<CarrierProductModel>> carrierInternetMap;
    /**
     * Makes show and hide idempotent: a second show is ignored, and ScreenManager is asked to
     * delete the dialog only when this fragment showed it.
     */
    private boolean progressDialogLoaded = false;

    public static PhoneNumberFragment newInstance() {
        return new PhoneNumberFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //tracking
        setTAG(TagTracking);
        // Inflated without attaching, since the framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_my_phone_numbers, container, false);
        showBottomNavigation(false);

        TextView txt_title = view.findViewById(R.id.txt_my_phones_title);
        // The null checks let the layout omit either title view without a crash.
        if (txt_title != null) {
            txt_title.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.ic_tiempo_aire), null, null, null);
        }

        TextView txt_subheader = view.findViewById(R.id.txt_my_phones_add_phone_button);
        if (txt_subheader != null) {
            txt_subheader.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.ic_plus_circle), null, null, null);
        }

        llyPhoneList = view.findViewById(R.id.lly_phone_list);

        // The controller is rebuilt on every view creation, so carrier products are fetched once
        // per view while phones are refetched in onResume.
        controller = new PhoneNumberController(this);
        controller.loadCarrierProducts();
        setUpAddPhoneButton();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume makes the list current again after returning from the add or
        // edit screen.
        reload();
        interactionListener.initCustomHeader(true, false, false, false, true, getString(R.string.cell_phones), false);
    }

    @Override
    public void reload() {
        // Also run when the user confirms a success alert, so a change reported by the controller
        // shows up in the list.
        controller.loadPhonesAndCards();
    }

    private void setUpAddPhoneButton() {
        final LinearLayout addPhoneButton = view.findViewById(R.id.lly_add_phone);
        addPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler, and the finally block guarantees
                // the exit call even if tracking or navigation throws.
                Callback.onClick_enter(v);
                try {
                    TrackingManager.getInstance().trackingAirTime("click_button", TrackingManager.iClick,
                            TrackingManager.eventCategoryAirTime, TrackingManager.iClick,
                            EVENT_LABEL_ADD_PHONE);

                    MobileNumberFragment mobileNumberFragment = new MobileNumberFragment();
                    // The add screen is opened with no arguments, whereas the edit button passes
                    // the phone in a Bundle.
                    ScreenManager.getInstance().showFragmentAnimation(mobileNumberFragment, "AddMobileNumber");
                    interactionListener.onFragmentInteraction("interactionShowMainMenu", false);
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    @Override
    public void hidePhoneModeList() {
        this.llyPhoneList.setVisibility(View.GONE);
    }

    @Override
    public void showPhoneModelList(List<PhoneModel> phoneModels) {
        // Old rows are cleared first so that a reload replaces the list instead of appending to
        // it; each later addView requests a layout pass anyway.
        if (llyPhoneList.getChildCount() > 0) {
            llyPhoneList.removeAllViewsInLayout();
        }

        LayoutInflater inflater = (LayoutInflater) llyPhoneList.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (PhoneModel phoneModel : phoneModels) {
            // Passing the parent supplies the right layout params, while false defers attaching
            // until addView below.
            View phoneCellNumberView = inflater.inflate(R.layout.fragment_my_phone_numbers_cell_number, llyPhoneList, false);
            populatePhoneCellView(phoneModel, phoneCellNumberView);
            llyPhoneList.addView(phoneCellNumberView);
        }
    }

    @Override
    public void showProgressDialog() {
        if (!progressDialogLoaded) {
            ScreenManager.getInstance().showProgressDialog(getString(R.string.loading_doting), R.id.fragment_container);
            progressDialogLoaded = true;
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialogLoaded) {
            ScreenManager.getInstance().deleteProgressDialog();
            progressDialogLoaded = false;
        }
    }

    @Override
    public void showSuccessAlert(String message) {
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", message, getString(R.string.mobile_recharge_picker_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reload();
            }
        });
    }

    @Override
    public void showErrorAlert(String message) {
        AppContext.getInstance().getCurrentActivity().showAlert(false, "", message);
    }

    @Override
    public void setCarrierList(List<CarrierModel> carrierModelList) {
        this.carrierModelList = carrierModelList;
    }

    @Override
    public void setCarrierProductMap(Map<String, List<CarrierProductModel>> carrierProductMap) {
        this.carrierProductMap = carrierProductMap;
    }

    @Override
    public void setCarrierInternetMap(Map<String, List<CarrierProductModel>> carrierInternetMap) {
        this.carrierInternetMap = carrierInternetMap;
    }

    /**
     * Finds the row's views, fills alias and number, and wires listeners only for phones that have
     * both a carrier and an alias.
     */
    private void populatePhoneCellView(final PhoneModel phoneModel, View phoneCellNumberView) {
        final PhoneViewHolder phoneViewHolder = new PhoneViewHolder();
        phoneViewHolder.rlyButtonPlan = phoneCellNumberView.findViewById(R.id.rly_button_plan);
        phoneViewHolder.imgCarrierLogo = phoneCellNumberView.findViewById(R.id.img_carrier_logo);
        phoneViewHolder.txtPhoneAlias = phoneCellNumberView.findViewById(R.id.txt_phone_alias);
        phoneViewHolder.txtPhoneNumber = phoneCellNumberView.findViewById(R.id.txt_phone_number);
        phoneViewHolder.llyActions = phoneCellNumberView.findViewById(R.id.lly_phone_item_actions);
        phoneViewHolder.llyDeleteButton = phoneCellNumberView.findViewById(R.id.lly_delete_button);
        phoneViewHolder.llyEditButton = phoneCellNumberView.findViewById(R.id.lly_edit_button);
        phoneViewHolder.lly_phone_item = phoneCellNumberView.findViewById(R.id.lly_phone_item);

        // The alias is formatted into a string resource; a null alias formats as the text "null".
        String aliasLabel = getString(R.string.mobile_recharge_txt_phone_alias_label, phoneModel.getAlias());
        phoneViewHolder.txtPhoneAlias.setText(aliasLabel);

        // Assumes at least two characters; for example "5512345678" is passed to the label format
        // as "55" and "12345678".
        if (phoneModel.getPhoneNumber() != null) {
            String phone = phoneModel.getPhoneNumber();
            String phoneNumber = getResources().getString(
                    R.string.mobile_recharge_txt_phone_number_label,
                    phone.substring(0, 2), phone.substring(2));
            phoneViewHolder.txtPhoneNumber.setText(phoneNumber);
        }

        // Rows missing a carrier or an alias are hidden and get no listeners.
        if (phoneModel.getCarrier() == null || phoneModel.getAlias() == null) {
            phoneViewHolder.lly_phone_item.setVisibility(View.GONE);
        } else {
            // An alias equal to "null" in any case skips the logo and plan label but still
            // receives the listeners below.
            if (!phoneModel.getAlias().equalsIgnoreCase("null")) {
                phoneViewHolder.lly_phone_item.setVisibility(View.VISIBLE);
                loadCarrierLogo(phoneViewHolder.imgCarrierLogo, phoneModel.getCarrier());
                showPlanLabel(phoneModel, phoneViewHolder);
            }

            // Listeners are attached to every row that passed the null check, including those that
            // skipped the logo and label.
            setUpExpandBehavior(phoneCellNumberView, phoneViewHolder, phoneModel);
            setUpPlanButtonAction(phoneModel, phoneViewHolder);
            setUpEditButtonAction(phoneModel, phoneViewHolder);
            setUpDeleteButtonAction(phoneModel, phoneViewHolder);
        }
    }

    private void setUpExpandBehavior(View view, final PhoneViewHolder viewHolder, final PhoneModel model) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    v.toString();
                    setupDisplayAction(viewHolder, model);
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    /**
     * Only the confirm button of the alert calls controller.deletePhone; cancel just closes the
     * alert.
     */
    private void setUpDeleteButtonAction(final PhoneModel model, PhoneViewHolder viewHolder) {
        viewHolder.llyDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, "", getString(R.string.mobile_recharge_delete_message),
                            getString(R.string.mobile_recharge_picker_dialog_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    controller.deletePhone(model);
                                }
                            }, getString(R.string.mobile_recharge_picker_dialog_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    private void setUpEditButtonAction(final PhoneModel model, PhoneViewHolder viewHolder) {
        viewHolder.llyEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback.onClick_enter(v);
                try {
                    Bundle bundle = new Bundle();
                    // The edit screen receives the phone converted by asPhoneModel under the key
                    // "model".
                    bundle.putParcelable("model", model.asPhoneModel());
                    ScreenManager.getInstance().showFragmentAnimationWithArguments(MobileNumberFragment.newInstance(), "EditCardsFragment", bundle);
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    private void setUpPlanButtonAction(final PhoneModel model, final PhoneViewHolder viewHolder) {

        // The plan button gets a listener only if the carrier has at least one air-time product;
        // otherwise tapping it does nothing, even for a phone whose plan is an internet product.
        List<CarrierProductModel> products = carrierProductMap.get(model.getCarrier());

        if (products == null || products.size() <= 0) {
            products = null;
        }
        if (null != products) {
            viewHolder.rlyButtonPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback.onClick_enter(v);
                    try {
                        onCreateCarrierProductDialog(model, viewHolder);
                    } finally {
                        Callback.onClick_exit();
                    }
                }
            });
        } else {
            String carrierCode = model.getCarrier();
        }
    }

    /**
     * Resolves the plan name for the phone's default SKU. It uses only the first carrier whose
     * code matches, searches that carrier's air-time products and then its internet products, and
     * records which list matched in planType for the picker. Example: a SKU found only among
     * internet products sets the internet plan type, so the picker later lists internet products.
     * With no match, the sample plan text is shown and planType is left as it was.
     */
    private void showPlanLabel(PhoneModel model, PhoneViewHolder viewHolder) {
        if (null != carrierModelList) {
            for (CarrierModel carrier : carrierModelList) {
                // Every carrier in the list needs a non-null code, or this comparison throws.
                if (carrier.getCarrierCode().equals(model.getCarrier())) {

                    List<CarrierProductModel> products = carrierProductMap.get(carrier.getCarrierCode());
                    if (products != null) {
                        for (CarrierProductModel product : products) {
                            if (product.getSku() != null && product.getSku().equals(model.getDefaultSku())) {
                                showPlanLabel(viewHolder, product.getDisplayName());
                                model.setPlanType(getString(R.string.step_0_air_time_ingl));
                                return;
                            }
                        }
                    }

                    products = carrierInternetMap.get(carrier.getCarrierCode());
                    if (products != null) {
                        for (CarrierProductModel product : products) {
                            if (product.getSku() != null && product.getSku().equals(model.getDefaultSku())) {
                                showPlanLabel(viewHolder, product.getDisplayName());
                                model.setPlanType(getString(R.string.step_0_internet_ingl));
                                return;
                            }
                        }
                    }
                    // The break stops the scan at the first carrier with a matching code, so any
                    // later duplicates of that code are never searched.
                    break;
                }
            }
        }
        showPlanLabel(viewHolder, getString(R.string.mobile_recharge_sample_plan));
    }

    private void setupDisplayAction(PhoneViewHolder viewHolder, PhoneModel model) {
        LinearLayout llyActions = viewHolder.llyActions;

        // Tapping a row whose actions are already open leaves it open, since there is no collapse
        // on a second tap.
        if ((selectedPhoneViewHolder != null) && (llyActions.getVisibility() != View.GONE)) {
            return;
        }

        if (selectedPhoneViewHolder != null) {
            // The previous row's bar is hidden before the new one is shown, so only the last
            // tapped row stays expanded.
            selectedPhoneViewHolder.llyActions.setVisibility(View.GONE);
        }

        selectedPhoneViewHolder = viewHolder;
        selectedPhoneViewHolder.llyActions.setVisibility(View.VISIBLE);
    }

    private void loadCarrierLogo(ImageView carrierLogo, String carrierCode) {
        int img = 0;
        // Matching ignores case, and any code outside the five listed gets the default icon; the
        // caller has already ruled out a null code.
        switch (carrierCode.toLowerCase()) {
            case "movistar":
                img = R.drawable.carrier_movistar;
                break;
            case "telcel":
                img = R.drawable.carrier_telcel;
                break;
            case "unefon":
                img = R.drawable.carrier_unefon;
                break;
            case "iusacell":
                img = R.drawable.carrier_iusacell;
                break;
            case "nextel":
                img = R.drawable.carrier_nextel;
                break;
            default:
                img = R.drawable.carrier_default_icon;
                break;
        }
        // Picasso shows the loading placeholder until the resource is decoded, and the not-found
        // image if decoding fails.
        Picasso.get()
                .load(img)
                .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_placeholder_loading_image))
                .error(R.drawable.ic_placeholder_not_found_image)
                .into(carrierLogo);
    }

    /**
     * Opens a product picker for the list named by the phone's planType, which showPlanLabel sets.
     * A null model, a missing planType, or a carrier with no products in that map opens no dialog.
     * A choice updates the plan label and the model's default SKU in memory only; this method does
     * not call the controller.
     */
    public void onCreateCarrierProductDialog(final PhoneModel model, final PhoneViewHolder viewHolder) {
        List<CarrierProductModel> products = null;
        if (model != null) {
            if (model.getPlanType() != null) {
                if (model.getPlanType().equals(getString(R.string.step_0_air_time_ingl))) {
                    products = carrierProductMap.get(model.getCarrier());
                } else if (model.getPlanType().equals(getString(R.string.step_0_internet_ingl))) {
                    products = carrierInternetMap.get(model.getCarrier());
                }

                if (products != null) {
                    CarrierProductArrayAdapter adapter = new CarrierProductArrayAdapter<>(
                            getContext(),
                            R.layout.fragment_mobile_recharge_product_item,
                            products);

                    CustomDialog.OnItemClickListener onClickListener = new CustomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(CustomDialog.GenericModel genericModel, int position) {
                            if (genericModel == null) {
                                return;
                            }
                            // The picked item is converted back to a CarrierProductModel to read
                            // its display name and SKU.
                            CarrierProductModel selectedProduct = CarrierProductModel.fromGenericModel(genericModel);
                            showPlanLabel(viewHolder, selectedProduct.getDisplayName());
                            model.toString();
                            model.setDefaultSku(selectedProduct.getSku());
                            model.toString();
                        }
                    };

                    // create is called last, after the context, listener and adapter are in place.
                    CustomDialog customDialog = new CustomDialog();
                    customDialog.setContext(getActivity());
                    customDialog.setListener(onClickListener);
                    customDialog.setAdapter(adapter);
                    customDialog.create();
                }
            }
        }

    }

    /**
     * Overload that only writes text into the label inside the plan button; the other overload
     * decides what that text is.
     */
    private void showPlanLabel(PhoneViewHolder viewHolder, String planTitle) {
        TextView txtPlanButtonTitle = viewHolder.rlyButtonPlan.findViewById(R.id.txt_item_btn_plan_label);
        txtPlanButtonTitle.setText(planTitle);
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return this.view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {
    }

}
