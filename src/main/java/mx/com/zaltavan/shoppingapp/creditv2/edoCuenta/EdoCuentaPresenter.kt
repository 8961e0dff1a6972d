/*
 * Turns the interactor's raw DTO results into screen models for the statement view. Labels never
 * fail and fall back to defaults. The statement is fetched in two steps: first the metadata with
 * the file URL, then the PDF download. Paperless subscription and the month list wrap a success in
 * their model and pass errors through unchanged.
 */
package mx.com.zaltavan.shoppingapp.creditv2.edoCuenta

import java.io.File

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.MonthsModel
import mx.com.zaltavan.data.credit.detail.SubscribePaperlessModel
import mx.com.zaltavan.data.credit.home.CreditLabels

class EdoCuentaPresenter constructor(
    private val interactor: EdoCuentaContract.Interactor
) : EdoCuentaContract.Presenter {

    override suspend fun getLabels(token: String): Result<CreditLabels> {
        // Labels fall back to defaults when the request fails
        val labels = when (val response = interactor.getLabels(token)) {
            is Result.Success -> response.data
            else -> null
        }
        // Always Success; on failure CreditLabels gets null.
        return Result.Success(CreditLabels(labels))
    }

    override suspend fun getEdoCuenta(token: String, month: Int): Result<File> {
        when (val response = interactor.getEdoCuenta(token, month)) {
            is Result.Success -> {
                // A successful fetch still counts as a failure when data or its URL is null or
                // empty, and falls through to the generic error below.
                val pdfUrl = response.data.data?.urlFile
                if (!pdfUrl.isNullOrEmpty()) {
                    val pdfResult = interactor.downloadPdf(pdfUrl.toString())
                    if (pdfResult is Result.Success) {
                        return Result.Success(pdfResult.data)
                    } else {
                        // Only the download error's message is kept, in a new Exception.
                        return Result.Error(Exception((pdfResult as Result.Error).exception.message))
                    }
                }
            }

            else -> {}
        }
        // Reached when the statement call fails or returns no usable URL.
        return Result.Error(Exception("Failed to fetch EdoCuenta data"))
    }

    override suspend fun subscribePaperless(token: String): Result<SubscribePaperlessModel> {
        when (val response = interactor.subscribePaperless(token)) {
            is Result.Success -> {
                return Result.Success(SubscribePaperlessModel(response.data))
            }

            else -> {
                // The interactor's error is returned as is, so callers see the original exception.
                return response as Result.Error
            }
        }
    }

    override suspend fun getMonths(token: String): Result<MonthsModel> {
        when (val response = interactor.getMonths(token)) {
            is Result.Success -> {
                return Result.Success(MonthsModel(response.data))
            }

            else -> {
                return response as Result.Error
            }
        }
    }
}
