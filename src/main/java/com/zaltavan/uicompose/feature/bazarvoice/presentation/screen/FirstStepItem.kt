package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.core.designSystems.components.StepExpandableRoot
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.UploadContentViewModel

/**
 * Step 1 of the upload flow, shown in a lazy list item; validity depends only on whether
 * mediaItems is empty.
 */
internal class FirstStepItem(
  private val mediaItems : List<UploadContentViewModel.UploadMedia>,
  private val viewModel: UploadContentViewModel
){

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    with(scope){
      val title = stringResource(R.string.bv_select_your_content_title)
      // The first step is complete once at least one media item is selected
      val valid = remember(mediaItems) { derivedStateOf { mediaItems.isNotEmpty() } }
      // The remember above is keyed on mediaItems, so a later instance at this position gets
      // derived state for its own list.
      StepExpandableRoot(
        index = "1",
        title = title,
        validState = valid
      ) {
        ContentFirstStepExpandable(viewModel)
      }
    }
  }

}
