/*
 * Registers the Koin bindings for the notification center: a view model gets a presenter, which
 * combines the interactor over the notification center service with a router. It also registers an
 * alert notification manager. The interactor, router and manager are singletons, while view models
 * and presenters are created per request.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.core.utils.AlertNotificationManager
import mx.com.zaltavan.data.notificationcenter.NotificationCenterService
import mx.com.zaltavan.shoppingapp.notificationcenter.NotificationCenterContracts
import mx.com.zaltavan.shoppingapp.notificationcenter.NotificationCenterRouterImpl
import mx.com.zaltavan.shoppingapp.notificationcenter.NotificationsCenterInteractorImpl
import mx.com.zaltavan.shoppingapp.notificationcenter.NotificationsCenterPresenterImpl
import mx.com.zaltavan.shoppingapp.notificationcenter.view.NotificationsCenterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val notificationCenterModule = module {

    factory {
        NotificationsCenterViewModel(get<NotificationCenterContracts.Presenter>())
    }

    single<NotificationCenterContracts.Interactor> {
        NotificationsCenterInteractorImpl(get<NotificationCenterService>())
    }

    single<NotificationCenterContracts.Router> {
        NotificationCenterRouterImpl()
    }

    // Being a factory, each view model gets its own presenter, yet all presenters share the
    // singleton interactor and router.
    factory<NotificationCenterContracts.Presenter> {
        NotificationsCenterPresenterImpl(
            get<NotificationCenterContracts.Interactor>(),
            get<NotificationCenterContracts.Router>(),
        )
    }

    // androidContext() resolves only if Koin was started with an Android context, otherwise
    // resolving this binding fails.
    single<AlertNotificationManager>{
        AlertNotificationManager(androidContext())
    }
}
