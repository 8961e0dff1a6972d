/*
 * Second step of creating a gift registry event: the user picks an event date, an event name, a
 * state and a store, and can add a cropped round picture. The fragment asks
 * GiftRegistryStep2Controller to load the states, and then the stores of the chosen state. Replies
 * come back through onDataLoadFinished and are kept both in fields and in the EventCreateModel
 * singleton, which onStart reads to refill the form when the screen is shown again. The next
 * button runs isValidate and then asks the controller to validate the event name. A NameValidation
 * reply copies the form into EventCreateModel and opens GiftRegistryStep3Fragment with the EVENT
 * argument and the model. The picture comes back from the crop screen, is cropped through a hidden
 * CropImageView and kept as imgTemp.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventPrincipalData;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.StateDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.StatesStoresData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.DateEventPickerFragment;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller.GiftRegistryStep2Controller;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model.EventCreateModel;
import mx.com.zaltavan.shoppingapp.utils.customviews.edittextfield.EditTextField;

/**
 * Receives the controller's load and selection callbacks, the dynamic key texts and the tab
 * stacker's save and restore calls; all of them land on the same form views found in findViews.
 */
public class GiftRegistryStep2Fragment extends BaseFragment implements GiftRegistryStep2Controller.DataLoadListener,
        DynamicKeyController.DynamicKeyListener, TabStacker.TabStackInterface {

    // Request code of the crop screen, the value the older cropper API (CropImage.activity()) used.
    private static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /**
     * Kept across onCreateView calls, so the layout is inflated and wired only once and the tab
     * stacker can hand the same view back through onSaveTabFragmentInstance.
     */
    private View rootView;

    private GiftRegistryStep2Controller controller = null;
    private CircleImageView imgCrop = null;
    private CropImageView cropImageView = null;
    private Button btnNextStep = null;
    private EditTextField edtState = null;
    private EditTextField edtStore = null;
    private EditTextField edtEventDate = null;
    private EditTextField edtEventName = null;
    private TextView txtInfoEvent = null;
    private TextView txtNote, txtTip = null;
    private TextInputLayout layoutEventDate, layoutEventName, layoutSelectoState, layoutSelectoStore = null;
    private TextView txtNStep = null;
    private LinearLayout linearMain = null;
    private ScrollView scrollView = null;

    private EventPrincipalData eventPrincipalData;
    /**
     * Last cropped picture, or null when none was chosen; onCreateView and onStart show it again
     * after the view is reused.
     */
    private Bitmap imgTemp = null;
    /**
     * An empty value hides the store field in customViews until a state is chosen; a non-empty
     * value would be written into the store field instead.
     */
    private String storeTemp = "";

    /**
     * Null until the controller answers; the state and store click handlers use null to decide
     * between loading the list and showing a picker.
     */
    private List<StatesStoresData> states, stores = null;
    /**
     * Ids found by matching the picked names against states and stores; storeId becomes the
     * preferred store in EventCreateModel.
     */
    private String stateId, storeId;

    /**
     * Both must be granted before the crop screen opens; hasPermissions requests them with request
     * code 1, which onRequestPermissionsResult checks.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // Drops surrogate characters and other symbols (emoji) from the input
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        // Builds a copy of source from start to end without characters of type SURROGATE or
        // OTHER_SYMBOL; an emoji stored as a surrogate pair loses both halves, so "Boda" followed
        // by an emoji becomes "Boda". A Spanned source gets a SpannableString back, with spans
        // copied over the kept length.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            StringBuilder sb = new StringBuilder(end - start);
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    continue;
                }
                sb.append(source.charAt(index));
            }
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, start + sb.length(), null,
                        sp, 0);
                return sp;
            } else {
                return sb;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set again on every view creation, so the header title and the disabled mega menu are
        // restored when returning to this screen.
        interactionListener.initCustomHeader(false, false, false, false, false, "Ingresa datos de tu evento", false);
        interactionListener.enableMegaMenu(false);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gift_registry_step2, container, false);
            findViews();
            customViews();
            listeners();
        }

        // Built on first creation only; EVENT must be in the arguments, because showLabelMessage
        // and the date picker read its day limits.
        if (controller == null) {
            controller = new GiftRegistryStep2Controller(AppContext.getInstance().getContext());
            controller.setOnClickListener(this);
            eventPrincipalData = getArguments().getParcelable("EVENT");
        }

        // When a picture exists, the CropImageView placeholder is hidden and the bitmap is shown
        // in the round image.
        if (imgTemp != null) {
            cropImageView.setVisibility(View.INVISIBLE);
            imgCrop.setImageBitmap(imgTemp);
        } else {
            cropImageView.setVisibility(View.VISIBLE);
        }

        // States are requested on every view creation; the answer arrives in onDataLoadFinished
        // under States.
        controller.getStates();

        showLabelMessage();

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // Loads the texts for this screen's key; when they are ready, showDynamicKeys fills the
        // note and the tip.
        DynamicKeyController.getInstance(getContext()).validateVersionAndKeys("gift_table_createEventStep2", this);
    }

    public void findViews() {
        btnNextStep = rootView.findViewById(R.id.btnNextStep);
        imgCrop = rootView.findViewById(R.id.imgCrop);
        cropImageView = rootView.findViewById(R.id.cropImageView);
        edtState = rootView.findViewById(R.id.edtSelectState);
        edtStore = rootView.findViewById(R.id.edtSelectStore);

        edtEventName = rootView.findViewById(R.id.edtEventName);
        edtEventDate = rootView.findViewById(R.id.edtEventDate);
        txtInfoEvent = rootView.findViewById(R.id.txtInfoEvent);
        txtNote = rootView.findViewById(R.id.txtNote);
        txtTip = rootView.findViewById(R.id.txt_tip);
        layoutEventDate = rootView.findViewById(R.id.layoutEventDate);
        layoutEventName = rootView.findViewById(R.id.layoutEventName);
        layoutSelectoState = rootView.findViewById(R.id.layoutSelectoState);
        layoutSelectoStore = rootView.findViewById(R.id.layoutSelectoStore);
        txtNStep = rootView.findViewById(R.id.txtNStep);
        linearMain = rootView.findViewById(R.id.linearMain);
        scrollView = rootView.findViewById(R.id.scrollView);
        // Caps the event name at 255 characters and strips emoji as it is typed.
        edtEventName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(255), EMOJI_FILTER});

    }

    private void customViews() {
        cropImageView.setGuidelines(CropImageView.Guidelines.ON);
        cropImageView.setCropShape(CropImageView.CropShape.OVAL);
        // With no store text, the store field stays hidden until onStateTypeSelected makes it
        // visible.
        if (storeTemp.equalsIgnoreCase("")) {
            edtStore.setVisibility(View.GONE);
        } else {
            edtStore.setText(storeTemp);
        }

        // Colors only the first character of the step label (span range 0 to 1).
        Spannable word = new SpannableString(txtNStep.getText().toString());
        word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.moradoZaltavan)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtNStep.setText(word);
    }

    public void listeners() {
        btnNextStep.setOnClickListener(nextStep);
        imgCrop.setOnClickListener(openCrop);
        cropImageView.setOnClickListener(openCrop);
        edtState.setOnClickListener(openState);
        edtStore.setOnClickListener(showStore);
        edtEventDate.setOnClickListener(showCalendar);
    }

    private View.OnClickListener showCalendar = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            DateEventPickerFragment newFragment = new DateEventPickerFragment();
            // The picker is limited by the minimum and maximum days carried in the event data.
            newFragment.setMinDate(eventPrincipalData.getMindays());
            newFragment.setMaxDate(eventPrincipalData.getMaxdays());

            newFragment.setDateListener(new DateEventPickerFragment.DateListener() {
                public void onDateSet(int year, int month, int day) {
                    // The picker's month is raised by one before formatting, and day and month are
                    // zero-padded into dd/MM/yyyy; month index 8 becomes "09", index 11 becomes
                    // "12".
                    month++;

                    String paddedMonth = (month < 10) ? "0" + month : "" + month;
                    String paddedDay = (day < 10) ? "0" + day : "" + day;

                    String selectedDate = paddedDay.concat("/").concat(paddedMonth).concat("/").concat(String.valueOf(year));

                    edtEventDate.setText(selectedDate);
                }
            });
            // Shown on the current activity's fragment manager, not on this fragment's child
            // manager.
            newFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "datePicker");
        }
    };

    private View.OnClickListener nextStep = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // On valid input, the controller checks the name with the user's email and an empty
            // second argument; the reply comes back as NameValidation.
            if (isValidate()) {
                hideKeyboard();
                controller.validateData(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail),
                        "", edtEventName.getText().toString());
            } else {
                // isValidate has set an error on the first empty field; scroll to it.
                scrollToError();
            }
        }
    };

    private View.OnClickListener openCrop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When a permission is missing, hasPermissions may request it, and
            // onRequestPermissionsResult opens the gallery once access is granted.
            if (hasPermissions(getContext(), PERMISSIONS)) {
                openGallery();
            }
        }
    };

    private View.OnClickListener openState = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<String> namePlaystore = new ArrayList<>();

            // If states are not loaded yet, the tap only triggers a reload, so the user has to tap
            // again to see the picker.
            if (states != null) {
                for (StatesStoresData statesStoresData : states) {
                    namePlaystore.add(statesStoresData.getName());
                }
                controller.showStates(namePlaystore.toArray(new String[0]));
            } else {
                controller.getStates();
            }

        }
    };

    private View.OnClickListener showStore = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (stores != null) {
                List<String> namePlaystore = new ArrayList<>();

                for (StatesStoresData statesStoresData : stores) {
                    namePlaystore.add(statesStoresData.getName());
                }
                controller.showStore(namePlaystore.toArray(new String[0]));

            } else {
                // Stores are loaded only once a state id has been chosen; otherwise the tap does
                // nothing.
                if (!TextUtils.isEmpty(stateId))
                    controller.getStores(stateId);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 1 is the one used by hasPermissions; only the first result is checked.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }
    }

    private void openGallery() {
        // Crop screen with an oval shape, a fixed aspect ratio and no guidelines; it is started
        // from ScreenManager's current fragment with the request code that onActivityResult
        // checks.
        CropImageOptions cropOptions = new CropImageOptions();
        cropOptions.cropShape = CropImageView.CropShape.OVAL;
        cropOptions.guidelines = CropImageView.Guidelines.OFF;
        cropOptions.fixAspectRatio = true;
        ScreenManager.getInstance().getCurrentFragment().startActivityForResult(new CropImageContract().createIntent(getContext(), new CropImageContractOptions(null, cropOptions)), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Returns true when context or permissions is null, or when all permissions are granted. At
     * the first missing one it returns false, and requests the whole set with code 1 unless the
     * system says a rationale should be shown, in which case nothing is requested.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    boolean showRationale;
                    showRationale = shouldShowRequestPermissionRationale(permission);
                    if (!showRationale) {
                        requestPermissions(permissions, 1);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    private void openStores(String stateId) {
        controller.getStores(stateId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The crop result is parsed with the same contract that built the intent; results that are
        // not RESULT_OK are ignored.
        if (requestCode == CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = new CropImageContract().parseResult(resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                // Clears the previous picture in the model so onStart and step 3 do not bring back
                // the old image.
                EventCreateModel.getInstance().setBitmapImage(null);
                EventCreateModel.getInstance().setImageurl(null);
                Uri resultUri = result.getUriContent();
                imgCrop.setImageBitmap(null);
                cropImageView.setImageUriAsync(resultUri);
                // Once the image has loaded, the view is made visible just long enough to take the
                // cropped bitmap, which goes to the round image and to imgTemp, and is then hidden
                // again.
                cropImageView.setOnSetImageUriCompleteListener(new CropImageView.OnSetImageUriCompleteListener() {
                    @Override
                    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
                        view.setVisibility(View.VISIBLE);
                        imgCrop.setImageBitmap(view.getCroppedImage());
                        imgTemp = view.getCroppedImage();
                        view.setVisibility(View.INVISIBLE);
                    }
                });
                // Hides the guidelines and the crop overlay so the loaded image shows without crop
                // handles.
                cropImageView.setGuidelines(CropImageView.Guidelines.OFF);
                cropImageView.setShowCropOverlay(false);
            }
        }
    }

    @Override
    public void onDataLoadFinished(AtgAdapterDto dto, AtgAdapterClient.Operation mTitle) {
        // A null reply is ignored for every operation.
        if (dto != null) {
            switch (mTitle) {
                case NameValidation:
                    GiftRegistryStep3Fragment frag = new GiftRegistryStep3Fragment();
                    Bundle bundle = new Bundle();
                    // Form values reach the model only after the server accepts the name; the
                    // image URL is reset to empty.
                    EventCreateModel.getInstance().setEventname(edtEventName.getText().toString().trim());
                    EventCreateModel.getInstance().setEventdate(edtEventDate.getText().toString().trim());
                    EventCreateModel.getInstance().setProfileid(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
                    EventCreateModel.getInstance().setIsemployee("false");
                    EventCreateModel.getInstance().setPreferredstoreid(storeId);
                    EventCreateModel.getInstance().setImageurl("");

                    // The picture goes to step 3 both directly and through the model.
                    if (imgTemp != null) {
                        frag.setImgTemp(imgTemp);
                        EventCreateModel.getInstance().setBitmapImage(imgTemp);
                    }
                    bundle.putParcelable("EVENT", eventPrincipalData);
                    bundle.putParcelable("EVENT_CREATE", EventCreateModel.getInstance());
                    ScreenManager.getInstance().showFragmentAnimationWithArguments(frag, "GiftRegistryStep3Fragment", bundle);
                    break;
                case States:
                    // States and stores replies are both read as StateDto and also stored in the
                    // model, which onStart reads back.
                    states = ((StateDto) dto).getStates();
                    EventCreateModel.getInstance().setStates(states);
                    break;
                case GetStores:
                    stores = ((StateDto) dto).getStores();
                    EventCreateModel.getInstance().setStores(stores);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refills the form from the model each time the fragment starts, so values entered before
        // going to step 3 come back.
        if(!TextUtils.isEmpty(EventCreateModel.getInstance().getEventname())) {
            edtEventName.setText(EventCreateModel.getInstance().getEventname());
        }

        if(!TextUtils.isEmpty(EventCreateModel.getInstance().getEventdate())) {
            edtEventDate.setText(EventCreateModel.getInstance().getEventdate());
        }
        // State and store are restored only when a preferred store id exists, by matching the
        // saved ids against the saved lists.
        if (!TextUtils.isEmpty(EventCreateModel.getInstance().getPreferredstoreid())) {
            states = EventCreateModel.getInstance().getStates();
            for (StatesStoresData statesStoresData : states) {
                if (EventCreateModel.getInstance().getStateId().equals(statesStoresData.getId())) {
                    stateId = statesStoresData.getId();
                    edtState.setText(statesStoresData.getName());
                    break;
                }
            }
            stores = EventCreateModel.getInstance().getStores();


            for (StatesStoresData statesStoresData : stores) {
                if (EventCreateModel.getInstance().getStoreId().equals(statesStoresData.getId())) {
                    storeId = statesStoresData.getId();
                    edtStore.setText(statesStoresData.getName());
                    edtStore.setVisibility(View.VISIBLE);
                    break;
                }

            }
        }

        // A picture saved in the model replaces imgTemp and is shown in the round image.
        if(EventCreateModel.getInstance().getBitmapImage() != null){
            cropImageView.setVisibility(View.INVISIBLE);
            imgTemp = EventCreateModel.getInstance().getBitmapImage();
            imgCrop.setVisibility(View.VISIBLE);
            imgCrop.setImageBitmap(imgTemp);
        }
    }

    @Override
    public void onStateTypeSelected(String selectState) {
        edtState.setText(selectState);
        // Maps the picked name back to an id; the first entry with that name wins.
        for (StatesStoresData statesStoresData : states) {
            if (selectState.equals(statesStoresData.getName())) {
                stateId = statesStoresData.getId();
                EventCreateModel.getInstance().setStateId(stateId);
                break;
            }
        }
        // Choosing a state empties and shows the store field, then loads that state's stores.
        edtStore.setVisibility(View.VISIBLE);
        edtStore.setText("");
        openStores(stateId);

    }

    @Override
    public void onStoreTypeSelected(String selectStore) {
        edtStore.setText(selectStore);
        // Same name-to-id lookup as for states; the id is also saved in the model for onStart.
        for (StatesStoresData statesStoresData : stores) {
            if (selectStore.equals(statesStoresData.getName())) {
                storeId = statesStoresData.getId();
                EventCreateModel.getInstance().setStoreId(storeId);
                break;
            }
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedState) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void showDynamicKeys() {
        // Both texts come from the dynamic keys loaded in onViewCreated.
        txtNote.setText(DynamicKeyController.getInstance(getContext()).getString(
                "gift_table_createEventStep2", "createEventStep2.selectpreferred.label"));

        txtTip.setText(DynamicKeyController.getInstance(getContext()).getString(
                "gift_table_createEventStep2", "createEventStep2.step2.tip"));

    }

    /**
     * Checks date, name, state and store in that order, and stops at the first empty one: it sets
     * that field's error and returns false. Fields checked before it get their error cleared with
     * an empty string; fields after it are left as they were.
     */
    public boolean isValidate() {
        boolean isValid = true;
        if (edtEventDate.getText().toString().isEmpty()) {
            isValid = false;
            layoutEventDate.setError(Utilities.getString(R.string.gift_registry_step_2_date_error));
            return isValid;
        } else {
            layoutEventDate.setError("");
        }

        if (edtEventName.getText().toString().isEmpty()) {
            isValid = false;
            layoutEventName.setError(Utilities.getString(R.string.gift_registry_step_2_name_event_error));
            return isValid;
        } else {
            layoutEventName.setError("");
        }

        if (edtState.getText().toString().isEmpty()) {
            isValid = false;
            layoutSelectoState.setError(Utilities.getString(R.string.gift_registry_step_2_state_error));
            return isValid;
        } else {
            layoutSelectoState.setError("");
        }

        if (edtStore.getText().toString().isEmpty()) {
            isValid = false;
            layoutSelectoStore.setError(Utilities.getString(R.string.gift_registry_step_2_store_error));
            return isValid;
        } else {
            layoutSelectoStore.setError("");
        }


        return isValid;
    }

    private void showLabelMessage() {
        // Maximum days of 30 or more are shown in months using integer division, so 90 gives "3
        // meses" and 45 gives "1 meses"; 20 gives "20 días".
        String maxdays = (eventPrincipalData.getMaxdays() >= 30)? (eventPrincipalData.getMaxdays()/30) + " meses" :  eventPrincipalData.getMaxdays() + " d\u00edas";

        String text = Utilities.getString(R.string.step_2_create_table);
        String text_message = String.format(text, maxdays);

        txtInfoEvent.setText(text_message);

    }

    private void scrollToError() {
        // Scans linearMain's direct children for the first TextInputLayout with a non-empty error;
        // errors cleared with "" count as empty here.
        for (int x = 0; x < linearMain.getChildCount(); x++) {
            try {
                if (linearMain.getChildAt(x) instanceof TextInputLayout) {
                    final TextInputLayout view = (TextInputLayout) linearMain.getChildAt(x);
                    if (!TextUtils.isEmpty(view.getError())) {
                        // Posted so the scroll runs after the error text has been laid out and
                        // view.getTop() is current.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.scrollTo(0, view.getTop());
                            }
                        });
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
