/*
 * Empty marker contract for cross-selling data; it declares no methods at all.
 */
package com.zaltavan.core.domain.repository

interface CrossSellingRepository
