/*
 * Drives a form screen that creates a new event guest, edits an existing guest, or edits one
 * companion of a guest, and sends the result through AddAndEditNewGuestController. Mode comes from
 * the fragment arguments: no arguments means add, a "guest" parcelable means edit, and a guest
 * flagged as accompanist also reads its parent from "guest_selected". Group and companion
 * sub-dialogs report back through onActivityResult (request codes 1 and 2), which update the
 * shared companion lists and the selected group. On save, picker labels become short codes and
 * companions are serialized into hand-built JSON fragments; controller callbacks then either
 * confirm a possible duplicate or close the screen.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DuplicateGuestDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.RequestDuplicated;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.AddAndEditNewGuestController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter.RVAcompanist;

/**
 * Fragment holding the form state; it is both the click listener for every interactive view and a
 * TabStacker tab, and it keeps the inflated root view so the tab stack can hand it back.
 */
public class AddAndEditNewGuestFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface{

    private EditText edittextName;
    private EditText edittextLastName;
    private EditText edittextGroup;
    private LinearLayout linearGroup;
    private EditText edittextEmail;
    private EditText edittextGender;
    private EditText edittextAge;
    private EditText edittextAssistance;
    private TextView textviewAddAcompanist;
    private RecyclerView recyclerGuestList;
    private Button buttonSave;
    private Button buttonDelete;

    private TextInputLayout tilName;
    private TextInputLayout tilLastName;
    private TextInputLayout tilGroup;
    private TextInputLayout tilEmail;
    private TextInputLayout tilGender;
    private TextInputLayout tilAge;
    private TextInputLayout tilAssistance;



    /**
     * Root view from onCreateView; onSaveTabFragmentInstance returns this same instance.
     */
    private View view;

    private AddAndEditNewGuestController controller;
    /**
     * Group picked in SelectGroupAndCreateDialog or copied from the edited guest; null means no
     * group, and callers then send empty strings for group id and name.
     */
    private GuestGroupModel modelGroup;
    /**
     * Parent guest, filled only when the edited guest is an accompanist; when non-null, save and
     * delete update this parent instead of the edited record.
     */
    private GuestModel modelGuestSelected;
    /**
     * Guest being edited, read from the "guest" argument; it stays null in add mode, which is how
     * validateToSave tells add from edit.
     */
    private GuestModel guestModel;
    /**
     * Companions currently shown in the list; the RVAcompanist adapter is built over this list,
     * and onActivityResult adds, replaces or removes entries by position.
     */
    List<GuestModel> guestModelListCompanion= new ArrayList<>();
    /**
     * Companions removed in this session that already had a server id; getStringCompanionDynamic
     * turns each into a "remove" entry on save, while unsaved companions are simply dropped.
     */
    List<GuestModel> guestModelListCompanionToDelete= new ArrayList<>();
    private EventInfoDto mEvent = null;
    /**
     * Picker labels whose order defines the stored codes: for genders the code is the label's
     * first letter ("M"/"F"), for ages and assistances it is the array index as a string, e.g.
     * "Bebé" is "2".
     */
    private String[] genders = {"Masculino", "Femenino"};
    private String[] ages = {"Adulto", "Niño", "Bebé"};
    private String[] assistances = {"Confirmado", "No asistirá", "Pendiente"};

    private SelectGroupAndCreateDialog dialogGroup;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.controller = new AddAndEditNewGuestController((dto, status) -> {

            // Callbacks with no status or no payload are ignored, leaving the screen as is.
            if (status == null || dto == null) {
                return;
            }

            switch (status) {

                case GetDuplicateGuest: {
                    // The duplicate check finished: any matching guest asks the user to confirm
                    // before registering; OK calls register, Cancel leaves the form open; no match
                    // registers straight away.
                    if (((DuplicateGuestDto) dto).getGuestInfos().size() > 0) {
                        AppContext.getInstance().getCurrentActivity().showAlert(false, "", Utilities.getString(R.string.alert_companion_duplicated), Utilities.getString(R.string.register_btn_ok), (dialog, which) -> {
                            register();
                        }, Utilities.getString(R.string.dialog_btn_cancel), (dialog, which) -> {

                        });
                    } else {
                        register();
                    }

                    break;
                }

                case AddGuest:
                case UpdateGuest:
                case RemoveGuest: {
                    // After any successful add, update or remove the screen closes and returns to
                    // the previous fragment.
                    ScreenManager.getInstance().popFragment();
                    break;
                }
            }

        });
        this.mEvent = AppContext.getCurrentEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=  inflater.inflate(R.layout.fragment_add_new_guest, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title follows the same mode rule as onViewCreated: any arguments bundle means edit.
        String title = (getArguments() == null) ? getString(R.string.add_new_guest_title) : getString(R.string.edit_guest_title);
        this.interactionListener.initCustomHeader(false,false,false,false,false,title,false);
        this.interactionListener.enableMegaMenu(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments mean edit mode; without them the delete button is hidden because there is
        // nothing saved to delete.
        if(getArguments() != null){
            this.guestModel = getArguments().getParcelable("guest");
            if(guestModel != null){
                edittextName.setText(guestModel.getName());
                edittextLastName.setText(guestModel.getLastName());
                edittextEmail.setText(guestModel.getEmail());
                if(guestModel.getGroup() != null){
                    edittextGroup.setText(guestModel.getGroup().getName());
                    // The group is copied into a new GuestGroupModel holding only name and id, so
                    // a later save sends the same group unless the user picks another.
                    this.modelGroup = new GuestGroupModel();
                    this.modelGroup.setName(guestModel.getGroup().getName());
                    this.modelGroup.setId(guestModel.getGroup().getId());
                }

                // Stored codes are turned back into picker labels so the fields show the same text
                // the pickers write; validateToSave converts them to codes again.
                if(guestModel.getAge() != null){
                    this.edittextAge.setText(this.getAgeName(guestModel.getAge()));
                }

                if(guestModel.getAssistance() != null){
                    String assistance = getAssistancesName(guestModel.getAssistance());
                    this.edittextAssistance.setText(assistance);
                }

                if(guestModel.getGender() != null){
                    this.edittextGender.setText(this.getGenderName(guestModel.getGender()));
                }

                // An accompanist cannot have companions of its own, so the companion section is
                // hidden and the parent guest is loaded for saving and deleting.
                if(this.guestModel.isAccompanist()){
                    this.modelGuestSelected = getArguments().getParcelable("guest_selected");
                    this.textviewAddAcompanist.setVisibility(View.GONE);
                    this.recyclerGuestList.setVisibility(View.GONE);
                } else {
                   if(guestModel.getAccompanistList() != null){
                       // The list is cleared and refilled, not replaced, because the adapter and
                       // onActivityResult keep working on this same list instance.
                       guestModelListCompanion.clear();
                       guestModelListCompanion.addAll(guestModel.getAccompanistList());
                   }
                }
                this.buttonDelete.setVisibility(View.VISIBLE);
                // Binds the list here in edit mode; in add mode the adapter is first bound when a
                // companion is added in onActivityResult.
                showAcompanistDummy();
            }
        }else{
            this.buttonDelete.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up every form view and routes clicks to onClick; both the text fields and their
     * TextInputLayout wrappers are listeners so a tap anywhere on a picker field opens it.
     */
    private void initView(View view) {
        tilName = view.findViewById(R.id.til_name);
        edittextName = view.findViewById(R.id.edittext_name);
        tilLastName = view.findViewById(R.id.til_last_name);
        edittextLastName = view.findViewById(R.id.edittext_last_name);
        edittextGroup = view.findViewById(R.id.edittext_group);
        edittextGroup.setOnClickListener(this);
        tilEmail = view.findViewById(R.id.til_email);
        edittextEmail = view.findViewById(R.id.edittext_email);
        edittextEmail.setOnClickListener(this);
        edittextGender = view.findViewById(R.id.edittext_gender);
        edittextAge = view.findViewById(R.id.edittext_age);
        edittextAssistance = view.findViewById(R.id.edittext_assistance);
        edittextGender.setOnClickListener(this);
        edittextAge.setOnClickListener(this);
        edittextAssistance.setOnClickListener(this);
        textviewAddAcompanist = view.findViewById(R.id.textview_add_acompanist);
        textviewAddAcompanist.setOnClickListener(this);
        recyclerGuestList = view.findViewById(R.id.recycler_guest_list);

        buttonSave = view.findViewById(R.id.button_save);

        buttonDelete = view.findViewById(R.id.button_delete);
        buttonDelete.setOnClickListener(this);


        buttonSave.setOnClickListener(this);


        this.linearGroup =  view.findViewById(R.id.linear_group);
        this.linearGroup.setOnClickListener(this);
        tilAge = view.findViewById(R.id.til_age);
        tilAge.setOnClickListener(this);
        tilGroup = view.findViewById(R.id.til_group);
        tilGroup.setOnClickListener(this);
        tilGender = view.findViewById(R.id.til_gender);
        tilGender.setOnClickListener(this);
        tilAssistance = view.findViewById(R.id.til_assistance);
        tilAssistance.setOnClickListener(this);

        // The list sits inside the form's scroll, so its own nested scrolling is turned off to
        // scroll with the rest of the page.
        recyclerGuestList.setNestedScrollingEnabled(false);
    }


    /**
     * Rebuilds a fresh adapter over guestModelListCompanion and rebinds it with a vertical layout;
     * it is called after every list change instead of notifying the old adapter.
     */
    private void showAcompanistDummy(){
        RVAcompanist rvListGuestAdapter = new RVAcompanist(this.guestModelListCompanion);
        rvListGuestAdapter.setOnClickListener(view -> {
            AddAndEditNewGuestDialog dialog = new AddAndEditNewGuestDialog();
            // Request code 2 routes the dialog's result to the companion branch of
            // onActivityResult.
            dialog.setTargetFragment(AddAndEditNewGuestFragment.this,2);
            Bundle bundle = new Bundle();
            // The tapped row carries its GuestModel as the view tag; its index, found with
            // indexOf, is sent as "position" so a modify or remove result can address the same
            // list slot.
            GuestModel guestModel = (GuestModel) view.getTag();
            int pos = guestModelListCompanion.indexOf(guestModel);
            bundle.putParcelable("COMPANION",guestModel);
            bundle.putInt("position",pos);
            dialog.setArguments(bundle);
            dialog.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "AddAndEditNewGuestDialog");
        });

        this.recyclerGuestList.setAdapter(rvListGuestAdapter);
        this.recyclerGuestList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        this.recyclerGuestList.setLayoutManager(layoutManager);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edittext_group:
            case R.id.linear_group:
            case R.id.til_group:
                // A new group dialog is always built; any earlier reference is discarded first.
                if(dialogGroup!=null){
                    dialogGroup=null;
                }
                dialogGroup = new SelectGroupAndCreateDialog();
                // Request code 1 routes the chosen group back to onActivityResult.
                dialogGroup.setTargetFragment(AddAndEditNewGuestFragment.this,1);
                dialogGroup.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "SelectGroupAndCreateDialog");
                break;
            case R.id.button_save:
                validateToSave();
                break;
            case R.id.textview_add_acompanist:
                // Opened without arguments, so the companion dialog works as "add" and returns no
                // meaningful position.
                AddAndEditNewGuestDialog dialog = new AddAndEditNewGuestDialog();
                dialog.setTargetFragment(AddAndEditNewGuestFragment.this,2);
                dialog.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "AddAndEditNewGuestDialog");
                break;
            case R.id.edittext_gender:
            case R.id.til_gender:
                Utilities utilitiesGender = new Utilities();
                // Each picker writes the chosen label text into its field; codes are derived from
                // that text only at save time.
                utilitiesGender.setOnClickListener((data, pos) -> {
                    edittextGender.setText(data);
                });
                utilitiesGender.makeDialogPicker(getContext(),"",0,genders,"");
                break;
            case R.id.edittext_assistance:
            case R.id.til_assistance:
                Utilities utilitiesAssistance = new Utilities();
                utilitiesAssistance.setOnClickListener((data, pos) -> {
                    edittextAssistance.setText(data);
                });
                utilitiesAssistance.makeDialogPicker(getContext(),"",0,assistances,"");
                break;
            case R.id.edittext_age:
            case R.id.til_age:
                Utilities utilitiesAge = new Utilities();
                utilitiesAge.setOnClickListener((data, pos) -> {
                    edittextAge.setText(data);
                });
                utilitiesAge.makeDialogPicker(getContext(),"",0,ages,"");
                break;

            case R.id.button_delete:
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", Utilities.getString(R.string.deseas_eliminar_el_invitado), "Aceptar", (dialog1, which) -> {
                    // Deleting an accompanist is sent as an update of the parent guest whose
                    // companion JSON carries a single "remove" entry for this companion's id.
                    if (this.modelGuestSelected != null) {

                        controller.updateGuest(mEvent.getEventId(), modelGuestSelected.getId(), this.modelGuestSelected.getName(), this.modelGuestSelected.getLastName(), this.modelGuestSelected.getGroup() != null ? this.modelGuestSelected.getGroup().getId() : "", this.modelGuestSelected.getGroup() != null ? this.modelGuestSelected.getGroup().getName() : "", this.modelGuestSelected.getEmail(), this.modelGuestSelected.getGender(), this.modelGuestSelected.getAge(), this.modelGuestSelected.getAssistance(), this.getStringCompanionJson(2));
                    } else {
                        // For a main guest, the ids of its saved companions (those with a
                        // non-empty id) are joined as quoted, comma-separated values, e.g. ids 5
                        // and 9 give "5","9"; the trailing comma is removed, and no saved
                        // companions gives an empty string.
                        StringBuilder stringBuilder = new StringBuilder();
                        if(guestModel != null){
                            if(guestModel.getAccompanistList() != null) {
                                // Reads the companion list as received in the arguments, not the
                                // list edited on this screen.
                                for (GuestModel g : guestModel.getAccompanistList()) {
                                    if (!TextUtils.isEmpty(g.getId())) {
                                        stringBuilder.append("\"");
                                        stringBuilder.append(g.getId());
                                        stringBuilder.append("\",");
                                    }
                                }
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                }
                            }
                        }

                        // The guest id is quoted the same way, so both arguments are quoted id
                        // lists.
                        controller.removeGuestString(mEvent.getEventId(), "\"" + this.guestModel.getId() + "\"", String.valueOf(stringBuilder));
                    }
                }, "Cancelar", (dialogInterface, which) -> {

                });
                break;

        }

    }

    /**
     * Validates and dispatches one of three saves: update the parent of an accompanist, update an
     * existing guest with its companion changes, or run a duplicate check before adding a new
     * guest.
     */
    private void validateToSave(){
        // Errors from an earlier attempt are cleared first so only the current problem is shown;
        // only the first name is required.
        tilName.setError(null);
        tilLastName.setError(null);
        tilGroup.setError(null);
        tilEmail.setError(null);
        tilGender.setError(null);
        tilAge.setError(null);
        tilAssistance.setError(null);
        if (TextUtils.isEmpty(tilName.getEditText().getText().toString())) {
            tilName.setError(Utilities.getString(R.string.gt_required_name));
            return;
        }

        if (this.modelGuestSelected != null) {
            new GuestGroupModel();
            // The edited accompanist is overwritten with the form values, because
            // getStringCompanionJson(0) reads them from guestModel to build the "modify" entry;
            // the parent's own fields are resent unchanged.
            this.guestModel.setGroup(this.modelGroup);
            this.guestModel.setName(this.tilName.getEditText().getText().toString());
            this.guestModel.setLastName(this.tilLastName.getEditText().getText().toString());
            this.guestModel.setEmail(this.tilEmail.getEditText().getText().toString());
            // An empty picker field is sent as an empty string rather than converted, since the
            // code lookups have fallback values for unknown text.
            this.guestModel.setGender(!TextUtils.isEmpty(this.tilGender.getEditText().getText().toString()) ? getGenderCode(this.tilGender.getEditText().getText().toString()) : "");
            this.guestModel.setAge(!TextUtils.isEmpty(this.tilAge.getEditText().getText().toString()) ? getAgeCode(this.tilAge.getEditText().getText().toString()) : "");
            this.guestModel.setAssistance(!TextUtils.isEmpty(this.tilAssistance.getEditText().getText().toString()) ? this.getAssistancesCode(this.tilAssistance.getEditText().getText().toString()) : "");

            this.controller.updateGuest(mEvent.getEventId(), this.modelGuestSelected.getId(), this.modelGuestSelected.getName(), this.modelGuestSelected.getLastName(), this.modelGuestSelected.getGroup() != null ? this.modelGuestSelected.getGroup().getId() : "", this.modelGuestSelected.getGroup() != null ? this.modelGuestSelected.getGroup().getName() : "", this.modelGuestSelected.getEmail(), this.modelGuestSelected.getGender(), this.modelGuestSelected.getAge(), this.modelGuestSelected.getAssistance(), this.getStringCompanionJson(0));
        } else {
            if (guestModel != null) {
                // Editing a main guest sends the form values plus one JSON entry per current
                // companion and per removed saved companion.
                this.controller.updateGuest(mEvent.getEventId(), guestModel.getId(), this.tilName.getEditText().getText().toString(), tilLastName.getEditText().getText().toString(), this.modelGroup != null ? this.modelGroup.getId() : "", this.modelGroup != null ? this.modelGroup.getName() : "", tilEmail.getEditText().getText().toString(), !TextUtils.isEmpty(this.tilGender.getEditText().getText().toString()) ? this.getGenderCode(this.tilGender.getEditText().getText().toString()) : "", !TextUtils.isEmpty(this.tilAge.getEditText().getText().toString()) ? this.getAgeCode(tilAge.getEditText().getText().toString()) : "", !TextUtils.isEmpty(this.tilAssistance.getEditText().getText().toString()) ? this.getAssistancesCode(this.tilAssistance.getEditText().getText().toString()) : "", this.getStringCompanionDynamic());
            } else {
                // A new guest is first checked for duplicates with a one-element JSON array
                // holding the first name and, only when filled, email and last name; the callback
                // then calls register.
                List<RequestDuplicated> requestDuplicated = new ArrayList<>();
                RequestDuplicated duplicated = new RequestDuplicated();
                duplicated.setFirstName(tilName.getEditText().getText().toString());
                if (!TextUtils.isEmpty(tilEmail.getEditText().getText().toString())) {
                    duplicated.setEmailId(tilEmail.getEditText().getText().toString());
                }
                if (!TextUtils.isEmpty(tilLastName.getEditText().getText().toString())) {
                    duplicated.setLastName(tilLastName.getEditText().getText().toString());
                }
                requestDuplicated.add(duplicated);
                controller.getDuplicateGuest(mEvent.getEventId(), new Gson().toJson(requestDuplicated));
            }
        }
    }


    /**
     * Builds one JSON object for the accompanist in guestModel. Operation 2 gives only
     * {"action":"remove","companionId":"<id>"}; 0 and 1 add "modify"/"add" with the id; 3 omits
     * both; any other value writes an empty action. Then the first name and each non-empty
     * optional field follow, e.g. operation 0, id 7, name Ana gives
     * {"action":"modify","companionId":"7","firstName":"Ana"}.
     */
    private String getStringCompanionJson(int operation){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        if (operation == 2) {
            stringBuilder.append("\"action\":");
            stringBuilder.append("\"");
            stringBuilder.append("remove");
            stringBuilder.append("\",");
            stringBuilder.append("\"companionId\":");
            stringBuilder.append("\"");
            stringBuilder.append(this.guestModel.getId());
            stringBuilder.append("\"");
        } else {
            if (operation != 3) {
                stringBuilder.append("\"action\":");
                stringBuilder.append("\"");
                stringBuilder.append(operation == 0 ? "modify" : (operation == 1 ? "add" : ""));
                stringBuilder.append("\",");
                stringBuilder.append("\"companionId\":");
                stringBuilder.append("\"");
                stringBuilder.append(this.guestModel.getId());
                stringBuilder.append("\",");
            }
            stringBuilder.append("\"firstName\":");
            stringBuilder.append("\"");
            // Names, group and email go through escapeJson because they are free user text;
            // gender, age and attendance are short codes from the pickers and are appended as is.
            stringBuilder.append(escapeJson(this.guestModel.getName()));
            stringBuilder.append("\"");
            if (!TextUtils.isEmpty(this.guestModel.getLastName())) {
                stringBuilder.append(",\"lastName\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(this.guestModel.getLastName()));
                stringBuilder.append("\"");
            }
            if (this.guestModel.getGroup() != null) {
                stringBuilder.append(",\"groupId\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(this.guestModel.getGroup().getId()));
                stringBuilder.append("\"");

                stringBuilder.append(",\"groupName\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(this.guestModel.getGroup().getName()));
                stringBuilder.append("\"");
            }

            if (!TextUtils.isEmpty(this.guestModel.getEmail())) {
                stringBuilder.append(",\"emailId\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(this.guestModel.getEmail()));
                stringBuilder.append("\"");
            }

            if (!TextUtils.isEmpty(this.guestModel.getGender())) {
                stringBuilder.append(",\"gender\":");
                stringBuilder.append("\"");
                stringBuilder.append(this.guestModel.getGender());
                stringBuilder.append("\"");
            }


            if (!TextUtils.isEmpty(this.guestModel.getAge())) {
                stringBuilder.append(",\"ageGroup\":");
                stringBuilder.append("\"");
                stringBuilder.append(this.guestModel.getAge());
                stringBuilder.append("\"");
            }

            if (!TextUtils.isEmpty(this.guestModel.getAssistance())) {
                stringBuilder.append(",\"attendanceStatus\":");
                stringBuilder.append("\"");
                stringBuilder.append(this.guestModel.getAssistance());
                stringBuilder.append("\"");
            }
        }

            stringBuilder.append("}");
            return String.valueOf(stringBuilder);
        }
        /**
         * Joins one JSON object per companion with commas and no enclosing brackets, e.g.
         * operation 3 with Ana and Luis gives {"firstName":"Ana"},{"firstName":"Luis"}; operation
         * 3 omits the action field, and an empty list yields an empty string.
         */
        private String getStringCompanion(int operation){
        StringBuilder stringBuilder = new StringBuilder();
            for (GuestModel companion : guestModelListCompanion) {
                stringBuilder.append("{");
                if(operation != 3) {
                    stringBuilder.append("\"action\":");
                    stringBuilder.append("\"");
                    stringBuilder.append(operation == 0 ? "modify" : (operation == 1 ? "add" : (operation == 2 ? "remove" : "")));
                    stringBuilder.append("\",");
                }
                stringBuilder.append("\"firstName\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(companion.getName()));
                stringBuilder.append("\"");
                if (!TextUtils.isEmpty(companion.getLastName())) {
                    stringBuilder.append(",\"lastName\":");
                    stringBuilder.append("\"");
                    stringBuilder.append(escapeJson(companion.getLastName()));
                    stringBuilder.append("\"");
                }
                if (companion.getGroup() != null) {
                    stringBuilder.append(",\"groupId\":");
                    stringBuilder.append("\"");
                    stringBuilder.append(escapeJson(companion.getGroup().getId()));
                    stringBuilder.append("\"");

                    stringBuilder.append(",\"groupName\":");
                    stringBuilder.append("\"");
                    stringBuilder.append(escapeJson(companion.getGroup().getName()));
                    stringBuilder.append("\"");
                }

                if (!TextUtils.isEmpty(companion.getEmail())) {
                    stringBuilder.append(",\"emailId\":");
                    stringBuilder.append("\"");
                    stringBuilder.append(escapeJson(companion.getEmail()));
                    stringBuilder.append("\"");
                }


                if (!TextUtils.isEmpty(companion.getGender())) {
                    stringBuilder.append(",\"gender\":");
                    stringBuilder.append("\"");
                    stringBuilder.append(companion.getGender());
                    stringBuilder.append("\"");
                }


                if (!TextUtils.isEmpty(companion.getAge())) {
                    stringBuilder.append(",\"ageGroup\":");
                    stringBuilder.append("\"");
                    stringBuilder.append(companion.getAge());
                    stringBuilder.append("\"");
                }

                if (!TextUtils.isEmpty(companion.getAssistance())) {
                    stringBuilder.append(",\"attendanceStatus\":");
                    stringBuilder.append("\"");
                    stringBuilder.append(companion.getAssistance());
                    stringBuilder.append("\"");
                }

                stringBuilder.append("},");


            }
            // Drops the comma after the last object; the length check avoids deleting from an
            // empty builder.
            if(stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return String.valueOf(stringBuilder);
    }
    /**
     * Builds the companion change set for editing a main guest: a companion with an id is sent as
     * "modify", one without as "add", and each entry in guestModelListCompanionToDelete follows as
     * a "remove" with only its id. Objects are comma-joined without brackets, e.g.
     * {"action":"modify",...},{"action":"remove","companionId":"9"}.
     */
    private String getStringCompanionDynamic(){
        StringBuilder stringBuilder = new StringBuilder();
        for (GuestModel companion : guestModelListCompanion){
            stringBuilder.append("{");
            stringBuilder.append("\"action\":");
            stringBuilder.append("\"");
            stringBuilder.append(!TextUtils.isEmpty(companion.getId()) ? "modify": "add");
            stringBuilder.append("\",");
            stringBuilder.append("\"companionId\":");
            stringBuilder.append("\"");
            stringBuilder.append(companion.getId());
            stringBuilder.append("\",");
            stringBuilder.append("\"firstName\":");
            stringBuilder.append("\"");
            stringBuilder.append(escapeJson(companion.getName()));
            stringBuilder.append("\"");
            if(!TextUtils.isEmpty(companion.getLastName())){
                stringBuilder.append(",\"lastName\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(companion.getLastName()));
                stringBuilder.append("\"");
            }
            if(companion.getGroup() != null){
                stringBuilder.append(",\"groupId\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(companion.getGroup().getId()));
                stringBuilder.append("\"");

                stringBuilder.append(",\"groupName\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(companion.getGroup().getName()));
                stringBuilder.append("\"");
            }

            if(!TextUtils.isEmpty(companion.getEmail())){
                stringBuilder.append(",\"emailId\":");
                stringBuilder.append("\"");
                stringBuilder.append(escapeJson(companion.getEmail()));
                stringBuilder.append("\"");
            }


            if(!TextUtils.isEmpty(companion.getGender())){
                stringBuilder.append(",\"gender\":");
                stringBuilder.append("\"");
                stringBuilder.append(companion.getGender());
                stringBuilder.append("\"");
            }


            if(!TextUtils.isEmpty(companion.getAge())){
                stringBuilder.append(",\"ageGroup\":");
                stringBuilder.append("\"");
                stringBuilder.append(companion.getAge());
                stringBuilder.append("\"");
            }

            if(!TextUtils.isEmpty(companion.getAssistance())){
                stringBuilder.append(",\"attendanceStatus\":");
                stringBuilder.append("\"");
                stringBuilder.append(companion.getAssistance());
                stringBuilder.append("\"");
            }

            stringBuilder.append("},");


        }

        for (GuestModel companion : guestModelListCompanionToDelete) {
            stringBuilder.append("{");
                stringBuilder.append("\"action\":");
                stringBuilder.append("\"");
                stringBuilder.append("remove");
                stringBuilder.append("\",");
                stringBuilder.append("\"companionId\":");
                stringBuilder.append("\"");
                stringBuilder.append(companion.getId());
                stringBuilder.append("\"");
            stringBuilder.append("},");
        }
        // Removes the final comma; with no companions and no deletions the result is empty.
        if(stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Escapes a string for a JSON string literal by letting Gson serialize it, which adds quotes
     * and escapes, then cutting off the outer quotes; e.g. the text Ana "A" becomes Ana \"A\".
     * Null passes through as null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = new Gson().toJson(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Returns the index of the label that matches ignoring case, e.g. "pendiente" gives "2"; text
     * with no match returns the array length, "3".
     */
    private String getAssistancesCode(String text){
        int pos = 0;
        for (String assistance: this.assistances) {
            if(assistance.equalsIgnoreCase(text)){
                return String.valueOf(pos);
            }
            pos++;
        }
        return String.valueOf(pos);
    }
    /**
     * Reverse of getAssistancesCode: the code must be numeric because Integer.parseInt throws
     * NumberFormatException otherwise; an index at or past the array length, or an empty code,
     * gives an empty label.
     */
    private String getAssistancesName(String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }
        int position = Integer.parseInt(text);
        if(this.assistances.length > position){
            return this.assistances[position];
        }else{
            return "";
        }
    }

    /**
     * Same lookup as getAssistancesCode over the age labels: "Niño" gives "1", and an unknown
     * label gives the length, "3".
     */
    private String getAgeCode(String age){
        int pos = 0;
        for (String ageName: this.ages) {
            if(ageName.equalsIgnoreCase(age)){
                return String.valueOf(pos);
            }
            pos++;
        }
        return String.valueOf(pos);
    }
    /**
     * Maps an age code back to its label; empty or too large codes give "", and the code must
     * parse as an integer.
     */
    private String getAgeName(String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }
        int position = Integer.parseInt(text);
        if(this.ages.length > position){
            return this.ages[position];
        }else{
            return "";
        }

    }
    /**
     * Returns the first letter of the matching gender label, so "masculino" gives "M"; any text
     * that matches neither label falls back to "F".
     */
    private String getGenderCode(String gender){
        for (String genderLocal : this.genders) {
            if(gender.equalsIgnoreCase(genderLocal)){
                return String.valueOf(genderLocal.subSequence(0,1));
            }
        }
        return "F";
    }
    /**
     * Only the exact codes "M" and "F" map to labels; anything else, including lower case, shows
     * an empty field.
     */
    private String getGenderName(String text){
        if(TextUtils.isEmpty(text)){
            return "";
        }
        switch (text){
            case "M":
                return this.genders[0];
            case "F":
                return this.genders[1];
            default:
                return "";
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String action;
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The group is only replaced when the result actually carries one, so a
                        // dialog closed without a choice keeps the previous group.
                        if (data.getExtras() != null && data.getExtras().getParcelable("Group") != null) {
                            this.modelGroup = data.getExtras().getParcelable("Group");
                            edittextGroup.setText(this.modelGroup.getName());
                        }
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (data.getExtras() != null && data.getExtras().getParcelable("companion") != null) {
                            action = data.getExtras().getString("action");
                            GuestModel companion = data.getExtras().getParcelable("companion");
                            int position = data.getExtras().getInt("position");
                            // "add" appends, "modify" replaces the slot at the position sent when
                            // the dialog was opened, and "remove" drops that slot; each case
                            // rebinds the list afterwards.
                            switch(action){
                                case "add":
                                    guestModelListCompanion.add(companion);
                                    showAcompanistDummy();
                                    break;
                                case "modify":
                                    guestModelListCompanion.set(position, companion);
                                    showAcompanistDummy();
                                    break;
                                case "remove":
                                    // Only companions already saved on the server (non-empty id)
                                    // are kept for a "remove" entry on save; new, unsaved ones
                                    // need nothing sent.
                                    if (!TextUtils.isEmpty(companion.getId())) {
                                        guestModelListCompanionToDelete.add(companion);
                                    }
                                    guestModelListCompanion.remove(position);
                                    showAcompanistDummy();
                                    break;
                            }

                        }
                    }
                }
                break;
        }
    }

    /**
     * Adds the new guest from the form values after the duplicate check; companions are sent
     * through getStringCompanion(3), so their entries carry no action or id fields.
     */
    private void register(){
        this.controller.addGuest(mEvent.getEventId(), this.tilName.getEditText().getText().toString(),
                tilLastName.getEditText().getText().toString(), this.modelGroup != null ? this.modelGroup.getId() : "", this.modelGroup != null ? this.modelGroup.getName() : "",
                tilEmail.getEditText().getText().toString(), !TextUtils.isEmpty(this.tilGender.getEditText().getText().toString()) ? this.getGenderCode(this.tilGender.getEditText().getText().toString()) : "", !TextUtils.isEmpty(this.tilAge.getEditText().getText().toString()) ? this.getAgeCode(tilAge.getEditText().getText().toString()) : "", !TextUtils.isEmpty(this.tilAssistance.getEditText().getText().toString()) ? this.getAssistancesCode(this.tilAssistance.getEditText().getText().toString()) : "", this.getStringCompanion(3)
        );
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }
    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedFragmentInstanceState) {

    }

    /**
     * Hands the kept root view back to the tab stack instead of inflating a new one.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle saveFragmentInstanceState) {
        return view;
    }
    
}
