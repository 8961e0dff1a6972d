/*
 * Shows one log entry from the activity-scoped LogsViewModel and lets the user copy or share its
 * cURL, request body and response body. initView starts a coroutine that collects selectedLog.
 * Each non-null emission fills in the title, the status icon and colour, and the text fields, then
 * rebinds the buttons. Null emissions leave the screen as it was.
 */
package mx.com.mitedor.logsinapp.detailModule.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import mx.com.mitedor.core.views.CoreBaseFragment
import mx.com.mitedor.logsinapp.R
import mx.com.mitedor.logsinapp.common.entities.Logs
import mx.com.mitedor.logsinapp.databinding.FragmentLogsDetailBinding
import mx.com.mitedor.logsinapp.mainModule.view.LogsInAppActivity
import mx.com.mitedor.logsinapp.mainModule.viewModel.LogsViewModel
import mx.com.mitedor.uicomponents.AdvertisementView

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LogsDetailFragment : CoreBaseFragment<FragmentLogsDetailBinding>() {

    /**
     * Because it is obtained with activityViewModel, this fragment gets the same LogsViewModel
     * instance as its host activity.
     */
    private val viewModel: LogsViewModel by activityViewModel()

    override fun initBinding(): FragmentLogsDetailBinding =
        FragmentLogsDetailBinding.inflate(layoutInflater)

    override fun initView(view: View, bundle: Bundle?) {
        setupObservers()
    }

    private fun setupObservers() {
        // Collection is tied to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed and binding is no longer touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedLog.collect { logs ->
                logs?.let {
                    setupTitle(logs.name)
                    setIconByStatus(logs.success)
                    setStatusColor(logs.success)
                    binding.apply {
                        tvRequest.text = getString(R.string.log_detail_name_format, logs.operation, logs.name)
                        tvRequestValue.text = "${logs.status}"
                        tvRequestDate.text = getString(R.string.today_date_format, logs.date)
                        // An empty request body hides the whole section, but its text is still
                        // assigned on the next line.
                        clRequestBody.visibility =
                            if (logs.requestBody.isEmpty()) View.GONE else View.VISIBLE
                        tvRequestBodyValue.text = logs.requestBody
                        tvResponseBodyValue.text = logs.responseBody
                        tvCurlValue.text = logs.curl
                    }
                    // Each emission replaces the previous click listeners, so copy and share
                    // always use the values of the log most recently shown.
                    setupListeners(logs)
                }
            }
        }
    }

    private fun setIconByStatus(success: Boolean) {
        val iconRes = if (success) {
            R.drawable.ic_circle_check
        } else {
            R.drawable.ic_circle_cross
        }
        // The drawable is set as the view's background, not as an image source.
        binding.icStatusIcon.background = ResourcesCompat.getDrawable(
            requireContext().resources,
            iconRes,
            null
        )
    }

    private fun setStatusColor(success: Boolean) {
        val color = if (success) {
            R.color.lime_green
        } else {
            R.color.red
        }
        binding.tvRequestValue.setTextColor(ResourcesCompat.getColor(resources,
            color, null))
    }

    private fun setupListeners(logs: Logs) {
        binding.apply {
            btCopyCurl.setOnClickListener { copyToClipboard(logs.curl) }
            btShareCurl.setOnClickListener { shareText(logs.curl, getString(R.string.logs_detail_element_curl)) }
            btCopyRequestBody.setOnClickListener { copyToClipboard(logs.requestBody) }
            btShareRequestBody.setOnClickListener { shareText(logs.requestBody, getString(R.string.logs_detail_element_request_body)) }
            btCopyResponseBody.setOnClickListener { copyToClipboard(logs.responseBody) }
            btShareResponseBody.setOnClickListener { shareText(logs.responseBody, getString(R.string.logs_detail_element_response_body)) }
        }
    }

    private fun setupTitle(title: String) {
        // The fragment must be hosted by LogsInAppActivity, or this cast throws; with no attached
        // activity the title is simply not set.
        activity?.let {
            (it as LogsInAppActivity).supportActionBar?.title = title
        }
    }

    /**
     * The clip label defaults to the copiado string, because every caller here passes only the
     * value. After the clip is set, a DONE_CHECK alert confirms the copy.
     */
    private fun copyToClipboard(value: CharSequence, valueName: String = getString(R.string.copiado)) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(valueName, value)
        clipboard.setPrimaryClip(clip)
        showAlert(AdvertisementView.Type.DONE_CHECK, getString(R.string.copiado))
    }

    private fun shareText(value: String, subject: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, value)
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // A null chooser title gives the system's default title, and wrapping the intent in a
        // chooser shows the app picker on every share.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }
}
