/*
 * Renders the shopping assistant chat as a RecyclerView of bubbles, choosing a human, bot or
 * clear-history layout from each BubbleItem's messageOrigin. The host passes the whole
 * conversation through updateMessages and registers the carousel, services and chat listeners. Bot
 * bubbles show one of four things: plain text, text with clickable phone or link spans, a
 * horizontal product carousel, or a loading animation. Tapped links go through goToRedirection,
 * which opens screens with ScreenManager or hands a Card to the services listener. Binding the
 * newest bubble also sends tracking events, and a stored boolean property limits site-search
 * tracking.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimeFragment
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.taggingDto.ViewItemListEventDto
import mx.com.zaltavan.shoppingapp.databinding.ClearHistoricMessageBinding
import mx.com.zaltavan.shoppingapp.databinding.HumanMessageBinding
import mx.com.zaltavan.shoppingapp.databinding.IaMessageBinding
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.BubbleItem
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.Records
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.holder.ClearHistoricHolder
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.holder.HumanMessageHolder
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.holder.IAMessageHolder
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment
import mx.com.zaltavan.shoppingapp.storelocator.view.storemap.StoreLocatorFragment

@StabilityInferred(parameters = 0)
class ChatMessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Snapshot of the whole conversation. updateMessages replaces it as a whole and this class
     * never changes its contents; every position index reads from it.
     */
    private var messages: List<BubbleItem> = emptyList()
    /**
     * A new adapter is assigned on each carousel bind, so this only refers to the carousel bound
     * most recently.
     */
    private lateinit var carruselAdapter: CarruselRecomendationsAdapter
    private var listener: CarruselRecomendationsAdapter.ProductListener? = null
    /**
     * Text of the human bubble bound most recently, with literal backslash-n sequences removed and
     * trimmed. It becomes the query for trackSearchIA, so the query sent for a bot reply depends
     * on the human bubble before it being bound first.
     */
    private var lastHumanMessage = ""
    private var pkServicesListener: PocketServicesListener? = null
    /**
     * Exposed as a plain Java field and also settable through setChatListener; it is read only
     * when the clear-history button is tapped.
     */
    @JvmField
    var chatListener: ChatListener? = null

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_HUMAN_MESSAGE = 1
        private const val TYPE_BOT_MESSAGE = 2
        private const val TYPE_CLEAR_HISTORIC_MESSAGE = 3
    }
    /**
     * Sends one view-item-list event for the carousel products. It builds one Bundle per record
     * with id, title, index, current price and original price.
     */
    private fun trackViewItemList(records: List<Records>){
        val manager = TrackingManager.getInstance()
        val event = ViewItemListEventDto.newBuilder()
                    .setSection("Ecommerce")
                    .setPhase("Asistente de compras")
                    .setPhaseDetail("Carrusel Asistente de compras")
                    .setItemListName("Carrusel sugerencia Asistente de compras")
                    .setList("Asistente de compras|secondary")
                    .setSpecificGenerator("Y")
                    .setGeneratorValue("Asistente de compras")
        val items : Array<Parcelable> = records.map {
            val bundle = Bundle()
            bundle.putString("item_id", it.productId)
            bundle.putString("item_name", it.title)
            bundle.putInt("index", records.indexOf(it))
            bundle.putDouble("price", it.priceInfo.price.toDouble())
            bundle.putDouble("original_price", it.priceInfo.originalPrice.toDouble())
            bundle
        }.toTypedArray()
        manager.trackingViewItemListWithTM(
            event.setItems(items)
                .setGeneratorType("Asistente de compras")
                .build()
        )
    }

    /**
     * Any view type other than human or clear falls through to the bot layout, so AI bubbles and
     * loader bubbles share IAMessageHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HUMAN_MESSAGE -> {
                val binding = HumanMessageBinding.inflate(inflater, parent, false)
                HumanMessageHolder(binding)
            }
            TYPE_CLEAR_HISTORIC_MESSAGE -> {
                val binding = ClearHistoricMessageBinding.inflate(inflater, parent, false)
                ClearHistoricHolder(binding)
            }
            else -> {
                val binding = IaMessageBinding.inflate(inflater, parent, false)
                IAMessageHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Maps messageOrigin to a view type: "HumanMessage" gives 1 and "ClearMessage" gives 3.
     * Anything else, including "AIMessage" and "LOADER", gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (messages[position].messageOrigin) {
            "HumanMessage" -> TYPE_HUMAN_MESSAGE
            "ClearMessage" -> TYPE_CLEAR_HISTORIC_MESSAGE
            else -> TYPE_BOT_MESSAGE

        }
    }

    /**
     * Fills the holder by its type. Human bubbles update lastHumanMessage, bot bubbles pick text,
     * spans, carousel or loader, and clear bubbles wire their button. Only the last position sends
     * tracking.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        // With every holder marked non-recyclable, RecyclerView does not reuse a bound view for
        // another position. The visibility changes made for a loader bubble therefore never reach
        // an AI bubble, whose branch does not reset them.
        holder.setIsRecyclable(false)
        when (holder) {
            is HumanMessageHolder -> {
                // Literal two-character backslash-n sequences, not real newlines, are removed
                // before trimming. For example, the text hola followed by backslash-n and a space
                // shows as "hola".
                holder.binding.msH.text = message.bubbleMessage.replace("\\n", "").trim()
                lastHumanMessage = message.bubbleMessage.replace("\\n", "").trim()
            }
            is IAMessageHolder -> {
                // Fallback and error intents count only when the bubble is the last in the list,
                // so only the newest reply sends these events.
                if( (message.messageIntent == "intencion_fallback" || message.messageIntent=="error") && position == (messages.size-1)) {
                    trackUnhappyStep()
                    // The stored ConversationalSearchTracking flag is written true right after the
                    // first send, so trackSearchIA is skipped for as long as the flag stays true.
                    if(PropertiesManager.getInstance().readPropertyBoolean(PropertiesManager.StoredProperty.ConversationalSearchTracking.propertyKey, false) == false) {
                        trackSearchIA(
                            lastHumanMessage,
                            message.bubbleRecords.size.toString(),
                            "Busqueda sin resultado asistente"
                        )
                        PropertiesManager.getInstance()
                            .writeProperty(PropertiesManager.StoredProperty.ConversationalSearchTracking, true)
                    }
                }
                // Only "AIMessage" bubbles get text here; a bot bubble with any origin other than
                // this or "LOADER" keeps the layout's default content.
                if (message.messageOrigin == "AIMessage") {
                    holder.binding.msIa.text = message.bubbleMessage
                    holder.binding.lottieLoader.visibility = View.GONE
                    // Without records, a phone number takes priority over a link key. If both are
                    // empty, the plain text set above stays.
                    if (message.bubbleRecords.isEmpty()) {
                        if (message.bubblePhoneNumber.isNotEmpty()) {
                            // LinkMovementMethod is what lets taps on the ClickableSpan ranges
                            // reach their onClick.
                            holder.binding.msIa.movementMethod = LinkMovementMethod.getInstance()
                            holder.binding.msIa.text = setSpannablePhone(
                                    phone = message.bubblePhoneNumber,
                                    key = message.bubbleMessageKey,
                                    messagePhone = message.bubbleMessage,
                                    url = message.bubbleMessageUrl,
                                    copy = message.bubbleMessageCopy
                            )
                        }
                        else if(message.bubbleMessageKey.isNotEmpty()){
                            holder.binding.msIa.movementMethod = LinkMovementMethod.getInstance()
                            holder.binding.msIa.text = setSpannableLink(
                                    message = message.bubbleMessage,
                                    key = message.bubbleMessageKey,
                                    copy = message.bubbleMessageCopy,
                                    url = message.bubbleMessageUrl
                            )
                        }
                    } else {
                        // Non-empty records show a horizontal carousel built with the carousel
                        // listener held at bind time.
                        holder.binding.recyclerCarrusel.layoutManager =
                            LinearLayoutManager(
                                    AppContext.getInstance().context,
                                LinearLayoutManager.HORIZONTAL, false
                            )
                        carruselAdapter =
                            CarruselRecomendationsAdapter(message.bubbleRecords, listener)
                        holder.binding.recyclerCarrusel.adapter = carruselAdapter
                        // Carousel impressions and the successful-search event are sent only for
                        // the newest bubble.
                        if(position == messages.size-1) {
                            trackViewItemList(message.bubbleRecords)
                            if(PropertiesManager.getInstance().readPropertyBoolean(PropertiesManager.StoredProperty.ConversationalSearchTracking.propertyKey, false) == false) {
                                trackSearchIA(
                                    lastHumanMessage,
                                    message.bubbleRecords.size.toString(),
                                    "Busqueda exitosa PLP asistente"
                                )
                                PropertiesManager.getInstance()
                                    .writeProperty(PropertiesManager.StoredProperty.ConversationalSearchTracking, true)
                            }
                        }
                    }
                } else if(message.messageOrigin == "LOADER"){
                    // Loader bubbles show only the animation, hiding the text and the
                    // recommendations area.
                    holder.binding.bubbleMessage.visibility = View.VISIBLE
                    holder.binding.lyRecomendations.visibility = View.GONE
                    holder.binding.lottieLoader.visibility = View.VISIBLE
                    holder.binding.msIa.visibility = View.GONE
                }
            }
            is ClearHistoricHolder -> {
                // The listener is looked up at tap time, so a listener set after binding is still
                // used.
                holder.binding.imageviewClearHistoricMessageButton.setOnClickListener {
                    chatListener?.clickClearHistoric()
                }
            }
        }
    }

    /**
     * Builds the bot text with two underlined clickable ranges: the phone number, which opens the
     * dialer, and a trailing action label, which calls goToRedirection. The label is "o " plus
     * copy when copy is set, otherwise "haz click aqui" when url is set, otherwise empty. For
     * example, "Llama al 800" with phone "800", empty copy and a url gives "Llama al 800 haz click
     * aqui". The phone span covers 9 to 12 and the action span 13 to 27.
     */
    private fun setSpannablePhone(
            phone: String,
            key: String,
            messagePhone: String,
            url: String,
            copy: String
    ): SpannableString {
        val phoneAction = if (copy.isEmpty()) if (url.isNotEmpty()) "haz click aqui" else "" else "o $copy"
        // The phone number is appended only when the message does not already contain it.
        val message =
            if (messagePhone.contains(phone)) SpannableString("$messagePhone $phoneAction") else SpannableString(
                "$messagePhone $phone $phoneAction"
            )
        // indexOf returns the first occurrence, so each span covers the first match of its text.
        val startPhone = message.indexOf(phone)
        val startRedirection = message.indexOf(phoneAction)
        val clickableSpanPhone: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                goPhoneAction(phone)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        val clickableSpanRedirection: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                goToRedirection(key, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        message.setSpan(
            clickableSpanPhone,
            startPhone,
            startPhone + phone.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        message.setSpan(
            clickableSpanRedirection,
            startRedirection,
            startRedirection + phoneAction.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return message
    }

    /**
     * Appends a link label after the message and makes it one underlined span that calls
     * goToRedirection. The label is copy, or "haz click aquí." when copy is empty. For example,
     * "Revisa tu factura" with empty copy gives "Revisa tu factura haz click aquí.", with the span
     * from 18 to 33.
     */
    private fun setSpannableLink(
        message: String,
        key: String,
        url: String,
        copy: String
    ): SpannableString {
        val link = if (copy.isEmpty()) "haz click aquí." else copy
        val messageWithLink = SpannableString("$message $link")
        val startLink = messageWithLink.indexOf(link)
        messageWithLink.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    goToRedirection(key, url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            },
            startLink,
            startLink + link.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return messageWithLink
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is not an Activity.
     */
    fun goPhoneAction(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.getInstance().context.startActivity(intent)
    }

    /**
     * Routes a link keyword to a destination. "Viajes", "Sorteos y Concursos", "Seguro de Autos"
     * and unknown keywords build a Card carrying pathURL and hand it to the services listener;
     * nothing happens if no listener is set. The other keywords open screens through
     * ScreenManager, and "Mis Compras" and "Cancelaciones y Devoluciones" open the same purchases
     * screen.
     */
    fun goToRedirection(keyWord: String, pathURL: String) {
        val currentActivity = AppContext.getInstance().currentActivity
        when (keyWord) {
            "Viajes" -> {
                val card = Card().apply {
                    title = "Viajes"
                    analyticsTag = "Asistente Compras"
                    target = "viajes"
                    type = "midBanner"
                    component = "internalwebview"
                    url = pathURL
                }
                pkServicesListener?.clickService(card)
            }
            "Facturación" -> {
                ScreenManager.getInstance().goToInvoiceFragment(null)
            }
            "Crédito" -> {
                // Switching to the credit tab needs MainActivity, so from any other activity this
                // keyword does nothing. The back stack is popped to the landing screen before the
                // tab changes.
                if (currentActivity is MainActivity) {
                    ScreenManager.getInstance().popBackToFragment("LandingFragment")
                    currentActivity.onClickOnTab("credit")
                }
            }
            "Tiempo Aire" -> {
                val frg = Step0SelectNumbersAirTimeFragment()
                ScreenManager.getInstance().showFragmentAnimation(frg, "air time")
            }
            "Sorteos y Concursos" -> {
                val card = Card().apply {
                    title = "Ejemplo Concurso"
                    analyticsTag = "Asistente Compras"
                    target = "liverpoolconcurso"
                    component = "externalPage"
                    url = pathURL
                }
                pkServicesListener?.clickService(card)
            }
            "Tiendas" -> {
                ScreenManager.getInstance().showFragmentAnimation(StoreLocatorFragment(), "storeLocatorFragment")
            }
            "Seguro de Autos" -> {
                val card = Card().apply {
                    title = "Centro de seguros"
                    analyticsTag = "Asistente Compras"
                    description = ""
                    target = "seguros"
                    component = "internalPage"
                    url = pathURL
                }
                pkServicesListener?.clickService(card)
            }
            "Mis Compras" -> {
                ScreenManager.getInstance().showFragmentAnimation(MyShoppingsFragment.newInstance(), "MyShoppingsFragment")
            }
            "Cancelaciones y Devoluciones" -> {
                ScreenManager.getInstance().showFragmentAnimation(MyShoppingsFragment.newInstance(), "MyShoppingsFragment")
            }
            else -> {
                // Unknown keywords act only when a URL exists, in which case they open it through
                // an internal web view card.
                if (pathURL.isNotEmpty()) {
                    val card = Card().apply {
                        title = "Ejemplo"
                        analyticsTag = "Asistente Compras"
                        type = "midBanner"
                        component = "internalwebview"
                        target = ""
                        url = pathURL
                    }
                    pkServicesListener?.clickService(card)
                }
            }
        }
    }

    /**
     * Reports the assistant search with the last human query, the record count as text and an
     * origin label that marks success or no result.
     */
    private fun trackSearchIA(query: String,results:String,origin:String) {
        TrackingManager.getInstance().trackSiteSearch(
            query,results,"","","",
            "Asistente de compra","Asistente de compra",origin
        )
    }

    /**
     * Sends the fixed unhappy-step event used for fallback and error replies.
     */
    private fun trackUnhappyStep() {
        TrackingManager.getInstance().trackingUnhappyStep(
            "Asistente de compras",
            "Asistente de compras",
            "Lo sentimos, gracias por tu comprensión"
        )
    }

    /**
     * Replaces the list and redraws everything with no diffing. When the newest bubble rebinds,
     * trackViewItemList and trackUnhappyStep run again, because only trackSearchIA is gated by the
     * stored flag.
     */
    fun updateMessages(messagesList: List<BubbleItem>) {
        this.messages = messagesList
        notifyDataSetChanged()
    }

    /**
     * Set this before carousel bubbles bind, because the listener is copied into each new
     * CarruselRecomendationsAdapter at bind time.
     */
    fun setCarruselListener(listener: CarruselRecomendationsAdapter.ProductListener) {
        this.listener = listener
    }

    fun setServicesListener(pkServicesListener: PocketServicesListener) {
        this.pkServicesListener = pkServicesListener
    }

    fun setChatListener(chatListener: ChatListener){
        this.chatListener = chatListener
    }

    /**
     * Implemented by the host to open the service Cards built in goToRedirection.
     */
    interface PocketServicesListener {
        fun clickService(card: Card)
    }

    /**
     * Implemented by the host to react when the clear-history bubble's button is tapped.
     */
    interface ChatListener{
        fun clickClearHistoric()
    }
}
