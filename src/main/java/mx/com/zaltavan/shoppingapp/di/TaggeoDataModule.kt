/*
 * Registers tagging dependencies with Koin: one shared repository per tagging area, each built
 * from the injected context, plus a use case per area that is created anew on each request. The
 * BazzrVoice repository is bound on its own, and no use case for it is registered here. Because
 * the repositories are singletons, every use case instance for an area works with the same
 * repository object.
 */
package mx.com.zaltavan.shoppingapp.di

import com.core.taggeo.repository.BazzrVoiceTaggingRepositoryImpl
import com.zaltavan.core.domain.taggeo.repository.BazzrVoiceTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.data.repository.account.AccountTaggingRepositoryImpl
import mx.com.zaltavan.shoppingapp.tagging.data.repository.header.HeaderTaggingRepositoryImpl
import mx.com.zaltavan.shoppingapp.tagging.data.repository.login.LoginTaggingRepositoryImpl
import mx.com.zaltavan.shoppingapp.tagging.data.repository.myshoppings.MyShoppingTaggingRepositoryImpl
import mx.com.zaltavan.shoppingapp.tagging.data.repository.pushnotifications.CampaignTaggingRepositoryImpl
import mx.com.zaltavan.shoppingapp.tagging.data.repository.services.ServicesTaggingRepositoryImpl
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.account.AccountTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.header.HeaderTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.login.LoginTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.myshoppings.MyShoppingTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.pushnotifications.CampaignTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.repository.services.ServicesTaggingRepository
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.account.AccountTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.header.HeaderTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.login.LoginTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.myshoppings.MyShoppingTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.pushnotification.CampaignTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.services.ServicesTaggingUseCase
import org.koin.dsl.module

val taggingDataModule = module {

    // Bound under its interface type, so callers must ask for BazzrVoiceTaggingRepository; a
    // request for the implementation class finds no definition.
    single<BazzrVoiceTaggingRepository> {
        BazzrVoiceTaggingRepositoryImpl(
            context = get(),
        )
    }

    // Repositories and use cases that TaggingComponent injects.
    single<AccountTaggingRepository> { AccountTaggingRepositoryImpl(context = get()) }
    // The context each repository gets is resolved once, at first creation, and then held for as
    // long as the singleton lives.
    single<HeaderTaggingRepository> { HeaderTaggingRepositoryImpl(context = get()) }
    single<LoginTaggingRepository> { LoginTaggingRepositoryImpl(context = get()) }
    single<MyShoppingTaggingRepository> { MyShoppingTaggingRepositoryImpl(context = get()) }
    single<CampaignTaggingRepository> { CampaignTaggingRepositoryImpl(context = get()) }
    single<ServicesTaggingRepository> { ServicesTaggingRepositoryImpl(context = get()) }
    // Factories build a new use case on every injection. The argument is matched by the
    // constructor's parameter type, so it resolves to one of the repository singletons above only
    // when that type matches one of their interfaces.
    factory { AccountTaggingUseCase(get()) }
    factory { HeaderTaggingUseCase(get()) }
    factory { LoginTaggingUseCase(get()) }
    factory { MyShoppingTaggingUseCase(get()) }
    factory { CampaignTaggingUseCase(get()) }
    factory { ServicesTaggingUseCase(get()) }

}
