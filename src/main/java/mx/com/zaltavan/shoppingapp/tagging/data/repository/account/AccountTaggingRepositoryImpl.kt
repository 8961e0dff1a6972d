/*
 * Tags the my-shoppings menu action as a ClickMenu event through the inherited liverpoolBuilder
 * and the stored Context. It passes section, phase, sub-phase and selection from the model.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.repository.account

import android.content.Context
import mx.com.mitedor.shoppingapp.tagging.domain.repository.BaseTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.models.MyAccountAnalytics
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.account.AccountTaggingRepository

class AccountTaggingRepositoryImpl (private val context: Context) : BaseTaggingRepository(), AccountTaggingRepository {
    override fun eventMyShoppings(model: MyAccountAnalytics) {
        // A null model field adds no parameter, because each setter skips nulls.
        liverpoolBuilder.invoke("ClickMenu",context) {
            seccion(model.seccion)
            phase(model.phase)
            sub_phase(model.sub_phase)
            selection(model.selection)
        }
    }
}
