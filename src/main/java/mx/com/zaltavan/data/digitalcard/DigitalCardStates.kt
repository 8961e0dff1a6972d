/*
 * Models the events a digital-card screen can receive: a loading marker and one result wrapper per
 * card operation, with the lock toggle reporting the requested state and whether the call
 * succeeded.
 */
package mx.com.zaltavan.data.digitalcard

import mx.com.zaltavan.data.Result

sealed class DigitalCardStates {
    object Loading : DigitalCardStates()
    data class OnGetDigitalCard(val result: Result<DigitalCardEntity>) : DigitalCardStates()
    data class OnEnrollDigitalCard(val result: Result<String>) : DigitalCardStates()
    data class OnCreateDigitalCard(val result: Result<DigitalCardEntity>) : DigitalCardStates()
    data class OnTurnOnOffDigitalCard(val itTurnedOn: Boolean, val resultSuccessful: Boolean) :
        DigitalCardStates()

    class OnGenerateDCVV protected constructor() : DigitalCardStates(){
        /**
         * equals, hashCode and toString all read result, so each throws
         * UninitializedPropertyAccessException until result has been assigned.
         */
        lateinit var result: Result<String>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnGenerateDCVV) return false
            return result == other.result
        }

        override fun hashCode(): Int {
            return result.hashCode()
        }

        override fun toString(): String {
            return "OnGenerateDCVV(result=$result)"
        }
    }
}
