package mx.com.zaltavan.shoppingapp.airtime.step0.model;

/**
 * One row of the selector dialog: its text and whether it shows as checked.
 */
public class OptionSelected {
    private String option;
    private boolean selected;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
