/*
 * Shows a bottom sheet where the user picks one of three identification types. Its title,
 * description and option texts come from a stored JSON label set, not from the layout. The caller
 * builds it through newInstance with the preselected index, and may call setOptions to hide the
 * second or third choice and setListener to receive picks. Both setters must run before the view
 * is created, because onViewCreated reads their fields once. Each radio button carries a tag of 0,
 * 1 or 2, and every later change of the checked button passes that tag to the listener.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv1.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import mx.com.zaltavan.atgadapterclient.dto.credit.Label;
import mx.com.zaltavan.atgadapterclient.dto.credit.LabelCreditDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;

public class ModalIdentificationsTypeFragment extends BottomSheetDialogFragment {
    private ImageView imgClose;
    /**
     * Preselected index read from the "option" argument: 0 checks the first button, 1 the second,
     * and any other value the third.
     */
    private int option = 0;
    private ModalOptionsType responseListener;
    /**
     * Set by setOptions: isFMS hides the third button and isPassport hides the second. They take
     * effect only if set before onViewCreated runs.
     */
    private boolean isFMS = false;
    private boolean isPassport = false;
    private LabelCreditDto labelCreditDto;
    /**
     * Label texts default to empty, so a label missing from the stored set leaves its view blank.
     */
    private String title = "";
    private String text1 = "";
    private String ineText = "";
    private String passportText = "";
    private String fms2Text = "";

    /**
     * Stores the index in the arguments bundle so it survives fragment recreation; onViewCreated
     * reads it back with getInt.
     */
    public static ModalIdentificationsTypeFragment newInstance(int option) {
        ModalIdentificationsTypeFragment fragment = new ModalIdentificationsTypeFragment();
        Bundle args = new Bundle();
        args.putInt("option", option);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modal_identification_type_bottom, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Labels are parsed only when the property exists; otherwise labelCreditDto stays null and
        // every text stays empty.
        PropertiesManager propertiesManager = PropertiesManager.getInstance();
        if (propertiesManager.hasProperty(PropertiesManager.StoredProperty.LabelsCardApplyV2)) {
            labelCreditDto = new Gson().fromJson(propertiesManager.readProperty(PropertiesManager.StoredProperty.LabelsCardApplyV2), LabelCreditDto.class);
        }

        if (labelCreditDto != null && labelCreditDto.getData() != null && labelCreditDto.getData().getData() != null) {
            // Matches each label key case-insensitively against the five known keys. Entries with
            // a null key are skipped and unknown keys are ignored. If a key appears twice, the
            // later value wins.
            for (int i = 0; i < labelCreditDto.getData().getData().size(); i++) {
                if (labelCreditDto.getData().getData().get(i) != null
                        && labelCreditDto.getData().getData().get(i).getLabelKey() != null) {
                    if (labelCreditDto.getData().getData().get(i).getLabelKey().equalsIgnoreCase("CARD_APPLY_V2_SELECT_ID_MODAL_TITLE")) {
                        title = labelCreditDto.getData().getData().get(i).getLabelValue();
                    } else if (labelCreditDto.getData().getData().get(i).getLabelKey().equalsIgnoreCase("CARD_APPLY_V2_SELECT_ID_MODAL_TEXT_1")) {
                        text1 = labelCreditDto.getData().getData().get(i).getLabelValue();
                    } else if (labelCreditDto.getData().getData().get(i).getLabelKey().equalsIgnoreCase("CARD_APPLY_V2_SELECT_ID_MODAL_INE")) {
                        ineText = labelCreditDto.getData().getData().get(i).getLabelValue();
                    } else if (labelCreditDto.getData().getData().get(i).getLabelKey().equalsIgnoreCase("CARD_APPLY_V2_SELECT_ID_MODAL_PASSPORT")) {
                        passportText = labelCreditDto.getData().getData().get(i).getLabelValue();
                    } else if (labelCreditDto.getData().getData().get(i).getLabelKey().equalsIgnoreCase("CARD_APPLY_V2_SELECT_ID_MODAL_FM2")) {
                        fms2Text = labelCreditDto.getData().getData().get(i).getLabelValue();
                    }


                }

            }
        }

        RadioGroup radioGroup = view.findViewById(R.id.radioOptions);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView txtDescription2 = view.findViewById(R.id.txt_description_2);
        RadioButton option1 = view.findViewById(R.id.radioIne);
        RadioButton option2 = view.findViewById(R.id.radioPasaporte);
        RadioButton option3 = view.findViewById(R.id.radioTarjeta);
        txtTitle.setText(title);
        txtDescription2.setText(text1);
        option1.setText(ineText);
        option2.setText(passportText);
        option3.setText(fms2Text);

        // The tags hold the index the listener receives, so the reported value does not depend on
        // view ids.
        option1.setTag(0);
        option2.setTag(1);
        option3.setTag(2);

        option = getArguments().getInt("option");
        // The initial check happens before the change listener is attached below, so preselecting
        // does not notify the listener.
        if (option == 0) {
            option1.setChecked(true);
        } else if (option == 1) {
            option2.setChecked(true);
        } else
            option3.setChecked(true);

        imgClose = view.findViewById(R.id.imgClose);
        if (isFMS) {
            option3.setVisibility(View.GONE);
        }
        if (isPassport) {
            option2.setVisibility(View.GONE);
        }

        imgClose.setOnClickListener(v -> dismiss());


        // Looks up the newly checked button by id and forwards its tag. Without a listener, the
        // pick is only logged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (responseListener != null) {

                RadioButton selectedRadioButton = view.findViewById(checkedId);
                responseListener.onListenerSelected((Integer) selectedRadioButton.getTag());
            } else {
                Log.e("Escuchador", "Escuchador no agregado");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation style is applied here because the dialog and its window exist by this
        // point; both are checked for null first.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomFragmentAnimation;
    }

    public void setListener(ModalOptionsType responseListener) {
        this.responseListener = responseListener;
    }

    public void setOptions(boolean isFMS2, boolean isPassport) {
        this.isFMS = isFMS2;
        this.isPassport = isPassport;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Callback for picks. option is the tag of the checked button: 0, 1 or 2.
     */
    public interface ModalOptionsType {
        public void onListenerSelected(int option);
    }
}
