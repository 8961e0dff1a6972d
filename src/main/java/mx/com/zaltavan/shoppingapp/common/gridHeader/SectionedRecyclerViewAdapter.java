package mx.com.zaltavan.shoppingapp.common.gridHeader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing a list of StatelessSections one after another. Each section owns a block of
 * VIEW_TYPE_QTY view types; getSectionItemViewType gives the type within that block.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 2;
    public static final int VIEW_TYPE_BAZAARVOICE = 6;
    private static final int VIEW_TYPE_QTY = 7;

    private final List<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    /** Returns {section index, position inside the section}. */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            int total = sections.get(i).getSectionItemsTotal();
            if (position >= start && position < start + total) {
                return new int[]{i, position - start};
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private static int typeInSection(StatelessSection section, int offset) {
        if (section.hasHeader()) {
            if (offset == 0) return VIEW_TYPE_HEADER;
            offset--;
        }
        return offset < section.getContentItemsTotal() ? VIEW_TYPE_ITEM : VIEW_TYPE_BAZAARVOICE;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[0] * VIEW_TYPE_QTY + typeInSection(sections.get(at[0]), at[1]);
    }

    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewType / VIEW_TYPE_QTY);
        SectionParameters parameters = section.getParameters();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % VIEW_TYPE_QTY) {
            case VIEW_TYPE_HEADER:
                return section.getHeaderViewHolder(inflater.inflate(parameters.headerResourceId, parent, false));
            case VIEW_TYPE_BAZAARVOICE:
                return section.getBazaarvoiceViewHolder(inflater.inflate(parameters.bazaarVoiceResourceId, parent, false));
            default:
                View view = inflater.inflate(parameters.itemResourceId, parent, false);
                return section.getItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        StatelessSection section = sections.get(at[0]);
        switch (typeInSection(section, at[1])) {
            case VIEW_TYPE_HEADER:
                section.onBindHeaderViewHolder(holder);
                break;
            case VIEW_TYPE_BAZAARVOICE:
                section.onBindBazaarVoiceViewHolder(holder);
                break;
            default:
                section.onBindItemViewHolder(holder, at[1] - (section.hasHeader() ? 1 : 0));
        }
    }
}
