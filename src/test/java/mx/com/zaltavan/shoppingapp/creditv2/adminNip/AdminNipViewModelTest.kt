package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import android.app.Application
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.adminNip.AdminNipCheckCard
import mx.com.zaltavan.data.credit.adminNip.AdminNipCheckNip
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipContract.AdminNipActions
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipContract.AdminNipStates
import mx.com.zaltavan.shoppingapp.creditv2.awaitState
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract.DetailCardActions
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardContract.DetailCardStates
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardViewModel
import mx.com.zaltavan.shoppingapp.creditv2.startCreditKoin
import mx.com.zaltavan.shoppingapp.di.adminNipModule
import mx.com.zaltavan.shoppingapp.di.detailCardModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.LocalBackend

/** Card NIP admin (adminNipModule) against the local backend: created once, changed to a new one; a turned-off card shows blocked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdminNipViewModelTest {

    @Before
    fun setUp() {
        System.setProperty("credit.url", LocalBackend.start().url() + "credit/")
        startCreditKoin(adminNipModule, detailCardModule)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun nipIsCreatedThenChanged() {
        val viewModel = get<AdminNipViewModel>(AdminNipViewModel::class.java)
        val states = mutableListOf<AdminNipStates?>()
        viewModel.adminNip.observeForever { states.add(it) }
        // The screen reads "without" in the check's description as "no NIP yet" (create), else change.
        fun hasNip() = viewModel.executeAction(AdminNipActions.CheckNip("1")).let {
            !"${((awaitState(states, AdminNipStates.OnCheckNip::class.java).result as Result.Success).data as AdminNipCheckNip).checkNip.description}".contains("without")
        }
        fun blocked() = viewModel.executeAction(AdminNipActions.CheckCard("1")).let {
            ((awaitState(states, AdminNipStates.OnCheckCard::class.java).result as Result.Success).data as AdminNipCheckCard).checkCard.data?.cardIsBlocked
        }

        assertEquals(false, hasNip())
        viewModel.executeAction(AdminNipActions.ChangeNip("1", "1357"))
        assertTrue(awaitState(states, AdminNipStates.OnChangeNip::class.java).result is Result.Error)
        viewModel.executeAction(AdminNipActions.CreateNip("1", "1357"))
        assertTrue(awaitState(states, AdminNipStates.OnCreateNip::class.java).result is Result.Success)
        assertEquals(true, hasNip())
        viewModel.executeAction(AdminNipActions.ChangeNip("1", "1357"))
        assertTrue(awaitState(states, AdminNipStates.OnChangeNip::class.java).result is Result.Error)
        viewModel.executeAction(AdminNipActions.ChangeNip("1", "2468"))
        assertTrue(awaitState(states, AdminNipStates.OnChangeNip::class.java).result is Result.Success)

        // Turned off from the card detail, the card shows blocked on the NIP screen until turned on again.
        assertEquals(false, blocked())
        val detail = get<DetailCardViewModel>(DetailCardViewModel::class.java)
        val detailStates = mutableListOf<DetailCardStates?>()
        detail.detailCard.observeForever { detailStates.add(it) }
        detail.executeAction(DetailCardActions.TurnOffCard("1"))
        awaitState(detailStates, DetailCardStates.OnTurnOffCard::class.java)
        assertEquals(true, blocked())
        detail.executeAction(DetailCardActions.TurnOnCard("1"))
        awaitState(detailStates, DetailCardStates.OnTurnOnCard::class.java)
        assertEquals(false, blocked())
    }
}
