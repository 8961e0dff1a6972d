/*
 * Immutable holder for the texts of a basic dialog: a title, a description and the labels of two
 * actions, all set only through the constructor and read back by getters with no setters.
 */
package mx.com.zaltavan.shoppingapp.utils.dialog.basic.model;

import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractModel;

public class DialogBasicModel extends AbstractModel {

    private String title;
    private String description;
    private String nameActionFirst;
    private String nameActionSecond;


    /**
     * No argument is checked, so any of them may be null and the getter returns it as passed.
     */
    public DialogBasicModel(String title, String description, String nameActionFirst, String nameActionSecond) {
        this.title = title;
        this.description = description;
        this.nameActionFirst = nameActionFirst;
        this.nameActionSecond = nameActionSecond;
    }


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getNameActionFirst() {
        return nameActionFirst;
    }

    public String getNameActionSecond() {
        return nameActionSecond;
    }
}
