/*
 * Lets the user edit a gift registry event's name and photo, then sends the changes through
 * UpdateEventDataController. onCreate reads the current event from AppContext and the event
 * details from the arguments. onViewCreated fills the fields and unlocks editing only for some
 * event statuses. Saving goes through validateNewEventName: a changed name is first checked by the
 * controller, and only a NameValidation status of 0 reaches uploadInfo. uploadInfo either uploads
 * the cropped photo kept in bitmapTemp and then saves, or saves only the new name with the
 * existing image URL. A successful save writes the new name back into the shared event in
 * AppContext.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.event;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EditEventNameDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventDetailsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.UpdateEventDataController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.GiftRegistryStep2Fragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.uploadImage.UploadImage;

/**
 * Handles clicks on the save button and the photo. TabStacker gets back the inflated view when the
 * tab stack saves this fragment.
 */
public class UpdateEventDataFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    // Request code of the crop screen, the value the older cropper API (CropImage.activity()) used.
    private static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    private TextInputLayout textInputLayout;
    private TextView tvEventDate;
    private TextView tvEventId;
    private TextView tvEventType;
    private View view;
    /**
     * Checked in uploadInfo before a photo upload; hasPermissions requests them with code 1, which
     * onRequestPermissionsResult handles.
     */
    String[] PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private CircleImageView imageEdit;
    private CropImageView imagePhotoEvent;
    /**
     * Cropped photo waiting to be uploaded, set when the cropper finishes. While it is null,
     * uploadInfo saves only the name and keeps the current image URL.
     */
    private Bitmap bitmapTemp = null;

    /**
     * Event taken from AppContext; it supplies the status, the text first shown in the name field
     * and the upload names, and gets the new name after a successful save.
     */
    private EventInfoDto mEvent = null;
    private TextInputLayout mInputEventName = null;
    private Button btnSave = null;
    private UpdateEventDataController controller = null;

    /**
     * Details passed under "keyEventInfoShow"; they supply the id, date, type, image URL,
     * celebrity emails and the original name that every comparison uses.
     */
    private EventDetailsInfo mEventDetailsInfo = null;

    /**
     * Initializes the listener for data loading on thread
     */
    private UpdateEventDataController.DataLoadListener dataLoadListener = new UpdateEventDataController.DataLoadListener() {
        @Override
        public void onDataLoadFinished(AtgAdapterDto result, AtgAdapterClient.Operation requestType) {
            // Results are dispatched by operation; a null operation is ignored.
            if (requestType != null) {
                switch (requestType) {
                    case PutEditEventName:
                        // The cast expects PutEditEventName results to be EditEventNameDto or
                        // null; the handler shows an error for null.
                        handlePutEditEventResponse((EditEventNameDto) result);
                        break;
                    case NameValidation:
                        if (result != null) {
                            // Status code 0 means the new name passed validation. uploadInfo then
                            // sends it together with a newly cropped image when there is one.
                            if (result.getStatus().getStatusCode() == 0) {
                                //Name Event validated, now change event
                                uploadInfo();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * get new Fragment
     */
    public static UpdateEventDataFragment newInstance(Bundle args) {
        UpdateEventDataFragment fragment = new UpdateEventDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        mEvent = AppContext.getCurrentEvent();
        if (getArguments() != null) {
            if (getArguments().containsKey("keyEventInfoShow")) {
                mEventDetailsInfo = getArguments().getParcelable("keyEventInfoShow");
            }
        }
        // The guard keeps one controller and a single background load per fragment instance.
        if (controller == null) {
            controller = new UpdateEventDataController();
            controller.loadDataOnBackground(dataLoadListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_update_event_data, container, false);
        initView(view);
        imagePhotoEvent = view.findViewById(R.id.image_view_photo);
        imageEdit = view.findViewById(R.id.image_edit);
        if (mEventDetailsInfo != null && mEventDetailsInfo.getImageURL() != null) {
            // Loads the current photo as a bitmap into the round imageEdit view, showing the
            // default edit drawable while loading and on failure.
            Glide.with(this).asBitmap().load(mEventDetailsInfo.getImageURL()).placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.ic_background_edit_photo)).error(ContextCompat.getDrawable(getActivity(), R.drawable.ic_background_edit_photo)).into(new BitmapImageViewTarget(imageEdit) {

                @Override
                protected void setResource(Bitmap resource) { //Now here I change the image on the ImageView with the image downloaded
                    super.setResource(resource);
                    // imagePhotoEvent ends up invisible; the photo the user sees is imageEdit.
                    imagePhotoEvent.setVisibility(View.VISIBLE);
                    imageEdit.setImageBitmap(resource);
                    imagePhotoEvent.setVisibility(View.INVISIBLE);
                }
            });
        }
        mInputEventName = view.findViewById(R.id.textInputLayout);
        btnSave = view.findViewById(R.id.btn_save_event_name);
        btnSave.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupData();
        // If the status string maps to no EventStatus, onValidateEventStatus returns early. The
        // photo then gets no click listener, because only that method registers it.
        onValidateEventStatus(view, EventStatus.fromString(mEvent.getEventStatus()));
    }

    @Override
    public void onStart() {
        super.onStart();
        interactionListener.initCustomHeader(true, false, true, true, true, "", false, true, getString(R.string.update_event_data_title));
        interactionListener.enableMegaMenu(false);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save_event_name:
                validateNewEventName();
                break;
            // Reached only after onValidateEventStatus has set the click listener for an editable
            // status.
            case R.id.image_edit:
                CropImageOptions cropOptions = new CropImageOptions();
                cropOptions.cropShape = CropImageView.CropShape.OVAL;
                cropOptions.guidelines = CropImageView.Guidelines.OFF;
                cropOptions.fixAspectRatio = true;
                // Starts the cropper for an oval, fixed-ratio crop with no source URI given, so
                // the cropper must obtain the image itself. The result is expected back in
                // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                ScreenManager.getInstance().getCurrentFragment().startActivityForResult(new CropImageContract().createIntent(this.getContext(), new CropImageContractOptions(null, cropOptions)), CROP_IMAGE_ACTIVITY_REQUEST_CODE);

                break;
        }
    }

    /**
     * validate name event
     */
    private void validateNewEventName() {
        if (mInputEventName != null) {
            mInputEventName.setError(null);// Clear the error
            // The comparison ignores case, so "PARTY" against a stored "Party" counts as
            // unchanged. Server validation is skipped, and uploadInfo either uploads a new photo
            // or warns that nothing was modified.
            if (mInputEventName.getEditText().getText().toString().equalsIgnoreCase(mEventDetailsInfo.getEventName())) {
                uploadInfo();
                return;
            }
            // Sends the first and second celebrity emails, using "" for any the list lacks: with
            // one celebrity the second email is "".
            controller.validateData(
                    mEventDetailsInfo != null && mEventDetailsInfo.getCelebrityInfo() != null && mEventDetailsInfo.getCelebrityInfo().size() > 0 ? mEventDetailsInfo.getCelebrityInfo().get(0).getEmail() : "",
                    mEventDetailsInfo != null && mEventDetailsInfo.getCelebrityInfo() != null && mEventDetailsInfo.getCelebrityInfo().size() > 1 ? mEventDetailsInfo.getCelebrityInfo().get(1).getEmail() : "",
                    mInputEventName.getEditText().getText().toString());
        }
    }

    /**
     * Handles the result of the storage permission request
     * @param requestCode code for request
     * @param permissions permissions for validate
     * @param grantResults result of petition permision
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode)
        {
            // Code 1 is the one hasPermissions uses. On a grant the save flow runs again, so a
            // pending photo can then be uploaded. Only the first grant result is checked.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    validateNewEventName();
                }
                break;
        }

    }

    /**
     * Validate Permissions, requesting them when missing
     * @param context context for validate
     * @param permissions permissions for validate
     * @return true if all permissions are granted
     */
    public boolean hasPermissions(Context context, String... permissions)
    {
        // A null context or permission list skips the check and counts as granted.
        if (context!=null && permissions!=null)
        {
            for (String permission: permissions)
            {
                if (ContextCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED)
                {
                    // Permissions are requested only when no rationale should be shown. Either way
                    // the method returns false at the first missing permission, so the caller does
                    // nothing for now.
                    if(!shouldShowRequestPermissionRationale(permission)) {
                        ActivityCompat.requestPermissions(
                                getActivity(),
                                permissions,
                                1);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Method HACE BLOQUEO AL EDITAR NOMBRE DE EVENTO REGISTRY
     * @param rootView
     * @param eventStatus
     */
    public void onValidateEventStatus(final View rootView, EventStatus eventStatus) {
        // With no view or status, neither branch runs and editing stays in its layout default.
        if (rootView == null || eventStatus == null)
            return;
        switch (eventStatus) {
            case Active:
            case AdminProcess:
                setEnableView(mInputEventName, true);
                setEnableView(btnSave, true);
                imageEdit.setOnClickListener(this);
                break;
            case Suspended:
            case ValidityOffActive:
            case Closed:
            case TemporaryClosed:
                // For these statuses the name cannot be edited, the save button is hidden but
                // keeps its space, and tapping the photo does nothing. Statuses not listed here
                // change nothing.
                mInputEventName.setEnabled(false);
                btnSave.setVisibility(View.INVISIBLE);
                imageEdit.setOnClickListener(null);
                break;
        }
    }

    /**
     * Method for changes done i croppedImage
     * @param requestCode code to resquest
     * @param resultCode result of petition
     * @param data data to view
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is parsed before the result code is checked, so the error branch can
            // read it.
            CropImageView.CropResult result = new CropImageContract().parseResult(resultCode, data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUriContent();
                // imageEdit is cleared until the async load below puts the cropped bitmap into it.
                imageEdit.setImageBitmap(null);
                imagePhotoEvent.setImageUriAsync(resultUri);
                // When the URI has loaded, the cropped image is copied into imageEdit and stored
                // in bitmapTemp for uploadInfo.
                imagePhotoEvent.setOnSetImageUriCompleteListener(new CropImageView.OnSetImageUriCompleteListener(){

                    @Override
                    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
                        // imagePhotoEvent is shown only while the cropped image is read, then
                        // hidden again.
                        view.setVisibility(View.VISIBLE);
                        imageEdit.setImageBitmap(view.getCroppedImage());
                        bitmapTemp = view.getCroppedImage();
                        view.setVisibility(View.INVISIBLE);
                    }
                });
                imagePhotoEvent.setGuidelines(CropImageView.Guidelines.OFF);
                imagePhotoEvent.setShowCropOverlay(false);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
                // A crop error shows the generic error alert and leaves bitmapTemp as it was.
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.generic_error));
            }
        }
    }

    /**
     * Method initView for display
     * @param view view to refresh
     */
    private void initView(View view) {
        textInputLayout = view.findViewById(R.id.textInputLayout);
        tvEventDate = view.findViewById(R.id.textView12);
        tvEventId = view.findViewById(R.id.textView14);
        tvEventType = view.findViewById(R.id.textView16);
    }

    /**
     * Method to set Data References in ma View
     */
    private void setupData() {
        if (mEventDetailsInfo != null) {

            try {
                // Limits the name to 255 characters and applies the emoji filter. Any exception
                // here is ignored and the other fields are still filled.
                textInputLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(255), GiftRegistryStep2Fragment.EMOJI_FILTER});
            } catch (Exception e) {
            }
            // The field starts with the name from mEvent, while the unchanged-name checks compare
            // against mEventDetailsInfo's name.
            textInputLayout.getEditText().setText(mEvent.getEventName());
            tvEventDate.setText(mEventDetailsInfo.getEventDate());
            tvEventId.setText(mEventDetailsInfo.getEventId());
            tvEventType.setText(mEventDetailsInfo.getEventType());
        }
    }

    private void uploadInfo() {
        // Longest side allowed for an uploaded photo, in pixels.
        final int max = 500;
        Bitmap bitmap;
        if(bitmapTemp != null){
            // Without the permissions nothing is uploaded now; a grant reached through
            // onRequestPermissionsResult runs the save again.
            if (hasPermissions(getContext(), PERMISSIONS))
            {
                int width = bitmapTemp.getWidth();
                int height = bitmapTemp.getHeight();
                // Either side over 500 triggers scaling. A 1000x600 photo becomes 500x300
                // (600*500/1000). An 800x1200 photo becomes 333x500, since integer division drops
                // the fraction. A square falls to the else branch, so 800x800 becomes 500x500.
                if(width > max || height > max){
                    // Scale down keeping the aspect ratio so the longest side is max
                    if(width > height){
                        bitmap = Bitmap.createScaledBitmap(bitmapTemp, max,  height*max/width, false);
                    }else{
                        bitmap = Bitmap.createScaledBitmap(bitmapTemp,  width*max/height, max, false);
                    }
                    // The progress dialog appears before the upload starts; nothing in this method
                    // dismisses it.
                    ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_updating_info), R.id.fragment_container);
                    UploadImage uploadImage = new UploadImage();
                    // getToken uploads the bitmap, and its callback passes the response string as
                    // the image argument of the save. The last two arguments are the event name
                    // followed by its id, and the event name alone.
                    uploadImage.getToken(getContext(),
                            bitmap,
                            new UploadImage.DataLoadListener() {
                        @Override
                        public void onDataLoadFinished(String response) {
                            // An unchanged name is sent as "", so only the image changes;
                            // otherwise the typed name is sent.
                            controller.requestPutEditEventName(
                                    mEventDetailsInfo.getEventId(),
                                    mInputEventName.getEditText().getText().toString().equalsIgnoreCase(mEventDetailsInfo.getEventName()) ? "" : mInputEventName.getEditText().getText().toString(),
                                    response);
                        }
                    },
                            mEvent.getEventName() + mEvent.getEventId(),
                            mEvent.getEventName());
                }else{
                    // Photos with both sides at 500 or less are uploaded at their original size.
                    ScreenManager.getInstance().showProgressDialog(getString(R.string.progress_text_updating_info), R.id.fragment_container);
                    UploadImage uploadImage = new UploadImage();
                    uploadImage.getToken(getContext(),
                            bitmapTemp,
                            new UploadImage.DataLoadListener() {
                                @Override
                                public void onDataLoadFinished(String response) {
                                    controller.requestPutEditEventName(
                                            mEventDetailsInfo.getEventId(),
                                            mInputEventName.getEditText().getText().toString().equalsIgnoreCase(mEventDetailsInfo.getEventName()) ? "" : mInputEventName.getEditText().getText().toString(),
                                            response);
                                }
                            },
                            mEvent.getEventName() + mEvent.getEventId(),
                            mEvent.getEventName());
                }
            }
        }else{

            // No new photo and an unchanged name: the user is asked to modify the data and nothing
            // is sent.
            if (mInputEventName.getEditText().getText().toString().equalsIgnoreCase(mEventDetailsInfo.getEventName()))
            {
                AppContext.getInstance().getCurrentActivity().showAlert(true, "", "Modifica los datos");
                return;
            }

            // An empty name sets an error on the field instead of calling the server.
            if (!TextUtils.isEmpty(mInputEventName.getEditText().getText())) {
                // Keeps the current image URL, so only the name changes.
                controller.requestPutEditEventName(
                        mEventDetailsInfo.getEventId(),
                        mInputEventName.getEditText().getText().toString(),
                        mEventDetailsInfo.getImageURL());
            } else {
                mInputEventName.setError(getString(R.string.msg_empty_edittext));
            }
        }
    }

    /**
     * Method to handlePutEditEvenResponse
     * @param response set Response
     */
    private void handlePutEditEventResponse(EditEventNameDto response) {
        // A null response means the call failed before a DTO was built, so the generic error is
        // shown.
        if (response != null) {
            if (response.isSuccessful()) {
                // On success the typed text is written into the event and its summary, and the
                // event is stored again as the selected event so other screens see the new name.
                mEvent.setEventName(mInputEventName.getEditText().getText().toString());
                mEvent.getEventSummaryDto().setEventname(mInputEventName.getEditText().getText().toString());
                AppContext.setSelectedEvent(mEvent);
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.msg_success));
            } else {
                // On failure the server's error description is shown as given.
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", response.getStatus().getErrorDescription());
            }
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", getString(R.string.generic_error));
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle fragmentInstanceBundle) {
        // TabStacker keeps this inflated view when the tab stack saves the fragment.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
