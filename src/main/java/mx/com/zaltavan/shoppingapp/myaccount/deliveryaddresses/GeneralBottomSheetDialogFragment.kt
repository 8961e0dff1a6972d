/*
 * Bottom sheet that lets the user pick one address value from a list of strings. newInstance packs
 * the address type and the items into arguments, onCreate reads them back, and onViewCreated
 * builds the title from the type and fills the list through AddressAdapter. A tap forwards the
 * chosen item to listener, which the caller sets, and then closes the sheet.
 */
package mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import mx.com.mitedor.shoppingapp.myaccount.deliveryaddresses.AddressType
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog
import mx.com.zaltavan.shoppingapp.databinding.FragmentGeneralBottomSheetDialogBinding

class GeneralBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var addressType: AddressType? = null
    private var items: List<String> = emptyList()
    private lateinit var binding: FragmentGeneralBottomSheetDialogBinding
    var listener: CustomDialog.OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing title, or one that is not an AddressType, falls back to MUNICIPIO; if
            // arguments itself is null, addressType stays null and the type part of the title
            // below becomes blank.
            addressType = it.getSerializable("title") as? AddressType ?: AddressType.MUNICIPIO
            items = it.getStringArrayList("items") ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGeneralBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // COLONIA takes the feminine prefix string; every other type, and null, takes the default
        // one.
        val select = when (addressType) {
            AddressType.COLONIA -> getString(R.string.select_a_feminine)
            else -> getString(R.string.select_a)
        }
        val title = when (addressType) {
            AddressType.COLONIA -> getString(R.string.colonia)
            AddressType.MUNICIPIO -> getString(R.string.municipio)
            AddressType.ESTADO -> getString(R.string.estado)
            else -> ""
        }
        binding.title.text = "$select $title"

        val adapter = AddressAdapter(items) { position, item ->
            listener?.onItemClick(CustomDialog.GenericModel(item, position.toString()), position)
            this.dismiss()
        }

        binding.closeDialog.setOnClickListener { dismiss() }
        binding.rvAddresses.adapter = adapter
        binding.rvAddresses.layoutManager = LinearLayoutManager(requireContext())
    }

    companion object {
        /**
         * The keys "title" and "items" must match the ones read in onCreate.
         */
        fun newInstance(type: AddressType, items: ArrayList<String>) =
            GeneralBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("title", type)
                    putStringArrayList("items", items)
                }
            }
    }

}
