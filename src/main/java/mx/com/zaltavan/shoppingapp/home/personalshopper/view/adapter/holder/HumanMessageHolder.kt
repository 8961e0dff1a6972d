package mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.databinding.HumanMessageBinding

/**
 * ViewHolder para mensajes enviados por el usuario en el chat de Personal Shopper.
 * Maneja la visualización de mensajes humanos/usuario en el historial de conversación.
 */
class HumanMessageHolder(
    val binding: HumanMessageBinding
) : RecyclerView.ViewHolder(binding.root)
