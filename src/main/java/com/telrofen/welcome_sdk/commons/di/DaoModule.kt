/*
 * Constructs the repository objects exposed by RepositoryAccessor, passing the same
 * DelayedOnboardingDatabase argument into each constructor. The class holds no state and each
 * method only calls a constructor, so every call yields a fresh object; whether instances are
 * reused is left to the code that calls these methods.
 */
package com.telrofen.welcome_sdk.commons.di

import android.app.Application
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.repository.WelcomeRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.consent.IConsentRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.document.IDocumentRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.profile.IProfileRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.session.ISessionRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.upload.IUploadRepository

class DaoModule {

    /**
     * Each provider maps one database to one repository, and nothing here checks, opens or closes
     * that database.
     */
    @ProvidedScope
    fun provideSessionDao(database: DelayedOnboardingDatabase): ISessionRepository {
        return ISessionRepository(database)
    }

    @ProvidedScope
    fun provideProfileDao(database: DelayedOnboardingDatabase): IProfileRepository {
        return IProfileRepository(database)
    }

    @ProvidedScope
    fun provideConsentDao(database: DelayedOnboardingDatabase): IConsentRepository {
        return IConsentRepository(database)
    }

    /**
     * The only provider that also needs the Application, which it forwards to WelcomeRepository
     * alongside the database.
     */
    @ProvidedScope
    fun provideOnboardingRepository(database: DelayedOnboardingDatabase, application: Application): WelcomeRepository {
        return WelcomeRepository(database, application)
    }

    @ProvidedScope
    fun provideDocumentDao(database: DelayedOnboardingDatabase): IDocumentRepository {
        return IDocumentRepository(database)
    }

    @ProvidedScope
    fun provideUploadDao(database: DelayedOnboardingDatabase): IUploadRepository {
        return IUploadRepository(database)
    }
}
