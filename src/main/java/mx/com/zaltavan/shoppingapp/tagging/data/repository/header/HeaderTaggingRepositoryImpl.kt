/*
 * Tags a lower tab selection as a ClickMenu event through the inherited liverpoolBuilder, using
 * the stored Context and the model's section, phase and selection.
 */
package mx.com.zaltavan.shoppingapp.tagging.data.repository.header

import android.content.Context
import mx.com.mitedor.shoppingapp.tagging.domain.models.HeaderAnalytics
import mx.com.mitedor.shoppingapp.tagging.domain.repository.BaseTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.header.HeaderTaggingRepository

class HeaderTaggingRepositoryImpl(private val context: Context) : BaseTaggingRepository(), HeaderTaggingRepository {
    override fun lowerTabTagging(model: HeaderAnalytics) {
        // Unlike the account tagging, no sub_phase is sent.
        liverpoolBuilder.invoke("ClickMenu", context) {
            seccion(model.seccion)
            phase(model.phase)
            selection(model.selection)
        }
    }
}
