/*
 * Subclass of BaseController with no fields or behaviour of its own.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.controller;

import mx.com.zaltavan.shoppingapp.common.base.BaseController;

public class GiftManagerFilterController extends BaseController {


    public GiftManagerFilterController() {

    }
}
