package mx.com.zaltavan.shoppingapp.di

import com.core.taggeo.repository.BazzrVoiceTaggingRepositoryImpl
import com.zaltavan.core.domain.taggeo.repository.BazzrVoiceTaggingRepository
import org.koin.dsl.module

val taggingDataModule = module {

    // Created once and keeps the injected Context for as long as Koin runs.
    single<BazzrVoiceTaggingRepository> {
        BazzrVoiceTaggingRepositoryImpl(
            context = get(),
        )
    }

}
