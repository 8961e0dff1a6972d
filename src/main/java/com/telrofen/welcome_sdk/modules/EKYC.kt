package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/**
 * The eKYC module: checks the user's name, email, address, phone, tax id, date of birth and
 * nationality against external sources; name, address and date of birth say where they are read from.
 */
@Keep
class EKYC private constructor(
    val isVerifyName: Boolean,
    val nameSource: DataInputSource,
    val isVerifyEmail: Boolean,
    val isVerifyAddress: Boolean,
    val addressSource: DataInputSource,
    val isVerifyPhone: Boolean,
    val isVerifyTaxId: Boolean,
    val isVerifyDateOfBirth: Boolean,
    val dateOfBirthSource: DataInputSource,
    val isVerifyNationality: Boolean,
) : BaseModule(Modules.EKYC) {

    /** Where a checked value comes from: the scanned ID's OCR or the user's own input. */
    @Keep
    enum class DataInputSource { OCR, USER_INPUT }

    @Keep
    class Builder {
        private var verifyName = false
        private var nameSource = DataInputSource.OCR
        private var verifyEmail = false
        private var verifyAddress = false
        private var addressSource = DataInputSource.OCR
        private var verifyPhone = false
        private var verifyTaxId = false
        private var verifyDateOfBirth = false
        private var dateOfBirthSource = DataInputSource.OCR
        private var verifyNationality = false

        fun setVerifyName(verify: Boolean) = apply { verifyName = verify }
        fun setNameSource(source: DataInputSource) = apply { nameSource = source }
        fun setVerifyEmail(verify: Boolean) = apply { verifyEmail = verify }
        fun setVerifyAddress(verify: Boolean) = apply { verifyAddress = verify }
        fun setAddressSource(source: DataInputSource) = apply { addressSource = source }
        fun setVerifyPhone(verify: Boolean) = apply { verifyPhone = verify }
        fun setVerifyTaxId(verify: Boolean) = apply { verifyTaxId = verify }
        fun setVerifyDateOfBirth(verify: Boolean) = apply { verifyDateOfBirth = verify }
        fun setDateOfBirthSource(source: DataInputSource) = apply { dateOfBirthSource = source }
        fun setVerifyNationality(verify: Boolean) = apply { verifyNationality = verify }

        fun build(): EKYC = EKYC(
            verifyName, nameSource, verifyEmail, verifyAddress, addressSource,
            verifyPhone, verifyTaxId, verifyDateOfBirth, dateOfBirthSource, verifyNationality,
        )
    }
}
