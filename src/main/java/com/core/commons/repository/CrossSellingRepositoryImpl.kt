package com.core.commons.repository

import com.zaltavan.core.domain.repository.CrossSellingRepository
import io.ktor.client.HttpClient

/**
 * Cross-selling data source over the ATG Ktor client; the repository declares no calls yet.
 */
class CrossSellingRepositoryImpl(
    private val httpClient: HttpClient,
    private val baseUrl: String
) : CrossSellingRepository
