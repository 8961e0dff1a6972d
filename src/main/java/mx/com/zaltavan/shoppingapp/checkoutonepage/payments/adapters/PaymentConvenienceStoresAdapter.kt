/*
 * Shows one row per ConvenienceStoreModel, each with a store logo loaded through Glide and an
 * overlay marking stores that are not eligible for the total. setStoreModel replaces the whole
 * list, which onBindViewHolder then reads by position.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.ConvenienceStoreModel
import mx.com.zaltavan.shoppingapp.databinding.RvItemStoreAvailibleStep2Binding

class PaymentConvenienceStoresAdapter : RecyclerView.Adapter<PaymentConvenienceStoresAdapter.PaymentConvenienceStoreHolder>() {

    /**
     * Starts empty, so the adapter reports no rows before setStoreModel is called.
     */
    private var storeModel : ArrayList<ConvenienceStoreModel> = ArrayList()


    /**
     * Keeps the caller's list itself, not a copy, and does not notify the adapter of the change.
     */
    fun setStoreModel(model: ArrayList<ConvenienceStoreModel>){
        storeModel = model
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): PaymentConvenienceStoreHolder {
        val view = RvItemStoreAvailibleStep2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentConvenienceStoreHolder(view,parent.context)
    }

    override fun onBindViewHolder(holder: PaymentConvenienceStoreHolder, position: Int) {
        holder.loadData(storeModel[position])
    }

    override fun getItemCount(): Int = storeModel.size

    /**
     * Inner, with the parent's context kept so Glide can be started from it.
     */
    inner class PaymentConvenienceStoreHolder(
        private val binding: RvItemStoreAvailibleStep2Binding,
        private val context : Context
    ) : RecyclerView.ViewHolder(binding.root){

        fun loadData(model: ConvenienceStoreModel){
            // A nonzero imageId becomes the placeholder and sets padding and fit-center scaling on
            // the logo; 0 falls back to the default black icon.
            val imageRes = if (model.imageId != 0) {
                binding.ivStoreLogo.setPadding(10, 5, 10, 5)
                binding.ivStoreLogo.scaleType = ImageView.ScaleType.FIT_CENTER
                model.imageId
            } else{
                R.drawable.ic_default_black
            }
            // Eligible stores hide the overlay; ineligible ones show it over the row.
            binding.viewStoreDisabble.visibility = if (model.isEligibleForTotal) View.GONE else View.VISIBLE
            // Glide shows imageRes while imageURL loads and the curtains drawable if the load
            // fails.
            Glide.with(context)
                .load(model.imageURL)
                .placeholder(imageRes).error(R.drawable.ic_default_curtains)
                .into(binding.ivStoreLogo)
        }

    }
}
