package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Possible id ocr result codes
 */
@Keep
@StabilityInferred(parameters = 0)
class IdResults {
    @Keep
    companion object {
        /**
         * ID processing was not completed, because user canceled the process
         */
        const val RESULT_USER_CANCELLED = -2

        /**
         * ID processing was not completed, because of unsupported ID and/or other unknown error
         */
        const val RESULT_ERROR_UNKNOWN = -1

        /**
         * ID processing finished successfully and all of the current eKYC results are correct
         */
        const val RESULT_OK = 0

        /**
         * ID processing was not completed, because of unsupported ID
         */
        const val RESULT_ERROR_CLASSIFICATION = 1

        /**
         * ID processing was not completed, because of invalid(no faces found) face image
         */
        const val FRONT_ID_RESULT_ERROR_NO_FACES_FOUND = 2

        /**
         * ID processing was not completed, because of strong glare detected
         */
        const val RESULT_ERROR_GLARE = 3

        /**
         * ID processing was not completed, because the image of ID is blurred
         */
        const val RESULT_ERROR_SHARPNESS = 4

        /**
         * ID processing was not completed, because of strong shadow detected
         */
        const val RESULT_ERROR_SHADOW = 5

        /**
         * ID processing was not completed because could not identify a passport document.
         */
        const val PASSPORT_RESULT_ERROR_CLASSIFICATION = 6

        /**
         * ID processing was not completed. Applicable only for POA enabled clients. User selected POA process and now Mexican and USA drivers license is not supported
         */
        const val RESULT_ERROR_ADDRESS_STATEMENT = 7

        /**
         * The front and back sides of ID do not match to one another. Applicable only to Mexican/US drivers license and for Passports
         */
        const val RESULT_ERROR_READABILITY = 8
        /**
         * Shares one number space with the failure codes around it, so every value must stay
         * distinct.
         */
        const val RESULT_EMULATOR_DETECTED = 9

        /**
         * Back part of ID was not processed, because front part was not identified. So the front was skipped and
         * COMBINED RESULT WILL BE ONLY FOR BACK PART, so front-processed part(`ocrData`, `faceImageData`) will be empty
         */
        const val RESULT_SKIPPED = 10

        /**
         * Back and front sides of ID was not processed, because ID Type not acceptable so the front/back was skipped and combined result will be empty
         */
        const val RESULT_ERROR_ID_TYPE_UNACCEPTABLE = 11

        /**Camera permission has been denied by the user.*/
        const val RESULT_ERROR_PERMISSION_DENIED = 12

        /**
         * Highest code so far. Values run without gaps from -2 to 13.
         */
        const val RESULT_ERROR_WRONG_ID_SIDE = 13
    }
}
