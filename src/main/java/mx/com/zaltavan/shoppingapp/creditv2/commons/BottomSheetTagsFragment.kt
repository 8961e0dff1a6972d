/*
 * Shows a bottom sheet that explains two tag examples: a title and description, then for each
 * example an image loaded from an address, a number text and an instruction text. The eight
 * strings come in through the constructor, usually via newInstance, and are read only once the
 * view exists. onCreateView inflates the layout, onViewCreated fills the views and starts both
 * image loads, and the close icon dismisses the dialog.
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

/**
 * The strings are kept as properties and read only in onViewCreated; url1 and url2 are the image
 * addresses, text1 and hint1 fill the first example, and text2 and hint2 fill the second.
 */
class BottomSheetTagsFragment(private val title: String, private val description: String, private val url1: String,
                              private val url2: String, private val text1: String, private val hint1: String,
                              private val text2: String, private val hint2: String) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Arguments pass by position, so imageV1 becomes url1, exampleV1 becomes text1 and
         * instructionsV1 becomes hint1; since every parameter is a String, a swapped order still
         * compiles.
         */
        fun newInstance(
                title: String,
                description: String,
                imageV1: String,
                imageV2: String,
                exampleV1: String,
                instructionsV1: String,
                exampleV2: String,
                instructionsV2: String): BottomSheetTagsFragment {
            return BottomSheetTagsFragment(title, description, imageV1, imageV2, exampleV1, instructionsV1, exampleV2, instructionsV2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_more_info_bottom_tags, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every id must exist in the inflated layout, otherwise the text assignments below throw a
        // NullPointerException.
        val tvTitle = view.findViewById<TextView>(R.id.tv_tags_bottom_dialog_title)
        val btnClose = view.findViewById<ImageView>(R.id.img_tags_button_close)
        val tvDescription = view.findViewById<TextView>(R.id.tv_tags_bottom_dialog_description)
        val ivFirsTagExample = view.findViewById<ImageView>(R.id.iv_tag_first_tag_example)
        val tvFirstNumberExample = view.findViewById<TextView>(R.id.tv_modal_tags_first_example_number)
        val tvFirstInstructionExample = view.findViewById<TextView>(R.id.tv_modal_tags_first_tag_instructions)
        val ivSecondTagExample = view.findViewById<ImageView>(R.id.iv_tag_second_tag_example)
        val tvSecondNumberExample = view.findViewById<TextView>(R.id.tv_modal_tags_second_example_number)
        val tvSecondInstructionExample = view.findViewById<TextView>(R.id.tv_modal_tags_second_tag_instructions)

        tvTitle.text = title
        tvDescription.text = description
        tvFirstNumberExample.text = text1
        tvFirstInstructionExample.text = hint1
        tvSecondNumberExample.text = text2
        tvSecondInstructionExample.text = hint2

        // If loading fails, the fallback image depends on a case-insensitive search for "Pase" in
        // the description: "Tu pase" picks the pase drawable, anything else picks the televia one.
        Glide.with(ivFirsTagExample.context)
                .load(Uri.parse(url1))
                .error(if (description.contains("Pase", true)) R.drawable.ic_pase_modal_first_dummy
                        else R.drawable.ic_televia_modal_first_dummy)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivFirsTagExample)

        // Uses the same test as the first image, so both fallbacks always come from the same
        // family.
        Glide.with(ivSecondTagExample.context)
                .load(Uri.parse(url2))
                .error(if (description.contains("Pase", true)) R.drawable.ic_pase_modal_second_dummy
                        else R.drawable.ic_televia_modal_second_dummy)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivSecondTagExample)

        // dialog is nullable; when none is attached, the click does nothing.
        btnClose.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
