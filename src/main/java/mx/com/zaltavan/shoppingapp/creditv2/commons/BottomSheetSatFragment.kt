/*
 * Shows a bottom sheet with a given title, a description and one example image loaded from url1,
 * plus a close icon that dismisses it. All three values arrive through the constructor and are
 * applied in onViewCreated, the first two as plain text and url1 as the image source.
 */
package mx.com.zaltavan.shoppingapp.creditv2.commons

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mx.com.zaltavan.shoppingapp.R

class BottomSheetSatFragment(private  val title:String,private val description:String, private val url1:String) : BottomSheetDialogFragment(){

    companion object{
        fun newInstance(title:String,description:String, url1:String)=
            BottomSheetSatFragment(title,description,url1)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout to use as dialog or embedded fragment
        return inflater.inflate(
            R.layout.fragment_dialog_more_info_bottom_sat,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = view.findViewById(R.id.tv_sat_bottom_dialog_title) as TextView
        val buttonClose = view.findViewById(R.id.img_sat_button_close) as ImageView
        val description = view.findViewById(R.id.tv_sat_bottom_dialog_description) as TextView
        val ivFirstTagExample = view.findViewById(R.id.iv_sat_first_tag_example) as ImageView

        // The this. prefix is needed because the local TextView vals shadow the constructor
        // properties of the same names.
        title.text = this.title
        description.text = this.description

        // Glide loads the image into the view asynchronously; if the URL fails to load, the
        // ic_image_not_available drawable is shown, and both the downloaded data and the decoded
        // result are kept in the disk cache.
        Glide
            .with(ivFirstTagExample.context)
            .load(Uri.parse(url1))
            .error(R.drawable.ic_image_not_available)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivFirstTagExample)

        buttonClose.setOnClickListener { dialog?.dismiss() }
    }
}
