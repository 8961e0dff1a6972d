/*
 * Binds a list of StepItem values to pages inflated from fragment_step_to_pay_item, one page per
 * list entry. onCreateViewHolder inflates the layout, and the holder looks up its image and two
 * text views once. onBindViewHolder then fills those views from the entry at the given position
 * and hands the entry's image address to Picasso, which loads it asynchronously into the holder's
 * image view.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.StepItem
import mx.com.zaltavan.shoppingapp.R

class StepsToPayViewPagerAdapter(private val steps: List<StepItem>) :
    RecyclerView.Adapter<StepsToPayViewPagerAdapter.StepsToPayViewHolder>() {
    override fun getItemCount() = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepsToPayViewHolder {
        return StepsToPayViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_step_to_pay_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: StepsToPayViewHolder, position: Int) {
        // toString() turns a null imageUrl into the text "null", and trim() strips surrounding
        // whitespace before Uri.parse sees the address.
        val clearHtmlImageURL: String = steps[position].imageUrl.toString().trim()

        // fit() scales the decoded image to the measured size of the target view, and error() sets
        // the drawable shown if the load fails.
        Picasso.get().load(Uri.parse(clearHtmlImageURL))
            .fit()
            .error(2131231691)
            .into(holder.imgStep)

        holder.tvStepText.text = steps[position].step
        holder.tvStepNumber.text = steps[position].stepId

        Picasso.get().load(Uri.parse(clearHtmlImageURL))
            .error(2131231691)
            .into(holder.imgStep)
    }

    /**
     * Finds the three child views once per inflated page, so rebinding a recycled holder skips the
     * findViewById lookups.
     */
    inner class StepsToPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgStep: ImageView = itemView.findViewById(R.id.iv_step_to_pay)
        val tvStepNumber: TextView = itemView.findViewById(R.id.tv_step_to_pay_number)
        val tvStepText: TextView = itemView.findViewById(R.id.tv_step_to_pay_text)
    }
}
