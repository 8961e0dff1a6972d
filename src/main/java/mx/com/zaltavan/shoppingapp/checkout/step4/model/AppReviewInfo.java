package mx.com.zaltavan.shoppingapp.checkout.step4.model;

/**
 * When the app last asked for a review and how many times.
 */
public class AppReviewInfo {

    private String date;
    private int counter;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
