/*
 * Shows log entries in a RecyclerView, with the ListAdapter diffing each submitted list through
 * the given LogsDiff. Each row inflates item_logs, and its ViewHolder fills two formatted text
 * lines and a status circle from one entry. Tapping a row looks up the item at that moment and
 * passes it to the listener given to the constructor.
 */
package mx.com.mitedor.logsinapp.logsModule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mx.com.mitedor.logsinapp.R
import mx.com.mitedor.logsinapp.common.entities.Logs
import mx.com.mitedor.logsinapp.databinding.ItemLogsBinding

class LogsAdapter(
    logsDiff: LogsDiff,
    private val listener: (Logs) -> Unit
) : ListAdapter<Logs, LogsAdapter.ViewHolder>(logsDiff) {

    /**
     * Assigned only in onCreateViewHolder, so it is unset until the first holder is created; bind
     * reads the context from the binding root instead.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        // Passing the parent with attachToRoot false lets the row get the parent's layout params
        // while RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_logs, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        
        private val binding: ItemLogsBinding = ItemLogsBinding.bind(view)

        init {
            itemView.setOnClickListener {
                // The item is read when the click happens rather than captured at bind time, so a
                // reused holder reports the entry it currently shows.
                val logs = getItem(adapterPosition)
                listener(logs)
            }
        }

        fun bind(item: Logs) {
            binding.tvLogRequest.text = binding.root.context.getString(
                R.string.log_detail_name_format,
                item.operation,
                item.name
            )
            binding.tvLogPath.text = binding.root.context.getString(
                R.string.log_path_time_format,
                item.path,
                item.date
            )
            // A true success flag picks the green circle and false picks the red one.
            binding.icStatus.background = if (item.success)
                AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_circle_green_32dp)
            else
                AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_circle_red_32dp)
        }
    }
}
