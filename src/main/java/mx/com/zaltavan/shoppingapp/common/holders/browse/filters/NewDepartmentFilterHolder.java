/*
 * Binds rows of a category navigation filter in one of three looks: ancestor rows with a
 * back-level icon, current rows with a level icon or a bare divider, and indented child rows. Each
 * bind method stores the source as title, sets the label and radio state, arranges spacers and
 * dividers, and then calls actionClicButton. actionClicButton wires the label and the radio to
 * sendListenerId, which sends a tracking event and notifies the adapter listener. returnPath
 * builds the slash-joined category path used in those tracking events from pathCategories.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters;

import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

public class NewDepartmentFilterHolder extends ChildViewHolder {
    private RadioButton radioDepartment;
    private TextView labelDepartment;
    /**
     * A spacer and two dividers, shown or hidden per row type and position.
     */
    private View viewtop, viewtopdivider, viewbottomdivider;
    /**
     * Set from the source argument on every bind and passed as the fourth argument to the
     * listener.
     */
    private String title;
    /**
     * Captured once at inflation so child rows can go back to the layout's colors after being
     * tinted as selected.
     */
    private ColorStateList defaultLabelColors;
    public NewDepartmentFilterHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        labelDepartment = itemView.findViewById(R.id.text_label_department_filter_item);
        defaultLabelColors = labelDepartment.getTextColors();
        radioDepartment = itemView.findViewById(R.id.radio_department_filter_item);
        viewtop = itemView.findViewById(R.id.viewtop);
        viewtopdivider = itemView.findViewById(R.id.viewtopdivider);
        viewbottomdivider = itemView.findViewById(R.id.viewbottomdivider);
    }

    /**
     * Ancestor rows are bold and get the previous-level icon, unless a search is active and the
     * path starts with a real category other than "Otros departamentos". In that case they look
     * like plain entries.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setDepartmentFilterAncester(final String filterSelected, Refinement departmentItem, String text, final BrowseFiltersAdapter.onClickFilterType listener,
                                            int position, int total, Boolean searcher, String searcherApplied, ArrayList<Refinement> pathCategories, String source) {
        title = source;
        viewbottomdivider.setVisibility(View.GONE);
        labelDepartment.setVisibility(View.VISIBLE);
        labelDepartment.setText(departmentItem.getLabel());
        setSelected(departmentItem.getSelected());
        // Any of these cases gives the ancestor look: the path is empty, its first entry or label
        // is null, no search is active, or the first label is "Otros departamentos". The null
        // checks come before the label comparison, so that comparison never sees a null.
        if (pathCategories.isEmpty() || pathCategories.get(0) == null || pathCategories.get(0).getLabel() == null || !searcher || pathCategories.get(0).getLabel().equalsIgnoreCase("Otros departamentos")) {
            // The first row keeps the spacer INVISIBLE, so its space is kept but nothing is drawn;
            // later rows show it.
            viewtop.setVisibility(View.INVISIBLE);
            UiUtils.setTextTypeFace(labelDepartment,"bold");
            if (position != 0)
                viewtop.setVisibility(View.VISIBLE);
            radioDepartment.setButtonDrawable(R.drawable.ic_plp_nav_prev_level);
            radioDepartment.setVisibility(View.VISIBLE);
        } else {
            UiUtils.setTextTypeFace(labelDepartment,"normal");
            radioDepartment.setVisibility(View.INVISIBLE);
            // The radio stays INVISIBLE and still takes up its size, but its margins are cleared.
            UiUtils.setMarginLayout(radioDepartment,0,0,0,0);
            // Only the last row of a search-style ancestor list shows the bottom divider: with
            // total 3, position 2.
            if ((total - 1) == position)
                viewbottomdivider.setVisibility(View.VISIBLE);
        }
        actionClicButton(filterSelected, departmentItem, text, listener, searcherApplied, searcher, pathCategories);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setDepartmentFilterCurrent(final String filterSelected, final Refinement departmentItem, String text, final BrowseFiltersAdapter.onClickFilterType listener,
                                           int position, int total, Boolean searcher, String searcherApplied, ArrayList<Refinement> pathCategories, String source) {
        title = source;
        labelDepartment.setText(departmentItem.getLabel());
        setSelected(departmentItem.getSelected());
        // A refinement id of "divider" marks a row with only the bottom divider and no label,
        // radio or spacer.
        if(!departmentItem.getRefinementId().equalsIgnoreCase("divider")) {
            if (position != 0)
                viewtop.setVisibility(View.VISIBLE);
            UiUtils.setTextTypeFace(labelDepartment,"bold");
            viewbottomdivider.setVisibility(View.VISIBLE);
            radioDepartment.setButtonDrawable(R.drawable.ic_plp_nav_level);
            radioDepartment.setVisibility(View.VISIBLE);
            labelDepartment.setVisibility(View.VISIBLE);
        } else {
            viewtopdivider.setVisibility(View.GONE);
            viewtop.setVisibility(View.GONE);
            radioDepartment.setVisibility(View.GONE);
            labelDepartment.setVisibility(View.GONE);
            viewbottomdivider.setVisibility(View.VISIBLE);
        }
        actionClicButton(filterSelected,departmentItem, text, listener, searcherApplied, searcher, pathCategories);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setDepartmentFilterChild(final String filterSelected, final Refinement departmentItem, String text, final BrowseFiltersAdapter.onClickFilterType listener,
                                         int position, int total, Boolean searcher, String searcherApplied, ArrayList<Refinement> pathCategories, String source) {
        title = source;
        viewtopdivider.setVisibility(View.GONE);
        viewbottomdivider.setVisibility(View.GONE);
        UiUtils.setTextTypeFace(labelDepartment,"normal");
        // The color is set both ways on every bind, because a recycled holder would otherwise keep
        // the selected tint.
        if(departmentItem.getSelected())
            labelDepartment.setTextColor(ContextCompat.getColor(labelDepartment.getContext(),R.color.moradoZaltavan));
        else
            labelDepartment.setTextColor(defaultLabelColors);
        labelDepartment.setVisibility(View.VISIBLE);
        labelDepartment.setText(departmentItem.getLabel());
        setSelected(departmentItem.getSelected());
        // The radio is hidden but still set by setSelected, so the label handler can read and flip
        // its state.
        radioDepartment.setVisibility(View.INVISIBLE);
        if ((total - 1) == position)
            viewbottomdivider.setVisibility(View.VISIBLE);
        actionClicButton(filterSelected,departmentItem, text, listener, searcherApplied, searcher,pathCategories);
    }

    public void setSelected(boolean isSelected){
        radioDepartment.setChecked(isSelected);
    }

    private void actionClicButton(final String filterSelected, final Refinement departmentItem, String filterApplied,
                                  final BrowseFiltersAdapter.onClickFilterType listener, String searcherApplied, Boolean searcher, ArrayList<Refinement> pathCategories) {
        // A label tap flips the radio, notifies the listener, and then tracks the path. The
        // listener's selection flag comes from the refinement, not from the radio.
        labelDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                try {
                    setSelected(!radioDepartment.isChecked());
                    sendListenerId(listener, departmentItem, filterApplied, filterSelected, searcherApplied, searcher,pathCategories);
                    String path = "";
                    if (pathCategories != null && pathCategories.size() > 0)
                        path = returnPath(pathCategories, departmentItem);
                    TrackingManager.getInstance().trackingLeftMenu(path, Utilities.getString(R.string.filter), "");
                }
                finally {
                    Callback.onClick_exit();
                }
            }
        });
        radioDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                try {
                    String appliedFilter = filterSelected;
                    // For an ancestor category, keep only the path segments before its label
                    if(!TextUtils.isEmpty(departmentItem.getLevelCategory()) && departmentItem.getLevelCategory().equalsIgnoreCase("category.ancester")) {
                        appliedFilter = "";
                        // Example: filterSelected "A/B/C" with label "B" gives "A/"; a label not
                        // in the path rebuilds every segment, giving "A/B/C/".
                        String[] paths = filterSelected.split("/");
                        for (String path: paths) {
                            if(path.equalsIgnoreCase(departmentItem.getLabel()))
                                break;
                            appliedFilter = appliedFilter.concat(path).concat("/");
                        }
                    }
                    String path = "";
                    if (pathCategories != null && pathCategories.size() > 0)
                        path = returnPath(pathCategories,departmentItem);
                    // Here tracking runs before the listener, the reverse of the label handler's
                    // order.
                    TrackingManager.getInstance().trackingLeftMenu(path, Utilities.getString(R.string.filter), "");
                    sendListenerId(listener, departmentItem, filterApplied, appliedFilter, searcherApplied, searcher,pathCategories);
                }
                finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    private void sendListenerId(BrowseFiltersAdapter.onClickFilterType listener, Refinement departmentItem, String itemSelected, String filterApplied, String searcherApplied, Boolean searcher, ArrayList<Refinement> pathCategories) {
        // The section is the navigation string when browsing, and "Search: " plus the search term
        // when searching.
        String section = !searcher ? Utilities.getString(R.string.navegacion) : "Search: " + searcherApplied;
        if(departmentItem.getLabel().equalsIgnoreCase("Otros departamentos")) {
            // This changes the shared refinement itself, so the id stays "others" after this
            // click.
            departmentItem.setRefinementId("others");
        }
        String path = null;
        // Tracking path: empty when the first path entry is missing; the returnPath result when
        // browsing or when the path starts with "Otros departamentos"; otherwise the
        // search-results prefix plus this label.
        if (pathCategories.isEmpty() || pathCategories.get(0) == null || pathCategories.get(0).getLabel() == null) {
            path = "";
        } else {
            if (!searcher || pathCategories.get(0).getLabel().equalsIgnoreCase("Otros departamentos")) {
                path = returnPath(pathCategories,departmentItem);
            } else {
                path = "Otros departamentos/" + departmentItem.getLabel();
            }
        }
        TrackingManager.getInstance().trackingLeftMenuLiverpoolAnalytics(path,section,"Filtro",TrackingManager.gaEcommerce);
        // The flag is the opposite of the refinement's current selection, which is the state the
        // tap asks for. The bind's text argument and title are passed through.
        listener.onClickFilterSelected(departmentItem.getRefinementId(),!departmentItem.getSelected(), itemSelected, title, departmentItem.getLabel(), departmentItem.getCount());
    }

    /**
     * Joins path labels with "/" up to and including the entry whose id matches the option's id;
     * if none matches, all labels are joined. Child-level options then add their own label.
     * Example: path A(id 1), B(id 2) and child option C(id 3) gives "A/B/C"; ancestor option B(id
     * 2) gives "A/B".
     */
    private String returnPath(ArrayList<Refinement> pathCategories, Refinement filterOption) {
        String path = "";
        for(int i = 0; i<=pathCategories.size()-1; i++) {
            if(i == 0)
                path = pathCategories.get(i).getLabel();
            else
                path = path +"/"+pathCategories.get(i).getLabel();

            if(pathCategories.get(i).getRefinementId().equalsIgnoreCase(filterOption.getRefinementId()))
                break;
        }
        if(filterOption.getLevelCategory().equalsIgnoreCase("category.child"))
            path = path +"/"+filterOption.getLabel();
        return path;
    }

}
