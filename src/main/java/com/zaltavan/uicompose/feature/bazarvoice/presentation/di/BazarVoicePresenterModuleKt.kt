/*
 * Koin module for the BazarVoice presentation layer, which registers attribute-filter and
 * email-validation use cases as shared singletons, plus view models. Most of the view models are
 * built from a String id that the caller must pass as a parameter when resolving them. The
 * carousel and landing view models pass that id on as the only parameter for the repository or
 * dependency they resolve. The mini PDP view model is registered as a factory: it resolves
 * thirteen dependencies by type and receives the id directly.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.di

import com.zaltavan.core.domain.repository.bazarvoice.BazarVoiceMediaRepository
import com.zaltavan.core.domain.useCase.pdp.FilterColorsUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterDimensionUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterDimensionsByColorUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterMaterialByColorUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterMaterialUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterSizeByColorUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterSizeUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterTextureByColorUseCase
import com.zaltavan.core.domain.useCase.pdp.FilterTextureUseCase
import com.zaltavan.core.domain.useCase.pdp.GetSkuByAttributesUseCase
import com.zaltavan.core.domain.useCase.user.ValidateEmailUseCase
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BVDetailedViewModel
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BazarVoiceCarouselViewModel
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BazarVoiceLandingViewModel
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BazarVoiceMiniPdpViewModel
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BazzarVoiceOldCarouserViewModel
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.UploadContentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val bazarVoicePresenterModule: Module =
    module {

        // Each `single` builds one instance per Koin container, created on first request and
        // reused by every view model below that resolves it.
        single { FilterColorsUseCase() }
        single { FilterSizeByColorUseCase() }
        single { FilterMaterialByColorUseCase() }

        single { FilterSizeUseCase() }
        single { GetSkuByAttributesUseCase() }
        single { FilterDimensionUseCase() }
        single { FilterMaterialUseCase() }
        single { FilterTextureUseCase() }
        single { FilterDimensionsByColorUseCase() }
        single { FilterTextureByColorUseCase() }
        single { ValidateEmailUseCase() }

        // The first parameter is forwarded alone to the media repository
        viewModel { (id: String) ->
            BazarVoiceCarouselViewModel(get(parameters = { parametersOf(id) }))
        }

        // Same pattern as the carousel above: the id is wrapped again so the resolved constructor
        // dependency gets it as its first parameter.
        viewModel { (id: String) ->
            BazzarVoiceOldCarouserViewModel(get(parameters = { parametersOf(id) }))
        }

        // The explicit type makes Koin resolve the repository with the id. The other `get()`
        // passes no parameters, so that dependency never sees the id.
        viewModel { (id: String) ->
            val repository: BazarVoiceMediaRepository = get(parameters = { parametersOf(id) })
            BazarVoiceLandingViewModel(get(), repository)
        }
        // Takes no parameters, and both constructor arguments are resolved by type.
        viewModel { UploadContentViewModel(get(), get()) }
        viewModel { BVDetailedViewModel() }
        // As a `factory`, this builds a new instance on every resolution. Each `get()` fills a
        // constructor slot by its type, in order, and the id must stay the last argument.
        factory<BazarVoiceMiniPdpViewModel> { (id: String) ->
            BazarVoiceMiniPdpViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                id,
            )
        }
    }
