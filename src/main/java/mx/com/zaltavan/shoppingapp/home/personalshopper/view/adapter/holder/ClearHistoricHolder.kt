package mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.databinding.ClearHistoricMessageBinding

/**
 * ViewHolder para el mensaje de limpieza del histórico en el chat de Personal Shopper.
 */
class ClearHistoricHolder(
    val binding: ClearHistoricMessageBinding
) : RecyclerView.ViewHolder(binding.root)
