/*
 * Hosts the digital card screen inside a one-destination navigation graph built in code, with the
 * toolbar set up as an up-enabled action bar. Notifications go into the flModalContainer frame.
 * initView runs setupNavigation first, so the presenter receives the NavController before the
 * action bar is configured. setToolbarTitle and showProgressBar are public, so other code holding
 * this activity can change the title and the progress overlay.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.zaltavan.credit.landing.utils.setVisible
import mx.com.zaltavan.core.views.CoreBaseActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.ActivityForModuleWithToolbarBinding
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardContracts
import org.koin.android.ext.android.inject

class DigitalCardActivity : CoreBaseActivity<ActivityForModuleWithToolbarBinding>() {

    /**
     * Koin resolves the presenter lazily, on its first use in setupNavigation.
     */
    private val presenter: DigitalCardContracts.DigitalCardPresenter by inject()

    private lateinit var navController: NavController

    /**
     * Used as the start destination, so it must equal the route of a fragment declared in the
     * graph, here "digitalCard".
     */
    private var navigation = "digitalCard"

    override fun initBinding(): ActivityForModuleWithToolbarBinding {
        return ActivityForModuleWithToolbarBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupNavigation()
        setupActionBar()
        notificationManager.setNotificationContainer(binding.flModalContainer)
    }

    override fun setIdAlertNotificationContainer() = binding.flModalContainer.id

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbarModule)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Clears the action bar's own title so that only tvToolbarTitle shows text.
        supportActionBar?.title = null
    }

    fun setToolbarTitle(title : String){
        binding.tvToolbarTitle.text = title
        // Returning true consumes long presses on the toolbar, so no other long-click handling
        // runs.
        binding.toolbarModule.setOnLongClickListener{
            return@setOnLongClickListener true
        }
    }

    fun showProgressBar(show: Boolean) {
        binding.pbModule.setVisible(show)
        binding.pbBackground.setVisible(show)
    }

    private fun setupNavigation() {
        // The cast needs R.id.nav_host to be a NavHostFragment; if it is missing or of another
        // type, this throws during initView.
        val navController = ((supportFragmentManager.findFragmentById(R.id.nav_host))
                as NavHostFragment).navController
        presenter.bindController(navController)
        this.navController = navController
        this.navController.graph = this.navController.createGraph(startDestination = navigation) {


            fragment<DigitalCardFragment>(route = "digitalCard"){
                label = "digitalCard"
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is treated as a back press, and true marks the item as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
