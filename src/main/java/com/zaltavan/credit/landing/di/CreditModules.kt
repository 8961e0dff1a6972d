/*
 * Collects the credit Koin modules into one list, which holds only creditDomainModule.
 */
package com.zaltavan.credit.landing.di

    val creditModules = listOf(creditDomainModule)
