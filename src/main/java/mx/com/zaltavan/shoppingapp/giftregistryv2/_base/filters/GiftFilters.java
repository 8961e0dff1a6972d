/*
 * Holds one set of gift-registry filter choices and carries it between screens as a Parcelable.
 * Covered choices: type, order, gift mode, offered and selected categories, message and bonus. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so a new field
 * must be added to both at the same position. getFilterCount derives the number of active filters
 * on demand instead of relying on the stored count.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.Category;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OptionOrders;

public class GiftFilters implements Parcelable {

    private int requestCode;
    /**
     * Updated only as a side effect of getFilterCount and then carried through the parcel, so its
     * value can lag behind the fields until that getter runs.
     */
    private int filterCount;

    public GiftFilters() {
    }

    private FiltersContract.Type type;
    private OptionOrders order;
    private String giftMode;
    private List<Category> categoriesToFilter;
    private List<Category> filterByCategory;

    //Personalizadas
    private String message;
    private String bonus;

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Counts one each for a non-null order, gift mode, message and bonus, plus one per selected
     * category. It stores the total and returns it: with order set, two selected categories and
     * bonus set, the result is 1 + 0 + 2 + 0 + 1 = 4.
     */
    public int getFilterCount() {
        final int orderCount = order != null ? 1 : 0;
        final int giftModeCount = giftMode != null ? 1 : 0;
        final int categoryCount = filterByCategory != null && !filterByCategory.isEmpty() ? filterByCategory.size() : 0;
        final int messageCount = message != null ? 1 : 0;
        final int bonusCount = bonus == null ? 0 : 1;
        return this.filterCount = orderCount + giftModeCount + categoryCount + messageCount + bonusCount;
    }

    public FiltersContract.Type getType() {
        return type;
    }

    public void setType(final FiltersContract.Type type) {
        this.type = type;
    }

    public OptionOrders getOrder() {
        return order;
    }

    public void setOrder(final OptionOrders order) {
        this.order = order;
    }

    public String getGiftMode() {
        return giftMode;
    }

    public void setGiftMode(final String giftMode) {
        this.giftMode = giftMode;
    }

    public List<Category> getCategoriesToFilter() {
        return categoriesToFilter;
    }

    public void setCategoriesToFilter(final List<Category> categoriesToFilter) {
        this.categoriesToFilter = categoriesToFilter;
    }

    public List<Category> getFilterByCategory() {
        return filterByCategory;
    }

    public void setFilterByCategory(final List<Category> filterByCategory) {
        this.filterByCategory = filterByCategory;
    }

    public String getMessage() { return message; }

    public String getBonus() { return bonus; }

    public void setBonus(String bonus) { this.bonus = bonus; }

    protected GiftFilters(Parcel in) {
        requestCode = in.readInt();
        filterCount = in.readInt();
        int tmpType = in.readInt();
        // The type travels as its enum ordinal, with -1 for null, so reordering the constants of
        // FiltersContract.Type changes how parcels decode.
        type = tmpType == -1 ? null : FiltersContract.Type.values()[tmpType];
        order = in.readParcelable(OptionOrders.class.getClassLoader());
        giftMode = in.readString();
        // Both category lists are read as typed lists; a list written as null comes back as null.
        categoriesToFilter = in.createTypedArrayList(Category.CREATOR);
        filterByCategory = in.createTypedArrayList(Category.CREATOR);
        message = in.readString();
        bonus = in.readString();
    }

    public static final Creator<GiftFilters> CREATOR = new Creator<GiftFilters>() {
        @Override
        public GiftFilters createFromParcel(Parcel in) {
            return new GiftFilters(in);
        }

        @Override
        public GiftFilters[] newArray(int size) {
            return new GiftFilters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(filterCount);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeParcelable(order, flags);
        dest.writeString(giftMode);
        dest.writeTypedList(categoriesToFilter);
        dest.writeTypedList(filterByCategory);
        dest.writeString(message);
        dest.writeString(bonus);
    }
}
