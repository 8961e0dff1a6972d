/*
 * Declares the repository contract for the services feature, with no members.
 */
package mx.com.zaltavan.shoppingapp.services.domain.repository

interface IServiceRepository {

}
