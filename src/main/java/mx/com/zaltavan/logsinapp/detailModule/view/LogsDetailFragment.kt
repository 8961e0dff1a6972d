/*
 * Shows the details of the log currently selected in the LogsViewModel, which is shared with the
 * host activity. While the view exists, the fragment collects the selectedLog flow. Each non-null
 * log fills the title, the status icon and color, the request, response and curl texts, and then
 * rebinds the copy and share buttons to that log. Copying puts the text on the clipboard and shows
 * a confirmation alert. Sharing opens a system chooser with a plain-text ACTION_SEND intent.
 */
package mx.com.zaltavan.logsinapp.detailModule.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.credit.logs.entities.Logs
import mx.com.zaltavan.logsinapp.R
import mx.com.zaltavan.logsinapp.databinding.FragmentLogsDetailBinding
import mx.com.zaltavan.logsinapp.mainModule.view.LogsInAppActivity
import mx.com.zaltavan.logsinapp.mainModule.viewModel.LogsViewModel
import mx.com.zaltavan.uicomponents.AdvertisementView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LogsDetailFragment: CoreBaseFragment<FragmentLogsDetailBinding>()
{
    /**
     * Scoped to the activity, so a selection made elsewhere in the same activity reaches this
     * fragment.
     */
    private val viewModel: LogsViewModel by activityViewModel()

    override fun initBinding(): FragmentLogsDetailBinding =
        FragmentLogsDetailBinding.inflate(layoutInflater)

    override fun initView(view: View, savedInstanceState: Bundle?)
    {
        setupObservers()
    }

    private fun setupObservers(){
        // Scoped to viewLifecycleOwner so collection stops when the view is destroyed and binding
        // is never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedLog.collect{ logs ->
                logs?.let {
                    binding.apply {
                        setupTitle(it.name)

                        setIconByStatus(it.success)
                        setStatusColor(it.success)

                        tvRequest.text = getString(R.string.log_detail_name_format, it.operation, it.name)
                        tvRequestValue.text = it.status.toString()
                        tvRequestDate.text = getString(R.string.today_date_format, it.date)

                        // An empty request body hides the whole request section, while the
                        // response and curl sections stay visible.
                        clRequestBody.visibility = if(it.requestBody.isEmpty()) View.GONE else View.VISIBLE
                        tvRequestBodyValue.text = it.requestBody

                        tvResponseBodyValue.text = it.responseBody

                        tvCurlValue.text = it.curl

                        // The listeners are set again on every emission so the buttons always act
                        // on the newest log rather than the first one shown.
                        setupListeners(it)
                    }
                }
            }
        }
    }

    fun setIconByStatus(success: Boolean)
    {
        // The same success flag also picks the status text color in setStatusColor, so the icon
        // and color always agree.
        val iconRes = if(success) R.drawable.ic_circle_check else R.drawable.ic_circle_cross
        binding.icStatusIcon.background = ResourcesCompat.getDrawable(
            requireContext().resources,
            iconRes,
            null
        )
    }

    fun setStatusColor(success: Boolean)
    {
        val colorRes =  if(success) R.color.lime_green else R.color.red
        binding.tvRequestValue.setTextColor(
            ResourcesCompat.getColor(resources, colorRes, null)
        )
    }

    fun setupListeners(logs: Logs){
        binding.apply {
            btCopyCurl.setOnClickListener { copyToClipboard(logs.curl) }
            // The subject passed to the share intent is the localized name of the element being
            // shared.
            btShareCurl.setOnClickListener { shareText(logs.curl, getString(R.string.logs_detail_element_curl)) }

            btCopyRequestBody.setOnClickListener { copyToClipboard(logs.requestBody) }
            btShareRequestBody.setOnClickListener { shareText(logs.requestBody, getString(R.string.logs_detail_element_request_body)) }

            btCopyResponseBody.setOnClickListener { copyToClipboard(logs.responseBody) }
            btShareResponseBody.setOnClickListener { shareText(logs.responseBody, getString(R.string.logs_detail_element_response_body)) }
        }
    }

    fun setupTitle(title: String?)
    {
        // This does nothing when the fragment is detached, and the cast requires the host to be
        // LogsInAppActivity.
        activity?.let{
            (it as LogsInAppActivity).supportActionBar?.title = title
        }
    }

    /**
     * The label only names the clip, and the alert always shows the copiado string whatever label
     * is passed.
     */
    private fun copyToClipboard(content: CharSequence?, label: String = getString(R.string.copiado) ){
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, content)
        clipboard.setPrimaryClip(clip)

        showAlert(AdvertisementView.Type.DONE_CHECK, getString(R.string.copiado))
    }

    private fun shareText(text: String?, subject: String?) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"

            putExtra(Intent.EXTRA_SUBJECT, subject)
        }

        // A null chooser title leaves the system default title, and the chooser asks for a target
        // app each time.
        startActivity(Intent.createChooser(intent, null))
    }
}
