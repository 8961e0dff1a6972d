/*
 * Checks an email string in a fixed order: blank first, then format through isValidEmail. It
 * returns Success, or an Error naming the first check that failed.
 */
package com.zaltavan.core.domain.useCase.user

import com.zaltavan.credit.landing.utils.isValidEmail

class ValidateEmailUseCase {
    operator fun invoke(email: String): ValidationResult {
        // Whitespace-only input counts as blank, so it reports BLANK_EMAIL and never reaches the
        // format check.
        if (email.isBlank()) {
            return ValidationResult.Error(ErrorType.BLANK_EMAIL)
        }
        if (!email.isValidEmail()) {
            return ValidationResult.Error(ErrorType.INVALID_EMAIL)
        }

        return ValidationResult.Success
    }

    sealed class ValidationResult {
        data object Success : ValidationResult()
        data class Error(val errorType: ErrorType) : ValidationResult()
    }

    enum class ErrorType {
        BLANK_EMAIL,
        INVALID_EMAIL
    }
}
