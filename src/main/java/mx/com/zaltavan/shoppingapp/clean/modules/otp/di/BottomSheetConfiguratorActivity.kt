/*
 * Attaches to an OtpBadDataActivity a new BottomSheetPresenter, built around that activity and a
 * fresh BottomSheetUseCase.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.di

import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.BottomSheetPresenter
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.BottomSheetUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.views.OtpBadDataActivity

class BottomSheetConfiguratorActivity{
    fun configure(sheet: OtpBadDataActivity) {
        // The activity is passed as the presenter's view, and each call replaces any presenter it
        // held.
        sheet.presenter = BottomSheetPresenter(sheet, BottomSheetUseCase())
    }
}
