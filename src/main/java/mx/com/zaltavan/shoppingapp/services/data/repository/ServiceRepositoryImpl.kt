/*
 * Provides the IServiceRepository implementation, which declares no members.
 */
package mx.com.zaltavan.shoppingapp.services.data.repository

import mx.com.zaltavan.shoppingapp.services.domain.repository.IServiceRepository

class ServiceRepositoryImpl : IServiceRepository {

}
