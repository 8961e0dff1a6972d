/*
 * A RecyclerView adapter that lists question and answer pairs, each held as a one-entry map whose
 * key is the question and whose value is the answer. Each row renders the question as HTML and the
 * answer with clickable links, and starts collapsed. Tapping a row shows or hides its answer and
 * swaps the arrow icon. Expanded state is kept only in the views, so a row that is bound again
 * starts collapsed.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landingFaqs

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.commons.setHtmlAndPlainUrlsClickable

class FaqsAdapter(private val faqs: List<HashMap<String, String>>) : RecyclerView.Adapter<FaqsAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val question: TextView = itemView.findViewById(R.id.tv_question_faqs)
        val answer: TextView = itemView.findViewById(R.id.tv_answer_faqs)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_faqs, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return faqs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads the item at the holder's current adapter position rather than the position
        // argument.
        val currentItem = faqs[holder.bindingAdapterPosition]

        // Each map has exactly one entry, so the first key is the question. An empty map would
        // make firstNotNullOf throw NoSuchElementException.
        holder.question.text =
            HtmlCompat.fromHtml(currentItem.firstNotNullOf { it.key }, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.answer.setHtmlAndPlainUrlsClickable(currentItem.firstNotNullOf { it.value })
        // The movement method is what lets taps on link spans open them; without it the links
        // render but do nothing.
        holder.answer.movementMethod = LinkMovementMethod.getInstance()
        // Also turns plain web addresses, emails, phone numbers and map addresses in the answer
        // into links.
        Linkify.addLinks(holder.answer, Linkify.ALL)
        // A bound item starts collapsed, with the arrow pointing down.
        holder.answer.visibility = View.GONE
        holder.question.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_cat, 0)
        // The listener is set again on each bind, so it always acts on the views of this holder.
        holder.itemView.setOnClickListener {
            holder.answer.visibility =
                if (holder.answer.visibility == View.GONE) View.VISIBLE else View.GONE
            // Visibility has already been flipped, so VISIBLE here means the row was just
            // expanded.
            if (holder.answer.visibility == View.VISIBLE) {
                holder.question.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_up_cat,
                    0
                )
            } else {
                holder.question.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_cat,
                    0
                )

            }
        }
    }
}
