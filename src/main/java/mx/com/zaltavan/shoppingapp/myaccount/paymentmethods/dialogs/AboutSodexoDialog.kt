/*
 * Shows a bottom sheet with a list of corporate payment terms, a close button and a help link.
 * onCreate builds the list adapter and reads the help URL from remote configuration once, before
 * any view exists. onViewCreated then wires the click handlers and fills the list, so both the
 * adapter and the link must already be set when the view callbacks run.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.DialogAboutSodexoBinding
import mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.TermsCorporateSalesAdapter

class AboutSodexoDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogAboutSodexoBinding
    private lateinit var adapter: TermsCorporateSalesAdapter
    /**
     * Starts empty, so tapping help does nothing until onCreate stores the remote value; an empty
     * remote value keeps the tap inert.
     */
    private var helpLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = TermsCorporateSalesAdapter()
        helpLink = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAboutSodexoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRecycler()
    }

    private fun initView() {
        binding.apply {
            ibClose.setOnClickListener{
                dismiss()
            }
            tvHelpLiverpool.setOnClickListener {
                if (helpLink.isNotEmpty()) {
                    // Hands the URL to whichever app handles ACTION_VIEW for it.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(helpLink)))
                }
            }
        }
    }

    private fun initRecycler() {
        val terms = resources.getStringArray(R.array.payment_corporate_sodexo_terms_and_conditions)
        // Terms are loaded into the adapter before it is attached, so the list shows them on first
        // layout.
        adapter.setNotes(terms)
        // The adapter and layout manager are attached only once; on a later call only the data is
        // refreshed through the same adapter instance.
        if (binding.recyclerTerms.adapter == null) {
            binding.recyclerTerms.apply {
                adapter = this@AboutSodexoDialog.adapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = true
                // Fixed size tells RecyclerView that item changes never alter the list's own
                // dimensions, which skips relayout of the list itself.
                setHasFixedSize(true)
            }
        }
    }
}
