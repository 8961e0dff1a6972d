/*
 * Hosts the cash advance flow. It reads the card details and cash advance data from intent extras
 * and loads them into a view model scoped to this activity. It then builds the navigation graph in
 * code with four fragment destinations starting at "startCashAdvance" and binds its controller to
 * the presenter. The view model is filled before the graph is assigned, and assigning the graph is
 * what creates the start destination's fragment. showProgressBar and setToolbarTitle are public so
 * the hosted screens can drive the shared toolbar and loader.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.zaltavan.credit.landing.utils.setVisible
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.core.views.CoreBaseActivity
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract
import mx.com.zaltavan.shoppingapp.creditv2.spei.SpeiListFragment
import mx.com.zaltavan.shoppingapp.databinding.ActivityForModuleWithToolbarBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CashAdvanceActivity : CoreBaseActivity<ActivityForModuleWithToolbarBinding>() {

    private lateinit var localCardModel : DataCardDetailsDTO
    private lateinit var dataCashAdvance : CashAdvanceDto
    private val viewModel : CashAdvanceViewModel by viewModel()
    private val presenter : CashAdvanceContract.CashAdvancePresenter by inject()
    /**
     * Route used as the graph's start destination; it must match one of the routes declared in
     * setupNavigation.
     */
    private var navigation = "startCashAdvance"

    private var navController: NavController? = null

    override fun initBinding(): ActivityForModuleWithToolbarBinding {
        return  ActivityForModuleWithToolbarBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both extras are required: a missing extra fails on !!, and an extra of another
        // Parcelable type fails on the cast, so the activity crashes during initView.
        localCardModel = intent.getParcelableExtra<Parcelable>("DETAIL_CARD")!! as DataCardDetailsDTO
        dataCashAdvance = intent.getParcelableExtra<Parcelable>("CASH_ADVANCE")!! as CashAdvanceDto
        viewModel.cardDetails = localCardModel
        viewModel.setCashAdvance(dataCashAdvance)
        // The cash advance extra must carry non-null data, otherwise this throws.
        viewModel.cardConsulta = dataCashAdvance.data!!
        setupNavigation()
        setupActionBar()
    }

    override fun setIdAlertNotificationContainer(): Int {
        return binding.flModalContainer.id
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbarModule)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Ocultar el t√≠tulo de la barra de herramientas
        supportActionBar?.setTitle(null)
    }

    private fun setupNavigation(){
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

        val navController = navHostFragment.navController

        // The presenter receives the controller before the graph is set; the router uses it for
        // later navigation between the routes below.
        presenter.bindController(navController)

        this.navController = navController

        // Route strings declared here are the only valid navigation targets, so any route the
        // router navigates to must match one of them exactly; each label simply repeats its route.
        navController.graph = navController.createGraph(
            navigation
        ) {

            fragment<CashAdvanceFragment>("startCashAdvance"){
                label = "startCashAdvance"
            }

            fragment<CashAdvanceConfirm>("cashAdvanceConfirm"){
                label = "cashAdvanceConfirm"
            }

            fragment<CashAdvanceFinish>("cashAdvanceFinish"){
                label = "cashAdvanceFinish"
            }

            fragment<SpeiListFragment>("selectSpei"){
                label = "selectSpei"
            }

        }
    }

    fun showProgressBar(show: Boolean) {
        binding.pbModule.setVisible(show)
        // The loader and the content swap visibility; INVISIBLE keeps the nav host's layout space,
        // so the content does not shift when loading ends.
        val visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.navHost.visibility = visibility
    }

    fun setToolbarTitle(title: String) {
        binding.tvToolbarTitle.text = title
        // Returning true consumes long presses on the toolbar so no default long-click behaviour
        // runs.
        binding.toolbarModule.setOnLongClickListener { true }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            // The up arrow reuses back handling, so it pops the navigation back stack or finishes
            // the activity exactly like the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
