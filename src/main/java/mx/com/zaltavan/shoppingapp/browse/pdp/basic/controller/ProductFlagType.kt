/*
 * The kinds of product flag; NONE is ProductFlagModel's default type.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.basic.controller

enum class ProductFlagType { PROMOTION, ATTRIBUTE, NONE }
