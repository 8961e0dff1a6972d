/*
 * Shows each product of a BuyAgainModel as a card in a RecyclerView. There is one holder type for
 * every row. onCreateViewHolder inflates the card, and onBindViewHolder hands the product at that
 * position to the holder. The holder fills the texts, loads the image with Picasso and wires three
 * click targets to the BuyAgainListener. Row count and content are read from model.products on
 * each call, so that list decides what appears.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.databinding.ItemBuyAgainCardBinding
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.buyAgainTab.model.BuyAgainModel

class BuyAgainAdapter(
    private var model: BuyAgainModel,
    private var listener: BuyAgainListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        // Passing parent gives the card its layout params, while false leaves attaching the view
        // to the RecyclerView itself.
        val binding = ItemBuyAgainCardBinding.inflate(inflate, parent, false)
        return BuyAgainProductHolder(binding)
    }

    override fun getItemCount() = model.products.size

    /**
     * The cast holds because onCreateViewHolder creates only BuyAgainProductHolder, and
     * RecyclerView passes a position in 0 until getItemCount.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BuyAgainProductHolder).bind(model.products[position], listener)
    }

    class BuyAgainProductHolder(private val binding: ItemBuyAgainCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: BuyAgainModel.Product, listener: BuyAgainListener) {
            binding.run {
                setProductInfo(this, product)
                setImageProduct(this, product.imageProduct)
                setButtonsAction(this, listener, product)
            }
        }

        private fun setProductInfo(
            binding: ItemBuyAgainCardBinding,
            product: BuyAgainModel.Product,
        ) {
            binding.run {
                nameProductText.text = product.nameProduct
                dateText.text = product.datePurchase
                detailProductText.text = product.detailProduct
            }
        }

        private fun setImageProduct(binding: ItemBuyAgainCardBinding, imageProduct: String) {
            // Cancelling first keeps a load started for an earlier product in this recycled view
            // from finishing later and covering the empty-image drawable.
            if (imageProduct.isEmpty()) {
                Picasso.get().cancelRequest(binding.productImageView)
                binding.productImageView
                    .setImageDrawable(Utilities.getDrawable(R.drawable.ic_empty_image_product))
                return
            }

            Picasso.get()
                .load(imageProduct)
                .placeholder(R.drawable.ic_empty_image_product)
                .into(binding.productImageView)
        }

        /**
         * Listeners are set again on each bind so the lambdas hold the product shown now, not one
         * from an earlier use of the holder.
         */
        private fun setButtonsAction(
            binding: ItemBuyAgainCardBinding,
            listener: BuyAgainListener,
            product: BuyAgainModel.Product,
        ) {
            binding.run {
                buyAgainButton.setOnClickListener {
                    listener.clickOnBuyAgain(product)
                }
                addToCartButton.setOnClickListener {
                    listener.clickOnAddToCart(product)
                }
                buyAgainCard.setOnClickListener {
                    listener.clickOnPDP(product)
                }
            }
        }
    }
}
