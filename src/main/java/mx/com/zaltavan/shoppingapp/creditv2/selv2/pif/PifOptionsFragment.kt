/*
 * Shows one page with up to three texts, a title and a top and a bottom description, which are
 * passed in through newInstance. The factory stores the strings in the fragment's arguments
 * bundle, onCreate copies them into fields, and onCreateView inflates the layout and applies each
 * field to its TextView. Because onCreate runs before onCreateView, the fields are filled by the
 * time the views are bound.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.pif

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentPifOptionsBinding

class PifOptionsFragment : Fragment() {

    companion object {
        private const val ARG_DESCRIPTION_TOP_TEXT = "ARG_DESCRIPTION_TOP_TEXT"
        private const val ARG_DESCRIPTION_BOTTOM_TEXT = "ARG_DESCRIPTION_BOTTOM_TEXT"
        private const val TITLE_TEXT = "TITLE_TEXT"

        /**
         * Any of the three texts may be null, and each is stored under its own key so it stays
         * available when the framework recreates the fragment.
         */
        fun newInstance(descriptionTopText: String?, descriptionBottomText: String?, titleText: String?): PifOptionsFragment {
            val fragment = PifOptionsFragment()
            val args = Bundle()
            args.putString(ARG_DESCRIPTION_TOP_TEXT, descriptionTopText)
            args.putString(ARG_DESCRIPTION_BOTTOM_TEXT, descriptionBottomText)
            args.putString(TITLE_TEXT, titleText)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentPifOptionsBinding
    private var descriptionTopText: String? = null
    private var descriptionBottomText: String? = null
    private var titleText: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            descriptionTopText = it.getString(ARG_DESCRIPTION_TOP_TEXT)
            descriptionBottomText = it.getString(ARG_DESCRIPTION_BOTTOM_TEXT)
            titleText = it.getString(TITLE_TEXT)

        }
    }

    /**
     * A null or empty value hides the view with GONE, so it takes no layout space; otherwise the
     * text is set and the view is made visible again.
     */
    private fun setDataToTextView(value: String?, textView: TextView) {
        if (value.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.text = value
            textView.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentPifOptionsBinding.inflate(inflater,container,false)

        setDataToTextView(descriptionTopText, binding.tvDescriptionTop)
        setDataToTextView(descriptionBottomText, binding.tvDescriptionBottom)
        setDataToTextView(titleText, binding.tvTitle)



        return binding.root
    }
}
