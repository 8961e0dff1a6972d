/*
 * Hosts the personal-loan screens. On creation it reads the incoming extras, hands the card list
 * to the view model, builds a navigation graph of four fragment routes and sets up the toolbar.
 * Fragments call its public methods to read the incoming card values, change the title, toggle the
 * progress bar and record the result returned to the caller. setupNavigation must run after
 * navigation is read, because that value becomes the graph's start route.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.zaltavan.credit.landing.utils.setVisible
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTOArray
import mx.com.zaltavan.core.views.CoreBaseActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansContract
import mx.com.zaltavan.shoppingapp.databinding.ActivityForModuleWithToolbarBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalLoansActivity :
    CoreBaseActivity<ActivityForModuleWithToolbarBinding>() {
    override fun initBinding() = ActivityForModuleWithToolbarBinding.inflate(layoutInflater)

    private var navController: NavController? = null
    /**
     * This is held in this activity's ViewModelStore, so it survives configuration changes and
     * keeps the card list set in initView.
     */
    private val viewModel: PersonalLoansViewModel by viewModel()
    private val presenter: PersonalLoansContract.Presenter by inject()

    /**
     * This is the graph's start route. initView overwrites it with the Notification_View extra, so
     * that extra must match one of the four routes declared in setupNavigation.
     */
    private var navigation: String = "startPersonal"
    private var rawCardEncripted: String = ""
    private var rawIdCardEncripted: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        navigation = intent?.getStringExtra("Notification_View").toString()
        rawCardEncripted = intent?.getStringExtra("resultKey_card").toString()
        rawIdCardEncripted = intent?.getStringExtra("resultKey_card_id").toString()
        // The LIST_OF_CARDS extra is required, because a missing one makes the cast to a non-null
        // ArrayList throw.
        viewModel.setCardsList(intent.getSerializableExtra("LIST_OF_CARDS") as ArrayList<CardsListDTOArray>)
        setupNavigation()
        setupActionBar()
    }

    // A missing extra is stored as the text "null", which is reported as empty.
    fun getCardEncripted(): String {
        return if (!rawCardEncripted.contains("null")) rawCardEncripted else ""
    }

    /**
     * Clears the stored card so that getCardEncripted returns an empty string afterwards.
     */
    fun setCardEncripted() {
        rawCardEncripted = ""
    }

    fun getIdCardEncripted(): String {
        return if (!rawIdCardEncripted.contains("null")) rawIdCardEncripted else ""
    }

    override fun setIdAlertNotificationContainer(): Int = binding.flModalContainer.id

    private fun setupNavigation() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHost.navController
        presenter.bindController(navController)
        this.navController = navController
        // Routes are plain strings, and startDestination picks the first screen shown. For
        // example, an extra of "calculatorPersonalLoans" opens the calculator directly.
        navController.graph = navController.createGraph(startDestination = navigation) {
            fragment<PersonalLoansFragment>("startPersonal") {
                label = "prestamosPersonales"
            }
            fragment<PersonalLoansCalculatorFragment>("calculatorPersonalLoans") {
                label = "calculatorPersonalLoans"
            }
            fragment<PersonalLoansFinishFragment>("personalLoansFinish") {
                label = "finishPersonalLoans"
            }
            fragment<PersonalLoansSpeiListFragment>("selectSpei") {
                label = "selectSpei"
            }
        }
    }

    fun setToolbarTitle(title: String) {
        binding.tvToolbarTitle.text = title
        // Returning true consumes long presses on the toolbar, so no default long-click action
        // runs.
        binding.toolbarModule.setOnLongClickListener { true }
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbarModule)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = null
    }

    fun showProgressBar(show: Boolean) {
        binding.pbModule.setVisible(show)
        // INVISIBLE keeps the host's layout space, so the content does not shift when the progress
        // bar hides again.
        binding.navHost.visibility = if(show) View.INVISIBLE else View.VISIBLE
    }

    /**
     * This only sets the result, and the caller receives it when this activity finishes. Empty
     * card or id values are left out of the intent rather than sent as empty strings.
     */
    fun setFinishResult(flow: String, cardEncripted: String, id: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("resultKey", flow)
        if(cardEncripted.isNotEmpty()){
            returnIntent.putExtra("resultKey_card", cardEncripted)
        }
        if(id.isNotEmpty()){
            returnIntent.putExtra("resultKey_card_id", id)
        }
        setResult(RESULT_OK, returnIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled the same way as the back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
