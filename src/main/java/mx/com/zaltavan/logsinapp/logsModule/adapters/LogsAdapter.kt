/*
 * Displays log entries in a RecyclerView. Each row shows two formatted strings, one built from
 * operation and name and one from path and date, plus a status circle that is green or red by
 * success. Tapping a row passes that row's Logs item to the listener given at construction.
 * onCreateViewHolder inflates the row layout, each ViewHolder binds its views once through view
 * binding, and onBindViewHolder hands the item at that position to bind.
 */
package mx.com.zaltavan.logsinapp.logsModule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.data.credit.logs.entities.Logs
import mx.com.zaltavan.logsinapp.R
import mx.com.zaltavan.logsinapp.databinding.ItemLogsBinding

/**
 * ListAdapter diffs each submitted list against the previous one using logsDiff, so only changed
 * rows are rebound.
 */
class LogsAdapter(
    logsDiff: LogsDiff,
    private val listener: (Logs) -> Unit
) : ListAdapter<Logs, LogsAdapter.ViewHolder>(logsDiff) {

    /**
     * Reassigned from the parent on every onCreateViewHolder call; bind reads its context from the
     * row's root view instead.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_logs, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemLogsBinding.bind(view)

        init {
            // Set once per holder, so the clicked item is looked up by adapterPosition at click
            // time rather than captured at bind time, which keeps the click matched to whatever
            // item the recycled row currently shows.
            itemView.setOnClickListener { listener(getItem(adapterPosition)) }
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
            // success true gives the green circle and false the red one, applied as the view's
            // background.
            binding.icStatus.background = if (item.success) {
                AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_circle_green_32dp)
            } else {
                AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_circle_red_32dp)
            }
        }

    }
}
