/*
 * Shows a numbered list of documents whose only data is a count. Each row's title and underlined
 * view link are built from its position, and tapping the link passes that position to the
 * adapter's callback. The count changes only through updateNumberOfDocs.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.binding.QesDocumentItemBinding

class QESDocumentsAdapter(
    private var itemCount: Int = 0,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<QESDocumentsAdapter.ViewHolder>() {

    class ViewHolder(
        private val binding: QesDocumentItemBinding,
        private val onItemClick: (Int) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val context = binding.root.context
            // Titles are one-based, so position 0 is shown as document 1.
            binding.documentTitle.text = context.getString(
                R.string.onboard_sdk_qes_documents_list_item_title,
                position + 1
            )

            //Underline View Document Text
            SpannableString(context.getString(R.string.onboard_sdk_qes_documents_list_item_view_doc)).let { it ->
                it.setSpan(UnderlineSpan(), 0, it.length, 0)
                binding.viewDocument.text = it
            }

            // The position is captured when the row is bound. It stays correct because any change
            // to the count rebinds every row through notifyDataSetChanged.
            binding.viewDocument.setOnClickListener { notifyDocumentClicked(this@ViewHolder, position, it) }
        }

        private fun notifyDocumentClicked(holder: ViewHolder, position: Int, view: View) {
            holder.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = QesDocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = itemCount

    fun updateNumberOfDocs(itemCount: Int) {
        // Negative and unchanged counts are ignored, so a render with the same list size causes no
        // full refresh. For example, 3 to 3 does nothing, while 3 to 5 rebinds all rows.
        if (this.itemCount != itemCount && itemCount >= 0) {
            this.itemCount = itemCount
            notifyDataSetChanged()
        }
    }
}
