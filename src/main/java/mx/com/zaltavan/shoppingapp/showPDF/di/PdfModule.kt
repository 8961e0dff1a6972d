/*
 * Registers a Koin module that builds the PDF viewer's ViewModel and hands it the Android context
 * Koin was started with.
 */
package mx.com.zaltavan.shoppingapp.showPDF.di

import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPifViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val pdfModule = module {
    // ViewModel for Pdf Pif
    viewModel { PdfPifViewModel(androidContext()) }
}
