/*
 * Plain holder for a paged list view: four paging values kept as text, one EventInfoDto, and lists
 * of addresses, categories, category items and celebrated entries. It has no logic. Setters store
 * the given reference as is, and getters return the held list itself, so a caller that changes a
 * returned list changes this object.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetGiftListGuestViewDto extends AtgAdapterDto {

    /**
     * The paging values are Strings, not numbers; callers must parse them and handle null or
     * non-numeric text.
     */
    private String  recordsPerPage; 
    private String itemsCount; 
    private String totalRecords;
    private String currentPage;
    /**
     * No default, so this stays null until set.
     */
    private EventInfoDto eventInfo;
    /**
     * The four lists start empty, so reading before any setter yields an empty list; a setter can
     * still put null in.
     */
    private List<AddressInfoGiftRegistryDto> addressInfo = new ArrayList<>();
    private List<Category> categoryList = new ArrayList<>();
    private List<CategoryItemsInfo> categoryItemsInfo = new ArrayList<>();
    private List<CelebratedGiftRegistryDto> celebratedList = new ArrayList<>();

    public String getRecordsPerPage() {
        return recordsPerPage;
    }

    public void setRecordsPerPage(String recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public String getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public EventInfoDto getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoDto eventInfo) {
        this.eventInfo = eventInfo;
    }

    public List<AddressInfoGiftRegistryDto> getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(List<AddressInfoGiftRegistryDto> addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryItemsInfo> getCategoryItemsInfo() {
        return categoryItemsInfo;
    }

    public void setCategoryItemsInfo(List<CategoryItemsInfo> categoryItemsInfo) {
        this.categoryItemsInfo = categoryItemsInfo;
    }

    public List<CelebratedGiftRegistryDto> getCelebratedList() {
        return celebratedList;
    }

    public void setCelebratedList(List<CelebratedGiftRegistryDto> celebratedList) {
        this.celebratedList = celebratedList;
    }
}
