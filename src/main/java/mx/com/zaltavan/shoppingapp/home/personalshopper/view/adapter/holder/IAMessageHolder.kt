package mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.shoppingapp.databinding.IaMessageBinding

/**
 * ViewHolder para mensajes generados por la asistente IA en el chat de Personal Shopper.
 * Maneja la visualización de respuestas de la IA en el historial de conversación.
 */
class IAMessageHolder(
    val binding: IaMessageBinding
) : RecyclerView.ViewHolder(binding.root)
