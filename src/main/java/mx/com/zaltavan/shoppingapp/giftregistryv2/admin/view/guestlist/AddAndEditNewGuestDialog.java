package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GroupInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.Groupinfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller.SelectGroupAndCreateDialogController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestGroupModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.GuestModel;

public class AddAndEditNewGuestDialog extends BottomSheetDialogFragment implements View.OnClickListener, TabStacker.TabStackInterface {

    private View contentView;
    private CoordinatorLayout.Behavior behavior;
    private EditText edittextName, edittextLastName, edittextEmail, edittextGroup, edittextGender, edittextAge, edittextAssistance;
    private TextView textviewTitle, textviewClose, textviewAddAcompanist;
    private ImageView imageClose;
    private Button buttonSave, buttonDelete;
    private RecyclerView recyclerGuestList;
    private EventInfoDto mEvent = null;
    private TextInputLayout tilName, tilLastName, tilEmail, tilGroup, tilGender, tilAge, tilAssistance;
    private LinearLayout linearGroup;
    private String[] genders = {"Masculino", "Femenino"}, ages = {"Adulto", "Niño", "Bebé"}, assistances = {"Confirmado", "No asistirá", "Pendiente"};
    private GuestModel modelEdit;
    private int position = 0;
    private Groupinfo group = null;
    private SelectGroupAndCreateDialogController controller;
    private GroupInfoDto dto;

    // Precondiciones:
    //      No contiene precondiciones
    // Postcondiciones:
    //      Muestra el título y el botón de eliminar según si es modo edición o alta
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after setupDialog, so the title set here replaces the one set in initView.
        if( getArguments() == null ) {
            buttonDelete.setVisibility(View.GONE);
            textviewTitle.setText(getString(R.string.agregar_acompanante));
        } else {
            buttonDelete.setVisibility(View.VISIBLE);
            textviewTitle.setText(getString(R.string.editar_acompanante));
        }
        buttonSave.setVisibility(View.VISIBLE);
    }

    // Precondiciones:
    //      Tienen que ser renderizados todos los elementos a utilizar en el fragment
    // Postcondiciones:
    //      Se ejecutarán todas las acciones definidas por cada uno de los elementos renderizados para el dialog
    // Configura el dialog, carga el acompañante a editar y lo despliega expandido
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        mEvent = AppContext.getCurrentEvent();

        if( getArguments() != null && getArguments().containsKey("COMPANION")) {
            // Edit mode depends on the "COMPANION" key, but onResume only checks whether arguments
            // exist. Arguments without this key still show the delete button and the edit title.
            modelEdit = getArguments().getParcelable("COMPANION");
            position = getArguments().getInt("position");
        }

        // A callback with a null action or a null result is ignored. A loaded group list is cached
        // in dto and the picker is opened, which completes the click that started the request in
        // showGroups. A created group closes the dialog.
        controller = new SelectGroupAndCreateDialogController((response, currentAction) -> {
            if (currentAction != null && response != null) {
                switch (currentAction) {
                    case GetListGroup:
                        dto = (GroupInfoDto) response;
                        showGroups();
                        break;
                    case AddGroup:
                        dismiss();
                        break;
                }
            }
        });

        contentView = View.inflate(getContext(), R.layout.dialog_add_new_guest, null);
        // The content must be set before getParent() is read below. Until then the view has no
        // parent, and the cast to CoordinatorLayout.LayoutParams depends on the bottom sheet
        // container that setContentView provides.
        dialog.setContentView(contentView);
        contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        initView(contentView);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) { }
        // Without forcing STATE_EXPANDED, the bottom sheet opens at its collapsed peek height,
        // even though the content is MATCH_PARENT.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(mx.com.zaltavan.shoppingapp.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    // Precondiciones:
    //      View definido
    // Postcondiciones:
    //      Crea todos los elementos visuales del form para ingresar o editar un nuevo invitado existente
    // Parametros:
    //      View: componente visual de la vista actual
    private void initView(View view){
        textviewTitle = view.findViewById(R.id.textview_title);
        textviewClose = view.findViewById(R.id.textview_close);
        textviewClose.setOnClickListener(this);
        imageClose = view.findViewById(R.id.image_close);
        imageClose.setOnClickListener(this);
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
        edittextGender.setOnClickListener(this);
        edittextAge = view.findViewById(R.id.edittext_age);
        edittextAge.setOnClickListener(this);
        edittextAssistance = view.findViewById(R.id.edittext_assistance);
        edittextAssistance.setOnClickListener(this);
        textviewAddAcompanist = view.findViewById(R.id.textview_add_acompanist);
        textviewAddAcompanist.setVisibility(View.GONE);
        recyclerGuestList = view.findViewById(R.id.recycler_guest_list);
        buttonSave = view.findViewById(R.id.button_save);
        buttonDelete = view.findViewById(R.id.button_delete);
        buttonSave.setOnClickListener(this);
        buttonDelete.setOnClickListener(this);
        linearGroup = view.findViewById(R.id.linear_group);
        linearGroup.setOnClickListener(this);
        tilAge = view.findViewById(R.id.til_age);
        tilAge.setOnClickListener(this);
        tilGroup = view.findViewById(R.id.til_group);
        tilGender = view.findViewById(R.id.til_gender);
        tilGender.setOnClickListener(this);
        tilAssistance = view.findViewById(R.id.til_assistance);
        tilAssistance.setOnClickListener(this);

        recyclerGuestList.setVisibility(View.GONE);
        buttonSave.setVisibility(View.VISIBLE);

        if( modelEdit != null ) {
            textviewTitle.setText(Utilities.getString(R.string.editar_acompanante));
            edittextName.setText(modelEdit.getName());
            edittextLastName.setText(modelEdit.getLastName());
            if( modelEdit.getGroup() != null ) {
                edittextGroup.setText(modelEdit.getGroup().getName());
                // The group is rebuilt from the companion, so saving without reopening the picker
                // keeps the existing group.
                group = new Groupinfo();
                group.setGroupid(modelEdit.getGroup().getId());
                group.setGroupname(modelEdit.getGroup().getName());
            }
            edittextEmail.setText(modelEdit.getEmail());
            // Only "m", in any case, shows Masculino. Any other non-empty gender shows Femenino.
            edittextGender.setText(!TextUtils.isEmpty(modelEdit.getGender()) ? modelEdit.getGender().equalsIgnoreCase("m") ? genders[0] : genders[1] : "");
            // Stored age and assistance codes are indices into ages and assistances, so they must
            // be "0" to "2". For example, an age of "1" shows "Niño". getAgeCode and
            // getAssistancesCode produce these same codes.
            edittextAge.setText(!TextUtils.isEmpty(modelEdit.getAge()) ? ages[Integer.parseInt(modelEdit.getAge())] : "");
            edittextAssistance.setText(!TextUtils.isEmpty(modelEdit.getAssistance()) ? assistances[Integer.parseInt(modelEdit.getAssistance())] : "");
        }
    }

    // Precondiciones:
    //      No contiene precondiciones
    // Postcondiciones:
    //      Ejecutará, las acciones definidas por la lógica de regalo,lista evento y en si el mismo fragment
    // Parametros:
    //      v: Vista en contexto que genera los eventos
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textview_close:
            case R.id.image_close:
                dismiss();
                break;
            case R.id.edittext_group:
                showGroups();
                break;
            case R.id.edittext_gender:
            case R.id.til_gender:
                Utilities utilities = new Utilities();
                utilities.setOnClickListener((text, position) -> edittextGender.setText(text));
                utilities.makeDialogPicker(getContext(), "", 0, genders, "");
                break;
            case R.id.edittext_age:
            case R.id.til_age:
                utilities = new Utilities();
                utilities.setOnClickListener((text, position) -> edittextAge.setText(text));
                utilities.makeDialogPicker(getContext(), "", 0, ages, "");
                break;
            case R.id.edittext_assistance:
            case R.id.til_assistance:
                utilities = new Utilities();
                utilities.setOnClickListener((text, position) -> edittextAssistance.setText(text));
                utilities.makeDialogPicker(getContext(), "", 0, assistances, "");
                break;
            case R.id.button_save:
                validateToSave();
                break;
            case R.id.button_delete:
                // Reuses the activity's own intent as the result carrier, and putExtras merges
                // these keys into it. The receiver tells operations apart by "action": "add",
                // "modify" or "remove". A target fragment must have been set.
                Intent intent = getActivity().getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("action", "remove");
                bundle.putParcelable("companion", modelEdit );
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
                break;
        }
    }

    // Precondiciones:
    //      No contiene precondiciones
    // Postcondiciones:
    //      La lista de grupos los mostramos en un elemento visual dropdown
    // Manejaremos el listado de grupos disponibles al evento para asignarlo al invitado o acompañante;
    // si aún no se tienen los grupos se solicitan al controlador
    private void showGroups() {
        int childIndex = 0;
        // The first call only requests the list. The picker opens from the controller callback
        // once dto arrives, and later clicks use the cached list.
        if( dto == null ) {
            controller.getListGroup(mEvent.getEventId() );
            return;
        }
        Utilities utilities = new Utilities();
        utilities.setOnClickListener((text, position) -> {
            for (Groupinfo g: dto.getGroupinfo()){
                // Groups are matched by name, ignoring case. When names repeat, the first group
                // with that name is chosen.
                if (g.getGroupname().equalsIgnoreCase(text) ){
                    group = g;
                    edittextGroup.setText(text);
                    break;
                }
            }
        });
        String[] groups = new String[dto.getGroupinfo().size()];
        for (int i = 0; i < dto.getGroupinfo().size(); i++) {
            groups[i] = dto.getGroupinfo().get(i).getGroupname();
        }
        utilities.makeDialogPicker(getContext(), "", childIndex, groups, AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_mode));
    }

    // Precondiciones:
    //      Las cajas de texto contienen en formato válido la información
    // Postcondiciones:
    //      Los datos del acompañante se entregan al fragment destino
    // Ejecutará las validaciones necesarias antes de entregar los datos
    private void validateToSave(){
        // Old errors are cleared first so a corrected field does not keep its message. Only the
        // name is required.
        tilName.setError(null);
        tilLastName.setError(null);
        tilGroup.setError(null);
        tilEmail.setError(null);
        tilGender.setError(null);
        tilAge.setError(null);
        tilAssistance.setError(null);

        if( TextUtils.isEmpty(tilName.getEditText().getText().toString()) ){
            tilName.setError(Utilities.getString(R.string.gt_required_name));
        } else {
            GuestModel guestModel = new GuestModel();
            if( modelEdit != null) {
                // Keeping the id in edit mode lets the receiver update the existing record instead
                // of adding a new one.
                guestModel.setId(modelEdit.getId());
            }
            guestModel.setName(tilName.getEditText().getText().toString());
            guestModel.setLastName(tilLastName.getEditText().getText().toString());
            guestModel.setAccompanist(true);
            guestModel.setAge(!TextUtils.isEmpty(tilAge.getEditText().getText().toString()) ? getAgeCode(tilAge.getEditText().getText().toString()) : "");
            guestModel.setAssistance("");
            guestModel.setEmail(tilEmail.getEditText().getText().toString());
            guestModel.setGender(!TextUtils.isEmpty(tilGender.getEditText().getText().toString()) ? getGenderCode(tilGender.getEditText().getText().toString()) : "");
            guestModel.setAssistance(!TextUtils.isEmpty(tilAssistance.getEditText().getText().toString()) ? getAssistancesCode(tilAssistance.getEditText().getText().toString()) : "");
            if( group != null ) {
                GuestGroupModel guestGroupModel = new GuestGroupModel();
                guestGroupModel.setId(group.getGroupid());
                guestGroupModel.setName(group.getGroupname());
                guestModel.setGroup(guestGroupModel);
            }

            Intent intent = getActivity().getIntent();
            Bundle bundle = new Bundle();
            if( modelEdit != null ) {
                bundle.putString("action", "modify");
            } else {
                bundle.putString("action", "add");
            }
            // In add mode the position stays 0, because it is only read from the arguments in edit
            // mode.
            bundle.putInt("position", position);
            bundle.putParcelable("companion", guestModel );
            intent.putExtras(bundle);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    // Precondiciones:
    //      No contiene precondiciones
    // Postcondiciones:
    //      Retornará la respuesta de la búsqueda en el array de string para obtener el código correspondiente a la información
    // Perfil:
    //      lee el array para saber el código que le pertenece a cada información en string
    private String getAssistancesCode(String assistance){
        int i = 0;
        for (String s : assistances) {
            if( s.equalsIgnoreCase(assistance) ){
                return String.valueOf(i);
            }
            i++;
        }
        // Text that matches nothing yields the array length, "3", which is one past the last valid
        // index.
        return String.valueOf(i);
    }

    // Precondiciones:
    //      No contiene precondiciones
    // Postcondiciones:
    //      Retornará la respuesta de la búsqueda en el array de string para obtener el código correspondiente a la información
    // Perfil:
    //      lee el array para saber el código que le pertenece a cada información en string
    private String getAgeCode(String age){
        int i = 0;
        for (String s : ages) {
            if( s.equalsIgnoreCase(age) ){
                return String.valueOf(i);
            }
            i++;
        }
        // Text that matches nothing yields "3", which is one past the last index of ages.
        return String.valueOf(i);
    }

    // Precondiciones:
    //      No contiene precondiciones
    // Postcondiciones:
    //      Retornará la inicial del género encontrado en el array, o "F" si no se encuentra
    private String getGenderCode(String gender){
        for (String s : genders) {
            if( gender.equalsIgnoreCase(s) ){
                // Returns the first letter of the matched entry. For example, "Masculino" gives
                // "M", which initView reads back as Masculino.
                return s.substring(0, 1);
            }
        }
        // Any text that is not in genders is saved as "F".
        return "F";
    }

    // Precondiciones:
    //      El fragment es TabStacker member
    // Postcondiciones:
    //      Estado del fragment guardado en el memento
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return contentView;
    }

    // Precondiciones:
    //      El fragment es TabStacker member
    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    // Precondiciones:
    //      El fragment es TabStacker member
    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    // Precondiciones:
    //      El fragment es TabStacker member
    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }
}
