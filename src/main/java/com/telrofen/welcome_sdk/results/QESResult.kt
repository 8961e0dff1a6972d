package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * Describes the outcome of a QES (Qualified Electronic Signature) flow.
 *
 * @param resultCode outcome of the QES flow
 * @param documentSigning document signing flag reported by the QES flow
 * @param resourcesNotFound whether required resources were not found
 *
 * @see BaseResult
 */
@Keep
class QESResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val documentSigning: Boolean = false,
    val resourcesNotFound: Boolean = false
) : BaseResult(resultCode) {
    /**
     * Only the two flags are printed; resultCode does not appear. With the defaults this gives
     * QESResult{documentSigning=false, resourcesNotFound='false'}.
     */
    override fun toString(): String {
        return "QESResult{" +
                "documentSigning=" + documentSigning +
                ", resourcesNotFound='" + resourcesNotFound + '\'' +
                '}'
    }
}
