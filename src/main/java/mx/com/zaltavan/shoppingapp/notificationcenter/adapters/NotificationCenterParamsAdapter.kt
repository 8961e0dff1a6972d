/*
 * Renders notification-setting rows in a RecyclerView and turns user input into callbacks. The
 * caller submits a list through ListAdapter, and DiffCallbackParamOptions matches rows by
 * idNotification and rebinds any row whose contents differ. Each bound row shows a title, a
 * description, an underlined option link and a switch. Toggling the switch sends a copy of the
 * current row with the new active value to onSwitchClickCallback and puts that row into its
 * skeleton state. The skeleton stays until the row is bound again, which happens once an updated
 * list with a changed item is submitted.
 */
package mx.com.zaltavan.shoppingapp.notificationcenter.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaltavan.credit.landing.utils.visible
import mx.com.zaltavan.data.notificationcenter.NotificationCenterParamsModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.ItemNotificationCenterParameterBinding

class NotificationCenterParamsAdapter(
    private val onSwitchClickCallback: (NotificationCenterParamsModel) -> Unit,
    private val onOptionClickCallback: (NotificationCenterParamsModel) -> Unit
) :
    ListAdapter<NotificationCenterParamsModel, NotificationCenterParamsAdapter.ItemViewholder>(
        DiffCallbackParamOptions()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewholder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notification_center_parameter, parent, false)
        return ItemViewholder(view)
    }

    override fun onBindViewHolder(holder: ItemViewholder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ItemViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemNotificationCenterParameterBinding =
            ItemNotificationCenterParameterBinding.bind(itemView)

        /**
         * Skeleton and content are shown one at a time: true shows the placeholder and hides the
         * content, false does the reverse.
         */
        fun showSkeleton(show: Boolean) {
            binding.apply {
                binding.slItemNotificationCenterSkeleton.visible = show
                binding.llItemNotificationCenterContent.visible = !show
            }
        }

        fun bind(item: NotificationCenterParamsModel) {
            binding.apply {
                tvParamTitle.text = item.title
                tvParamDescription.text = item.description
                // The option text is shown only for a non-empty custom value, wrapped in u tags
                // and parsed as HTML so that it appears underlined.
                if (!item.custom.isNullOrEmpty()) {
                    val custom: String =
                        "<u>${item.custom}</u>"
                    tvParamOption.text = HtmlCompat.fromHtml(custom, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    tvParamOption.visibility = View.VISIBLE
                } else
                    tvParamOption.visibility = View.GONE
                lyCustom.visible = !item.custom.isNullOrEmpty() || item.description.isNotEmpty()
                // A null isHideLine counts as true, so the separator is then shown.
                lyLineSeparator.visible = item.isHideLine ?: true
                tvParamOption.setOnClickListener {
                    // A tap on the option reaches onOptionClickCallback only while the switch is
                    // on.
                    if (swParamSwitch.isChecked) {
                        onOptionClickCallback(item)
                    }
                }
                // The old listener is removed before isChecked is set, so restoring the state of a
                // recycled row does not report a toggle.
                swParamSwitch.setOnCheckedChangeListener(null)
                swParamSwitch.isChecked = item.active
                swParamSwitch.setOnCheckedChangeListener { _, isChecked ->
                    val mOption = getItem(bindingAdapterPosition)
                    onSwitchClickCallback(mOption.copy(active = isChecked))
                    showSkeleton(true)
                }
                showSkeleton(false)
            }
        }
    }
}

class DiffCallbackParamOptions : DiffUtil.ItemCallback<NotificationCenterParamsModel>() {
    override fun areItemsTheSame(oldItem: NotificationCenterParamsModel, newItem: NotificationCenterParamsModel) =
        oldItem.idNotification == newItem.idNotification

    override fun areContentsTheSame(oldItem: NotificationCenterParamsModel, newItem: NotificationCenterParamsModel) =
        oldItem == newItem
}
