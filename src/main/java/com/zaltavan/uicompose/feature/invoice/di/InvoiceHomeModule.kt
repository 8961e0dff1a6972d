/*
 * Koin module that registers InvoiceHomeViewModel and GenerateInvoiceViewModel as view models,
 * each built with no constructor arguments.
 */
package com.zaltavan.uicompose.feature.invoice.di

import com.zaltavan.uicompose.feature.invoice.presentation.viewModel.GenerateInvoiceViewModel
import com.zaltavan.uicompose.feature.invoice.presentation.viewModel.InvoiceHomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val invoiceModel = module {
    viewModel { InvoiceHomeViewModel() }
    viewModel { GenerateInvoiceViewModel() }
}
