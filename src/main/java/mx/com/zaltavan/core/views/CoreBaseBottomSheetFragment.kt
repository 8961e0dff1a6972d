/*
 * Bottom-sheet base that creates its view binding in onCreateView and passes the view to initView
 * once it exists. binding throws if read before onCreateView or after onDestroy.
 */
package mx.com.zaltavan.core.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class CoreBaseBottomSheetFragment<T: ViewBinding>: BottomSheetDialogFragment() {

    //region VARIABLES DE INICIALIZACIÃ“N
    private var _binding: T? = null
    protected val binding: T
        get() = _binding!!
    //endregion

    //region MANEJO DEL CICLO DE VIDA
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = initBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDestroyView, so the binding is held until the
        // fragment itself is destroyed.
        _binding = null
    }
    //endregion

    abstract fun initBinding(): T

    abstract fun initView(view: View, savedInstanceState: Bundle?)

}
