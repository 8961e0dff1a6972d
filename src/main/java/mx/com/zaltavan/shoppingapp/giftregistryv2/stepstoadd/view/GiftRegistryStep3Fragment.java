/*
 * Runs the third step of a gift-registry creation flow. It lists the user's delivery addresses,
 * lets them tick some and assign each to a celebrated person, then writes the choices into the
 * shared EventCreateModel singleton and opens step 4. onCreateView builds the view only once, from
 * the "EVENT" argument and the celebrants already stored in EventCreateModel, and then asks the
 * controller for addresses on every call. The addresses come back through onDataLoadFinished into
 * setRecycler, which builds the adapter and restores earlier selections. The next-step listener
 * validates the adapter, uploads a resized image first when one is pending, and then calls
 * gotoStep4, which rebuilds the model's address list from the adapter.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventPrincipalData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.DeliveryAddressGiftAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller.GiftRegistryStep3Controller;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.AddressesInfoModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.CelebrityInfoModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.EventCreateModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.uploadImage.UploadImage;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.AddNewDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.addedit.EditDeliveryAddressFragment;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;
import mx.com.zaltavan.uicomponents.AdvertisementView;

/**
 * Acts as the controller's DataLoadListener for address loading and celebrant picking; the
 * dynamic-key and tab-stack callbacks are mostly empty here.
 */
public class GiftRegistryStep3Fragment extends BaseFragment implements DynamicKeyController.DynamicKeyListener, GiftRegistryStep3Controller.DataLoadListener, TabStacker.TabStackInterface {

    /**
     * Cached layout reused across onCreateView calls; cleared in onDestroy and handed back in
     * onSaveTabFragmentInstance.
     */
    private View rootView;
    private TextView txtInfoEvent;
    private TextView txtLabel;
    private TextView txtNStep;
    private Button btnNextStep;
    private Button btnAddAddress;
    private Button btnAddAddress2;
    private RecyclerView recyclerView;
    private GiftRegistryStep3Controller controller;
    /**
     * Parent container captured on the first onCreateView and passed to every adapter built in
     * setRecycler.
     */
    private ViewGroup containerSend = null;
    private EventPrincipalData event;
    private DeliveryAddressGiftAdapter deliveryAddressGiftAdapter;
    private AdvertisementView advertisementView;
    /**
     * Image set through setImgTemp; when non-null and the model has no image URL yet, it is
     * uploaded before step 4 opens.
     */
    private Bitmap imgTemp = null;
    /**
     * Names that can be assigned to addresses; a size of exactly 1 switches onCheck and
     * onSelectPreference to automatic assignment.
     */
    private List<String> celebrateAddress;
    /**
     * Set to 1 in setMaxAddress and only used to format the info message.
     */
    private int minNumAddress;

    /**
     * Upper bound on checked addresses, enforced in onCheck against the count the adapter reports.
     */
    private int maxNumAddress = 0;

    /**
     * Scratch list rebuilt on each onSelectPreference with the names still free for the tapped
     * address.
     */
    private Collection<String> auxiliar;

    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        // Runs on every call, even when the cached view is reused, so the header and menu state
        // are reset each time the step is shown.
        interactionListener.initCustomHeader(false, false, false, false, false, "¿A dónde enviamos tu regalo?", false);
        interactionListener.enableMegaMenu(false);

        // Views, listeners and limits are set up only the first time; later calls reuse rootView,
        // and only the address reload below runs again.
        if( rootView == null ) {
            containerSend = container;
            if( controller == null ) {
                controller = new GiftRegistryStep3Controller();
                controller.dataLoadListener = this;
            }
            // Requires arguments holding an "EVENT" parcelable; event is dereferenced right away
            // in addCelebratedList and setMaxAddress.
            event = getArguments().getParcelable("EVENT");
            celebrateAddress = new ArrayList<>();
            addCelebratedList();

            rootView = inflater.inflate(R.layout.fragment_gift_registry_step3, container, false);
            findViews();
            listeners();
            // Must follow findViews, because it writes to txtInfoEvent and txtNStep.
            setMaxAddress();

        }

        controller.getAddress();
        return rootView;
    }

    /**
     * For Baby, Wedding and Anniversary events every celebrant's first name is offered; for other
     * event types only celebrants whose owner label or title contains "Festejado" are offered.
     * Duplicate first names are added twice.
     */
    private void addCelebratedList() {
        for (CelebrityInfoModel celebritymodel : EventCreateModel.getInstance().getCelebrityInfoModel()) {
            switch (event.getId()) {
                case "Baby":
                case "Wedding":
                case "Anniversary":
                    celebrateAddress.add(celebritymodel.getFirstname());
                    break;
                default:
                    if (celebritymodel.getOwnerlabel().contains("Festejado") || celebritymodel.getTitle().contains("Festejado")) {
                        celebrateAddress.add(celebritymodel.getFirstname());
                    }
                    break;
            }
        }

        // A wedding with two celebrants gets three names, matching the wedding limit of 3 set in
        // setMaxAddress.
        if (event.getId().equals("Wedding")) {
            celebrateAddress.add("Adicional");
        }

    }

    /**
     * Derives the address limit from the event type: fixed for Wedding (3) and Anniversary (2),
     * one per celebrant for Baby, and one per "Festejado" celebrant for other types.
     */
    private void setMaxAddress() {
        maxNumAddress = 0;

        switch (event.getId()) {
            case "Wedding":
                maxNumAddress = 3;
                break;
            case "Baby":
                maxNumAddress = EventCreateModel.getInstance().getCelebrityInfoModel().size();
                break;
            case "Anniversary":
                maxNumAddress = 2;
                break;
            default:
                for (CelebrityInfoModel celebritymodel : EventCreateModel.getInstance().getCelebrityInfoModel()) {
                    if (celebritymodel.getOwnerlabel().contains("Festejado") || celebritymodel.getTitle().contains("Festejado")) {
                        maxNumAddress++;
                    }
                }
                break;
        }

        minNumAddress = 1;

        // With a limit of 1 the single-address text is shown; otherwise the template is filled
        // with the minimum and maximum, for example 1 and 3 for a wedding.
        String message = maxNumAddress == 1
                ? getContext().getString(R.string.txt_dummy_gift_registry_step3_1)
                : String.format(getContext().getString(R.string.txt_dummy_gift_registry_step3), minNumAddress, maxNumAddress);

        txtInfoEvent.setText(message);

        // Colors only the first character of the step label, so the label must have at least one
        // character or setSpan throws.
        Spannable wordtoSpan = new SpannableString(txtNStep.getText().toString());
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),  R.color.moradoZaltavan)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        txtNStep.setText(wordtoSpan);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The result arrives through showDynamicKeys, which does nothing in this fragment.
        DynamicKeyController dynamicKeyController = DynamicKeyController.getInstance(getContext());
        dynamicKeyController.validateVersionAndKeys("gift_table_createEventStep3",this);
    }

    @Override
    public void showDynamicKeys() {

    }

    /**
     * A null dto shows the connection-error alert, while a non-zero status code is ignored. A
     * failed cast to DeliveryAddressesDto is caught, and an empty list leaves the screen as it
     * was.
     */
    @Override
    public void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation operation) {
        if (dto != null) {
            if (dto.getStatus().getStatusCode() == 0 ) {
                try {
                    DeliveryAddressesDto response = (DeliveryAddressesDto) dto;

                    if (response.getAddresses() != null) {
                        if (response.getAddresses().size() > 0) {
                            setRecycler(response.getAddresses(), containerSend);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getResources().getString(R.string.msg_error_connection));
        }
    }

    /**
     * Builds a new adapter on every successful load; the callbacks below read maxNumAddress and
     * celebrateAddress, so setMaxAddress and addCelebratedList must have run first.
     */
    private void setRecycler(List<DeliveryAddress> addresses, ViewGroup container) {

        // Only turns the label and list on; nothing here hides them again.
        if (addresses.size() > 0) {
            txtLabel.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        deliveryAddressGiftAdapter = new DeliveryAddressGiftAdapter(addresses, new DeliveryAddressGiftAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onUpdateClick(View view, int position) {
                EditDeliveryAddressFragment editDeliveryAddressFragment = new EditDeliveryAddressFragment();
                Bundle bundle = new Bundle();
                // The address is passed as Serializable, and request code 1110 is the one
                // onActivityResult checks.
                bundle.putSerializable("addressToEdit", (Serializable) addresses.get(position));
                editDeliveryAddressFragment.setGiftRegistry(true);
                editDeliveryAddressFragment.setArguments(bundle);
                editDeliveryAddressFragment.setTargetFragment(GiftRegistryStep3Fragment.this, 1110);
                ScreenManager.getInstance().showFragmentAnimation(editDeliveryAddressFragment, "EditDeliveryAddressFragment");
            }

            @Override
            public void onCheck(View v, int position, int count, EditTextField editTextconmessage, LinearLayout wrapper) {

                // count is the number of checked addresses the adapter reports. With a limit of 2,
                // a third check arrives as 3, so the alert shows and the box is unchecked with its
                // message cleared.
                if (count > maxNumAddress) {
                    String messageError = String.format(Utilities.getString(R.string.error_max_address_quantity), maxNumAddress);
                    AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), messageError, getString(R.string.button_ok));
                    AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) v;
                    editTextconmessage.setText("");
                    appCompatCheckBox.setChecked(false);
                } else if (celebrateAddress.size() == 1) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        editTextconmessage.setVisibility(View.GONE);
                        editTextconmessage.setText(celebrateAddress.get(0));
                        editTextconmessage.setOnClickListener(null);
                        wrapper.setVisibility(View.GONE);
                        DeliveryAddress deliveryAddress = (DeliveryAddress) v.getTag();
                        deliveryAddress.setCelebrateName(celebrateAddress.get(0));
                    }
                }
            }

            @Override
            public void onSelectPreference(DeliveryAddress deliveryAddress, View v, int position) {
                // The picker is offered only when there is more than one name; the single-name
                // case is already handled in onCheck.
                if (celebrateAddress.size() != 1) {

                    DeliveryAddressGiftAdapter adapter = (DeliveryAddressGiftAdapter) recyclerView.getAdapter();
                    Collection<String> listusede = adapter.getListCelebratesUsed();

                    // The tapped address's own current name is dropped from the used set so it
                    // stays selectable for that address.
                    if (!TextUtils.isEmpty(deliveryAddress.getCelebrateName())) listusede.remove(deliveryAddress.getCelebrateName());

                    auxiliar = new ArrayList<>(celebrateAddress);
                    // Example: with names X, Y and Adicional, used names X and Y, and the tapped
                    // address holding Y, the used set becomes X and the picker offers Y and
                    // Adicional.
                    auxiliar.removeAll(listusede);

                    String[] array = auxiliar.toArray(new String[0]);

                    controller.showCelebrates(deliveryAddress, array, v);
                }
            }
        }, container);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reloads reach this code again, and this guard keeps divider decorations from stacking up
        // on each one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(deliveryAddressGiftAdapter);

        // Restores selections saved in the model from an earlier pass by matching nicknames
        // case-insensitively. A matching address is re-checked and gets its saved celebrant name,
        // and the adapter is then redrawn.
        if (EventCreateModel.getInstance().getAddressesinfo() != null && EventCreateModel.getInstance().getAddressesinfo().size() > 0) {
            for (DeliveryAddress deliveryAddress : addresses) {
                for (AddressesInfoModel adressinfotemp : EventCreateModel.getInstance().getAddressesinfo()) {
                    if (adressinfotemp.getNickname().equalsIgnoreCase(deliveryAddress.getNickName())) {
                        deliveryAddress.setCheked(true);
                        deliveryAddress.setCelebrateName(adressinfotemp.getCelebrityname());
                    }
                }
            }
            deliveryAddressGiftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventTypeSelected(String message, View editTextconmessage) {
        EditTextField comment = (EditTextField) editTextconmessage;
        comment.setText(message);
    }

    public void findViews() {
        btnNextStep = rootView.findViewById(R.id.btnNextStep);
        btnAddAddress = rootView.findViewById(R.id.btnAddAddress);
        btnAddAddress2 = rootView.findViewById(R.id.btnAddAddress2);
        recyclerView = rootView.findViewById(R.id.lst_menu_items);
        txtInfoEvent = rootView.findViewById(R.id.txtInfoEvent);
        txtLabel  = rootView.findViewById(R.id.label_require_field);
        txtNStep = rootView.findViewById(R.id.txtNStep);
        advertisementView = rootView.findViewById(R.id.message);
    }

    public void listeners() {
        btnNextStep.setOnClickListener(nextStep);
        btnAddAddress.setOnClickListener(addAddress);
        btnAddAddress2.setOnClickListener(addAddress);
    }

    /**
     * Checks run in order. With no adapter, because no addresses loaded, the user is told to add
     * one. A failed validateData shows the assignment alert. After that, step 4 opens either after
     * the image upload or directly.
     */
    private View.OnClickListener nextStep = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (deliveryAddressGiftAdapter != null) {
                if (deliveryAddressGiftAdapter.validateData()) {
                    // The empty-URL check keeps an image already uploaded from being sent again
                    // when the user returns to this step.
                    if (imgTemp != null && TextUtils.isEmpty(EventCreateModel.getInstance().getImageurl())) {
                        int width = imgTemp.getWidth();
                        int height = imgTemp.getHeight();
                        Bitmap resized;
                        UploadImage uploadImage = new UploadImage();
                        if (width > 500 || height > 500) {
                            // Scale down so the longer side is 500 px, keeping the aspect ratio
                            if (width > height) {
                                // Integer math multiplies before dividing; for example 1000x800
                                // becomes 500x400, and 600x1200 becomes 250x500 on the branch
                                // below.
                                int aspectHeight = height * 500 / width;
                                resized = Bitmap.createScaledBitmap(imgTemp, 500, aspectHeight, false);
                            } else {
                                int aspectWidth = width * 500 / height;
                                resized = Bitmap.createScaledBitmap(imgTemp, aspectWidth, 500, false);
                            }

                            ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_updating_info), R.id.fragment_container);
                            // The progress dialog is removed only inside this callback. The next
                            // step opens only after the upload ends, with no URL when it fails.
                            // The upload is named after the event name followed by its date.
                            uploadImage.getToken(getContext(), resized, new UploadImage.DataLoadListener() {
                                @Override
                                public void onDataLoadFinished(String imgurlServer) {
                                    ScreenManager.getInstance().deleteProgressDialog();
                                    EventCreateModel.getInstance().setImageurl(imgurlServer);
                                    gotoStep4();
                                }
                            }, EventCreateModel.getInstance().getEventname() + EventCreateModel.getInstance().getEventdate(), EventCreateModel.getInstance().getEventname());
                        } else {
                            // Images no larger than 500 px on either side are uploaded unchanged,
                            // with the same callback as the resized case.
                            ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_updating_info), R.id.fragment_container);
                            uploadImage.getToken(getContext(), imgTemp, new UploadImage.DataLoadListener() {
                                @Override
                                public void onDataLoadFinished(String imgurlServer) {
                                    ScreenManager.getInstance().deleteProgressDialog();
                                    EventCreateModel.getInstance().setImageurl(imgurlServer);
                                    gotoStep4();
                                }
                            }, EventCreateModel.getInstance().getEventname() + EventCreateModel.getInstance().getEventdate(), EventCreateModel.getInstance().getEventname());
                        }
                    } else {
                        gotoStep4();
                    }
                } else {
                    AlertUtil.showMessageAccept(getContext(), "", "Se debe de asignar a una persona a las direcciones o seleccionar una dirección", "Aceptar", null);
                }
            } else {
                AlertUtil.showMessageAccept(getContext(), "", "Se debe agregar y asignar una dirección", "Aceptar", null);
            }
        }
    };

    /**
     * Blocks the add form once the adapter's available addresses reach the event's own maximum, a
     * limit separate from maxNumAddress. Before any adapter exists the form always opens.
     */
    private View.OnClickListener addAddress = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (recyclerView != null && recyclerView.getAdapter() != null && ((DeliveryAddressGiftAdapter) recyclerView.getAdapter()).getListAddressAvailable().size() >= event.getMaxaddesses()) {
                AlertUtil.showMessageAccept(getContext(), "", "Ya tienes todas las direcciones asociadas.", "Aceptar", null);
                return;
            }

            AddNewDeliveryAddressFragment addNewDeliveryAddressFragment = new AddNewDeliveryAddressFragment();
            addNewDeliveryAddressFragment.setGiftRegistry(true);
            ScreenManager.getInstance().showFragmentAnimation(addNewDeliveryAddressFragment, "AddNewDeliveryAddressFragment");
        }
    };

    /**
     * Runs only from nextStep after the adapter exists. It clears the model's addresses and
     * refills them from the adapter, so step 4 sees only the current list, and the model and event
     * travel in the bundle.
     */
    private void gotoStep4() {
        GiftRegistryStep4Fragment fragment = new GiftRegistryStep4Fragment();
        Bundle bundle = new Bundle();

        EventCreateModel.getInstance().getAddressesinfo().clear();

        for (DeliveryAddress address : ((DeliveryAddressGiftAdapter) recyclerView.getAdapter()).getListAddressAvailable()) {
            AddressesInfoModel addInfo = transform(address);
            EventCreateModel.getInstance().getAddressesinfo().add(addInfo);
        }

        bundle.putParcelable("EVENT_CREATE", EventCreateModel.getInstance());
        bundle.putParcelable("EVENT", event);
        ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "GiftRegistryStep4Fragment", bundle);
    }

    /**
     * Copies one DeliveryAddress into the model form that step 4 receives, field by field.
     */
    private AddressesInfoModel transform(DeliveryAddress address) {
        AddressesInfoModel addresufixModel = new AddressesInfoModel();
        addresufixModel.setAddress1(address.getAddress1());
        addresufixModel.setAddress2(address.getAddress2());
        addresufixModel.setBuilding(address.getBuilding());
        addresufixModel.setBusinessphonecode(address.getBusinessPhoneCode());
        addresufixModel.setBusinessphonenumber(address.getBusinessPhoneNumber());
        addresufixModel.setCelebrityname(address.getCelebrateName());
        addresufixModel.setCellular(address.getCellularPhoneNumber());
        addresufixModel.setCity(address.getCity());
        addresufixModel.setCountry(address.getCountry());
        addresufixModel.setDelegationmunicipality(address.getDelegationMunicipality());
        addresufixModel.setDelegationmunicipalityid(address.getDelegationMunicipalityId());

        // An empty repository id falls back to the address id.
        String addree = TextUtils.isEmpty(address.getRepositoryId()) ?
                address.getAddressId() : address.getRepositoryId();

        addresufixModel.setEcommaddressid(addree);
        addresufixModel.setExteriornumber(address.getExteriorNumber());
        addresufixModel.setFirstname(address.getFirstName());
        addresufixModel.setInteriornumber(address.getInteriorNumber());
        addresufixModel.setLastname(address.getPaternalLastname());
        addresufixModel.setMaternalname(address.getMaternalLastname());
        addresufixModel.setMiddlename(address.getMiddleName());
        addresufixModel.setNeighbourhood(address.getNeighbourhood());
        addresufixModel.setNickname(address.getNickName());
        addresufixModel.setOthercolony(address.getOtherNeighbourhood());
        // Expects the phone number as "(code) number" and splits at the closing parenthesis. For
        // example "(11) 22 33" gives code "11" here and number "2233" below. A non-empty value
        // with no closing parenthesis makes index 1 below throw.
        addresufixModel.setParticularphonecode(!TextUtils.isEmpty(address.getParticularPhoneNumber()) ?
                address.getParticularPhoneNumber().split("\\u0029")[0].replace("(", "") : "");
        addresufixModel.setPostalcode(address.getPostalCode());
        addresufixModel.setPhonenumber(!TextUtils.isEmpty(address.getParticularPhoneNumber()) ?
                address.getParticularPhoneNumber().split("\\u0029")[1].replace(" ", ""):"");
        addresufixModel.setState(address.getState());
        addresufixModel.setStateid(address.getStateId());
        return addresufixModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1110 is the request code set as the edit fragment's target, and a RESULT_OK shows the
        // advertisement banner.
        if (requestCode == 1110 && resultCode == Activity.RESULT_OK) {
            advertisementView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be called before the next-step button is pressed for the image to be uploaded.
     */
    public void setImgTemp(Bitmap imgTemp) {
        this.imgTemp = imgTemp;
    }

    @Override
    public void onDestroy() {
        // Clearing the cache makes the next onCreateView on this instance rebuild the layout,
        // while the controller is kept.
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Hands the cached layout to the tab stacker so the step can be restored without
        // rebuilding.
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }
}
