package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

/**
 * A tool of the event's admin screen: its title and its drawable resource id.
 */
public class ToolsForEventModel {
    private String name;
    private int image;

    public ToolsForEventModel(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
