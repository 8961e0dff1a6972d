/*
 * Gson type token that captures ArrayList<ProductDimension>, so the element type survives erasure
 * when deserializing.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.controller;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDimension;

class ProductReviewDimensionListToken extends TypeToken<ArrayList<ProductDimension>> {
}
