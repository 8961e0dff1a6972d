package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import android.app.Application
import android.os.Looper
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager
import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.di.domainDataModule
import mx.com.zaltavan.credit.di.networkDataSourceModule
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.common.di.commonModule
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelLogsService
import mx.com.zaltavan.sel.di.selCommonDataSourceModule
import mx.com.zaltavan.shoppingapp.creditv2.resumeSel.ResumeSelViewModel.ResumeSelActions
import mx.com.zaltavan.shoppingapp.creditv2.resumeSel.ResumeSelViewModel.ResumeSelStates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Resume of a card application: the screen's labels and the Incode labels arrive as one list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResumeSelViewModelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun labelsOfBothPrefixesAreMergedInOrder() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkDataSourceModule, domainDataModule, commonModule, selCommonDataSourceModule,
                module { single { AppUtils(androidContext()) }; single(named("firebase.util")) { FirebaseManager() } })
        }
        val interactor = object : ResumeSelContract.Interactor {
            override suspend fun getLabels(section: String): Result<LabelsCredit2DTO> =
                Result.Success(LabelsCredit2DTO().apply {
                    data = LabelsCredit2DataDTO().apply {
                        labels = listOf(LabelCredit2DTO().apply { key = section + "_TITLE"; value = section })
                    }
                })
            override suspend fun deleteSel(): Result<CardApplyDto> = Result.Error(UnsupportedOperationException())
        }
        val logs = SelReportInteractor(get(SelLogsService::class.java), get(CreditCacheManager::class.java))
        val viewModel = ResumeSelViewModel(ResumeSelPresenter(interactor), logs, get(AppDataUtils::class.java))
        var state: ResumeSelStates? = null
        viewModel.onResumeSel.observeForever { state = it }

        viewModel.executeLabelsAction(ResumeSelActions.GetLabels, "CARD_APPLY_V2_RESUME")
        repeat(100) { if (state == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

        val labels = ((state as ResumeSelStates.OnGetLabels).result as Result.Success).data.labels?.data?.labels.orEmpty()
        assertEquals(listOf("CARD_APPLY_V2_RESUME_TITLE", "CARD_APPLY_V2_INCODE_TITLE"), labels.map { it.key })
    }
}
