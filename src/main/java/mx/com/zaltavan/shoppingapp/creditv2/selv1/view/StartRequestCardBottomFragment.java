/*
 * Shows a bottom sheet with three title and description pairs built from one stored label string,
 * plus a close icon that dismisses it. onViewCreated hands the view to initData. initData reads
 * the property, splits it on semicolons and passes each of the first three entries to bindData
 * with its own pair of text views.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv1.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRequestCardBottomFragment extends BottomSheetDialogFragment {

    public StartRequestCardBottomFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modal_start_request_card_bottom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(view);


    }

    private void initData(View view) {

        TextView txtCardTitle = view.findViewById(R.id.txt_card_title);
        TextView txtCardDescription = view.findViewById(R.id.txt_card_description);
        TextView txtCardNumberTitle = view.findViewById(R.id.txt_card_employee_number_title);
        TextView txtCardNumber = view.findViewById(R.id.txt_card_employee_number);
        TextView txtCardInvitationTitle = view.findViewById(R.id.txt_card_invitation_title);
        TextView txtCardInvitation = view.findViewById(R.id.txt_card_invitation);


        PropertiesManager propertiesManager = PropertiesManager.getInstance();

        Gson gson = new Gson();

        // The stored property is itself a JSON string literal, so Gson decodes it to a plain
        // String before it is split.
        String labels = gson.fromJson(propertiesManager.readProperty(PropertiesManager.StoredProperty.LabelsHelperSolicitudLinea), String.class);

        // Each ";"-separated entry is a JSON object with a title and a description
        String[] splitLabels = labels.split(";");

        if (splitLabels != null) {
            // Entries map by position: index 0 fills the card title pair, 1 the employee number
            // pair and 2 the invitation pair. Extra entries are ignored, and missing ones leave
            // those views with their layout text.
            for (int i = 0; i < splitLabels.length; i++) {
                String txt = splitLabels[i];
                if (txt != null) {
                    if (i == 0) {
                        bindData(txtCardTitle, txtCardDescription, txt);
                    }
                    if (i == 1) {
                        bindData(txtCardNumberTitle, txtCardNumber, txt);
                    }
                    if (i == 2) {
                        bindData(txtCardInvitationTitle, txtCardInvitation, txt);
                    }
                }

            }

        }

        ImageView imgCloseBottom = view.findViewById(R.id.imgClose);
        imgCloseBottom.setOnClickListener(v -> dismiss());
    }

    /**
     * Parses one entry. For example, {"titulo":"A","descripcion":"B"} sets A as the title and B as
     * the description. Both keys are read before either view is set. A malformed entry or a
     * missing key raises JSONException, which is rethrown as a RuntimeException.
     */
    private void bindData(TextView txtCardTitle, TextView txtCardDescription, String txt) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(txt);

            String title = jsonObject.getString("titulo");
            String description = jsonObject.getString("descripcion");
            txtCardTitle.setText(title);
            txtCardDescription.setText(description);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the slide animation once the dialog window exists.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomFragmentAnimation;
    }
}
