/*
 * Feeds an ExpandableListView whose groups are the names in title and whose children are the
 * DynamicAttribute lists that information maps each name to. Both collections are held by
 * reference, so changes made by the owner appear after notifyDataSetChanged. Group rows show the
 * name and an up or down arrow for the expansion state. Child rows show an attribute's name and
 * value.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;
import mx.com.zaltavan.shoppingapp.R;

public class PdpCaracteristicasAdapter extends BaseExpandableListAdapter{

    private ArrayList<String> title;
    private HashMap<String,ArrayList<DynamicAttribute>> information;
    private Context context;

    public PdpCaracteristicasAdapter(Context context, ArrayList<String> title, HashMap<String, ArrayList<DynamicAttribute>> information) {
        this.title = title;
        this.information = information;
        this.context=context;
    }

    @Override
    public int getGroupCount() {
        return title.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A name with no map entry yields zero children instead of failing.
        if (information.get(title.get(groupPosition)) != null)
            return information.get(title.get(groupPosition)).size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return title.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up by the group's name, so the strings in title must match the map keys exactly.
        return information.get(title.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // Inflates a row only when no recycled view is given. setExpandableListViewHeight always
        // passes null, so measuring always inflates a new row.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.pdpcaracteristicasgroupadapter, null);
        }
        TextView titulo = view.findViewById(R.id.text_title_caract);
        ImageView imgIcon=view.findViewById(R.id.img_icon_expandable);

        final String titleJson = (String)getGroup(groupPosition);
        titulo.setText(title.get(groupPosition));

        // The arrow reflects the isExpanded flag the list passes in, so it updates whenever the
        // group row is redrawn.
        if (isExpanded) {
            //Si el grupo esta expandido se muestra la flecha hacia arriba
            imgIcon.setImageResource(R.drawable.ic_flecha_gris_arriba_);
        } else {
            //Si el grupo esta contraido se muestra la flecha hacia abajo
            imgIcon.setImageResource(R.drawable.ic_flecha_gris_abajo_);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        if(view==null){
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.pdpcaracteristicasadapter, null);
        }

        TextView typeText = view.findViewById(R.id.type_caract);
        TextView valueText = view.findViewById(R.id.value_type);

        // Child order is the order of the mapped list, which the activity sorts by getIndex.
        DynamicAttribute child=information.get(title.get(groupPosition)).get(childPosition);

        typeText.setText(child.getName());
        valueText.setText(child.getValue());
        String txtName = child.getName();

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows only display data. Clicks on children are not selectable.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
