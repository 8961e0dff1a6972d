/*
 * Shows one row per document in a RecyclerView, knowing only how many documents exist and not
 * their contents. Each row gets its position as a document index and shows a numbered title and an
 * underlined link. The link reports that index through the click callback supplied at
 * construction. updatedNumberOfDocs changes the count and triggers a full rebind.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.binding.DocumentItemBinding

@StabilityInferred(parameters = 0)
class DocumentsAdapter(
    private var itemCount: Int = 0,
    private val onDocumentClick: (docIndex: Int) -> Unit
) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent),
        onDocumentClick
    )

    override fun getItemCount() = itemCount

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    fun updatedNumberOfDocs(newNumberOfDocs: Int) {
        // Skips the notify when the count is unchanged; any change, up or down, redraws every row
        // because no per-item notifications are sent.
        if (itemCount != newNumberOfDocs) {
            itemCount = newNumberOfDocs
            notifyDataSetChanged()
        }
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(
        private val binding: DocumentItemBinding,
        private val onClick: (docIndex: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(docIndex: Int) = with(binding) {
            val nonNullContext = root.context
            // The title is numbered from 1, so position 0 shows as item 1.
            title.text = nonNullContext.getString(
                R.string.onboard_sdk_aes_documents_list_item_title,
                docIndex + 1
            )

            val viewDocText = SpannableString(
                nonNullContext.getString(
                    R.string.onboard_sdk_aes_documents_list_item_view_doc
                )
            )
            // With flags 0, the underline spans the whole text.
            viewDocText.setSpan(UnderlineSpan(), 0, viewDocText.length, 0)
            viewDocument.text = viewDocText
            // The listener is replaced on each bind, so a recycled holder reports the index it was
            // last bound to.
            viewDocument.setOnClickListener { onClick(docIndex) }
        }
    }
}
