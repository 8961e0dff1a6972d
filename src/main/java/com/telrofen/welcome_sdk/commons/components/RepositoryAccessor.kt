/*
 * Declares the getters through which callers obtain the local repositories: six DAO-style
 * repositories for sessions, consent, profiles, documents, media and uploads, plus the
 * WelcomeRepository. DaoModule builds most of these types from a single DelayedOnboardingDatabase.
 */
package com.telrofen.welcome_sdk.commons.components

import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope
import com.telrofen.welcome_sdk.data.local.repository.WelcomeRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.consent.IConsentRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.document.IDocumentRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.media.IMediaRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.profile.IProfileRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.session.ISessionRepository
import com.telrofen.welcome_sdk.data.local.repository.dao.upload.IUploadRepository

/**
 * Exposes the local repositories built on the delayed onboarding database.
 */
@ProvidedScope
interface RepositoryAccessor {

    fun getSessionDao(): ISessionRepository

    /**
     * Returns the onboarding-wide repository, which DaoModule builds from both the database and
     * the Application, unlike the DAO getters.
     */
    fun getOnboardingRepository(): WelcomeRepository

    fun getConsentDao(): IConsentRepository

    fun getProfileDao(): IProfileRepository

    fun getDocumentDao(): IDocumentRepository

    fun getMediaDao(): IMediaRepository

    fun getUploadDao(): IUploadRepository
}
