/*
 * Binds one department row in the filter list in one of three roles, ancestor, current or child,
 * each set up by its own method. Each binder sets the label, radio state, typeface and dividers,
 * then calls actionClicButton to attach label and radio listeners. Those listeners build a
 * breadcrumb path from the chosen refinements with returnPath, send tracking events through
 * TrackingManager, and end in onClickCategorySelected with the option's category id. The three
 * binders are annotated to require Android M or later.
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

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersFragment;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

public class DepartmentFilterHolder extends ChildViewHolder {

    private TextView labelDepartment;
    private RadioButton radioDepartment;
    private View viewtop;
    private View viewbottomdivider;
    private View viewtopdivider;
    /**
     * Captured right after lookup, before any binder recolors the label, so child rows can restore
     * the default colors when deselected.
     */
    private ColorStateList defaultLabelColors;

    public DepartmentFilterHolder(@NonNull View itemView) {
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

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setDepartmentFilterAncester(String ancesterCategory, Refinement filterOption, String filterTitle,
                                            BrowseFiltersAdapter.onClickFilterType onClickFilterType,
                                            int posValue, int itemCount, Boolean withSearcher, String search, ArrayList<Refinement> choosens) {
        // In ancestor mode the bottom divider starts hidden, and only the last row of the search
        // branch shows it again.
        viewbottomdivider.setVisibility(View.GONE);
        labelDepartment.setVisibility(View.VISIBLE);
        labelDepartment.setText(filterOption.getLabel());
        setSelected(filterOption.getSelected());
        // The search branch applies when search mode is on and the first chosen refinement has a
        // label other than "Otros departamentos". Ancestors then show as plain text with the radio
        // invisible and its margins zeroed. Otherwise they are bold with a previous-level icon.
        if(!choosens.isEmpty() && choosens.get(0) != null && choosens.get(0).getLabel() != null
                && withSearcher && !choosens.get(0).getLabel().equalsIgnoreCase("Otros departamentos")){
            UiUtils.setTextTypeFace(labelDepartment, "normal");
            radioDepartment.setVisibility(View.INVISIBLE);
            UiUtils.setMarginLayout(radioDepartment, 0, 0, 0, 0);
            if(itemCount-1 == posValue)
                viewbottomdivider.setVisibility(View.VISIBLE);
        }else{
            // viewtop is reset first so that a recycled holder shows the top spacer only when
            // posValue is not 0.
            viewtop.setVisibility(View.INVISIBLE);
                UiUtils.setTextTypeFace(labelDepartment, "bold");
                    if(posValue != 0){
                        viewtop.setVisibility(View.VISIBLE);
                    }
                radioDepartment.setButtonDrawable(R.drawable.ic_plp_nav_prev_level);
                radioDepartment.setVisibility(View.VISIBLE);
        }
        actionClicButton(ancesterCategory, filterOption, filterTitle, onClickFilterType, search, withSearcher, choosens);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setDepartmentFilterCurrent(String currentCategory, Refinement filterOption, String filterTitle,
                                            BrowseFiltersAdapter.onClickFilterType onClickFilterType,
                                            int posValue, int itemCount, Boolean withSearcher, String search, ArrayList<Refinement> choosens) {
        labelDepartment.setText(filterOption.getLabel());
        setSelected(filterOption.getSelected());
        // A category id of "divider" marks a separator row: all views except the bottom divider
        // are hidden. getCategoryId must not be null here.
        if(filterOption.getCategoryId().equalsIgnoreCase("divider")){
            viewtopdivider.setVisibility(View.GONE);
            viewtop.setVisibility(View.GONE);
            radioDepartment.setVisibility(View.GONE);
            labelDepartment.setVisibility(View.GONE);
            viewbottomdivider.setVisibility(View.VISIBLE);
        }else{
            radioDepartment.setVisibility(View.VISIBLE);
            labelDepartment.setVisibility(View.VISIBLE);
            if(posValue != 0){
                viewtop.setVisibility(View.VISIBLE);
            }
            UiUtils.setTextTypeFace(labelDepartment, "bold");
            viewbottomdivider.setVisibility(View.VISIBLE);
            radioDepartment.setButtonDrawable(R.drawable.ic_plp_nav_level);
        }
        actionClicButton(currentCategory, filterOption, filterTitle, onClickFilterType, search, withSearcher, choosens);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setDepartmentFilterChild(String currentCategory, Refinement filterOption, String filterTitle,
                                           BrowseFiltersAdapter.onClickFilterType onClickFilterType,
                                           int posValue, int itemCount, Boolean withSearcher, String search, ArrayList<Refinement> choosens) {
        viewtopdivider.setVisibility(View.GONE);
        viewbottomdivider.setVisibility(View.GONE);
        UiUtils.setTextTypeFace(labelDepartment, "normal");
        // A selected child label takes the moradoZaltavan color resource. An unselected one gets
        // the captured default colors back, which matters for recycled holders.
        if(filterOption.getSelected()){
            labelDepartment.setTextColor(ContextCompat.getColor(labelDepartment.getContext(), R.color.moradoZaltavan));
        }else{
            labelDepartment.setTextColor(defaultLabelColors);
        }
        labelDepartment.setVisibility(View.VISIBLE);
        labelDepartment.setText(filterOption.getLabel());
        setSelected(filterOption.getSelected());
        // INVISIBLE hides the radio but keeps its layout space.
        radioDepartment.setVisibility(View.INVISIBLE);
        // Only the last child shows the bottom divider, e.g. posValue 3 when itemCount is 4.
        if(itemCount-1 == posValue)
            viewbottomdivider.setVisibility(View.VISIBLE);
        actionClicButton(currentCategory, filterOption, filterTitle, onClickFilterType, search, withSearcher, choosens);
    }

    public void setSelected(boolean selected) {
        radioDepartment.setChecked(selected);
    }

    private void actionClicButton(String filterApplied, Refinement filterOption,
                                  String filterTitle, BrowseFiltersAdapter.onClickFilterType onClickFilterType, String search, Boolean withSearcher, ArrayList<Refinement> choosens){
        labelDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label tap flips the radio and reports the category before tracking. A radio
                // tap tracks first and reports last.
                String filterAu = filterApplied;
                setSelected(!radioDepartment.isChecked());
                sendListenerId(onClickFilterType, filterOption, filterTitle, filterAu, search, withSearcher, choosens);
                String path;
                if(choosens!= null && choosens.size() >0){
                path = returnPath(choosens, filterOption);}else{
                    path = "";
                }
                // BrowseFiltersFragment.searchString is shared static state: when empty, the
                // navegacion string is tracked, otherwise "Search: " plus the text.
                String findBar = (TextUtils.isEmpty(BrowseFiltersFragment.searchString) ?
                        Utilities.getString(R.string.navegacion) + "" : "Search: " + BrowseFiltersFragment.searchString + "");
                TrackingManager.getInstance().trackingLeftMenu(path, Utilities.getString(R.string.filter) ,findBar);
            }
        });
        radioDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filterAu = filterApplied;
                // For ancestor options, filterAu keeps the slash-separated segments of
                // filterApplied before the one matching the label. Example: "Ropa/Hombre/Camisas"
                // with label "Hombre" gives "Ropa/". With no match, every segment is kept, each
                // followed by a slash.
                if((!TextUtils.isEmpty(filterOption.getLevelCategory()))&&filterOption.getLevelCategory().equalsIgnoreCase("category.ancester")){
                    String nameCateg = "";
                    for( String name : filterApplied.split("/")){
                        if(name.equalsIgnoreCase(filterOption.getLabel())){
                            break;
                       }
                       nameCateg = nameCateg.concat(name).concat("/");
                    }
                    filterAu = nameCateg;
                }
                String path ;
                if(choosens!= null && choosens.size() >0){
                    path = returnPath(choosens, filterOption);}else{
                    path = "";
                }
                String findBar = (TextUtils.isEmpty(BrowseFiltersFragment.searchString) ?
                        Utilities.getString(R.string.navegacion) + "" : "Search: " + BrowseFiltersFragment.searchString + "");
                TrackingManager.getInstance().trackingLeftMenu(path, Utilities.getString(R.string.filter) ,findBar);
                sendListenerId(onClickFilterType, filterOption, filterTitle, filterAu, search, withSearcher, choosens);
            }
        });
    }


    private void sendListenerId(BrowseFiltersAdapter.onClickFilterType onClickFilterType,Refinement filterOption,
                                String filterTitle, String filterApplied, String search, Boolean withSearcher, ArrayList<Refinement> choosens) {
            // Uses its own withSearcher and search arguments, not the fragment's static search
            // string; withSearcher is unboxed, so it must be non-null.
            String findBar = !withSearcher ? Utilities.getString(R.string.navegacion) : "Search: " + search;
            // The id is rewritten on the shared Refinement object itself, so "others" persists
            // after this call and is what the callback receives.
            if(filterOption.getLabel().equalsIgnoreCase("Otros departamentos")){
                filterOption.setCategoryId("others");
            }
            String rutaFormat = "";
                // An empty choosens list leaves the path empty. When not searching, or when the
                // first choice is "Otros departamentos", returnPath builds it; otherwise it is
                // "Otros departamentos/" plus the label.
                if(!choosens.isEmpty() && choosens.get(0) != null && choosens.get(0).getLabel() != null){
                        rutaFormat = !withSearcher || choosens.get(0).getLabel().equalsIgnoreCase("Otros departamentos")
                                ? returnPath(choosens, filterOption) : "Otros departamentos/" + filterOption.getLabel();
                }
            String path =  rutaFormat;
            TrackingManager.getInstance().trackingLeftMenuLiverpoolAnalytics(path, findBar, "Filtro", TrackingManager.gaEcommerce);
            onClickFilterType.onClickCategorySelected(filterOption.getCategoryId(), filterTitle);
    }

    /**
     * Joins the chosen labels with "/" up to and including the first one whose category id matches
     * the option's, then appends the option's label for "category.child" options. Example:
     * choosens Ropa, Hombre, Camisas and a child option "Polos" matching none gives
     * "Ropa/Hombre/Camisas/Polos". getLevelCategory must be non-null.
     */
    private String returnPath(ArrayList<Refinement> choosens, Refinement option) {
        String path;
        path = "";
        for(int i =  0; i <= choosens.size()-1; i++){
            if(i == 0){
                path = choosens.get(i).getLabel();
            }else{
                path = path + "/" + choosens.get(i).getLabel();
            }
            if(choosens.get(i).getCategoryId().equalsIgnoreCase(option.getCategoryId())){
                break;
            }
        }
        if(option.getLevelCategory().equalsIgnoreCase("category.child")){
            path = path + "/" + option.getLabel();
        }
        return path;
    }
}
