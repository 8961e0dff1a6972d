/*
 * Shows a fixed list of FAQ entries as collapsible rows, each with a question and a hidden answer.
 * Every bound row starts collapsed with a down arrow. Tapping the row toggles the answer with an
 * animated layout change and swaps the arrow to match.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.flexPayments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.QuestionDTO
import mx.com.zaltavan.shoppingapp.R

class SeoFlexPaymentsFaqsAdapter(
    private val faqs: List<QuestionDTO>
) : RecyclerView.Adapter<SeoFlexPaymentsFaqsAdapter.ViewHolder>() {

    /**
     * Looks up the row container, question and answer views once per inflated item_faqs row, so
     * binding does not search the view tree again.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val layout: LinearLayout = itemView.findViewById(R.id.ly_item_faq)
        val question: TextView = itemView.findViewById(R.id.tv_question_faqs)
        val answer: TextView = itemView.findViewById(R.id.tv_answer_faqs)
    }

    override fun getItemCount(): Int {
        return faqs.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_faqs,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = faqs[holder.bindingAdapterPosition]
        holder.question.text = item.question
        holder.answer.text = item.answer
        // Holders are recycled, so each bind resets the row to collapsed. Without this, a row
        // reused from an expanded entry would keep showing its old answer open.
        holder.answer.visibility = View.GONE
        holder.question.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_down,
            0
        )
        holder.layout.setOnClickListener {
            // This must run before the visibility change, so that AutoTransition captures the old
            // layout and animates the row growing or shrinking.
            TransitionManager.beginDelayedTransition(holder.layout, AutoTransition())
            holder.answer.apply {
                visibility = if(visibility==View.GONE) View.VISIBLE else View.GONE
            }
            // Reads the visibility just set, so an opened answer gets the up arrow and a closed
            // one the down arrow.
            if(holder.answer.visibility==View.VISIBLE) {
                holder.question.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_up_cat,
                    0
                )
            }else{
                holder.question.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
            }
        }
    }
}
