/*
 * Callback through which an option list reports a chosen variant detail and its type.
 */
package mx.com.zaltavan.shoppingapp.optiongid.controller;

import java.io.Serializable;

import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;

public interface OptionGidInterface extends Serializable {
    void optionGidUpdateAdapter(String type, VariantsObjDetail objDetail);
}
