package mx.com.zaltavan.shoppingapp.clean.base.usecases

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

/**
 * Interfaz para los casos de Uso de las operaciones
 */
interface IUseCase<T, W> {

    /**
     * Asynchronous form, with the result delivered through a Promise.
     */
    fun execute(t: T): Promise<W> // Forma asyncrona

    /**
     * Blocking form that returns the result directly.
     */
    fun executeSimple(t: T): W // Simple

}
