/*
 * Sends one page of form answers to the repository and then either advances to the next page or
 * finishes the flow. Each answer is submitted in turn, and a record of it is added to the view
 * model's shared formAnswers list. A submission failure is stored in the view model's error field
 * instead of being thrown, so the remaining answers still go out. The final step runs on
 * dispatcherMain and reads and writes the view model's paging and result state directly.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.DynamicFormQuestionnaireModel
import com.telrofen.welcome_sdk.results.DynamicFormsResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsInputUiState
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

private class SubmitFormsJob(private val answers: List<FormsInputUiState<*>>, private val viewModel: DynamicFormsViewModel) {

    /**
     * blockingGet blocks the calling thread once per answer; only the final step moves to
     * dispatcherMain.
     */
    suspend fun runSuspend(ns: CoroutineScope) {
        for (state in answers) {
            val answerApi = viewModel.getAnswerApiRequestFormatted(state)

            // Each answer is submitted synchronously; a failure is recorded and treated as an unsuccessful response.
            viewModel.repo.submitDynamicForm(state.id, answerApi)
                .onErrorResumeNext { t ->
                    Timber.w(t)
                    viewModel.error = t
                    Single.just(ResponseSuccess(false))
                }
                .blockingGet()

            // The record is added even when submission failed, so every answer in answers ends up
            // in formAnswers.
            viewModel.formAnswers.add(
                DynamicFormQuestionnaireModel(
                    viewModel.repo.getInterviewId(),
                    state.id,
                    state.questionText,
                    state.formInputType,
                    DynamicFormQuestionnaireModel.AnswerModel(answerApi)
                )
            )

        }
        withContext(viewModel.dispatcherMain) {
            if (viewModel.currentPage == viewModel.pages.lastIndex) {
                viewModel.activityActionsHandler.closeScreenAction()
                // The result is ERROR if any submission recorded an error. For example, three
                // answers where the second fails give ERROR carrying that exception.
                val resultCode = if (viewModel.error == null) ResultCode.SUCCESS else ResultCode.ERROR
                val result = DynamicFormsResult(
                    resultCode,
                    viewModel.error,
                    answeredFormQuestions = viewModel.formAnswers
                )
                viewModel.publishResult(result)
            } else {
                // Advancing currentPage first lets pages[currentPage] pick the next page for the
                // UI state.
                viewModel.currentPage += 1
                viewModel._state.value = viewModel.pages[viewModel.currentPage]
            }
        }
    }

}
