package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the bottom navigation (ModelTabDto): its title, its id (tab_home, tab_wallet ...) and behavior.
 */
public class Tab {

    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;
    @SerializedName("behavior")
    private String behavior;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }
}
