/*
 * Declares two setup calls: one for a remote-config listener, one for a realtime listener.
 */
package mx.com.zaltavan.data.credit.common

interface RealtimeDatabaseRepository {

    fun initRemoteConfigListener()

    fun initRealtimeListener()
}
