/*
 * Builds the Koin dependency graph for the invoice screens. ViewModels sit at the top and pull use
 * cases, use cases pull repositories, and repositories pull remote data sources, all through
 * constructor injection with get(). Each get() is resolved by the parameter type at that
 * constructor position, so the module needs a binding for every such type. The module must be
 * loaded into Koin before any of these ViewModels is requested.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.di

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.ConsultInvoiceRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.CreateInvoiceRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.SearchRfcRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.TaxRegimesRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.impl.ConsultInvoiceRemoteDataSourceImpl
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.impl.CreateInvoiceRemoteDataSourceImpl
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.impl.SearchRfcRemoteDataSourceImpl
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.impl.TaxRegimesRemoteDataSourceImpl
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.repository.ConsultInvoiceRepositoryImpl
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.repository.CreateInvoiceRepositoryImpl
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.repository.SearchRfcRepositoryImpl
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.repository.TaxRegimesRepositoryImpl
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.ConsultInvoiceRepository
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.CreateInvoiceRepository
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.SearchRfcRepository
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.TaxRegimesRepository
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.ConsultInvoiceUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.CreateInvoiceMkpUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.CreateInvoiceProcessTaxDataUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.CreateInvoiceUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.GetAllTaxRegimensUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.GetValidUsoCfdiUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.SearchRfcUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.SearchTicketUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.SendEmailInvoiceUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConfirmationInvoiceViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.ConsultInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.DataInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.GenerateInvoiceV2ViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels.InvoiceHomeV2ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Declaring this value registers nothing by itself; it takes effect only once it is passed in the
 * modules list at Koin startup.
 */
val invoiceHomeModule = module {

    // A viewModel definition gives each ViewModelStoreOwner its own instance, which survives
    // configuration changes and is cleared with that owner. This ViewModel and
    // ConfirmationInvoiceViewModel take no injected dependencies.
    viewModel { InvoiceHomeV2ViewModel() }
    // There are eight positional get() calls, one per constructor parameter. Adding or removing a
    // parameter means changing this list to match. A parameter type with no binding fails only
    // when the ViewModel is first requested, not at startup.
    viewModel { GenerateInvoiceV2ViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ConfirmationInvoiceViewModel() }
    viewModel { ConsultInvoiceV2ViewModel(get(), get()) }
    viewModel { DataInvoiceV2ViewModel(get(), get()) }

    /*UseCases*/
    single <SearchRfcUseCase>{ SearchRfcUseCase(get()) }
    // A single definition builds one instance lazily and shares it with every ViewModel that asks
    // for it, so any state a use case keeps is shared across screens.
    single <GetAllTaxRegimensUseCase>{ GetAllTaxRegimensUseCase(get()) }
    single <CreateInvoiceUseCase>{ CreateInvoiceUseCase(get()) }
    single <CreateInvoiceMkpUseCase>{ CreateInvoiceMkpUseCase(get()) }
    single <CreateInvoiceProcessTaxDataUseCase>{ CreateInvoiceProcessTaxDataUseCase(get()) }
    single <SearchTicketUseCase>{ SearchTicketUseCase(get()) }
    single <GetValidUsoCfdiUseCase>{ GetValidUsoCfdiUseCase(get()) }
    single <ConsultInvoiceUseCase>{ ConsultInvoiceUseCase(get()) }
    single <SendEmailInvoiceUseCase>{ SendEmailInvoiceUseCase(get()) }

    /*Repositories*/
    single <SearchRfcRemoteDataSource> { SearchRfcRemoteDataSourceImpl() }
    // Each repository is bound under its domain interface, so callers depend only on the
    // interface. The get() here supplies the implementation's constructor argument by its type.
    single <SearchRfcRepository> { SearchRfcRepositoryImpl(get()) }
    single <ConsultInvoiceRemoteDataSource> { ConsultInvoiceRemoteDataSourceImpl() }
    single <ConsultInvoiceRepository> { ConsultInvoiceRepositoryImpl(get()) }
    // This works even though the next line is declared later, because Koin resolves get() when the
    // instance is first built rather than when the module is read.
    single <CreateInvoiceRepository> { CreateInvoiceRepositoryImpl(get()) }
    single <CreateInvoiceRemoteDataSource> { CreateInvoiceRemoteDataSourceImpl() }
    // The data source implementations take no constructor arguments, so they are the leaves of
    // this graph.
    single <TaxRegimesRemoteDataSource> { TaxRegimesRemoteDataSourceImpl() }
    single <TaxRegimesRepository> { TaxRegimesRepositoryImpl(get()) }
}
