/*
 * Binds one option row in a filter list, either as the "moreFilters" expand/collapse row or as a
 * regular option with a radio button and its result count. Every tap ends in sendListenerId, which
 * sends the option's id and the inverse of the radio's checked state to the adapter listener.
 * lockView turns off row clicks, but setOnClickListener makes a view clickable again, so lockView
 * only has an effect after setRegularFilter.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;

import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

public class OptionFilterDiscountHolder extends ChildViewHolder {

    private TextView labelOption;
    private RadioButton radioOption;
    private View rootView;
    private View viewbottomdivider;

    public OptionFilterDiscountHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        labelOption = itemView.findViewById(R.id.text_label_option_filter_item);
        radioOption = itemView.findViewById(R.id.radioButton);
        viewbottomdivider = itemView.findViewById(R.id.viewbottomdivider);
        rootView = itemView;
    }

    public void setRegularFilter(final Refinement filterOption, final String filterApplied, final String searchApplied, final BrowseFiltersAdapter.onClickFilterType listener, int position, int total) {
        // The "moreFilters" id marks the expand/collapse row. Its selected flag picks "view less"
        // or "view more", and the hidden radio holds the same flag, so a tap asks for the
        // opposite.
        if (filterOption.getRefinementId() != null && filterOption.getRefinementId().equals("moreFilters")) {
            labelOption.setVisibility(View.VISIBLE);
            labelOption.setTypeface(null, Typeface.BOLD);
            radioOption.setVisibility(View.GONE);
            radioOption.setChecked(filterOption.getSelected());
            if(filterOption.getSelected())
                labelOption.setText(R.string.view_less);
            else
                labelOption.setText(R.string.view_more);
            rootView.setOnClickListener(view -> {
                Callback.onClick_enter(view);
                try {
                    sendListenerId(listener, filterOption.getRefinementId(), filterApplied, searchApplied, filterOption.getLabel(), filterOption.getCount());
                } finally {
                    Callback.onClick_exit();
                }
            });

            // The label gets its own handler in this mode; the regular branch clears it, because a
            // recycled holder would otherwise keep it.
            labelOption.setOnClickListener(view -> {
                Callback.onClick_enter(view);
                try {
                    sendListenerId(listener, filterOption.getRefinementId(), filterApplied, searchApplied, filterOption.getLabel(), filterOption.getCount());
                } finally {
                    Callback.onClick_exit();
                }
            });
            // Returning here skips the regular-option binding below.
            return;
        }

        if (filterOption.getLabel() != null) {
            // Label, two tabs, then the count in parentheses: label "X" with count 12 shows as
            // "X\t\t(12)", with digits in the default locale.
            labelOption.setText(String.format(Locale.getDefault(), "%s\t\t(%d)", filterOption.getLabel(), filterOption.getCount()));
            viewbottomdivider.setVisibility((total - 1) == position ? View.VISIBLE : View.GONE);
            labelOption.setVisibility(View.VISIBLE);
            radioOption.setVisibility(View.VISIBLE);
            labelOption.setTypeface(null, Typeface.NORMAL);
            // The label and radio are made non-clickable so that taps reach the row handler, and
            // the radio does not toggle itself before sendListenerId reads it.
            labelOption.setOnClickListener(null);
            labelOption.setClickable(false);
            radioOption.setChecked(filterOption.getSelected());
            radioOption.setClickable(false);
            rootView.setOnClickListener(view -> {
                Callback.onClick_enter(view);
                try {
                    sendListenerId(listener, filterOption.getRefinementId(), filterApplied, searchApplied, filterOption.getLabel(),filterOption.getCount());
                } finally {
                    Callback.onClick_exit();
                }
            });
        } else
            labelOption.setVisibility(View.GONE);
    }

    private void sendListenerId(BrowseFiltersAdapter.onClickFilterType listener, String filterId, String filterApplied, String searchApplied, String label, int count) {
        // An unchecked option sends true (select), and a checked one sends false.
        listener.onClickFilterSelected(filterId, !radioOption.isChecked(), filterApplied, searchApplied, label, count);
    }

    public void lockView(){
        rootView.setClickable(false);
    }
}
