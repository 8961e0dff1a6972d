package mx.com.zaltavan.shoppingapp.myshoppings.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.databinding.CustomeTabBinding
import mx.com.zaltavan.shoppingapp.databinding.FragmentMyPurchasesBinding
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.BuyAgainFragment
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment

/**
 * Mis compras Fragment
 * Fragment para cargar el Tabview de mis compras
 * @property binding: FragmentMyPurchasesBinding */
class MyPurchasesFragment: BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Responsable de crear la instancia de la vista
     * Contiene creación de objetos, variables con respecto al fragment
     */
    companion object {
        @JvmStatic
        fun newInstance(): MyPurchasesFragment {
            return MyPurchasesFragment()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): MyPurchasesFragment {
            return MyPurchasesFragment().apply {
                arguments = bundle
            }
        }
    }
    private lateinit var binding: FragmentMyPurchasesBinding
    private lateinit var adapter: MyPurchasesAdapter
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //Inicializar binding si no está incializado
        if (!this::binding.isInitialized){
            // Inflated with no parent, only on the first call; later calls return the same root
            // view, keeping its views.
            binding = FragmentMyPurchasesBinding.inflate(layoutInflater)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Configurar toolbar del fragment
        setToolbar()
        //Creación de fragments para adapter
        val list = mutableListOf<() -> Fragment>(::MyShoppingsFragment)
        //Validación del Remote Config para la visualisación de la vista "Volver a Comprar"
        if (FirebaseManager.getInstance().isMisComprasSBBEnabled && FirebaseManager.getInstance().isBuyAgainEnabled)
            // The second page exists only when both flags are true; otherwise a single page is
            // shown with the tab strip hidden.
            list.add(::BuyAgainFragment)
        else binding.tabLayout.visibility = View.GONE
        //Creación y asignación de adapter a viewpager
        adapter = MyPurchasesAdapter(this, list)
        // The adapter must be set before TabLayoutMediator.attach(), which requires the ViewPager2
        // to already have one.
        binding.viewPager.adapter = adapter

        //Vincular las pestañas con el viewpager usando la vista personalizada de cada tab
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = createTabView(position)
        }.also { it.attach() }

        val urlBase = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.ApikeyApiGee)
        // Protocol and host are joined with nothing between them, so any separator must come from
        // the configured values.
        val path = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.ProtocolApiGee) + FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.HostApiGee)
        //Llena el entorno de apigee
        WebServicesManager.getInstance().clientApigee.setEnvironmentFirebase(path, urlBase)

        //Validar notificación push
        arguments?.let {
            //Obtener los argumentos para detalles
            val orderid: String? = it.getString("ORDER_ID")   // as an order push hands it over (ScreenManager.gotoOrderAndTracking)
            //Si se recibe un push dirijete al detalle
            if (!orderid.isNullOrEmpty()){
                // Only a non-empty orderId opens the detail; a null or empty value leaves the tabs
                // showing.
                val fragment = OrderDetailShoppingFragment.newInstance(orderid)
                ScreenManager.getInstance().showFragmentAnimation(fragment, "DetailShoppingFragment")
                //Limpia los argumentos para evitar regresar a la navegación push si se presiona atrás
                arguments?.clear()
            }
        }



        // Added after attach(), so the initial selection is not reported here; createTabView gives
        // tab 0 its selected look instead.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // No se necesita implementar esto en este caso
            }
        }.also { tabSelectedListener = it })
    }

    /**
     * Responsable de actualizar el ícono y el texto del tab si se encuentra seleccionado o no
     * @param tab TabLayout.Tab
     * @param isSelected Boolean
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean) {
        // Tabs without a custom view are left unchanged.
        tab.customView?.let { view ->
            val tabBinding = CustomeTabBinding.bind(view)
            // Selected uses zaltavan with oscine_medium and unselected uses carbon with oscine,
            // matching what createTabView gives tab 0 and tab 1.
            val textColor = if (isSelected) R.color.zaltavan else R.color.carbon
            val font = if (isSelected) ResourcesCompat.getFont(requireContext(), R.font.oscine_medium) else ResourcesCompat.getFont(requireContext(), R.font.oscine)

            tabBinding.tabIcon.setColorFilter(ContextCompat.getColor(requireContext(), textColor))
            tabBinding.tabText.setTextColor(ContextCompat.getColor(requireContext(), textColor))
            tabBinding.tabText.setTypeface(font)
        }
    }

    /**
     * Creación de los iconos y texto de las tabs
     * @param position Posició del fragmento, 0 para misCompras y 1 para comprar de nuevo.
     * @return Tab creado
     */
    private fun createTabView(position: Int): View {
        // Created with no parent; the mediator attaches it as the tab's custom view. Positions
        // other than 0 and 1 get the layout unchanged.
        val customBinding = CustomeTabBinding.inflate(layoutInflater)
        when (position) {
            0 -> {
                // Pestaña mis compras
                customBinding.tabIcon.setImageResource(R.drawable.purchase_icon)
                customBinding.tabText.text = Utilities.getString(R.string.my_shopping_tab_purchase)
                customBinding.tabIcon.setColorFilter(Utilities.getColor(R.color.zaltavan))
                customBinding.tabText.setTextColor(Utilities.getColor(R.color.zaltavan))
                customBinding.tabText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.oscine_medium))
            }
            1 -> {
                // Pestaña comprar de nuevo
                customBinding.tabIcon.setImageResource(R.drawable.buy_again_icon)
                customBinding.tabText.text = Utilities.getString(R.string.my_shopping_tab_buy_again)
                customBinding.tabText.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.oscine))
            }
        }
        return customBinding.root
    }

    /**
     * Hands back the root view that is kept; nothing is written to the bundle.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle): View {
        return binding.root
    }
    override fun onRestoreTabFragmentInstance(bundle: Bundle) {}
    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {}
    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {}

    /**
     * Creación de las propiedades del Toolbar
     */
    private fun setToolbar() {
        interactionListener.initCustomHeader(true, false, false, false, false, getString(R.string.my_shoppings_toolbar_title), false)
        interactionListener.enableMegaMenu(false)
        //ocultar bottonsheet
        showBottomNavigation(false)
    }

    override fun onResume() {
        super.onResume()
        interactionListener.showNavigation(true)
    }
}
