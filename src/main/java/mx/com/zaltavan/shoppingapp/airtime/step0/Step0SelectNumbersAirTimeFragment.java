/*
 * Lets the user manage the phone numbers for a mobile top-up and choose, for each number, a
 * recharge type and a product, then routes to the next screen. The fragment acts as the view for a
 * presenter that loads and changes the phone list and calls back into showData, continueAirTime
 * and addNewPhone. A single adapter holds the AirTimeModel that the row selectors and the dialogs
 * edit in place, and the list is redrawn after each change. onResume hides the activity's action
 * bar, and both back paths show it again after goBack.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotro.instrument.LanvoTro;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view.MobileNumberFragment;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.AirTimeModel;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionSelected;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel;
import mx.com.zaltavan.shoppingapp.airtime.step1.Step1SelectCardAirTimeFragment;
import mx.com.zaltavan.shoppingapp.airtime.stepairtimecheckout.AirtimeCheckoutFragment;
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpATCModule;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorDialogCheckPink;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;

public class Step0SelectNumbersAirTimeFragment extends BaseFragment implements Step0SelectNumbersAirTimeView, TabStacker.TabStackInterface {

    /**
     * Kept across view recreation, because onCreateView builds a presenter only when this is still
     * null.
     */
    private Step0SelectNumbersAirTimePresenter presenter;
    /**
     * Created once by setAdapter and then reused, so its model and the row choices survive when
     * the view is inflated again.
     */
    private Step0SelectNumbersAirTimeAdapter adapter;
    /**
     * The inflated root, which onSaveTabFragmentInstance also hands back to TabStacker.
     */
    private View containerFragment;

    /**
     * Menu option tags, compared case-insensitively in onClickSelectorMenu; any other option
     * string is ignored there.
     */
    private final String TAG_EDIT = "at_edit";
    private final String TAG_DELETE = "at_delete";
    private final String EVENT_LABEL_ADD_PHONE = "Agregar Telefono";

    ImageView imgBack ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        containerFragment = inflater.inflate(R.layout.fragment_step0_select_numbers_air_time, container, false);

        showBottomNavigation(false);

        // The presenter must exist before setAdapter and initViews, since their listeners call it,
        // and before reloadService runs on every view creation.
        if (presenter == null) {
            presenter = new Step0SelectNumbersAirTimePresenter(this);
        }

        setAdapter();

        initViews(containerFragment);

        presenter.reloadService();

        return containerFragment;
    }

    private void initViews(View view) {

        Button btnContinue = (Button) view.findViewById(R.id.btn_continue_step0_air_time);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_step0_airtime);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Continue only asks the presenter to validate; the presenter answers through
        // continueAirTime or an alert.
        btnContinue.setOnClickListener(v -> presenter.checkContinue());

        imgBack = (ImageView)view.findViewById(R.id.imgBack);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the action bar that onResume hid, the same as onBackPressed does.
                goBack();
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            }
        });

        ConstraintLayout constraintButtonPhone = view.findViewById(R.id.btn_add_phone_step0_air_time);
        constraintButtonPhone.setOnClickListener(v -> {

            TrackingManager.getInstance().trackingAirTime("click_button", TrackingManager.iClick,
                    TrackingManager.eventCategoryAirTime, TrackingManager.iClick, EVENT_LABEL_ADD_PHONE);

            presenter.addPhone();
        });

        // Sent once per view creation, not on each resume.
        TrackingManager.getInstance().trackingAirTime(TrackingManager.eventOpenView,
                TrackingManager.eventPageview,TrackingManager.eventCategoryAirTime, "Recarga" ,
                "Iniciar Recarga");
    }

    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
        LanvoTro.sendNewPageNamed("RECHARGE AIRTIME");
    }

    @Override
    public void showData(AirTimeModel airTimeModel) {

        // The labels must come from string resources before the model reaches the adapter, so that
        // the stored recharge types can be compared with the same strings the selector dialogs
        // use.
        airTimeModel.initRechargeLabels(
                getString(R.string.step_0_internet),
                getString(R.string.step_0_air_time)
        );

        airTimeModel.setDefaultPreferredRechargeLabel(getString(R.string.step_0_internet));

        adapter.setModel(airTimeModel);
        // Redraws every row, because the whole model is replaced.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showErrorAlert(String message) {
        showErrorAlertNotification(message);
    }

    @Override
    public void continueAirTime(AirTimeModel airTimeModel, Boolean isAirTimeChecked) {

        Bundle bundle = new Bundle();

        if (isAirTimeChecked && airTimeModel != null) {

            ArrayList<String> airtimePhoneList = new ArrayList<>();

            for (PhoneModel phone : airTimeModel.getPhoneListModel()) {

                if (phone.isPhoneSelected()) {

                    airtimePhoneList.add(phone.getPhoneNumber());

                }
            }

            bundle.putParcelable("airTimeModel", airTimeModel);

            goToNewFragment(new AirtimeCheckoutFragment(), bundle,
                    "AirtimeCheckoutFragment", false, true);

        } else if (!isAirTimeChecked && airTimeModel != null) {

            // Set only on the card-selection path, before the model is packed into the bundle.
            airTimeModel.setStep0(true);

            bundle.putParcelable("airTimeModel", airTimeModel);

            goToNewFragment(new Step1SelectCardAirTimeFragment(), bundle,
                    "Step1SelectCardAirTimeF", true, false);
        } else {

            showErrorAlert("error de datos vac\u00edos");

        }

    }

    @Override
    public void showSuccessAlert(String message) {
        showDoneAlertNotification(message, 0);
    }

    @Override
    public void addNewPhone(Bundle bundle) {

        goToOtherFragment(new MobileNumberFragment(), bundle,
                "MobileNumberFragment", true);
    }

    private void editPhone(PhoneModel phoneModel) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(MobileNumberFragment.modelPhoneTag, phoneModel);

        goToOtherFragment(new MobileNumberFragment(), bundle,
                "MobileNumberFragment", true);
    }

    private void setAdapter() {

        // Keeps the existing adapter and its model when the view is recreated instead of starting
        // with an empty list.
        if (adapter != null) {
            return;
        }

        adapter = new Step0SelectNumbersAirTimeAdapter();

        adapter.setListener(new Step0SelectNumbersAirTimeAdapter.OnClickOnPhone() {

            @Override
            public void onClickSelectorRechargeType(PhoneModel phoneModel) {

                // Drops the final character of the resource text for use as the dialog title; a
                // seven-character string gives a six-character title.
                String tituloDialogCarrier = getResources().getString(R.string.step_0_air_time_recharge_type).substring(0,getResources().getString(R.string.step_0_air_time_recharge_type).length()-1);

                List<OptionSelected> list = new ArrayList<OptionSelected>();

                OptionSelected internet = new OptionSelected();

                internet.setOption(getResources().getString(R.string.step_0_internet));
                // Exactly one of the two options is checked when the phone's stored type equals
                // one of the labels; if it matches neither, both stay unchecked.
                internet.setSelected(phoneModel.getPhoneCarrierRechargeType()
                        .equals(getResources().getString(R.string.step_0_internet)));

                OptionSelected airtime = new OptionSelected();

                airtime.setOption(getResources().getString(R.string.step_0_air_time));
                airtime.setSelected(phoneModel.getPhoneCarrierRechargeType()
                        .equals(getResources().getString(R.string.step_0_air_time)));

                // The order sets the dialog positions: 0 is the internet option and 1 is the
                // airtime option, and the callback reads the choice back by that position.
                list.add(internet);
                list.add(airtime);

                SelectorDialogCheckPink.createSelectDialog(AppContext.getInstance().getCurrentActivity(), "EventSelector", tituloDialogCarrier, list, true,
                        position -> {

                            String optionSelected = list.get(position).getOption();

                            AirTimeModel airTimeModel = adapter.getModel();

                            // With a model, the change is delegated to applyCarrierSelection;
                            // without one, the type is set directly and the SKU is cleared so a
                            // product of the other type is not kept.
                            if (airTimeModel != null) {
                                airTimeModel.applyCarrierSelection(phoneModel, optionSelected);
                            } else {
                                phoneModel.setPhoneCarrierRechargeType(optionSelected);
                                phoneModel.setPhoneCarrierProductsku(null);
                            }

                            adapter.notifyDataSetChanged();

                        });

            }

            @Override
            public void onClickSelectorProductAirTime(PhoneModel phoneModel) {

                // The dialog opens only when the phone, its carrier and the airtime product list
                // are all present; otherwise the tap does nothing.
                if (phoneModel != null && phoneModel.getCarrierModel() != null && phoneModel.getCarrierModel().getPhoneCarrierProductsModel() != null) {

                    List<OptionSelected> list = new ArrayList<OptionSelected>();

                    String tituloDialogAmount = getResources().getString(R.string.step_0_air_time_amount).substring(0,getResources().getString(R.string.step_0_air_time_amount).length()-1);

                    for (int i=0; i<phoneModel.getCarrierModel().getPhoneCarrierProductsModel().size(); i++) {

                        OptionSelected optionModel = new OptionSelected();

                        optionModel.setOption(phoneModel.getCarrierModel().getPhoneCarrierProductsModel().get(i).getTitle());

                        // Marks the row whose SKU equals the stored one. For products with SKUs s1
                        // and s2 and a stored s2, only the second row is checked.
                        if (phoneModel.getPhoneCarrierProductsku() != null && phoneModel.getPhoneCarrierProductsku().equals(phoneModel.getCarrierModel().getPhoneCarrierProductsModel().get(i).getSku())) {
                            optionModel.setSelected(true);
                        } else {
                            optionModel.setSelected(false);
                        }

                        list.add(optionModel);

                    }

                    SelectorDialogCheckPink.createSelectDialog(getActivity(), "EventSelector", tituloDialogAmount, list, true,
                            position -> {

                                // Dialog positions match product indexes because the options were
                                // added in list order, so choosing position 0 in the example
                                // stores s1.
                                phoneModel.setAmountSelected(true);
                                phoneModel.setPhoneCarrierProductsku(phoneModel.getCarrierModel().getPhoneCarrierProductsModel().get(position).getSku());

                                adapter.notifyDataSetChanged();
                            });
                }
            }

            @Override
            public void onClickSelectorProductInternet(PhoneModel phoneModel) {
                // Same flow as the airtime selector, but it reads the internet product list, so
                // the stored SKU is matched against internet products only.
                if (phoneModel != null && phoneModel.getCarrierModel() != null && phoneModel.getCarrierModel().getPhoneCarrierInternetModel() != null) {

                    List<OptionSelected> list = new ArrayList<OptionSelected>();

                    String tituloDialogAmount = getResources().getString(R.string.step_0_air_time_amount).substring(0,getResources().getString(R.string.step_0_air_time_amount).length()-1);

                    for (int i=0; i<phoneModel.getCarrierModel().getPhoneCarrierInternetModel().size(); i++) {

                        OptionSelected optionModel = new OptionSelected();

                        optionModel.setOption(phoneModel.getCarrierModel().getPhoneCarrierInternetModel().get(i).getTitle());

                        if (phoneModel.getPhoneCarrierProductsku() != null && phoneModel.getPhoneCarrierProductsku().equals(phoneModel.getCarrierModel().getPhoneCarrierInternetModel().get(i).getSku())) {
                            optionModel.setSelected(true);
                        } else {
                            optionModel.setSelected(false);
                        }

                        list.add(optionModel);

                    }

                    SelectorDialogCheckPink.createSelectDialog(getActivity(), "EventSelector", tituloDialogAmount, list, true,
                            position -> {

                                phoneModel.setAmountSelected(true);
                                // Stores the SKU into the same field the airtime selector uses,
                                // which replaces any earlier product choice.
                                phoneModel.setPhoneCarrierProductsku(phoneModel.getCarrierModel().getPhoneCarrierInternetModel().get(position).getSku());

                                adapter.notifyDataSetChanged();
                            });
                }

            }

            @Override
            public void onClickSelectorMenu(String option, PhoneModel phoneModel) {

                if (option.equalsIgnoreCase(TAG_EDIT)){
                    editPhone(phoneModel);
                } else if (option.equalsIgnoreCase(TAG_DELETE)){
                    // Deletion waits for confirmation: only the positive button calls
                    // presenter.deletePhone, and the negative button gets a null listener.
                    AlertUtil.showMessageAcceptNegative(getContext(), "",
                            getString(R.string.step_0_air_time_delete_message),
                            getString(R.string.mobile_recharge_picker_dialog_ok),
                            (dialog, which) -> presenter.deletePhone(phoneModel),
                            getString(R.string.mobile_recharge_picker_dialog_cancel),
                            null
                            );
                }

            }

            @Override
            public void onClickGetPackages(PhoneModel phoneModel) {

                // Passes only the phone's carrier, so the presenter loads packages per carrier
                // rather than per number.
                presenter.getPackagesInternetAirTime(phoneModel.getPhoneCarrier());

            }
        });

    }

    /**
     * Mirrors the back image: navigate back, then show the action bar that onResume hid.
     */
    public void onBackPressed() {
        goBack();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {
    }

    /**
     * Returns the root view so TabStacker can keep it while this tab's fragment is stacked.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return containerFragment;
    }

    @Override
    public void setFlowType(String flowType) {

    }

    @Override
    public void setOtpModule(OtpATCModule otpModule) {
        // Gives the OTP module the fragment's current activity, which is null if the fragment is
        // not attached.
        otpModule.setActivity(getActivity());
    }

    @Override
    public void manageFrictionFreeResponse(boolean isFrictionFreeCard) {

    }

    @Override
    public void reportRucAnalyticsEvent() {

    }
}
