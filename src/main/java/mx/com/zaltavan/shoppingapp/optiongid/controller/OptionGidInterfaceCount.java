package mx.com.zaltavan.shoppingapp.optiongid.controller;

/**
 * Told by TagLayout how many options fit on each row and how many rows it used.
 */
public interface OptionGidInterfaceCount {

    void countColorsByLine(int row, int count);

    void countRowsByOption(int rows);
}
