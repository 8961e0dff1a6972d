package mx.com.zaltavan.logsinapp.logsModule.adapters

import androidx.recyclerview.widget.DiffUtil
import mx.com.zaltavan.data.credit.logs.entities.Logs

class LogsDiff : DiffUtil.ItemCallback<Logs>() {
    override fun areItemsTheSame(oldItem: Logs, newItem: Logs): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Logs, newItem: Logs): Boolean = oldItem == newItem
}
