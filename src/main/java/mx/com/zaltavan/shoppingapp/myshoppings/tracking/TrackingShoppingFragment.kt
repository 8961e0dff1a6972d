/*
 * Shows the tracking screen for one purchase. The fragment inflates its layout once, creates a
 * tracking presenter and a services presenter, and asks the tracking presenter to load the model
 * for the id in its arguments. The presenter then calls back through the view interfaces: fillData
 * paints the header, delivery, parcel-guide and product sections and wires the buttons,
 * fillTracking lights up a four-stage timeline, and the show* methods toggle help, service and
 * buy-again controls. Every section reads presenter.model, so these callbacks only make sense
 * after the presenter has loaded it. Reaching the second stage can also arm a MedalliaDigital
 * survey intercept, whose outcomes are counted in a shared CounterForm.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.tracking

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.initService.InitServiceDTO
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams
import com.medallia.digital.mobilesdk.MDInterceptListener
import com.medallia.digital.mobilesdk.MDInterceptListenerData
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.lanvotro.instrument.LanvoTro
import com.squareup.picasso.Picasso
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.clean.base.utils.getTAG
import mx.com.zaltavan.shoppingapp.common.CounterForm
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentTrackingShoppingNewBinding
import mx.com.zaltavan.shoppingapp.myshoppings.orderDetail.OrderDetailShoppingFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.BaseStepsFragment
import mx.com.zaltavan.shoppingapp.myshoppings.services.failedRequest.RequestInstallServiceFailedActivity
import mx.com.zaltavan.shoppingapp.myshoppings.trackingService.requestservices.RequestServicesPresenter
import mx.com.zaltavan.shoppingapp.myshoppings.trackingService.requestservices.RequestServicesView
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.beautifyPrice
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setStringBold
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setStringPurple
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModelDeliveryStatus
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.WrapperMyShoppingModelV2
import mx.com.zaltavan.shoppingapp.utils.ClipBoardUtils
import mx.com.zaltavan.shoppingapp.utils.ResourceUtils
import mx.com.zaltavan.shoppingapp.utils.dialog.bottomsheets.ModalBottomSheetDialogInformation

class TrackingShoppingFragment : BaseFragment(), TrackingShoppingView, RequestServicesView, TabStacker.TabStackInterface {

    companion object {
        /**
         * Stores the tracking id under "ID_TRACKING", the same key onViewCreated reads back; a
         * missing argument later becomes an empty string.
         */
        fun newInstance(trackingId: String): TrackingShoppingFragment {
            val fragment = TrackingShoppingFragment()
            val argument = Bundle()
            argument.putString("ID_TRACKING", trackingId)
            fragment.arguments = argument
            return fragment
        }
    }

    /**
     * Lateinit and kept for the fragment's lifetime, so coming back from the back stack reuses the
     * same view tree instead of inflating a new one.
     */
    private lateinit var binding: FragmentTrackingShoppingNewBinding
    private lateinit var presenter: TrackingShoppingPresenter
    private lateinit var servicesPresenter: RequestServicesPresenter

    private val argModelMyShopping = "ARG_MODEL_MY_SHOPPING"
    /**
     * Shared with the intercept listener: stage 2 of the timeline records a date in it, each
     * declined, deferred or closed survey increments it, and isMaxCounter decides whether the
     * survey is armed again.
     */
    private val counterForm = CounterForm()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating only on the first call keeps the filled views when the view is recreated, so
        // nothing has to be repainted on return.
        if(!::binding.isInitialized) {
            binding = FragmentTrackingShoppingNewBinding.inflate(layoutInflater)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both presenters are created once and survive view recreation together with the binding.
        if(!::presenter.isInitialized) {
            presenter = TrackingShoppingPresenter(this)
        }
        if(!::servicesPresenter.isInitialized) {
            servicesPresenter = RequestServicesPresenter(this)
        }
        // Loads only while the presenter has no item id, which is the first display; on later
        // returns the loaded model is kept and no new request is made.
        if(presenter.getShoppingItemId().isEmpty()) {
            presenter.getTrackingModel(arguments?.getString("ID_TRACKING") ?: "")
        }
        // Runs on every view creation, so the toolbar is reset whenever the screen comes back.
        configTopBar()
    }

    private fun initButtons() {
        // Must run after the model is loaded, since the services presenter builds its install and
        // connection requests from this same model.
        servicesPresenter.setModel(presenter.model)
        binding.faqs.setOnClickListener {
            presenter.tagTrackingAction(getString(R.string.shoppings_tag_attribute_faq), false)
            presenter.goFaqs()
        }
        binding.termsAndConditions.setOnClickListener {
            presenter.tagTrackingAction(getString(R.string.shoppings_tag_attribute_therms), false)
            presenter.goTherms()
        }

        binding.cardBarCode.setOnClickListener {
            presenter.onImageBarcodeClicked()
        }

        // The appointment section exists only for purchases flagged isScheduleAppointment.
        binding.containerAppointment.setVisibleOrGone(presenter.model.isScheduleAppointment)

        binding.buttonAppointment.setOnClickListener {
            // ScheduleAppointmentFragment receives its title, the order number and the delivery
            // store number through these bundle keys.
            val bundle = Bundle()
            bundle.putString("title", Utilities.getString(R.string.agendar_cita))
            bundle.putString("order", presenter.model.shoppingOrderNumber)
            bundle.putString("store", presenter.model.deliveryStoreNumber)
            ScreenManager.getInstance().showFragmentAnimation(ScheduleAppointmentFragment.newInstance(), ScheduleAppointmentFragment.Companion.getTAG(), true, bundle)
        }
    }

    /**
     * Builds one address line from whichever parts are non-empty. Street and exterior number are
     * joined by a space, and every later part is prefixed with ", " only when something precedes
     * it. Example: street "Reforma", number "22", empty municipality, postal code "06600", state
     * "CDMX", empty city gives "Reforma 22, 06600, CDMX". If every part is empty the result is "".
     */
    private fun getAddressFormatted(model: MyShoppingModel): String {
        var address = ""

        model.let { direction ->
            if(direction.shoppingAddressStreet.isNullOrEmpty().not()){
                address += direction.shoppingAddressStreet
            }
            if(direction.shoppingAddressExteriorNumber.isNullOrEmpty().not()){
                address += " ${direction.shoppingAddressExteriorNumber}"
            }
            if(direction.shoppingAddressMuncipioDelegacion.isNullOrEmpty().not()){
                address += (if (address.isEmpty()) "" else ", ") + direction.shoppingAddressMuncipioDelegacion
            }
            if(direction.shoppingAddressCodigoPostal.isNullOrEmpty().not()){
                address += (if (address.isEmpty()) "" else ", ") + direction.shoppingAddressCodigoPostal
            }
            if(direction.shoppingAddressEstado.isNullOrEmpty().not()){
                address += (if (address.isEmpty()) "" else ", ") + direction.shoppingAddressEstado
            }
            if(direction.shoppingAddressCiudad.isNullOrEmpty().not()){
                address += (if (address.isEmpty()) "" else ", ") + direction.shoppingAddressCiudad
            }
        }
        return address
    }

    override fun showRequestInstalFailed(
        requestCode: Int,
        companyName: String,
        telephoneNumber: String,
        model: MyShoppingModel
    ) {
        // Passes the failure details and this fragment on to
        // RequestInstallServiceFailedActivity.newInstance.
        RequestInstallServiceFailedActivity.newInstance(this, requestCode, companyName, telephoneNumber, model)
    }

    override fun fillData(model: MyShoppingModel) {
        // The sections read presenter.model rather than the parameter, which is only used for
        // navigating to the product page.
        headerOrderInfo()
        locationAndDeliveryInfo()
        parcelTrackingGuide()
        resumeOrderInfo(model)
        initButtons()

        // The whole tracking layout becomes visible only after every section is filled, so a
        // half-filled screen is never shown.
        binding.trackingFragment.visibility = View.VISIBLE
    }

    private fun headerOrderInfo() {
        val model = presenter.model
        model.let {
            binding.textNumberOrder.text = it.shoppingOrderNumber
            // Tapping the order number copies it, with success and failure messages from
            // ClipBoardUtils.
            binding.textNumberOrder.setOnClickListener { copyOrderNumber() }
            binding.textDateOrder.text = it.shoppingDateD
        }
    }

    private fun copyOrderNumber() {
        val successMsg = Utilities.getString(R.string.text_msg_copy_order_number_success)
        val errorMsg = Utilities.getString(R.string.text_msg_copy_order_number_failed)
        ClipBoardUtils.saveCodeToClipBoard(presenter.model.shoppingOrderNumber, successMsg, errorMsg)
    }

    /**
     * Chooses the delivery date to show: a non-empty modified date wins, otherwise the estimated
     * date. If both are empty, the date text is hidden, the change card is shown and "" is
     * formatted in. Example: estimated "X" and modified "Y" shows "Y"; estimated "X" and empty
     * modified shows "X".
     */
    private fun locationAndDeliveryInfo() {
        val model = presenter.model
        model.let { myShopping ->

            var deliveryDate = myShopping.estimatedDeliveryDate
            val modifiedDeliveryDate = myShopping.modifiedEstimatedDeliveryDate
            if (modifiedDeliveryDate?.isNotEmpty() == true) {
                deliveryDate = modifiedDeliveryDate
            } else if (deliveryDate.isNullOrEmpty()) {
                binding.textDeliveryDate.visibility = View.GONE
                binding.cardDeliveryChange.visibility = View.VISIBLE
                deliveryDate = ""

            }

            // Click-and-collect orders relabel the sent stage as ready and use the home wording
            // for the date string.
            if(myShopping.isClickAndC()){
                binding.sentState.text = getString(R.string.shopping_ready_status)
                binding.textDeliveryDate.text = getString(R.string.my_shopping_delivery_home, deliveryDate)
            } else {
                binding.textDeliveryDate.text = getString(R.string.my_shopping_delivery, deliveryDate)
            }

            // The !! below throws a NullPointerException if getDeliveryAddressType returns null
            // for this nickname.
            val addressType = WrapperMyShoppingModelV2.getDeliveryAddressType(myShopping.shoppingAddressNickName)
            var deliveryAddress: String

            // With no address type, the label is the bold home nickname, or the bold default title
            // when the nickname is empty. Otherwise it is the bold type followed by the plain
            // nickname.
            if (addressType!!.isEmpty()) {
                deliveryAddress = if (myShopping.shoppingAddressHomeNickName.isEmpty()) {
                    getString(R.string.shopping_delivery_title).setStringBold()
                } else {
                    myShopping.shoppingAddressHomeNickName.setStringBold()
                }
            } else {
                deliveryAddress = addressType.setStringBold() + " " + myShopping.shoppingAddressHomeNickName
            }
            // The icon is picked from the same nickname as the address type, so the icon and the
            // label agree.
            binding.iconDirection.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), WrapperMyShoppingModelV2.getDeliveryIcon(myShopping.shoppingAddressNickName)))
            // Rendered through Html.fromHtml, so any markup produced by setStringBold takes effect
            // instead of showing as text.
            binding.textAddress.setText(Html.fromHtml(deliveryAddress, Html.FROM_HTML_MODE_LEGACY))
            binding.textAddressDescription.text = getAddressFormatted(model)

            // For click-and-collect, the street line is hidden and tapping the card opens a
            // store-address sheet for the store id. The sheet's error callback shows a generic
            // alert.
            if (model.isClickAndC()) {
                binding.iconGoClickAndCollect.visibility = View.VISIBLE
                binding.textAddressDescription.visibility = View.GONE
                binding.cardAddress.setOnClickListener {
                    val bottomSheet = AddressStoreBottomSheet(model.getStoreId()) {
                        showErrorAlertNotification("Ocurrió un error inesperado")
                    }
                    bottomSheet.show(childFragmentManager, "ModalBottomSheetDialog")
                }
            }

            // Gifts that are not personal purchases hide the address card completely, after all
            // the work above.
            if (myShopping.isShoppingGift && !myShopping.isShoppingPersonalpurchase()) {
                binding.cardAddress.visibility = View.GONE
            }
        }
    }

    private fun parcelTrackingGuide() {
        val model = presenter.model
        model.let { myShopping ->
            if (myShopping.parcelNumber.isNotEmpty()) {
                binding.containerNumberGuide.visibility = View.VISIBLE
                var guideNumber = if (myShopping.deliveryPartner.isNotEmpty()) {
                    getString(R.string.label_guide_number) + " " + myShopping.deliveryPartner + ":"
                } else {
                    getString(R.string.label_guide_number) + ":"
                }
                // With a tracking URL, the number is styled through HTML, a chevron replaces the
                // copy icon, and a tap opens the partner's tracking page. The URL is passed under
                // "url_delivery_partner".
                if(myShopping.trackingURL.isNotEmpty())
                {
                    guideNumber = "$guideNumber ${myShopping.parcelNumber.setStringPurple()}"
                    binding.textNumberGuide.text = Html.fromHtml(guideNumber, Html.FROM_HTML_MODE_LEGACY)
                    binding.iconCopyGuide.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.chevron_zaltavan))
                    binding.containerNumberGuide.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("url_delivery_partner", model.trackingURL)

                        ScreenManager.getInstance().showFragmentAnimation(
                            TrackingGuideDeliveryPartnerFragment.newInstance(),
                            TrackingGuideDeliveryPartnerFragment.Companion.getTAG(),
                            true,
                            bundle
                        )
                    }
                }
                else
                {
                    // Without a URL the number stays plain, for example "<label> P: 123". A tap
                    // copies only the raw parcel number straight to the clipboard, labeled
                    // "number_guide", with no message, unlike copyOrderNumber.
                    guideNumber = "$guideNumber ${myShopping.parcelNumber}"
                    binding.textNumberGuide.text = guideNumber
                    binding.containerNumberGuide.setOnClickListener {
                        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("number_guide", myShopping.parcelNumber)
                        clipboard.setPrimaryClip(clip)
                    }
                }
            }
        }
    }

    /**
     * Fills the product summary from presenter.model; the parameter is kept only for the
     * product-page navigation.
     */
    private fun resumeOrderInfo(model: MyShoppingModel) {
        presenter.model.let { newModel ->
            val textQuantity = getString(R.string.my_shoppings_item_quantity, newModel.shoppingQuantity)
            binding.textProductName.text = newModel.shoppingTitle
            binding.textProductQuantity.text = textQuantity
            // The item total is converted to Double before beautifyPrice formats it.
            binding.textProductPrice.text = newModel.shoppingItemTotal.toDouble().beautifyPrice()

            // An empty URL shows the empty-product image directly. Otherwise Picasso shows the
            // same image as a placeholder while it loads.
            if (newModel.shoppingImageUrl.isNullOrEmpty()) {
                binding.imageProduct.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.ic_empty_image_product))
            } else {
                Picasso.get()
                    .load(newModel.shoppingImageUrl)
                    .placeholder(R.drawable.ic_empty_image_product)
                    .into(binding.imageProduct)
            }

            binding.imageProduct.setOnClickListener {
                presenter.goToPdp(model)
            }
            binding.buttonOrderDetail.setOnClickListener {
                // Opens the order detail for this order number under the tag
                // "DetailShoppingFragment".
                ScreenManager.getInstance().showFragmentAnimation(OrderDetailShoppingFragment.newInstance(newModel.getShoppingOrderNumber()), "DetailShoppingFragment")
            }
        }
    }

    /**
     * i is the 1-based position of each status in the list. Only the entry whose stage equals
     * currentStatus paints anything, and its position decides how much of the timeline is filled:
     * earlier lines are colored, earlier points are tinted, and the current point gets the check
     * icon and a bold label. Example: a match at the third entry colors line1 and line2, tints
     * points 1 and 2, checks point 3 and bolds sentState. Positions beyond 4 and an unmatched
     * currentStatus change nothing, and only the current stage's date is written.
     */
    override fun fillTracking(arrayStatus: ArrayList<MyShoppingModelDeliveryStatus>, currentStatus: String) {
        var i = 0
        // Read once before the loop; a missing email becomes "" before it is sent as a survey
        // parameter.
        val userEmail = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)?: ""
        for (status in arrayStatus) {

            i++
            if (status.stage == currentStatus) {
                when (i) {
                    1 -> {
                        setTracingPoint(binding.tracing1)
                        setTextColorTracing(binding.confirmState)
                        binding.confirmDate.text = status.date
                        setTrackingEarlyOrLater()
                    }

                    2 -> {
                        setBackgroundTracing(binding.line1)
                        setFilterTracing(binding.tracing1)
                        setTracingPoint(binding.tracing2)
                        setTextColorTracing(binding.preparingState)
                        binding.preparingDate.text = status.date
                        setTrackingEarlyOrLater()
                        // Records that the form was reached. The survey parameters and the
                        // intercept listener are set only while the counter is below its maximum.
                        counterForm.saveDateShowForm()
                        if(counterForm.isMaxCounter().not()){
                            MedalliaDigital.setCustomParameter("seguimientoPedido", 2)
                            MedalliaDigital.setCustomParameter("emailUserMedallia",userEmail)
                            interceptorListener()
                        }
                    }

                    3 -> {
                        setBackgroundTracing(binding.line1)
                        setBackgroundTracing(binding.line2)
                        setFilterTracing(binding.tracing1)
                        setFilterTracing(binding.tracing2)
                        setTracingPoint(binding.tracing3)
                        setTextColorTracing(binding.sentState)
                        binding.sentDate.text = status.date
                        setTrackingEarlyOrLater()
                        // For click-and-collect orders with a counter, this replaces the delivery
                        // text set by locationAndDeliveryInfo: "0" shows the last-day message, and
                        // any other value is formatted into the days-counted string.
                        presenter.model.getCnccounter()?.let { count ->
                            if (presenter.model.isClickAndC()) {
                               if (count == "0") {
                                   binding.textDeliveryDate.text = ResourceUtils.getString(R.string.days_counted_last_day)
                               } else {
                                   binding.textDeliveryDate.text = getString(R.string.days_counted, presenter.model.getCnccounter())
                               }
                            }
                        }
                    }

                    4 -> {
                        setBackgroundTracing(binding.line1)
                        setBackgroundTracing(binding.line2)
                        setBackgroundTracing(binding.line3)
                        setFilterTracing(binding.tracing1)
                        setFilterTracing(binding.tracing2)
                        setFilterTracing(binding.tracing3)
                        setTracingPoint(binding.tracing4)
                        setTextColorTracing(binding.deliveredState)
                        binding.deliveredDate.text = status.date
                        // The delivered date replaces any estimated text and forces that text
                        // visible. The change card and both cancel buttons are hidden, and the
                        // model is marked delivered.
                        binding.textDeliveryDate.text = getString(R.string.my_shopping_delivered, status.date)
                        binding.textDeliveryDate.visibility = View.VISIBLE
                        binding.cardDeliveryChange.visibility = View.GONE
                        binding.buttonCancel.visibility = View.GONE
                        binding.buttonCancelHelp.visibility = View.GONE
                        presenter.model.setAlreadyDelivered(true)
                    }
                    else -> {
                        //Nothin' to do
                    }
                }
            }
        }
    }

    /**
     * Shows the change-date card whenever a modified estimated date exists. Stage 4 does not call
     * this, because it hides that card.
     */
    private fun setTrackingEarlyOrLater(){
        val deliveryDate = presenter.model.modifiedEstimatedDeliveryDate
        if(deliveryDate?.isNotEmpty() == true){
            binding.cardDeliveryChange.visibility = View.VISIBLE
            binding.textDeliveryChangeStatus.text = getString(R.string.my_shopping_change_date)
        }
    }

    private fun setTracingPoint(imageView: ImageView) {
        // Marks the current stage with the check icon.
        imageView.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.ic_tracing_check))
    }

    private fun setTextColorTracing(text: TextView) {
        // The current stage's label takes the date color in bold.
        text.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.date))
        text.setTypeface(Typeface.DEFAULT_BOLD)
    }

    private fun setFilterTracing(imageView: ImageView) {
        // Tints a point of a stage already passed.
        imageView.setColorFilter(ContextCompat.getColor(getActivityContext(), R.color.date))
    }

    private fun setBackgroundTracing(view: LinearLayout) {
        // Colors the connecting line between stages already passed.
        view.setBackgroundColor(ContextCompat.getColor(getActivityContext(), R.color.date))
    }

    //<editor-fold desc="Visualization handler show CARD HELP">
    override fun showServiceInstall(show: Boolean) {
        // The listener is attached even when hidden, unlike the buttons below, which clear theirs
        // with null when hidden.
        binding.buttonInstall.visibility = if (show) View.VISIBLE else View.GONE
        binding.buttonInstall.setOnClickListener {
            servicesPresenter.requestServiceInstall()
        }
    }

    override fun showServiceConection(show: Boolean) {
        binding.buttonConnection.visibility = if (show) View.VISIBLE else View.GONE
        binding.buttonConnection.setOnClickListener(
            if (show) View.OnClickListener { servicesPresenter.requestServiceConnection() } else null
        )
    }

    override fun showWhatsapp(show: Boolean) {
        binding.buttonWhatsappHelp.visibility = if (show) View.VISIBLE else View.GONE
        binding.buttonWhatsappHelp.setOnClickListener(
            if (show) View.OnClickListener { presenter.goToWhats() } else null
        )
    }

    override fun showWarrantyServices(show: Boolean, idIcon: Int) {
        // The seller line appears when a seller name exists, and the protection block appears when
        // show is true. Both are hidden only when neither applies; with a seller but show false,
        // the protection block keeps its layout visibility.
        if (presenter.model.shoppingSellerName?.isNotEmpty() == true) {
            binding.textProductSeller.text = getString(R.string.selling_by, presenter.model.shoppingSellerName)
            binding.textProductSeller.visibility = View.VISIBLE
        }
        if (show) {
            binding.containerProtect.visibility = View.VISIBLE
            binding.imageProtection.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), idIcon))
        }
        if(presenter.model.shoppingSellerName?.isNotEmpty() != true && !show){
            binding.textProductSeller.visibility = View.GONE
            binding.containerProtect.visibility = View.GONE
        }
    }

    override fun showGiftRegistry(show: Boolean, eventName: String) {
        // Only ever shows the gift card; a false value leaves its visibility untouched.
        if (show) {
            binding.textEventName.text = eventName
            binding.cardGiftEvent.visibility = View.VISIBLE
        }
    }

    override fun showBuyAgain(show: Boolean) {
        binding.buttonBuyAgain.visibility = if (show) View.VISIBLE else View.GONE
        binding.buttonBuyAgain.setOnClickListener(
            if (show) View.OnClickListener { presenter.buyAgain() } else null
        )
    }

    override fun showCardHelp(show: Boolean) {
        binding.cardHelp.visibility = if(show) View.VISIBLE else View.GONE
    }
    //</editor-fold>

    //<editor-fold desc="Interface Services Request">
    override fun handleResponseSuccess(successResponseDto: ApigeeAdapterDto, model: MyShoppingModel) {
        // Any response that is not an InitServiceDTO throws a ClassCastException here. The
        // progress dialog is hidden before moving to step 0 with empty ticket params.
        val response = successResponseDto as InitServiceDTO
        hideProgressDialog()
        BaseStepsFragment.goToStep(model, CreateTicketParams(), response, 0)
    }
    //</editor-fold>

    override fun setBarCodeImage(drawable: Drawable) {
        binding.imageBarCode.setImageDrawable(drawable)
    }

    override fun changeVisibilityToBarCodeCCSection(visible: Boolean) {
        binding.cardBarCode.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun showDirection(visible: Boolean) {
        binding.cardAddress.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun canCancel() {
        // When cancellation is allowed, the cancel row is recolored and its icon switched to
        // signal that it is active. Both cancel buttons are wired either way, and the help card is
        // always shown.
        if(presenter.model.isShoppingCanCancel){
            binding.textCancel.setTextColor(Utilities.getColor(R.color.carbon))
            binding.iconCancel.setImageDrawable(Utilities.getDrawable(R.drawable.ic_chevron_gray))
        }

        binding.buttonCancel.setOnClickListener {
            cancelActionButton()
        }

        binding.buttonCancelHelp.setOnClickListener {
            cancelActionButton()
        }

        binding.cardHelp.visibility = View.VISIBLE
    }

    private fun cancelActionButton(){
        // Allowed cancellations go to the presenter's cancel flow. Otherwise a sheet explains why,
        // using the presenter's message and the order number.
        if(presenter.model.isShoppingCanCancel) {
            presenter.goToCancel()
        } else {
            val dialog = ModalBottomSheetDialogInformation(getString(R.string.cancelar_articulo), presenter.notCancelMessage(), presenter.model.shoppingOrderNumber)
            dialog.show(childFragmentManager,"ModalBottomSheetDialog")
        }
    }

    private fun configTopBar() {
        // Sets the tracking title on the custom header. The menu is disabled, navigation is shown
        // and the bottom navigation is hidden.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.my_shoppings_tracking_toolbar_title),
            false
        )
        interactionListener.enableMegaMenu(false)
        interactionListener.showNavigation(true)
        showBottomNavigation(false)
    }

    private fun interceptorListener(){
        // The listener registered with MedalliaDigital captures this same CounterForm. Declining,
        // deferring or closing the survey each increment it, which is how isMaxCounter eventually
        // stops the survey from being armed.
        val counter = counterForm
        MedalliaDigital.setInterceptListener(object : MDInterceptListener {
            override fun onInterceptDeclined(data: MDInterceptListenerData) {
                super.onInterceptDeclined(data)
                counter.incrementCounter()
            }

            override fun onInterceptDeferred(data: MDInterceptListenerData) {
                super.onInterceptDeferred(data)
                counter.incrementCounter()
            }

            override fun onInterceptClosed(data: MDInterceptListenerData) {
                super.onInterceptClosed(data)
                counter.incrementCounter()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reports the page name on every resume, not only on the first display.
        LanvoTro.sendNewPageNamed("ORDER_TRACKING")
    }

    override fun onSaveTabFragmentInstance(outState: Bundle): View? {
        // Returns null, so no view is handed to TabStacker to keep; the retained binding and
        // presenters carry the screen state instead.
        return null
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle) {

    }

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {
    }
}
