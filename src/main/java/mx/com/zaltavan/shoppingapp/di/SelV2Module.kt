/*
 * Declares the Koin dependency graph for the V2 credit-request screens, in which each screen is
 * wired as a view model that depends on a presenter and an interactor. The view models and
 * presenters are registered as factories, so every request builds a new object. The interactors
 * and the router are singletons, so all presenters and view models share them. Every get() is
 * resolved by type only when the object is first requested, so the order of the blocks below does
 * not matter. It does matter that each requested type is bound exactly once across all loaded
 * modules.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.AdditionalDataReferencesV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.AdditionalDataReferencesV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.AdditionalDataV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.AdditionalDataV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.BeforeRequestCardInteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.BeforeRequestCardPresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.FinancialDataV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.FinancialDataV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IdCaptureInfoV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IdCaptureInfoV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IncodeScoreDeclinadoV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IncodeScoreDeclinadoV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.LocationRucV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.LocationRucV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.NoHitV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.NoHitV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataAddressV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataAddressV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataBasicV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataBasicV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PifInteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelectColorCardV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelectColorCardV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelfieCaptureInfoV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelfieCaptureInfoV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.ValidationDataV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.ValidationDataV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Router
import mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.AdditionalDataV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.AdditionalDataV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.AdditionalDataV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.additionalDataReferences.AdditionalDataReferencesV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.additionalDataReferences.AdditionalDataReferencesV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.additionalDataReferences.AdditionalDataReferencesV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard.BeforeRequestCardInteractor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard.BeforeRequestCardPresenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard.BeforeRequestCardViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo.IDCaptureInfoV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo.IDCaptureInfoV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo.IDCaptureInfoV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.incodeScoreDeclinado.IncodeScoreDeclinadoV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.incodeScoreDeclinado.IncodeScoreDeclinadoV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.incodeScoreDeclinado.IncodeScoreDeclinadoV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo.SelfieCaptureInfoV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo.SelfieCaptureInfoV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo.SelfieCaptureInfoV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData.ValidationDataV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData.ValidationDataV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.validationData.ValidationDataV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.noHit.NoHitV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.noHit.NoHitV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.noHit.NoHitV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress.PersonalDataAddressV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress.PersonalDataAddressV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress.PersonalDataAddressV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataBasic.PersonalDataBasicV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataBasic.PersonalDataBasicV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataBasic.PersonalDataBasicV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData.FinancialDataV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData.FinancialDataV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData.FinancialDataV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.locationRuc.LocationRucV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.locationRuc.LocationRucV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.locationRuc.LocationRucV2ViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.PifInteractor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.PifViewModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.selectColorCard.SelectColorCardV2Interactor
import mx.com.zaltavan.shoppingapp.creditv2.selv2.selectColorCard.SelectColorCardV2Presenter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.selectColorCard.SelectColorCardV2ViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module must be passed to startKoin together with the modules that provide appDataUtils,
 * service, creditService, selLogsService and cache. If none of them provides one of these types,
 * Koin fails with a missing-definition error when that get() runs, not when the app starts.
 */
val selV2Module: Module = module {

    // View models are plain factories and are bound only to their concrete class. Each injection
    // builds a new view model and, through it, a new presenter, while its interactor is always the
    // shared singleton. A view model asking for presenter = get() resolves the presenter
    // interface, so its constructor parameter must be typed as that interface rather than the
    // concrete presenter.
    factory {
        BeforeRequestCardViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    factory {
        IDCaptureInfoV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    factory {
        ValidationDataV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    factory {
        SelfieCaptureInfoV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    factory {
        PersonalDataBasicV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    factory {
        PersonalDataAddressV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    // Named arguments make the order here irrelevant, so listing appDataUtils before interactor
    // has no effect on wiring.
    factory {
        FinancialDataV2ViewModel(
            presenter = get(),
            utils = get(),
            logInteractor = get()
        )
    }

    factory {
        AdditionalDataV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    factory {
        AdditionalDataReferencesV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    factory {
        NoHitV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    // pifInteractor resolves to the same PifInteractor singleton that PifViewModel receives, so
    // any state it keeps is shared between the two screens.
    factory {
        SelectColorCardV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get(),
            pifInteractor = get()
        )
    }

    // Only a presenter is injected here. Any interactor access from this screen goes through the
    // presenter, which resolves the shared location interactor singleton.
    factory {
        LocationRucV2ViewModel(
            presenter = get()
        )
    }

    // This view model takes the interactor directly with no presenter, resolved through
    // PifInteractorInterface.
    factory {
        PifViewModel(
            interactor = get()
        )
    }

    factory {
        IncodeScoreDeclinadoV2ViewModel(
            presenter = get(),
            logInteractor = get(),
            utils = get()
        )
    }

    // Bound as the SelRouter interface, so one router instance is shared by every presenter that
    // asks for router = get(). Resolving it as the concrete SelV2Router type would fail.
    single<SelRouter> {
        SelV2Router()
    }

    // Registered under its concrete class, not an interface, so consumers must request
    // SelReportInteractor itself. Being single, its cache and logging service are resolved once
    // and kept for the container's lifetime.
    single {
        SelReportInteractor(
            services = get(),
            cacheManager = get()
        )
    }

    // androidApplication() returns the Application given to androidContext() at Koin start. It
    // throws if Koin was started without one, or if the context given was not an Application. Each
    // new presenter gets the long-lived application context, not an Activity.
    factory<BeforeRequestCardPresenterInterface> {
        BeforeRequestCardPresenter(
            context = androidApplication(),
            router = get(),
            interactor = get()
        )
    }

    // Interactors are singletons behind their interface types: the first request creates the
    // instance with its service, and later presenters and view models reuse it. Any field an
    // interactor keeps therefore outlives single screens.
    single<BeforeRequestCardInteractorInterface> {
        BeforeRequestCardInteractor(
            service = get()
        )
    }

    // This presenter needs appDataUtils and the router besides the interactor. The appDataUtils
    // instance is resolved separately from the one its view model receives, so the two are the
    // same object only if appDataUtils is registered as single.
    factory<IdCaptureInfoV2PresenterInterface> {
        IDCaptureInfoV2Presenter(
            context = androidApplication(),
            appDataUtils = get(),
            router = get(),
            interactor = get()
        )
    }

    single<IdCaptureInfoV2InteractorInterface> {
        IDCaptureInfoV2Interactor(
            service = get()
        )
    }

    // Unlike the other presenters, this one uses androidContext(), which returns the registered
    // Context without casting it to Application. It fails only if Koin was started without a
    // context.
    factory<ValidationDataV2PresenterInterface> {
        ValidationDataV2Presenter(
            context = androidContext(),
            interactor = get(),
            router = get()
        )
    }

    single<ValidationDataV2InteractorInterface> {
        ValidationDataV2Interactor(
            service = get()
        )
    }

    // This presenter takes only the interactor, so it gets no router from this module.
    factory<SelfieCaptureInfoV2PresenterInterface> {
        SelfieCaptureInfoV2Presenter(
            interactor = get()
        )
    }

    single<SelfieCaptureInfoV2InteractorInterface> {
        SelfieCaptureInfoV2Interactor(
            service = get()
        )
    }

    // Here the router is a named argument after the interactor. Because resolution is by type, the
    // order of the arguments does not change which instances are injected.
    factory<PersonalDataBasicV2PresenterInterface> {
        PersonalDataBasicV2Presenter(
            interactor = get(),
            router = get()
        )
    }

    single<PersonalDataBasicV2InteractorInterface> {
        PersonalDataBasicV2Interactor(
            service = get()
        )
    }

    factory<PersonalDataAddressV2PresenterInterface> {
        PersonalDataAddressV2Presenter(
            router = get(),
            interactor = get()
        )
    }

    single<PersonalDataAddressV2InteractorInterface> {
        PersonalDataAddressV2Interactor(
            service = get()
        )
    }

    // Like other interactor-only presenters, this one gets the shared interactor singleton.
    factory<FinancialDataV2PresenterInterface> {
        FinancialDataV2Presenter(
            interactor = get()
        )
    }

    single<FinancialDataV2InteractorInterface> {
        FinancialDataV2Interactor(
            service = get()
        )
    }

    // The remaining interactors follow the same single-per-interface rule. Each service = get() is
    // resolved by the type declared in that interactor's constructor, so the same call can supply
    // different service types.
    single<AdditionalDataV2InteractorInterface> {
        AdditionalDataV2Interactor(
            service = get()
        )
    }

    single<AdditionalDataReferencesV2InteractorInterface> {
        AdditionalDataReferencesV2Interactor(
            service = get()
        )
    }

    single<LocationRucV2InteractorInterface> {
        LocationRucV2Interactor(
            service = get()
        )
    }

    single<NoHitV2InteractorInterface> {
        NoHitV2Interactor(
            service = get()
        )
    }

    single<SelectColorCardV2InteractorInterface> {
        SelectColorCardV2Interactor(
            service = get()
        )
    }

    // This interactor needs two collaborators, service and creditService, both resolved once when
    // the singleton is first created.
    single<PifInteractorInterface> {
        PifInteractor(
            service = get(),
            appService = get()
        )
    }

    single<IncodeScoreDeclinadoV2InteractorInterface> {
        IncodeScoreDeclinadoV2Interactor(
            service = get()
        )
    }

    // The presenter bindings for these screens appear after their interactors. This works because
    // Koin resolves dependencies lazily, when each presenter is requested.
    factory<AdditionalDataV2PresenterInterface> {
        AdditionalDataV2Presenter(
            interactor = get()
        )
    }

    factory<AdditionalDataReferencesV2PresenterInterface> {
        AdditionalDataReferencesV2Presenter(
            interactor = get()
        )
    }

    factory<LocationRucV2PresenterInterface> {
        LocationRucV2Presenter(
            interactor = get()
        )
    }

    factory<NoHitV2PresenterInterface> {
        NoHitV2Presenter(
            interactor = get()
        )
    }

    factory<SelectColorCardV2PresenterInterface> {
        SelectColorCardV2Presenter(
            interactor = get()
        )
    }

    // As with the other factories, every request for this presenter builds a new instance around
    // the shared interactor singleton, so presenter state is never shared between two view models.
    factory<IncodeScoreDeclinadoV2PresenterInterface> {
        IncodeScoreDeclinadoV2Presenter(
            interactor = get()
        )
    }

}
