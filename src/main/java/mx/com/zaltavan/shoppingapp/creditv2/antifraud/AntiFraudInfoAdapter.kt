/*
 * Shows each anti-fraud info entry as one RecyclerView row, rendering its text as HTML and loading
 * its icon into the row. The list is passed in once at construction and never changed here, so
 * each row maps directly to a list position.
 */
package mx.com.zaltavan.shoppingapp.creditv2.antifraud

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mx.com.zaltavan.atgadapterclient.dto.credit2.antifraud.AntiFraudModal2DTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.ItemAntiFraudInfoBinding

class AntiFraudInfoAdapter(
    private val list: List<AntiFraudModal2DTO.InfoList>
) : RecyclerView.Adapter<AntiFraudInfoAdapter.ViewHolder>() {

    inner class ViewHolder(
        val binding: ItemAntiFraudInfoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val binding = ItemAntiFraudInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        val item = list[position]

        // infoText is parsed as HTML, so markup appears as styled text rather than raw tags;
        // compact mode separates block elements with single line breaks.
        holder.binding.tvFraudInfo.text =
            Html.fromHtml(item.infoText, Html.FROM_HTML_MODE_COMPACT)

        // The same drawable is used while loading and on failure, so a missing or unloadable
        // infoIcon still leaves an image in the row.
        Glide.with(holder.binding.ivFraudInfoIcon.context)
            .load(item.infoIcon)
            .placeholder(R.drawable.add)
            .error(R.drawable.add)
            .into(holder.binding.ivFraudInfoIcon)
    }

    override fun getItemCount(): Int = list.size
}
