/*
 * View contract for the pieces-step presenter; declares nothing beyond IView.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces;

import mx.com.zaltavan.shoppingapp.common.base.IView;

public interface StepSelectNumberPiecesView extends IView {

}
