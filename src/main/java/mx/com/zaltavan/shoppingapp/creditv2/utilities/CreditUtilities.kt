package mx.com.zaltavan.shoppingapp.creditv2.utilities

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welrotec.idp.mobile.core.IdpCore
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource
import com.welrotec.idp.mobile.core.net.TlsConfiguration
import com.welrotec.idp.mobile.core.util.SecureString
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathToken
import com.welrotec.idp.mobile.otp.provisioning.EpsConfigurationBuilder
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol
import com.welrotec.idp.mobile.otp.provisioning.ProvisioningConfiguration
import kotlinx.coroutines.suspendCancellableCoroutine
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTOArray
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.ModalWebViewActivity
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif
import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData
import okhttp3.ResponseBody
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.suspendCoroutine

/**
 * Shared helpers of the credit screens: card type labels (K01..K04, L01..L10), formatting, the
 * soft-token provisioning and OTP, card number encryption and PDF download.
 */
class CreditUtilities {

    /** Wallet states sent with the card enrollment. */
    enum class WalletStatus(val status: String) {
        Enrolled("ENROLLED")
    }

    /** Card options switched on per BIN: each id is the one of the card's binsInternal list. */
    enum class BinsByFunctionalities(val bin: Int) {
        PayCard(1), CashAdvance(2), Movements(3), CardStatements(4), DeferredPayments(5),
        FlexPayments(6), PersonalLoans(7), IncreaseLine(8), Pif(9), CardMed(10), Nip(11),
        TurnCardOnOff(12), DeleteCard(13), TransferWallet(14), PaymentsHub(15), CodeBar(16)
    }

    /** Buttons of the card detail: label key first, bundled text when the label is missing. */
    enum class DetailCardButtons(val labelKey: String, val text: String) {
        Loans("DETAIL_CARD_BUTTON_LOANS", "Préstamos"),
        EdoCuenta("DETAIL_CARD_BUTTON_EDO_CUENTA", "Estado de cuenta"),
        Movements("DETAIL_CARD_BUTTON_MOVEMENTS", "Movimientos"),
        PaymentsHub("DETAIL_CARD_BUTTON_PAYMENTS_HUB", "Pago de servicios"),
        DeferredPayments("DETAIL_CARD_BUTTON_DEFERRED_PAYMENTS", "Pagos diferidos"),
        CashAdvance("DETAIL_CARD_BUTTON_CASH_ADVANCE", "Disposición de efectivo")
    }

    companion object {

        @get:JvmName("profileIdValue")
        val profileId: String
            get() = Utilities.getUserProfileId()

        fun getProfileId(): String = Utilities.getUserProfileId()

        /** The profile id left-padded with zeros to 12 characters. */
        fun completeProfileAtg(): String = getProfileId().padStart(12, '0')

        /** A missing string gives "" instead of throwing. */
        fun securelyGetString(@StringRes id: Int): String =
            try {
                AppContext.getInstance().context.getString(id)
            } catch (e: Exception) {
                ""
            }

        /** K01..K04 are the Visa cards, L01..L10 the department store ones. */
        fun getProductTypeByTypeLabel(label: String?): String =
            when (label?.uppercase(Locale.ROOT)) {
                "K01", "K02", "K03", "K04" -> "visa"
                "L01", "L02", "L03", "L10" -> "dilisa"
                "L04", "L05", "L06" -> "lpc"
                "L08" -> "sb_deptal"
                "L09" -> "sb_visa"
                else -> ""
            }

        fun getCardTypeFullNameByTypeLabel(label: String?): String =
            when (getProductTypeByTypeLabel(label)) {
                "visa" -> "Zaltavan Visa"
                "dilisa" -> "Zaltavan Departamental"
                "lpc" -> "Zaltavan LPC"
                "sb_deptal" -> "Suburbia Departamental"
                "sb_visa" -> "Suburbia Visa"
                else -> ""
            }

        @ColorRes
        fun getTextColorByProductTypeLabel(label: String?): Int =
            if (label?.uppercase(Locale.ROOT) == "K02") R.color.black else R.color.white

        @DrawableRes
        fun getCardImageDrawableByTypeLabel(label: String?): Int =
            when (label?.uppercase(Locale.ROOT)) {
                "K02" -> R.drawable.ic_credit_lpc_pink
                "K01", "K03", "K04" -> R.drawable.ic_visa_black
                "L08" -> R.drawable.ic_dilisa_sbb
                "L09" -> R.drawable.ic_visa_sbb
                "L04", "L05", "L06" -> R.drawable.ic_credit_lpc_black
                else -> R.drawable.ic_dilisa
            }

        @DrawableRes
        fun getCardImageByTypeLabel(label: String?): Int = getCardImageDrawableByTypeLabel(label)

        @DrawableRes
        fun getCardBackImageDrawableByTypeLabel(label: String?): Int =
            when (label?.uppercase(Locale.ROOT)) {
                "K02" -> R.drawable.ic_card_back_pink
                "K03" -> R.drawable.ic_card_back_purple
                "L08" -> R.drawable.ic_dilisa_sbb_back
                "L09" -> R.drawable.ic_visa_sbb_back
                "L01", "L02", "L03", "L10" -> R.drawable.ic_dilisa_back
                else -> R.drawable.ic_card_back_black
            }

        /** Card art served under the credit assets URL; [sel] asks for the card application's art. */
        fun getCardImageUrlByTypeLabel(label: String?, sel: Boolean = false): String =
            assetsUrl() + (if (sel) "sel/" else "") + "${label.orEmpty().lowercase(Locale.ROOT)}.png"

        fun getCardBackImageUrlByTypeLabel(label: String?): String =
            assetsUrl() + "${label.orEmpty().lowercase(Locale.ROOT)}_back.png"

        private fun assetsUrl(): String =
            FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlAssetsCredito2).orEmpty()

        @DrawableRes
        fun getOpportunityImage(title: String?): Int = R.drawable.any_error_card

        /** True when the remote minimum version for credit is above the installed one. */
        fun validateUpdateVersionApp(appDataUtils: AppDataUtils): Boolean {
            val min = appDataUtils.readProperty(FirebaseManager.RemoteConfiguration.minAppVersionCredit.id)?.toLongOrNull()
                ?: return false
            val context = AppContext.getInstance().context
            val current = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
            return min > current
        }

        fun showInsuranceWebview(pUrl: String, title: String = "") {
            val activity = AppContext.getInstance().currentActivity
            activity.startActivity(
                Intent(activity, ModalWebViewActivity::class.java)
                    .putExtra("url", pUrl)
                    .putExtra("title", title)
            )
        }

        /** A PDF link opens in the viewer the device offers; any other one in the web view. */
        fun showActivityWbeViewOrShowPDF(link: String) {
            if (link.lowercase(Locale.ROOT).endsWith(".pdf")) {
                AppContext.getInstance().currentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } else {
                showInsuranceWebview(link)
            }
        }

        suspend fun downloadPdfFile(url: String, service: CreditTokenService): Result<File> =
            suspendCancellableCoroutine { continuation ->
                val file = File(AppContext.getInstance().context.cacheDir, "credit_document.pdf")
                service.downloadPdfFile(url).enqueue(PdfDownloadCallback(continuation, file))
            }

        fun writeToFile(body: ResponseBody, file: File): Boolean =
            try {
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                true
            } catch (e: Exception) {
                false
            }

        fun formatCardNumber(number: String?): String = number.orEmpty().replace(" ", "").chunked(4).joinToString(" ")

        /** Inserts [separator] after every 4 characters of the digits typed so far. */
        fun addSpaceByCredit(text: String, separator: String): String =
            text.replace(separator, "").chunked(4).joinToString(separator)

        fun maskCvv(cvv: String): String = "•".repeat(cvv.length)

        /** "MM/yy" or "MMyy", month 01..12. */
        fun isValidDate(date: String): Boolean = parseExpiry(date) != null

        /** The card expires at the end of its month, so the current month is still valid. */
        fun isAfterCurrentDate(date: String): Boolean {
            val expiry = parseExpiry(date) ?: return false
            val now = Calendar.getInstance()
            return expiry.get(Calendar.YEAR) * 12 + expiry.get(Calendar.MONTH) >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)
        }

        private fun parseExpiry(date: String): Calendar? =
            try {
                val format = SimpleDateFormat("MMyy", Locale.ROOT).apply { isLenient = false }
                format.parse(date.replace("/", ""))?.let { Calendar.getInstance().apply { time = it } }
            } catch (e: Exception) {
                null
            }

        fun getCurrentMonthYear(): String = SimpleDateFormat("MMyy", Locale.ROOT).format(Calendar.getInstance().time)

        fun obtenerHoraActual(): String = SimpleDateFormat("HH:mm", Locale.ROOT).format(Calendar.getInstance().time)

        private fun aesKey(): String =
            FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.AesKeyCheckout).orEmpty()

        fun encrypt(value: String?): String =
            try {
                Base64.encodeToString(UtilsPif.encrypt(value.orEmpty().toByteArray(), aesKey()), Base64.NO_WRAP)
            } catch (e: Exception) {
                value.orEmpty()
            }

        fun decrypt(value: String?): String =
            if (value.isNullOrEmpty()) "" else try {
                UtilsPif.decrypt(Base64.decode(value, Base64.DEFAULT), aesKey()) ?: ""
            } catch (e: Exception) {
                ""
            }

        /** Gives the value itself back when it cannot be encrypted; callers check for that. */
        fun getEncryptedStringWithKey(value: String): String = encrypt(value)

        fun getDencryptedSpei(clabe: String): String = decrypt(clabe)

        fun getRucActivityIdWallet(card: DataCardDetailsDTO): String =
            if ("weak" == card.weakHardFlow) RucActivities.SOFT_FIRST_TOUCH.value else RucActivities.HARD_FIRST_TOUCH.value

        fun mapCardSummaryToCardDetail(card: CardsListDTO): DataCardDetailsDTO =
            DataCardDetailsDTO().apply {
                type = card.type
                id = card.id
                holderName = card.holderName
                accountNumber = card.accountNumber
                productType = card.productType
                brand = card.brand
                encryptedCardNumber = card.encryptedCardNumber
                cardImage = card.cardImage
                cardNumber = card.cardNumber
                maskedPhoneNumberVPL = card.maskedPhoneNumberVPL
                maskedEmailVPL = card.maskedEmailVPL
                holderType = card.holderType
                cardBlockingCategory = card.cardBlockingCategory
                cardLockCodes = card.cardLockCodes
                accountLockCodes = card.accountLockCodes
                status = card.status
                isVirtual = card.isVirtual
                customerId = card.customerId
                clabe = card.clabe
                name = card.name
                enrolled = card.enrolled
                trusted = card.trusted
                paperlessStatus = card.paperlessStatus
                currentBalance = card.currentBalance
                creditAvailable = card.creditAvailable
                minimumPayment = card.minimumPayment
                noInterestPayment = card.noInterestPayment
                limitPaymentDate = card.limitDatePayment
                cutoffDate = card.cutoffDate
                miniumPlusNoInterestPayment = card.miniumPlusNoInterestPayment
                isExpired = card.isExpired
                shortCardNumber = card.shortCardNumber
                displayName = card.displayName
                replacedCardNumber = card.replacedCardNumber
                weakHardFlow = card.weakHardFlow
                allowDeleteCard = card.allowDeleteCard
                oportunitiesFlexPayments = card.oportunitiesFlexPayments
                oportunitiesIncreaseCredit = card.oportunitiesIncreaseCredit
                strategyFlag = card.strategyFlag
                loanFlag = card.loanFlag
                binsInternal = card.binsInternal
            }

        fun mapCardsListPersonal(cards: List<CardsListDTO>?): ArrayList<CardsListDTOArray> =
            ArrayList(cards.orEmpty().map { mapCardSummaryToCardDetail(it).toCardsListDTOArray() })

        /** Creates the card's soft token under [mask] from the enrollment's registration code. */
        suspend fun provisioningCard(ezio: CoreEzioSingleton, mask: String, enrollment: EnrollmentDTO): Result<Boolean> =
            suspendCoroutine { cont -> provisionCard(ezio, enrollment, mask, cont) }

        fun setupEpsConfiguration(registrationCode: SecureString): ProvisioningConfiguration =
            EpsConfigurationBuilder(
                registrationCode,
                URL("https://eps.example/provisioner/api/provisioning/pp"),
                MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3,
                FakeAppData.getRsaKeyId(),
                FakeAppData.getRsaKeyExponent(),
                FakeAppData.getRsaKeyModulus()
            ).setTlsConfiguration(TlsConfiguration(5000)).build()

        fun setupFingerprintTokenPolicy(): DeviceFingerprintTokenPolicy =
            DeviceFingerprintTokenPolicy(
                true,
                DeviceFingerprintSource(
                    FakeAppData.getCustomFingerprintData(),
                    DeviceFingerprintSource.Type.SERVICE,
                    DeviceFingerprintSource.Type.SOFT
                )
            )

        /** 8-digit TOTP of the card's token (30 s step); "" when the token cannot be read. */
        fun generateOtp(card: EnrolledCardModel?, ezio: CoreEzioSingleton): String {
            if (card == null) return ""
            return try {
                val passwordManager = IdpCore.getInstance().passwordManager
                if (!passwordManager.isLoggedIn) passwordManager.login()
                val tokenName = ezio.storageHandler.getEnrolledMask(card.cardId, getProfileId())
                val token = ezio.oathService.tokenManager.getToken<SoftOathToken>(tokenName, FakeAppData.getCustomFingerprintData())
                val settings = ezio.oathService.factory.createSoftOathSettings().apply {
                    totpLength = 8
                    totpTimestepSize = 30
                }
                val device = ezio.oathService.factory.createSoftOathDevice(token, settings)
                device.getTotp(ezio.pinAuthService.createAuthInput(card.pinNumber)).toString()
            } catch (e: Exception) {
                ""
            }
        }
    }
}
