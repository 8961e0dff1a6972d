/*
 * Asks what to do with guests already on the list: it shows how many duplicates were found and a
 * checkbox, then reports the choice to its target fragment through onActivityResult before
 * dismissing. The caller must set a target fragment and request code before showing it, and passes
 * the count under "duplicated".
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;

public class ImportAlertDialog extends DialogFragment implements View.OnClickListener, TabStacker.TabStackInterface {
    private View view;

    private TextView textviewTitle;
    private TextView textviewClose;
    private TextView textviewDuplicated;
    private CheckBox checboxImportDuplicate;
    private Button buttonImport;
    private ImageView imageClose;
    private int duplicated = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * count arrives through the arguments instead.
     */
    @SuppressWarnings("WeakerAccess")
    public ImportAlertDialog (){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_import_alert, container, false);
        initView(view);
        return view;
    }

    private void initView(View v) {

        textviewTitle = v.findViewById(R.id.textview_title);
        textviewTitle.setText(getString(R.string.guests_duplicate));
        textviewClose = v.findViewById(R.id.textview_close);
        textviewClose.setOnClickListener(this);
        // Without arguments the message shows a count of 0.
        if (getArguments()!=null){
            duplicated= getArguments().getInt("duplicated");
        }else {
            duplicated = 0;
        }
        textviewDuplicated = v.findViewById(R.id.tvduplicated);
        textviewDuplicated.setText(getString(R.string.existen_invitados_a_adidos_previamente_en_tu_lista_qu_deseas_hacer, duplicated));

        imageClose = v.findViewById(R.id.image_close);
        imageClose.setOnClickListener(this);

        checboxImportDuplicate = v.findViewById(R.id.checbox_import_duplicate);

        buttonImport = v.findViewById(R.id.button_import);
        buttonImport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_import:
                // The checkbox decides the result: checked gives RESULT_OK and unchecked gives
                // RESULT_CANCELED. The activity's own intent is passed as data, and the result is
                // sent before dismiss().
                getTargetFragment().onActivityResult(getTargetRequestCode(), checboxImportDuplicate.isChecked() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, getActivity().getIntent());
                dismiss();
                break;
            case R.id.textview_close:
            case R.id.image_close:
                // Closing reports RESULT_CANCELED, the same result as importing with the box
                // unchecked, so the target cannot tell the two apart.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, getActivity().getIntent());
                dismiss();
                break;
        }
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    /**
     * Gives TabStacker the inflated view; the other TabStacker callbacks are empty.
     */
    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
