/*
 * Reports a menu click described by ServicesAnalytics as a "ClickMenu" event, passing section,
 * phase, an optional sub-phase and the selection to the inherited builder.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.repository.services

import android.content.Context

import mx.com.mitedor.shoppingapp.tagging.domain.repository.BaseTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.models.ServicesAnalytics
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.services.ServicesTaggingRepository

class ServicesTaggingRepositoryImpl(private val context: Context) : BaseTaggingRepository(),
    ServicesTaggingRepository {
    override fun eventServicesClick(model: ServicesAnalytics) {
        liverpoolBuilder(
            "ClickMenu",
            context
        ) {
            seccion((model.seccion))
            phase((model.phase))
            // sub_phase is set only when the model's value is non-null; otherwise its setter is
            // never called.
            model.sub_phase?.let {
                sub_phase((model.sub_phase))
            }
            selection((model.selection))
        }
    }

}
