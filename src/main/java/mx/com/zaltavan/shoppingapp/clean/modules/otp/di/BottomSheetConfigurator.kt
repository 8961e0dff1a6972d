/*
 * Attaches to a BottomSheetOtp a new BottomSheetPresenter, built around that sheet and a fresh
 * BottomSheetUseCase.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.di

import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.BottomSheetPresenter
import mx.com.zaltavan.shoppingapp.clean.modules.otp.usecases.BottomSheetUseCase
import mx.com.zaltavan.shoppingapp.clean.modules.otp.views.BottomSheetOtp

class BottomSheetConfigurator {
    fun configure(sheet: BottomSheetOtp) {
        // Each call replaces any presenter the sheet already holds.
        sheet.presenter = BottomSheetPresenter(sheet, BottomSheetUseCase())
    }
}
