package mx.com.zaltavan.shoppingapp.common.gridHeader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionedRecyclerViewAdapter: an optional header, the content items, then an
 * optional BazaarVoice block.
 */
public abstract class StatelessSection {
    private final SectionParameters parameters;

    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public SectionParameters getParameters() {
        return parameters;
    }

    public boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    public boolean hasBazaarVoice() {
        return parameters.bazaarVoiceResourceId != null && parameters.hasBazaarVoice;
    }

    /** Rows this section takes in the list: header + items + BazaarVoice block. */
    public int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getContentItemsTotal() + (hasBazaarVoice() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getBazaarvoiceViewHolder(View view);

    public abstract void onBindBazaarVoiceViewHolder(RecyclerView.ViewHolder holder);
}
