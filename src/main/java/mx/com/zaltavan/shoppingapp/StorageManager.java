package mx.com.zaltavan.shoppingapp;

import java.util.List;

/**
 * In-memory store of data fetched once per session (the promotional labels).
 */
public class StorageManager {

    private static final StorageManager instance = new StorageManager();

    private List<String> promotionalLabels;

    public static StorageManager getInstance() {
        return instance;
    }

    public List<String> getPromotionalLabels() {
        return promotionalLabels;
    }

    public void setPromotionalLabels(List<String> promotionalLabels) {
        this.promotionalLabels = promotionalLabels;
    }
}
