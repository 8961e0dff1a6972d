/*
 * Runs a shopping-assistant chat screen. When there are no messages it shows a welcome view with a
 * grid of suggested prompts; otherwise it shows the conversation list. Typed text and tapped
 * suggestions both go through goToChat to viewModel.sendMessage, and the viewModel.messages
 * observer redraws the list, adds loader or clear-history bubbles, decides whether typing is
 * allowed and scrolls to the end. The order of calls matters: onCreate calls viewModel.init,
 * onViewCreated checks the session and calls initChat before wiring views, and onResume registers
 * the session and loading observers again.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.view

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.base.IView
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.databinding.FragmentPersonalShopperViewBinding
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.BubbleItem
import mx.com.zaltavan.shoppingapp.home.personalshopper.model.ChatMapper
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.CarruselRecomendationsAdapter
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.ChatMessagesAdapter
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.RecomendedAdapter
import mx.com.zaltavan.shoppingapp.home.personalshopper.viewmodel.PersonalShopperChatViewModel
import mx.com.zaltavan.shoppingapp.services.presenter.viewModel.ServicesViewModel
import org.apache.http.util.TextUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Top-level property that belongs to the file, not to a fragment instance. It is reassigned on
 * every onViewCreated that passes the login check and is read by the suggested-prompts observer;
 * reading it before the first assignment throws UninitializedPropertyAccessException.
 */
lateinit var customAdapter: RecomendedAdapter

class PersonalShopperFragment : BaseFragment(), TabStacker.TabStackInterface, IView {

    companion object {
        @JvmField
        var TAG: String = "PersonalShopperFragment"
        /**
         * Bundle key written by newInstance and read back in onCreate.
         */
        private const val PARAM_RECOMMENDED_OPTION = "PARAM_RECOMMENDED_OPTION"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param recommendedOption   The recommended option to send to the chat
         * @return A new instance of fragment PersonalShopperFragment.
         */
        @JvmStatic
        fun newInstance(recommendedOption: String): PersonalShopperFragment {
            // Storing the option in arguments rather than a field lets it be restored when the
            // system recreates the fragment.
            val fragment =
                PersonalShopperFragment().apply { arguments = Bundle().apply { putString(PARAM_RECOMMENDED_OPTION, recommendedOption) } }
            return fragment
        }
    }

    private var _binding: FragmentPersonalShopperViewBinding? = null

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, which is
     * why the deferred scroll in showLastMessage reads _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Pending suggestion that is sent once the session becomes available, then set to "" so later
     * emissions do not resend it.
     */
    private var optionRecomended: String? = null

    /**
     * Koin scopes this to the activity, so the chat state outlives this fragment's view and is
     * shared with the activity's other fragments.
     */
    private val viewModel by activityViewModel<PersonalShopperChatViewModel>()

    private val viewModelServices by activityViewModel<ServicesViewModel>()

    /**
     * Set while the keyboard is hidden so that the next time the keyboard opens the list scrolls
     * to the last message exactly once.
     */
    private var showlastMsg = false

    /**
     * Keeps the clear-history bubble to at most one append per fragment instance.
     */
    private var clearHistoricButtonWasShown = false

    /**
     * Copied from viewModel.firstCallFromDB whenever the welcome view is shown; when true, the
     * clear-history bubble is suppressed.
     */
    private var isNewConversation = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init()
        arguments?.let {
            optionRecomended = it.getString(PARAM_RECOMMENDED_OPTION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalShopperViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Without a login or a stored profile id the screen leaves before initChat, so no
        // listeners or observers are attached.
        if (!AppContext.getInstance().isLoggedIn || PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId).isEmpty()) {
            goBack()
            return
        }

        viewModel.initChat()
        binding.titleGreeting.text = Utilities.getString(R.string.personal_shopper_greeting, AppContext.getInstance().userFirstName.capitalize())
        // Starts empty; the suggested-prompts observer fills it.
        customAdapter = RecomendedAdapter(mutableListOf(), this::onOptionClicked)
        binding.searchOptionsGrid.layoutManager = GridLayoutManager(context, 2)
        binding.searchOptionsGrid.adapter = customAdapter
        // Disabled until the text watcher sees non-empty text.
        binding.sendButton.isEnabled = false
        binding.sendButton.setOnClickListener {
            if (!binding.messageEditText.text.isNullOrBlank()) {
                goToChat(binding.messageEditText.text.toString().trim())
                binding.messageEditText.text.clear()
                // Blocks double taps until the next messages emission restores clickability.
                binding.sendButton.isClickable = false
            }
        }
        binding.messageEditText.addTextChangedListener(messageTextWatcher)
        messageLayoutManager = LinearLayoutManager(this.context)
        binding.messageRecyclerView.layoutManager = messageLayoutManager
        binding.messageRecyclerView.adapter = messageAdapter
        messageAdapter.setCarruselListener(carruselListener())
        messageAdapter.setServicesListener(servicesListener())
        messageAdapter.setChatListener(chatListener())
        listenMessageUpdates()

        isBetaLayoutShowListener()
    }

    override fun onResume() {
        super.onResume()
        // viewLifecycleOwner persists across pause and resume, so the old observers are removed
        // first to avoid adding a duplicate on each resume.
        viewModel.isSessionAviable.removeObservers(viewLifecycleOwner)
        viewModel.isShowLoading.removeObservers(viewLifecycleOwner)
        viewModel.isSessionAviable.observe(viewLifecycleOwner, Observer {
            // Example: newInstance("X") sends "X" on the first true emission, and later emissions
            // see an empty string and skip.
            if (optionRecomended.isNullOrEmpty().not() && it) {
                onOptionClicked(optionRecomended!!)
                optionRecomended = ""
            }
        })
        viewModel.isShowLoading.observe(viewLifecycleOwner, Observer {
            if (it) {
                showProgressDialog(null)
            } else {
                hideProgressDialog()
            }
        })
    }

    /**
     * Created with the fragment instance and kept across view recreation, while the layout manager
     * is rebuilt for each view.
     */
    private var messageAdapter = ChatMessagesAdapter()

    private var messageLayoutManager: LinearLayoutManager? = null

    /**
     * While false, anything typed is wiped at once, so no new message can be composed while a
     * reply is pending.
     */
    private var canSendMessage = true

    private val messageTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No need to implement
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No need to implement
        }

        override fun afterTextChanged(s: Editable?) {
            if (!canSendMessage) {
                // Example: canSendMessage is false and the user types "a"; the text is replaced
                // with "", isEmpty is true and the send button stays disabled.
                s?.replace(0, s.length, "")
            }
            binding.sendButton.isEnabled = !TextUtils.isEmpty(s)
        }
    }

    private fun onOptionClicked(option: String) {
        // Only turns loading on; hiding depends on the view model posting false later.
        viewModel.isShowLoading.postValue(true)
        goToChat(option)
    }

    private fun goToChat(msg: String) {
        viewModel.sendMessage(msg.trim())
    }

    /**
     * Each emission rebuilds the whole displayed list; an empty or null list switches back to the
     * welcome view.
     */
    private fun listenMessageUpdates() {
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            if (!messages.isNullOrEmpty()) {
                showWelcomeView(false)

                // Adds a LOADER placeholder directly into the view model's list, so that list must
                // be an ArrayList or the cast throws.
                if (messages.last().messageOrigin.equals("HumanMessage")) {
                    (messages as ArrayList<BubbleItem>).add(createLoadingItem())
                }

                // Example: history loaded from storage ends with an AIMessage and
                // isNewConversation is false, so one ClearMessage bubble is appended and the flag
                // blocks further ones.
                if (!messages.last().messageOrigin.equals("LOADER")
                    && !messages.last().messageOrigin.equals("HumanMessage")
                    && !isNewConversation
                    && !clearHistoricButtonWasShown
                ) {
                    (messages as ArrayList<BubbleItem>).add(messages.size, createClearHistoricItem())
                    clearHistoricButtonWasShown = true
                }

                messageAdapter.updateMessages(messages)

                // After a human message the loader is last, so this is false; it becomes true when
                // an AIMessage or the ClearMessage bubble ends the list.
                canSendMessage = messages.isEmpty()
                        || messages.last().messageOrigin.equals("AIMessage")
                        || messages.last().messageOrigin.equals("ClearMessage")
                        || false

                showLastMessage()
            } else {
                showWelcomeView(true)
            }
            // Runs for empty lists too, undoing the send button's click lock.
            binding.sendButton.isClickable = true
        }
    }

    /**
     * Marker bubbles are identified only by their messageOrigin string.
     */
    private fun createLoadingItem(): BubbleItem {
        val item = BubbleItem()
        item.messageOrigin = "LOADER"
        return item
    }

    private fun createClearHistoricItem(): BubbleItem {
        val item = BubbleItem()
        item.messageOrigin = "ClearMessage"
        return item
    }

    private fun showLastMessage() {
        // An empty adapter gives -1 and returns early; the post defers the scroll until after
        // layout, and _binding may be null by then.
        val lastMessagePosition = messageAdapter.itemCount - 1
        if (lastMessagePosition < 0) return
        binding.messageRecyclerView.post { _binding?.messageRecyclerView?.smoothScrollToPosition(lastMessagePosition) }
    }

    private fun showWelcomeView(show: Boolean) {
        // Showing the welcome view requests prompts and refreshes isNewConversation; hiding it
        // skips both.
        var aux = show

        if (aux) {
            viewModel.getSuggestedPrompts()
            viewModel.suggestedPromptList.observe(viewLifecycleOwner, {
                // Throws if a null prompt list is posted.
                customAdapter.updateList(ChatMapper.fromSuggestedPromptsToListString(it!!))
            })
            isNewConversation = viewModel.firstCallFromDB
        }

        binding.welcome.visibility = if (show) View.VISIBLE else View.GONE
        // Always empties the list; when hiding, the caller supplies the real messages right after.
        messageAdapter.updateMessages(listOf())

        val layout = (binding.edtSearch.layoutParams as ConstraintLayout.LayoutParams)
        // Welcome mode uses 16dp side margins, a fully rounded border and a search hint, while
        // chat mode uses zero margins, a top border and a message hint.
        layout.marginStart = Utilities.convertDpToPixel2(if (aux) 16f else 0f).toInt()
        layout.marginEnd = Utilities.convertDpToPixel2(if (aux) 16f else 0f).toInt()
        binding.edtSearch.layoutParams = layout
        binding.edtSearch.background = Utilities.getDrawable(if (aux) R.drawable.border_gray_radious else R.drawable.border_gray_top)
        binding.messageEditText.hint = Utilities.getString(if (aux) R.string.personal_shopper_hint_search else R.string.gift_wrapping_write_message)

    }

    /** Recommendations carousel listener*/

    private fun carruselListener(): CarruselRecomendationsAdapter.ProductListener {
        return object: CarruselRecomendationsAdapter.ProductListener{ override fun clickItem(productId: String) {viewModel.requestTo(productId)}}
    }

    /** AdapterChat Services*/
    private fun servicesListener(): ChatMessagesAdapter.PocketServicesListener {
        // Passes the same label used as the toolbar title as the service origin.
        return object : ChatMessagesAdapter.PocketServicesListener {override fun clickService(card: Card) {viewModelServices.gotoService(card, "Asistente de compras")}}
    }

    private fun chatListener(): ChatMessagesAdapter.ChatListener {
        // Clears history through the view model; clearHistoricButtonWasShown is not reset here.
        return object : ChatMessagesAdapter.ChatListener {override fun clickClearHistoric() {viewModel.clearHistoric()}}
    }

    private fun setupToolbar() {
        // Also hides the bottom navigation while this screen is shown.
        this.getInteractionListener()?.initCustomHeader(true, false, false, false, false, "Asistente de compras", false, false)
        this.showBottomNavigation(false)
    }


    /**Keyboard layout listener, so we can change the layout view*/
    private fun isBetaLayoutShowListener() {
        // Runs on every layout pass and hides the beta banner while the keyboard appears to be
        // open.
        binding.messageEditText.viewTreeObserver.addOnGlobalLayoutListener {
            val rootView = binding.messageEditText.rootView
            if (this.keyboardShown(rootView)) {
                binding.linearBeta.visibility = View.GONE
                if (showlastMsg) {
                    showLastMessage()
                    showlastMsg = false
                }

            } else {
                binding.linearBeta.visibility = View.VISIBLE
                showlastMsg = true
            }
        }
    }

    fun keyboardShown(rootview: View): Boolean {
        val softKeyboardHeight = 100
        val r = Rect()
        rootview.getWindowVisibleDisplayFrame(r)
        val dm = rootview.resources.displayMetrics
        val heightDiff = rootview.bottom - r.bottom
        // Threshold of 100dp in pixels. Example: at density 3 the threshold is 300px, so an 800px
        // gap between the root bottom and the visible frame counts as shown.
        return heightDiff > softKeyboardHeight * dm.density
    }


    /**
     * The TabStacker callbacks do nothing, and the saved-instance hook returns null.
     */
    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the view model, then drops the binding so that later binding access throws.
        viewModel.detach()
        _binding = null
    }
}
