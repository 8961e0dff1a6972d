/*
 * Shows the child entries of one RowModel as a RecyclerView list of text items and reports a
 * tapped entry to a DropDownListener. Each bind reads rowModel's child list by position, stamps
 * that index on the ChildModel, optionally restyles the text from a CustomDropDown, and installs a
 * click handler that forwards the model.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.blp.model.ChildModel;
import mx.com.zaltavan.shoppingapp.browse.blp.model.CustomDropDown;
import mx.com.zaltavan.shoppingapp.browse.blp.model.RowModel;

public class BlpNewDropDownAdapter extends RecyclerView.Adapter {
    private RowModel rowModel;
    private DropDownListener listener;
    private Context context;
    private CustomDropDown customDropDown;

    /**
     * Without a CustomDropDown the text keeps the color and size given by the item layout.
     */
    public BlpNewDropDownAdapter(RowModel rowModel, Context context) {
        this.rowModel = rowModel;
        this.context = context;
    }
    public BlpNewDropDownAdapter(RowModel rowModel, Context context, CustomDropDown customDropDown) {
        this.rowModel = rowModel;
        this.context = context;
        this.customDropDown = customDropDown;
    }

    public void setListener(DropDownListener listener) {
        this.listener = listener;
    }

    /**
     * Position 0 gets type 0 and every other position gets type 1; onCreateViewHolder builds both
     * types from the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        // Return a different value for position 0
        if (position == 0) {
            return 0; // This is the special view type for position 0
        } else {
            return 1; // This is the default value for all other positions
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blp_dropdown_new, parent, false);
        return new ViewSectionDropDownBlp(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The child list must be non-null and hold at least position+1 entries. setPosition writes
        // the current index into the shared ChildModel, so the listener sees where the item now
        // sits.
        final ChildModel childModel = rowModel.getChildModelList().get(position);
        childModel.setPosition(position);
        ViewSectionDropDownBlp viewSectionDropDown = (ViewSectionDropDownBlp) holder;
        //Use custom drop down properties
        if(customDropDown!=null){
            // getColor() is used as a color resource id, and setTextSize with one argument takes
            // scaled pixels.
            viewSectionDropDown.dropdownText.setTextColor(context.getResources().getColor(customDropDown.getColor()));
            viewSectionDropDown.dropdownText.setTextSize(customDropDown.getTextSize());
        }
        viewSectionDropDown.dropdownText.setText(childModel.getName());
        viewSectionDropDown.dropdownText.setTag(childModel);
        // Each bind replaces the recycled view's previous handler. The listener is read at click
        // time, so calling setListener after binding still takes effect, and a null listener makes
        // taps do nothing.
        viewSectionDropDown.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(childModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rowModel.getChildModelList().size();
    }

    static class ViewSectionDropDownBlp extends RecyclerView.ViewHolder {
        public View view;
        TextView dropdownText;

        ViewSectionDropDownBlp(View view) {
            super(view);
            this.view = view;
            dropdownText = view.findViewById(R.id.item_dropdown_child_textview);
        }
    }

    public interface DropDownListener {
        void onClick(ChildModel childModel);
    }
}
