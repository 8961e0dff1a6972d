/*
 * Shows gift registry categories as sections of a sectioned RecyclerView: each CategoryItemsInfo
 * is one section, its header shows the category name and its items come from its ItemInfo list.
 * Footers are turned off for every section. Celebrants, addresses and event data are held here
 * through setters and copied into each item holder when it is bound, so rows pick up new values
 * only when they are bound again. Item holders also receive the adapter itself, which gives them
 * access to its public state such as celebratedSelected.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddressInfoGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CategoryItemsInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CelebratedGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ItemInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.widgets.CategoryFooterViewHolder;
import mx.com.zaltavan.shoppingapp.common.widgets.CategoryHeaderViewHolder;
import mx.com.zaltavan.shoppingapp.common.widgets.CategoryItemViewHolder;
import mx.com.zaltavan.shoppingapp.utils.customviews.sectionedrecyclerview.SectionedRecyclerViewAdapter;

public class CategoryGiftSectionAdapter extends SectionedRecyclerViewAdapter<CategoryHeaderViewHolder, CategoryItemViewHolder, CategoryFooterViewHolder> {

    /**
     * Celebrants shared by all item rows; it stays null until setCelebrateds is called, and a null
     * value is passed on to holders as is.
     */
    public List<CelebratedGiftRegistryDto> celebrateds = null;
    public List<CategoryItemsInfo> categoryMyGiftRegistryDtos;
    protected Context context;
    /**
     * Only stored and returned here; item holders hold a reference to this adapter.
     */
    private String celebratedSelected;
    private List<AddressInfoGiftRegistryDto> address = null;
    private EventInfoDto eventInfo;

    public String getCelebratedSelected() {
        return celebratedSelected;
    }

    public void setCelebratedSelected(String celebratedSelected) {
        this.celebratedSelected = celebratedSelected;
    }

    public CategoryGiftSectionAdapter(Context context, List<CategoryItemsInfo> categoryMyGiftRegistryDtos) {
        this.categoryMyGiftRegistryDtos = categoryMyGiftRegistryDtos;
        this.context = context;

    }


    @Override
    protected int getItemCountForSection(int section) {
        // The section's item list must be non-null, or counting throws.
        return categoryMyGiftRegistryDtos.get(section).getItemInfo().size();
    }

    @Override
    protected int getSectionCount() {
        // One section per category in the list, so an empty list shows nothing.
        return categoryMyGiftRegistryDtos.size();
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(this.context);
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer; onBindSectionFooterViewHolder only renders a placeholder label.
        return false;
    }

    @Override
    protected CategoryHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_category_header, parent, false);
        return new CategoryHeaderViewHolder(view);
    }

    @Override
    protected CategoryFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_category_footer, parent, false);
        return new CategoryFooterViewHolder(view);
    }

    @Override
    protected CategoryItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_category_item, parent, false);
        // Passing the adapter lets each item holder reach its public fields and methods.
        return new CategoryItemViewHolder(view, this);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CategoryHeaderViewHolder holder, int section) {
        holder.render(categoryMyGiftRegistryDtos.get(section).getCategoryName());
    }

    @Override
    protected void onBindSectionFooterViewHolder(CategoryFooterViewHolder holder, int section) {
        // Builds a one-based label, so section 0 becomes "Footer 1".
        String sectionName = "Footer " + (section + 1);
        holder.render(sectionName);
    }

    @Override
    protected void onBindItemViewHolder(CategoryItemViewHolder holder, int section, int position) {
        // The item list entry is cast to ItemInfo, so any other type there fails at bind time.
        holder.render((ItemInfo) categoryMyGiftRegistryDtos.get(section).getItemInfo().get(position));
        // The current references are pushed on every bind, so setter changes reach a row the next
        // time it is bound.
        holder.setCelebrateds(celebrateds);
        holder.setAddress(address);
        holder.setEventInfo(eventInfo);
    }

    public void setCelebrateds(List<CelebratedGiftRegistryDto> celebrateds) {
        this.celebrateds = celebrateds;
    }

    public void setAddress(List<AddressInfoGiftRegistryDto> address) {
        this.address = address;
    }

    public void setEventInfo(EventInfoDto eventInfo) {
        this.eventInfo = eventInfo;
    }
}
