/*
 * Adapts interactor results for the transfers-to-wallet screens into typed results. Each method
 * forwards its arguments to the interactor, wraps a successful payload in a model object, and
 * passes an error through with the same exception. The physical-wallet calls Base64-encode wallet
 * numbers and the ecommerce token first, while the digital-wallet transfer sends its numbers
 * unchanged.
 */
package mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet

import com.nimbusds.jose.util.Base64
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.transfersWallet.PhysicalWalletBalance
import mx.com.zaltavan.data.credit.transfersWallet.TransferToWalletDone

class TransferToDigitalWalletPresenter(
    private val interactor: TransfersToWalletContract.Interactor
) : TransfersToWalletContract.Presenter {

    /**
     * Never yields an error: any non-success result becomes a success holding CreditLabels(null),
     * so callers must check for null content rather than for an Error branch.
     */
    override suspend fun getLabels(walletNumber: String): Result<CreditLabels> {
        return when (val result = interactor.getLabels(walletNumber)) {
            is Result.Success -> {
                Result.Success(CreditLabels(result.data))
            }
            else -> {
                Result.Success(CreditLabels(null))
            }
        }
    }

    override suspend fun doTransferToDigitalWallet(
        sourceWalletNumber: String,
        targetWalletNumber: String
    ): Result<TransferToWalletDone> {
        return when (val result =
            interactor.doTransferToDigitalWallet(sourceWalletNumber, targetWalletNumber)) {
            is Result.Success -> {
                Result.Success(TransferToWalletDone(result.data))
            }
            is Result.Error -> {
                Result.Error(result.exception)
            }
        }
    }

    override suspend fun getPhysicalWalletBalance(
        walletNumber: String,
        sourceWalletNumber: String,
        ecommerceToken: String
    ): Result<PhysicalWalletBalance> {
        // The wallet number goes into the URL path, so it is Base64-encoded and then URL-encoded
        val secureWalletNumber = withContext(Dispatchers.IO) {
            // This runs on the IO dispatcher. URL-encoding after Base64 turns characters that
            // Base64 can emit but a path segment cannot hold literally into escapes, for example
            // '/' into %2F and '=' into %3D.
            URLEncoder.encode(Base64.encode(walletNumber).toString(), StandardCharsets.UTF_8.toString())
        }
        // The interactor receives this relative path in place of the raw wallet number.
        val walletUrl = "mw/credit/v1/wallets/$secureWalletNumber"
        // The source number and the token are only Base64-encoded, not URL-encoded, because they
        // do not go into the path.
        val secureSourceWalletNumber = Base64.encode(sourceWalletNumber).toString()
        val secureEcommerceToken = Base64.encode(ecommerceToken).toString()
        return when (val result = interactor.getPhysicalWalletBalance(
            walletUrl,
            secureSourceWalletNumber,
            secureEcommerceToken
        )) {
            is Result.Success -> {
                Result.Success(PhysicalWalletBalance(result.data))
            }
            is Result.Error -> {
                Result.Error(result.exception)
            }
        }
    }

    override suspend fun doTransferFromPhysicalWallet(
        sourceWalletNumber: String,
        targetWalletNumber: String,
        ecommerceToken: String
    ): Result<TransferToWalletDone> {
        // All three values are Base64-encoded here, but none is URL-encoded, unlike the wallet
        // path in getPhysicalWalletBalance.
        val secureSourceWalletNumber = Base64.encode(sourceWalletNumber).toString()
        val secureTargetWalletNumber = Base64.encode(targetWalletNumber).toString()
        val secureEcommerceToken = Base64.encode(ecommerceToken).toString()
        return when (val result = interactor.doTransferFromPhysicalWallet(
            secureSourceWalletNumber,
            secureTargetWalletNumber,
            secureEcommerceToken
        )) {
            is Result.Success -> {
                Result.Success(TransferToWalletDone(result.data))
            }
            is Result.Error -> {
                Result.Error(result.exception)
            }
        }
    }
}
