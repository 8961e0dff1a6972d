/*
 * Shows a list of event tools as rows with a title and an icon, and every row shares one click
 * listener supplied by the caller. Each row's view is tagged with the tool's name, so that shared
 * listener reads the tag to tell which tool was clicked.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ToolsForEventModel;

public class RVToolsUnusedAdpater extends RecyclerView.Adapter<RVToolsUnusedAdpater.ViewHolder> {

    /**
     * Stored as given. The item count and binding read it directly, so it must be non-null, and
     * changes to it need the usual adapter notify calls before they show up.
     */
    private List<ToolsForEventModel> tools;
    private View.OnClickListener listener;

    public RVToolsUnusedAdpater(List<ToolsForEventModel> tools, View.OnClickListener listener) {
        this.tools = tools;
        this.listener = listener;
    }

    @Override
    public RVToolsUnusedAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_tool_unused, parent, false);

        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(RVToolsUnusedAdpater.ViewHolder viewHolder, int position) {

        ToolsForEventModel item = tools.get(position);

        viewHolder.textViewTitle.setText(item.getName());
        // The tag is the only per-row data the shared listener can see, so two tools with the same
        // name look the same to it.
        viewHolder.itemView.setTag(item.getName());
        viewHolder.itemView.setOnClickListener(listener);
        // getImage() is used as a drawable resource id and resolved against the row's own context.
        viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(viewHolder.itemView.getContext(), item.getImage()));
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    /**
     * Caches the two child views, looked up once per inflated row rather than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textViewTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textview_title_tools_unused);
            imageView = itemView.findViewById(R.id.image_tool);
        }
    }
}
