/*
 * Shows FAQ groups as a vertical list where each row holds a category title above its own nested
 * list of question-answer pairs. onBindViewHolder hands the item at the position to
 * ActivaFaqViewHolder.bind. bind turns the item's questions into the map list that FaqsAdapter
 * takes and attaches a new adapter to the row's inner RecyclerView.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.FaqSeoActiva
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.FaqsAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentActivaFaqItemAdapterBinding

class ActivaFaqAdapter(private val itemList: List<FaqSeoActiva>) : RecyclerView.Adapter<ActivaFaqAdapter.ActivaFaqViewHolder>() {

    /**
     * Inflates its own binding from parent when none is passed, so onCreateViewHolder only has to
     * supply the parent.
     */
    inner class ActivaFaqViewHolder(
        private val parent: ViewGroup,
        private val binding: FragmentActivaFaqItemAdapterBinding = FragmentActivaFaqItemAdapterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
    ) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: FaqSeoActiva) {
            binding.apply {
                tvAvtivaTitleFaq.text=   item.category
                rvFaq.layoutManager= LinearLayoutManager(root.context  )
                var list= ArrayList<HashMap<String,String>>()
                for (faq in item.questions){
                    // Each question becomes its own one-entry map, with the question as key and
                    // the answer as value.
                    list.add(hashMapOf(Pair(faq.question,faq.answer)))
                }
                rvFaq.adapter=FaqsAdapter(list)
                // Holders are recycled and bound again, so this check stops a second divider from
                // stacking up on each bind.
                if (rvFaq.itemDecorationCount == 0) rvFaq.addItemDecoration( DividerItemDecoration(root.context,DividerItemDecoration.VERTICAL))
                rvFaq.setHasFixedSize(false)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivaFaqViewHolder {
        return ActivaFaqViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ActivaFaqViewHolder, position: Int) {
        holder.bind(itemList[position])
    }
}
