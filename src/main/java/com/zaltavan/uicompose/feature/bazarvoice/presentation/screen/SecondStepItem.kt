/*
 * Renders step two of the upload flow as an expandable lazy-list step whose body shows the
 * personal-data content and whose valid flag follows the view model's personalDataFilled.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.core.designSystems.components.StepExpandableRoot
import com.zaltavan.core.domain.networking.IAppContext
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.UploadContentViewModel

internal class SecondStepItem(
  private val viewModel: UploadContentViewModel,
  private val appContext: IAppContext,
){
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    with(scope){
      val title = stringResource(R.string.bv_upload_content_personal_data)
      // Not keyed, so the derived state is built once per composition position and recomputes only
      // when snapshot state read inside personalDataFilled changes.
      val valid = remember { derivedStateOf { viewModel.personalDataFilled } }
      StepExpandableRoot(
        index = "2",
        title = title,
        validState = valid
      ) {
        ContentSecondStepExpandable(appContext, viewModel)
      }
    }
  }
}
