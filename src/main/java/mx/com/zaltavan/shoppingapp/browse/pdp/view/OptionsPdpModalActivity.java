/*
 * Shows a product-detail modal whose content is chosen by intent extras: an HTML description, a
 * grouped and expandable list of characteristics, a custom policy text fetched by key, or a plain
 * policy text. onCreate reads the extras and sets the title. It then renders the description on
 * its own, and runs at most one branch of a characteristics, custom-policy, plain-policy chain.
 * ExpandableListDetalles fills the shared list and informacion fields, which the adapter reads by
 * reference. setExpandableListViewHeight sizes the list by hand at start and on every group click.
 * The custom policy arrives later through the showDynamicKeys callback.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.controller.DynamicKeyController;

public class OptionsPdpModalActivity extends AppCompatActivity implements View.OnClickListener, DynamicKeyController.DynamicKeyListener {

    private TextView txtTitle = null;
    private WebView webView = null;
    private WebView webViewDescription=null;
    private ImageView btnClose = null;
    private String title = "";
    /**
     * Keys of the intent extras read in onCreate. DESCRIPTION, CHARACTERISTICS and POLICITY_CUSTOM
     * hold booleans, CHARACTERISTICS_ARRAY a parcelable list, and the rest strings.
     */
    public static String DESCRIPTION = "Description";
    public static String TITLE = "title";
    public static String BODY = "body";
    public static String CHARACTERISTICS_ARRAY = "characteristics_array";
    public static String CHARACTERISTICS = "characteristics";
    public static String POLICITY = "POLICITY";
    public static String POLICITY_CUSTOM = "policity_custom";
    public static String CATID = "CATID";
    public String longDescription = "";
    public String longPolicity = "";
    private RelativeLayout relative_modaloption;
    private boolean isPolicityCustom;
    private String text;
    private String[] policityArray;
    private boolean isCharacteristics;
    private boolean isDescription;
    private List<DynamicAttribute> characteristics = new ArrayList<>();
    /**
     * Maps each group name to its attributes sorted by getIndex. It is filled by
     * ExpandableListDetalles and handed unchanged to the adapter.
     */
    HashMap<String,ArrayList<DynamicAttribute>> informacion=new HashMap<>();
    /**
     * Group names in the order they first appear after sorting by getIndexGroup. They become the
     * adapter's group rows.
     */
    ArrayList<String> list = new ArrayList<>();
    private ExpandableListView  expandable_list_detalles;
    private View div_details;
    private TextView text_especificaciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_options_pdp);

        // With no extras every flag stays false and longPolicity keeps "", so only the last branch
        // runs and loads an empty styled page.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(TITLE,"");
            longDescription = bundle.getString(BODY);
            longPolicity = bundle.getString(POLICITY);
            isPolicityCustom = bundle.getBoolean(POLICITY_CUSTOM);
            isCharacteristics = bundle.getBoolean(CHARACTERISTICS);
            // Becomes null when the key is absent, which the characteristics branch checks before
            // use.
            characteristics = bundle.getParcelableArrayList(CHARACTERISTICS_ARRAY);
            isDescription=bundle.getBoolean(DESCRIPTION);
        }

        txtTitle = findViewById(R.id.txtTitleWeb);
        text_especificaciones = findViewById(R.id.text_especificaciones);
        div_details = findViewById(R.id.div_details);
        expandable_list_detalles=findViewById(R.id.expandable_list_detalles);
        webView = findViewById(R.id.webView);
        webViewDescription=findViewById(R.id.webViewDescription);
        relative_modaloption = findViewById(R.id.relative_modaloption);
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        txtTitle.setText(title);

        if (bundle != null) {
            // CATID is only checked when extras exist. A true answer from Utilities upper-cases
            // the title.
            if(Utilities.checkCustomCategories(bundle.getString(CATID)))
                txtTitle.setAllCaps(true);
        }
        // getString returns null for a missing BODY key, so it is normalised here before the
        // equalsIgnoreCase calls below.
        if(longDescription==null)
            longDescription="";
        if(!longDescription.equalsIgnoreCase("") && isDescription){
            webViewDescription.setVisibility(View.VISIBLE);
            // Wraps the extra's markup, inserted unchanged, in a light background with grey text.
            String css = "<html><head></head><body style='background-color: rgb(253, 253, 253);'>";
            css += "<br/>";
            css += "<font style=\"color:rgb(102, 102, 102);\">";
            css += longDescription;
            css += "</font>";
            css += "</body></html>";
            webViewDescription.loadDataWithBaseURL("", css, "text/html", "UTF-8", null);
        }


        // Only one branch of this chain runs: characteristics first, then custom policy, then
        // plain policy. Because isDescription also gates the first branch, characteristics are
        // ignored when that flag is false.
        if(characteristics != null && isDescription) {
            Integer num = ExpandableListDetalles(characteristics);
            // num counts distinct groups. Header and container appear only for at least one group,
            // and the divider only when the description is shown too.
            if (num > 0) {
                relative_modaloption.setVisibility(View.VISIBLE);
                text_especificaciones.setVisibility(View.VISIBLE);
                if (!longDescription.equalsIgnoreCase("") && isDescription) {
                    div_details.setVisibility(View.VISIBLE);
                }
            }
            expandable_list_detalles.setVisibility(View.VISIBLE);

            // The adapter gets the very list and map just filled, so no copy is made here.
            PdpCaracteristicasAdapter precioAdapter = new PdpCaracteristicasAdapter(OptionsPdpModalActivity.this, list, informacion);
            expandable_list_detalles.setAdapter(precioAdapter);
            expandable_list_detalles.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                            long idc) {
                    // The click arrives before the list toggles the group, so passing its position
                    // makes the height count the group's state after the toggle. Returning false
                    // keeps the default expand or collapse.
                    setExpandableListViewHeight(parent, groupPosition, false);
                    return false;
                }
            });
            expandable_list_detalles.setGroupIndicator(null);
            precioAdapter.notifyDataSetChanged();

            // At step i, groups 0..i-1 are already expanded and group i is treated as about to
            // expand. The final call therefore counts every group's children, plus the extra
            // spacing.
            for (int i = 0; i <= expandable_list_detalles.getExpandableListAdapter().getGroupCount() - 1; i++) {
                setExpandableListViewHeight(expandable_list_detalles, i, true);
                expandable_list_detalles.expandGroup(i, false);
            }
        }else if(isPolicityCustom) {
            // Passes this as listener. The text is rendered later in showDynamicKeys into webView.
            DynamicKeyController.getInstance(this).
                    validateVersionAndKeys("custom_product", this);

        }else if(longPolicity != null){

            String css = "<html><head></head><body style='background-color: rgb(253, 253, 253);'>";
            css += "<br/>";
            css += "<font style=\"color:rgb(102, 102, 102);\">";
            css += longPolicity;
            css += "</font>";
            css += "</body></html>";
            webView.loadDataWithBaseURL("", css, "text/html", "utf-8", null);

        }
    }

    /**
     * Sorts the argument in place by getIndexGroup, then collects each unseen group name's members
     * by case-insensitive match and sorts them by getIndex. Example: groups B(1), A(2), A(2) give
     * list [B, A] and informacion {B:[1 item], A:[2 items]}. The parameter shadows the field, so
     * this.list is the field. Names already in informacion are skipped, so later calls only add
     * new groups.
     */
    public int ExpandableListDetalles(List<DynamicAttribute> list) {
        Collections.sort(list, new Comparator<DynamicAttribute>() {
            @Override
            public int compare(DynamicAttribute s1, DynamicAttribute s2) {
                return s1.getIndexGroup().compareTo(s2.getIndexGroup());
            }
        });

        for (int i = 0; i <= list.size() -1 ; i++){
            String nombre=list.get(i).getNameGroup();
            if(!informacion.containsKey(nombre)){
                //agrupa cada caracteristica con sus valores sin los titulos en un HashMap con el titulo como indice.
                ArrayList<DynamicAttribute> valores=new ArrayList<DynamicAttribute>();
                for(DynamicAttribute g:list) {
                    if (nombre.equalsIgnoreCase(g.getNameGroup())) {
                        valores.add(g);
                        // Records each group name once, keeping its first sorted position.
                        if (!this.list.contains(g.getNameGroup()))
                            this.list.add(g.getNameGroup());
                    }
                }
                Collections.sort(valores, new Comparator<DynamicAttribute>() {
                    @Override
                    public int compare(DynamicAttribute s1, DynamicAttribute s2) {
                        return s1.getIndex().compareTo(s2.getIndex());
                    }
                });

                informacion.put(nombre, valores);
            }
        }
        return this.list.size();
    }

    /**
     * Sets the list's height to the sum of measured group rows, children of the groups counted as
     * open, and one divider per group. group is the position about to toggle. flagOrderList adds
     * 40 px per group and 15 px per child.
     */
    private static void setExpandableListViewHeight(ExpandableListView listView,
                                                   int group, Boolean flagOrderList) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Before layout the width is 0, as in onCreate, so measurement falls back to UNSPECIFIED.
        // Once laid out, the real width is used EXACTLY.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            // Each row is obtained with a null convertView, so the adapter inflates a fresh view
            // just to measure it.
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            if(flagOrderList)
                totalHeight += 40;

            totalHeight += groupItem.getMeasuredHeight();

            // Children count when a group is open and not toggling, or closed and toggling.
            // Example: clicking open group 1 leaves its children out because it is about to
            // collapse.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);

                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    if(flagOrderList)
                        totalHeight += 15;

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount()));

        // Totals under 10 px, such as 0 for an empty adapter, become 200.
        height = height < 10 ? 200 : height;

        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
        listView.refreshDrawableState();
    }

    @Override
    public void onClick(View view) {
        // Only btnClose registers this listener, so any click here closes the modal.
        finish();
    }

    @Override
    public void showDynamicKeys() {
        text = DynamicKeyController.keyController.getString("custom_product", "pdp.product.disclaimer.message");

        // Pattern.quote makes the dot literal, so the text splits on ". ". Example: "Returns
        // apply. No refunds." gives two paragraphs, "Returns apply." and "No refunds.", each with
        // the period kept or restored.
        String[] words = text.split(Pattern.quote(". "));
        policityArray = words;
        String html = "";

        for(String phrase:policityArray){
            html+= "<p style=\"font-size:90%;\">" + (phrase.endsWith(".") ? phrase : phrase + ".") + "</p>";
        }

        // Replaces the page with plain 90%-size paragraphs, without the background and colour
        // wrapper used in onCreate.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
    }
}
