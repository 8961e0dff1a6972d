/*
 * Lets the user pick contacts passed in by newInstance, filter them by name and add the chosen
 * ones as guests of the current event. Import sends the checked, visible contacts to
 * ImportExternalGuestsController to look for duplicates. If any come back, ImportAlertDialog asks
 * and its answer returns in onActivityResult; otherwise the contacts are added at once. The
 * AddGuests answer closes the sheet and lets the guest list screen update. filterList is shared
 * with the adapter, so search, select-all and import all act on one visible subset of totalList.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DuplicateGuestDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GuestInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.RequestDuplicated;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.ImportExternalGuestsController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestForImportModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter.RVImportAdapter;

public class ImportExternalGuestsDialog extends BottomSheetDialogFragment implements View.OnClickListener, RVImportAdapter.OnCheckChangeListener, TabStacker.TabStackInterface {
    private View contentView;
    private CoordinatorLayout.Behavior behavior;
    private TextView textviewTitle;
    private TextView textviewClose;
    private ImageView imageClose;
    private RecyclerView recyclerviewGuest;
    private Button btnImportContacts;
    private EditText editSearch;
    private CheckBox checkBoxSelectAll;
    private TextView textViewTotal;

    //controller
    private ImportExternalGuestsController controller;
    //model
    private EventInfoDto mEvent = null;
    /**
     * Set only when onValidateInterface finds the guest list screen; while null, closeDialog just
     * dismisses.
     */
    private UpdateViewListener updateViewListener;

    /**
     * Duplicates from the last GetDuplicateGuest answer, read by addContactsInFilterList when
     * skipping them.
     */
    private DuplicateGuestDto duplicated;

    /**
     * Visible subset of totalList; the adapter holds this same list object, so it is only changed
     * in place and never reassigned.
     */
    private List<GuestForImportModel> filterList = new ArrayList<>();
    private List<GuestForImportModel> totalList = null;
    private RVImportAdapter mAdapter = null;

    /**
     * The list must really be an ArrayList, since it is cast to one for the bundle; another List
     * type throws ClassCastException.
     */
    public static ImportExternalGuestsDialog newInstance(List<GuestForImportModel> guests) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("keyListExternal", (ArrayList<? extends Parcelable>) guests);
        ImportExternalGuestsDialog fragment = new ImportExternalGuestsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        mEvent = AppContext.getCurrentEvent();
        settingsArguments();
        controller = new ImportExternalGuestsController((dto, operation) -> {
            // Answers without an operation or a dto are ignored.
            if (operation == null || dto == null) return;
            switch (operation) {
                case GetDuplicateGuest:
                    DuplicateGuestDto guestDto = (DuplicateGuestDto) dto;
                    // With at least one duplicate the count goes to ImportAlertDialog, which
                    // answers in onActivityResult under request code 1; with none, the checked
                    // contacts are added without asking.
                    if (guestDto.getGuestInfos().size() > 0) {
                        duplicated = guestDto;
                        ImportAlertDialog dialogImport = new ImportAlertDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("duplicated", guestDto.getGuestInfos().size());
                        dialogImport.setArguments(bundle);
                        dialogImport.setTargetFragment(ImportExternalGuestsDialog.this, 1);
                        dialogImport.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "ImportAlertDialog");
                    } else {
                        addContactsInFilterList(false);
                    }
                    break;
                case AddGuests:
                    closeDialog();
                    break;
            }

        });
        // Made before settingSearch fills filterList; because it wraps the same list object, those
        // rows appear once initRecycler attaches it.
        mAdapter = new RVImportAdapter(filterList, this);

        contentView = View.inflate(getContext(), R.layout.dialog_import_external_guests_dialog, null);
        dialog.setContentView(contentView);
        contentView.getLayoutParams().height =  ViewGroup.LayoutParams.MATCH_PARENT;

        // Must run first, because settingSearch and settingCheckAll use the views that initView
        // finds.
        initView(contentView);
        settingSearch();
        settingCheckAll();

        View view = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        behavior = params.getBehavior();
        boolean isBottomSheet = behavior instanceof BottomSheetBehavior;

        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(
                    ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet));
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        initRecycler();
    }

    /**
     * Passes the box's new state to the adapter's setCheckAll on each click.
     */
    private void settingCheckAll() {
        checkBoxSelectAll.setOnClickListener(view -> {
            if (mAdapter != null) {
                mAdapter.setCheckAll(checkBoxSelectAll.isChecked());
            }
        });
    }

    /**
     * Fills filterList from totalList only while filterList is empty, so totalList must be
     * non-null here, which needs the arguments from newInstance. Every edit of the search box then
     * refilters through searchInList.
     */
    private void settingSearch() {
        if (filterList.isEmpty()) {
            filterList.addAll(totalList);
        }
        textViewTotal.setText(getString(R.string.text_contacts, filterList.size()));

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchInList(editSearch.getText().toString());
            }
        });
    }

    /**
     * Rebuilds filterList from totalList and drops contacts whose name lacks the search text,
     * ignoring case: searching "an" keeps "Ana" and "JUAN" and drops "Luis". Only getName is
     * matched, not last name or email, and an empty search restores every contact. Afterwards the
     * count label, the adapter and the select-all box are brought in line with the new subset.
     */
    private void searchInList(String search) {
        filterList.clear();
        if (TextUtils.isEmpty(search)) {
            filterList.addAll(totalList);
        } else {
            filterList.addAll(totalList);
            for (Iterator<GuestForImportModel> iterator = filterList.iterator(); iterator.hasNext(); ) {
                if (iterator.hasNext()) {
                    if (!iterator.next().getName().toLowerCase().contains(search.toLowerCase())) {
                        iterator.remove();
                        continue;
                    }
                }
            }
        }
        textViewTotal.setText(getString(R.string.text_contacts, filterList.size()));
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            checkBoxSelectAll.setChecked(mAdapter.isAllChecked());
        }
    }

    private void settingsArguments() {
        if (getArguments() != null) {
            totalList = getArguments().getParcelableArrayList("keyListExternal");
        }
    }

    private void initView(View v) {
        textviewTitle = v.findViewById(R.id.textview_title);
        textviewTitle.setText(R.string.text_title_import_guest);
        textviewClose = v.findViewById(R.id.textview_close);
        textviewClose.setOnClickListener(this);
        textViewTotal = v.findViewById(R.id.text_total_contactos);
        imageClose = v.findViewById(R.id.image_close);
        imageClose.setOnClickListener(this);
        recyclerviewGuest = v.findViewById(R.id.recyclerview_guest);
        btnImportContacts = v.findViewById(R.id.btn_import_contacts);
        btnImportContacts.setOnClickListener(this);
        editSearch = v.findViewById(R.id.edit_search_contact);
        checkBoxSelectAll = v.findViewById(R.id.checbox_select_all);
        onValidateInterface();
    }

    /**
     * Finds the guest list screen by its tag in the activity's fragment manager; any exception,
     * such as a failed cast, is swallowed and the listener stays null.
     */
    private void onValidateInterface() {
        try {
            GuestListPrincipalScreenFragment fragment =
                    (GuestListPrincipalScreenFragment) getActivity().getSupportFragmentManager().findFragmentByTag("GuestListPrincipalScreenFragment");
            if (fragment != null) {
                updateViewListener = fragment;
            }
        } catch (Exception ex) {
        }


    }

    private void initRecycler() {
        recyclerviewGuest.setHasFixedSize(true);
        recyclerviewGuest.setAdapter(mAdapter);
        recyclerviewGuest.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerviewGuest.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_close:
            case R.id.image_close:
                closeDialog();
                break;
            case R.id.btn_import_contacts:
                verifyDuplicated();
                break;
        }
    }

    /**
     * Sends only contacts that are both checked and still in filterList, so checked contacts
     * hidden by the search are left out. Name, last name and email go as a JSON array, and with
     * nothing checked an empty array is still sent. Nothing is sent when filterList is empty.
     */
    private void verifyDuplicated() {
        if (filterList.size() > 0) {
            List<RequestDuplicated> duplicatedList = new ArrayList<>();
            for (GuestForImportModel model : filterList) {
                if (model.isChecked()) {
                    duplicatedList.add(new RequestDuplicated( model.getName(), model.getLastname(), model.getEmail()));

                }
            }
            controller.getDuplicateGuest(mEvent.getEventId(), new Gson().toJson(duplicatedList));
        }
    }

    /**
     * Builds and sends the add request from the checked contacts in filterList. With overwrite on,
     * a contact is skipped when its name equals a duplicate's first name ignoring case, or both
     * have emails that match ignoring case; e.g. "ana" is skipped against a duplicate "Ana" even
     * with another email. With overwrite off, every checked contact is sent, and empty name, last
     * name or email stay unset.
     */
    private void addContactsInFilterList(boolean isOverwrite) {
        // Without a stored duplicate answer there is nothing to skip, so overwrite falls back to
        // false.
        if (isOverwrite && duplicated==null) isOverwrite = false;
        if (filterList.size() > 0) {
            List<RequestDuplicated> entrylist = new ArrayList<>();
            forAllHits:
            for (GuestForImportModel model : filterList) {
                if (model.isChecked()) {
                    if (isOverwrite) {
                        for (GuestInfo duplicate : duplicated.getGuestInfos()) {
                            if (duplicate.getFirstname().equalsIgnoreCase(model.getName())
                                    || (!TextUtils.isEmpty(model.getEmail())
                                    && !TextUtils.isEmpty(duplicate.getEmailid())
                                    && model.getEmail().equalsIgnoreCase(duplicate.getEmailid()))) {
                                // Moves to the next contact, leaving this one out of the request.
                                continue forAllHits;
                            }
                        }
                    }
                        // This local shadows the field of the same name only from here on, so the
                        // loop above still reads the stored duplicates.
                        RequestDuplicated duplicated = new RequestDuplicated();

                    if (!TextUtils.isEmpty(model.getName())) {
                        duplicated.setFirstName(model.getName());
                    }

                    if (!TextUtils.isEmpty(model.getLastname())) {
                        duplicated.setLastName(model.getLastname());
                    }

                        if (!TextUtils.isEmpty(model.getEmail())) {
                            duplicated.setEmailId(model.getEmail());
                        }
                        entrylist.add(duplicated);
                    }
            }
            // The AddGuests answer to this call closes the dialog.
            controller.addGuests(mEvent.getEventId(), new Gson().toJson(entrylist));
        }
    }

    public void closeDialog() {
        dismiss();
        if (updateViewListener != null)
            updateViewListener.onUpdate();
    }

    /**
     * Called by the adapter with whether all rows are checked, keeping the select-all box in step
     * with row clicks.
     */
    @Override
    public void onCheckChange(boolean isCheckAll) {
        checkBoxSelectAll.setChecked(isCheckAll);
    }

    /**
     * Answer from ImportAlertDialog: RESULT_OK, its box checked, adds contacts while skipping the
     * duplicates; RESULT_CANCELED, from an unchecked box or from closing the alert, adds all
     * checked contacts including duplicates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK){
                addContactsInFilterList(true);
            }else if (resultCode == Activity.RESULT_CANCELED){
                addContactsInFilterList(false);
            }
        }
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * Hands TabStacker the content view; the other TabStacker callbacks are empty.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return contentView;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
