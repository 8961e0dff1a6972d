/*
 * Shows a help bottom sheet from a fixed layout, sets its title to "Ayuda" in code and makes the
 * close button dismiss the sheet.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dynatrace.android.callback.Callback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mx.com.zaltavan.shoppingapp.R;

public class HelpBottomDialog extends BottomSheetDialogFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty_help_plp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       ((TextView)  view.findViewById(R.id.title)).setText("Ayuda");
        ((ImageButton) view.findViewById(R.id.btnClose)).setOnClickListener(v -> {
            // The close tap is wrapped by the tracking enter and exit in try/finally, so exit runs
            // even if dismiss throws.
            Callback.onClick_enter(v);
            try {
                dismiss();
            } finally {
                Callback.onClick_exit();
            }
        });
    }
}
