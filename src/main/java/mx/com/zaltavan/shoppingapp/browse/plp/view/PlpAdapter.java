/*
 * Binds product-listing records into a RecyclerView as grid cards, list rows or banner rows, and
 * drives endless scrolling. getItemViewType gives type 3 to records whose product type is
 * PLP_BANNER_CONTENT_PLP. Every other record gets type 0 in grid mode or type 1 in list mode, and
 * onCreateViewHolder inflates the matching holder. When a product row near the end is bound, the
 * adapter asks the shared PlpController for the next page, and sizeAxu keeps that to one request
 * per list size. setPlpController must be called before binding, because binding reads the
 * controller's data.
 */
package mx.com.zaltavan.shoppingapp.browse.plp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpRecord;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.plp.controller.PlpController;
import mx.com.zaltavan.shoppingapp.common.holders.browse.PlpBannerHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.PlpGridHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.PlpListHolder;

public class PlpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public PlpController plpController;
    private List<PlpRecord> records;
    private boolean isGrid;
    private OnClickListenerProductPlp listener;
    /**
     * When either priceColor or maxLines is null, holders receive colour 0 and show the sales
     * price regardless of showSalesPrice.
     */
    private Integer maxLines;
    private Integer priceColor;
    private boolean showSalesPrice;
    /**
     * Holds the record count at the last page request. A new request fires only once the list size
     * differs from it, so repeated binds near the end don't request the same page twice.
     */
    public int sizeAxu = 0;

    public PlpAdapter(List<PlpRecord> records, boolean isGrid,
                      OnClickListenerProductPlp listener, Integer priceColor,
                      Integer maxLines, boolean showSalesPrice) {
        this.records = records;
        this.isGrid = isGrid;
        this.listener = listener;
        this.priceColor = priceColor;
        this.maxLines = maxLines;
        this.showSalesPrice = showSalesPrice;
    }

    /**
     * priceColor stays null here, so every holder built through this constructor gets colour 0,
     * maxLines 2, and sales price shown.
     */
    public PlpAdapter(List<PlpRecord> records, boolean isGrid,
                      OnClickListenerProductPlp listener, boolean showSalesPrice) {
        this.records = records;
        this.isGrid = isGrid;
        this.listener = listener;
        this.maxLines = 2;
        this.showSalesPrice = showSalesPrice;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isBanner = validateBannerContent(position);
        if (isBanner){
            return 3;
        }else {
            return isGrid ? 0 : 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3 ) {
            return new PlpBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_content, parent, false));
        } else {
            if (viewType == 0 ) {
                if (priceColor != null && maxLines != null) {
                    return new PlpGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plp_grid_item, parent, false), priceColor, maxLines, showSalesPrice);
                } else {
                    return new PlpGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plp_grid_item, parent, false), 0, maxLines, true);
                }
            } else {
                if (priceColor != null && maxLines != null) {
                    return new PlpListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plp_list_item, parent, false), priceColor, maxLines, showSalesPrice);
                } else {
                    return new PlpListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plp_list_item, parent, false), 0, maxLines, true);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Banner rows ignore the record at this position and show the banner zone from the
        // controller's template.
        if (holder.getItemViewType() == 3 && holder instanceof PlpBannerHolder) {
            PlpBannerHolder bannerHolder  = (PlpBannerHolder)holder;
            bannerHolder.setValues(plpController.data.getTemplate().getZones().getBannerMobile(), listener);
        } else {
            if (holder.getItemViewType() == 0) {
                ((PlpGridHolder) holder).setValues(records.get(position), listener);

                ProductsListingData data = plpController.data;
                if (data != null && data.getPlpState() != null && plpController.data.getPlpState().getTotalNumRecs() != null) {  // loadmore
                    // A page size of 40 is used when the state gives none.
                    int recsPerPage = 40;
                    if (plpController.data.getPlpState().getRecsPerPage() != null) {
                        recsPerPage = plpController.data.getPlpState().getRecsPerPage();
                    }

                    // Grid mode asks for more when records remain beyond lastRecNum, the position
                    // is among the last five, and no request was made at this size. For example,
                    // with 40 records, positions 35 to 39 match because each is greater than 34.
                    if (plpController.data.getPlpState().getTotalNumRecs() > plpController.data.getPlpState().getLastRecNum() &&
                            position > records.size() - 6 && sizeAxu != records.size()) {
                        // The size is recorded before the request, so binds that happen while the
                        // page loads don't repeat it. When firstRecNum is null the size is still
                        // recorded, so no page is requested until the list grows.
                        sizeAxu = records.size();

                        if (plpController.data.getPlpState().getFirstRecNum() != null) {
                            plpController.setOnSearchBeaconFlag();
                            plpController.getPageplp(recsPerPage, plpController.getSkip());
                        }
                    }
                }
            } else {
                ((PlpListHolder) holder).setPrimaryValues(records.get(position), listener);

                ProductsListingData data = plpController.data;
                if (data != null && data.getPlpState() != null && plpController.data.getPlpState().getTotalNumRecs() != null) {  // loadmore
                    int recsPerPage = 40;
                    if (plpController.data.getPlpState().getRecsPerPage() != null) {
                        recsPerPage = plpController.data.getPlpState().getRecsPerPage();
                    }
                    // List mode compares the total against the page size and lastRecNum,
                    // and triggers within the last three positions. For example, with 40 records,
                    // positions 37 to 39 trigger it.
                    if (plpController.data.getPlpState().getTotalNumRecs() > recsPerPage &&
                            plpController.data.getPlpState().getTotalNumRecs() > plpController.data.getPlpState().getLastRecNum() &&
                            position > records.size() - 4 && sizeAxu != records.size()) {
                        sizeAxu = records.size();
                        plpController.setOnSearchBeaconFlag();
                        plpController.getPageplp(recsPerPage, plpController.getSkip());
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public List<PlpRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PlpRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void setPlpController(PlpController plpController) {
        this.plpController = plpController;
    }

    /**
     * Switching mode changes the view type of every non-banner row, so rows are recreated with the
     * other holder class.
     */
    public void setGrid(boolean grid) {
        isGrid = grid;
        notifyDataSetChanged();
    }

    /**
     * The holders forward clicks to this listener: product taps, wallet promo taps and banner
     * taps.
     */
    public interface OnClickListenerProductPlp {
        void onClickProductplp(String activityName, String sku,
                               String seqProd, PlpRecord selectedRecord);

        void onClickWalletPromo(View view, String promo);

        void onClickBanner(BannerItem bannerItem);
    }

    /**
     * Reads the record at the position. A null or empty list gives false, and the type match
     * ignores case.
     */
    private boolean validateBannerContent(int position){
        List<PlpRecord> records = getRecords();
        if (records != null && !records.isEmpty()){
            String productType = records.get(position).getProductType();
            if (productType != null){
               return productType.equalsIgnoreCase("PLP_BANNER_CONTENT_PLP");
            }
        }
        return false;
    }

}
