package mx.com.zaltavan.shoppingapp.creditv2.seo

import android.os.Bundle
import android.view.View
import mx.com.zaltavan.atgadapterclient.dto.credit2.htmls.HtmlDTO
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentModalWebViewBinding

/**
 * Shows the credit middleware's HTML for a label key (terms and conditions and similar texts) in
 * a web view, through SeoWebViewPresenter.
 */
class SeoWebViewV2Fragment : CoreBaseFragment<FragmentModalWebViewBinding>(), SeoWebViewContract.View {

    private var presenter: SeoWebViewContract.Presenter? = null

    companion object {
        fun newInstance(title: String, labelKey: String) = SeoWebViewV2Fragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("labelKey", labelKey)
            }
        }
    }

    override fun initBinding(): FragmentModalWebViewBinding = FragmentModalWebViewBinding.inflate(layoutInflater, null, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        activity?.title = requireArguments().getString("title")
        presenter = SeoWebViewPresenter(this)
        presenter?.getHtml(requireArguments().getString("labelKey").orEmpty())
    }

    override fun updateValues(version: String, hubSL: Boolean, switchSL: Boolean) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun loadDataWithBaseURL(baseUrl: String?, dto: HtmlDTO, mimeType: String?, encoding: String?, historyUrl: String?) {
        binding.webView.loadDataWithBaseURL(baseUrl, dto.data?.htmls?.get(0)?.value.orEmpty(), mimeType, encoding, historyUrl)
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
    }
}
