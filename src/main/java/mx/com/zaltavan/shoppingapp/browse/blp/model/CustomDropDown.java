/*
 * Holds a color value and a text size, both fixed by the constructor because the class has no
 * setters.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.model;

public class CustomDropDown {
    int color;
    int textSize;

    public int getColor() {
        return color;
    }


    public int getTextSize() {
        return textSize;
    }


    public CustomDropDown(int color,int textSize) {
        this.color = color;
        this.textSize = textSize;
    }
}
