package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model;

/**
 * One store where a cash payment can be made, as the payment list shows it: a logo given by a
 * drawable id (0 for none) or a URL, and whether it takes the whole order total.
 */
public class ConvenienceStoreModel {

    private String name = "";
    private String imageURL = "";
    private int imageId;
    private int priority;
    private boolean isEligibleForTotal;

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isEligibleForTotal() {
        return isEligibleForTotal;
    }

    public void setEligibleForTotal(boolean eligibleForTotal) {
        isEligibleForTotal = eligibleForTotal;
    }
}
