/*
 * Shows a bottom sheet with a title, two text lines and a close button. getDialog stores the three
 * strings in fields, onCreateView inflates the layout, and onViewCreated copies the strings into
 * it and wires the close button to dismiss. The lifecycle overrides only call super.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dynatrace.android.callback.Callback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mx.com.zaltavan.shoppingapp.R;

public class GenericBottomDialog extends BottomSheetDialogFragment{

    /**
     * Set only by getDialog. A dialog made with the plain constructor shows empty texts, since a
     * TextView shows null as empty.
     */
    private String title, text1, text2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.generic_bottom_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.labelPoint1)).setText(text1);
        ((TextView) view.findViewById(R.id.labelPoint2)).setText(text2);
        ((ImageButton) view.findViewById(R.id.btnClose)).setOnClickListener(v -> {
            Callback.onClick_enter(v);
            // The tracking exit runs in finally, so it follows every enter even if dismiss throws.
            try {
                dismiss();
            } finally {
                Callback.onClick_exit();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static GenericBottomDialog getDialog(String title, String text1, String text2) {
        GenericBottomDialog h = new GenericBottomDialog();
        h.text1 = text1;
        h.text2 = text2;
        h.title = title;
        return h;
    }
}
