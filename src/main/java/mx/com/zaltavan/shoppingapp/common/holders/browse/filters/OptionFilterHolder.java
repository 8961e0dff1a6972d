/*
 * Binds one refinement of an expandable filter list into a child row. The row takes one of four
 * forms: a bold "view more / view less" toggle, a hidden zero-height row, a radio button for
 * view-mode choices, or a checkbox with label and count. setRegularFilter must run on every bind
 * because it resets visibility, layout params and click listeners that a recycled row may still
 * carry from an earlier refinement. Every click path goes through sendListenerId, which hides the
 * soft keyboard and reports the refinement id, the current checked state and the group data to the
 * adapter's listener.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

/**
 * Holder Filters. inflate checkbox or radio button
 */
public class OptionFilterHolder extends ChildViewHolder {

    /**
     * Besides the visible checkbox option, this box also holds the expanded state of the
     * "moreFilters" toggle row, where the box itself stays hidden.
     */
    private CheckBox checkBoxOption;
    private TextView labelOption;
    private View view;
    private View viewbottomdivider;
    private RadioButton radioButtonOption;
    /**
     * LISTA and MOSAICO are refinement ids, matched case-insensitively, that switch a row from a
     * checkbox to a radio button.
     */
    private String LISTA = "Lista";
    private String MOSAICO = "Mosaico";

    public OptionFilterHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        labelOption = itemView.findViewById(R.id.text_label_option_filter_item);
        checkBoxOption = itemView.findViewById(R.id.check_option_filter_item);
        viewbottomdivider = itemView.findViewById(R.id.viewbottomdivider);
        this.view = itemView;
        radioButtonOption = itemView.findViewById(R.id.radioButton_viewMode);
    }

    public void setRegularFilter(Refinement refinement, String groupOpen, String groupTitle, BrowseFiltersAdapter.onClickFilterType listener, int position, int lastPosition,boolean isCategory) {
        // The divider shows only under the last child: with lastPosition 5, only position 4 shows
        // it.
        viewbottomdivider.setVisibility(lastPosition - 1 == position ? View.VISIBLE : View.GONE);
        // Full width and wrapped height are set on every bind, which undoes the zero height a
        // recycled row may have received in the brand branch.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        // In the toggle row the checkbox is hidden, but its checked state mirrors the refinement's
        // selection and picks the "view less" or "view more" text.
        if ("moreFilters".equals(refinement.getRefinementId())) {
            labelOption.setVisibility(View.VISIBLE);
            checkBoxOption.setVisibility(View.GONE);
            radioButtonOption.setVisibility(View.GONE);
            checkBoxOption.setChecked(refinement.getSelected());
            labelOption.setTypeface(null, Typeface.BOLD);
            if (refinement.getSelected()) {
                labelOption.setText(R.string.view_less);
            } else {
                labelOption.setText(R.string.view_more);
            }
            // The row and the label both flip the hidden checkbox before reporting, so the
            // listener receives the new toggle state.
            this.view.setOnClickListener(v ->
            {
                setSelected(!checkBoxOption.isChecked());
                sendListenerId(listener, refinement.getRefinementId(), groupOpen, groupTitle, refinement.getLabel(), refinement.getCount());
            });

            labelOption.setOnClickListener(v -> {
                setSelected(!checkBoxOption.isChecked());
                sendListenerId(listener, refinement.getRefinementId(), groupOpen, groupTitle, refinement.getLabel(), refinement.getCount());
            });

        } else {
            // Clears any row listener left by a toggle row, so only the label, checkbox and radio
            // react in the rows below.
            this.view.setOnClickListener(null);
            // Brand groups outside a category are collapsed to zero height instead of shown.
            // groupOpen must be non-null here.
            if (groupOpen.equalsIgnoreCase("brand") && !isCategory) {
                labelOption.setVisibility(View.GONE);
                checkBoxOption.setVisibility(View.GONE);
                params = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        0);
                view.setLayoutParams(params); }
            else {
                if (refinement.getLabel() != null) {
                    checkBoxOption.setVisibility(View.VISIBLE);
                    labelOption.setTypeface(null, Typeface.NORMAL);
                    // With a label "Rojo" and count 12, a regular row reads "Rojo\t\t(12)".
                    // View-mode rows show the label alone.
                    if (refinement.getRefinementId() != null){
                        if (refinement.getRefinementId().equalsIgnoreCase(LISTA) || refinement.getRefinementId().equalsIgnoreCase(MOSAICO)) {
                            checkBoxOption.setVisibility(View.GONE);
                            radioButtonOption.setVisibility(View.VISIBLE);
                            labelOption.setText(String.format(Locale.getDefault(), "%s", refinement.getLabel()));
                        } else {
                            labelOption.setText(String.format(Locale.getDefault(), "%s\t\t(%d)", refinement.getLabel(), refinement.getCount()));
                            radioButtonOption.setVisibility(View.GONE);
                        }
                    } else {
                        labelOption.setText(String.format(Locale.getDefault(), "%s\t\t(%d)", refinement.getLabel(), refinement.getCount()));
                        radioButtonOption.setVisibility(View.GONE);
                    }
                    labelOption.setVisibility(View.VISIBLE);

                    checkBoxOption.setChecked(refinement.getSelected());
                    // Tapping the label flips the checkbox and, on view-mode rows, forces the
                    // radio on, so the radio state that gets reported is checked.
                    labelOption.setOnClickListener(v -> {
                        setSelected(!checkBoxOption.isChecked());
                        if (radioButtonOption.getVisibility() == View.VISIBLE) {
                            radioButtonOption.setChecked(true);
                        }
                        sendListenerId(listener, refinement.getRefinementId(), groupOpen, groupTitle, refinement.getLabel(), refinement.getCount());
                    });

                    // The checkbox has already toggled itself by the time its click fires, so this
                    // listener only reports.
                    checkBoxOption.setOnClickListener(v ->
                            sendListenerId(listener, refinement.getRefinementId(), groupOpen, groupTitle, refinement.getLabel(), refinement.getCount())
                    );
                    // A row labelled "sostenibles" shows the divider whatever its position.
                    if (refinement.getLabel().equals("sostenibles")) {
                        viewbottomdivider.setVisibility(View.VISIBLE);
                    }

                    // Radio state and listener are set only when the radio is visible, that is,
                    // for the LISTA and MOSAICO ids.
                    if (radioButtonOption.getVisibility() == View.VISIBLE) {
                        radioButtonOption.setChecked(refinement.getSelected());
                        radioButtonOption.setOnClickListener(v ->
                                sendListenerId(listener, refinement.getRefinementId(), groupOpen, groupTitle, refinement.getLabel(), refinement.getCount())
                        );
                    }

                } else {
                    labelOption.setVisibility(View.GONE);
                }
            }

        }
    }

    public void setSelected(boolean v) {
        checkBoxOption.setChecked(v);
    }

    private void sendListenerId(BrowseFiltersAdapter.onClickFilterType listener, String data, String groupOpen, String headerItem, String label, int count) {
        // Hides any soft keyboard open on this row's window before the filter change is reported.
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Radio visibility decides which widget's checked state is reported. Toggle rows and
        // checkbox rows report the checkbox.
        if (radioButtonOption.getVisibility() == View.GONE) {
            listener.onClickFilterSelected(data, checkBoxOption.isChecked(), groupOpen, headerItem, label, count);
        } else {
            listener.onClickFilterSelected(data, radioButtonOption.isChecked(), groupOpen, headerItem, label, count);
        }
    }
}
