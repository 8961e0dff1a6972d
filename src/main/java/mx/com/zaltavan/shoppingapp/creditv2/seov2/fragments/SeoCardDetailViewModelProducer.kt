/*
 * Builds the CreditSeoViewModel lazily through Koin. When invoked, it takes the store owner from
 * ownerProducer, picks the creation extras, and has Koin resolve the view model in that owner's
 * store. Koin uses the fragment's scope along with the optional qualifier and parameters.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class SeoCardDetailViewModelProducer(
  private val thisActivityViewModel: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: Function0<ViewModelStoreOwner>,
  private val extrasProducer: Function0<CreationExtras>?,
  private val parameters: ParametersDefinition?
) : Function0<CreditSeoViewModel> {
  override fun invoke(): CreditSeoViewModel {
    // FragmentActivity is a ViewModelStoreOwner, so SeoCardDetailActivityProducer can serve as
    // ownerProducer, which places the view model in the activity's store rather than the
    // fragment's.
    val owner = this.ownerProducer.invoke()
    val viewModelStore = owner.viewModelStore
    // Extras come from the producer, then the owning activity, then the fragment
    val extras: CreationExtras = this.extrasProducer?.invoke()
      ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
      ?: this.thisActivityViewModel.defaultViewModelCreationExtras
    val koinScope = this.thisActivityViewModel.getKoinScope()

    // The null third argument is the key, which leaves the store key to Koin's default.
    return resolveViewModel(CreditSeoViewModel::class, viewModelStore, null, extras, this.qualifier, koinScope, this.parameters)
  }
}
