/*
 * Draws a header block for a lazy list: an optional underlined action link on top and a grid/list
 * toggle pair below it. The link text and its chevron both call onActionClicked. The two toggle
 * buttons write the isGrid state that the caller passes in, and the same value sets each icon's
 * tint. Because the state object is shared, a tap here recomposes this header and anything else
 * that reads that state.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Subject
import androidx.compose.material.icons.filled.AutoAwesomeMosaic
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Takes its inputs as constructor fields so the header can be built once and invoked later as a
 * composable. isGrid is the caller's MutableState itself, so writes made here reach the owner.
 */
class LandingItemContent(
    private val actionButton: String?,
    private val onActionClicked: () -> Unit,
    private val isGrid: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
                // The column stacks the action row above the toggle row, both aligned to the start
                // edge.
                Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // When actionButton is null, the outer row still renders but stays empty.
                        // It keeps its vertical padding of 4 dp top and 4 dp bottom, which leaves
                        // an 8 dp gap above the toggles.
                        actionButton?.let {
                            Row(
                                modifier = Modifier.wrapContentHeight(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // The text and the chevron each get their own clickable, so
                                // tapping either one fires onActionClicked once.
                                Text(
                                    style = MaterialTheme.typography.bodyMedium.copy(textDecoration = TextDecoration.Underline),
                                    text = it, modifier = Modifier.clickable {
                                        onActionClicked()
                                    }, color = MaterialTheme.colorScheme.primary, fontSize = 16.sp)
                                // With a null content description, accessibility services treat
                                // the chevron as decorative; only the text next to it carries the
                                // label.
                                Icon(
                                    Icons.Outlined.ChevronRight,
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        onActionClicked()
                                    },
                                    tint = MaterialTheme.colorScheme.primary,

                                    )
                            }

                        }
                    }
                    // Arrangement.End together with fillMaxWidth pushes both toggle buttons to the
                    // right edge of the row.
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Tapping sets isGrid to true. Reading isGrid.value in the tint below
                        // subscribes this composable to the state, so the highlight moves on the
                        // next recomposition. Tapping the button that is already selected writes
                        // the same value and changes nothing visible.
                        IconButton(onClick = { isGrid.value = true }) {
                            Icon(
                                imageVector = Icons.Default.AutoAwesomeMosaic,
                                contentDescription = "Grid View",
                                tint = if (isGrid.value) MaterialTheme.colorScheme.secondary else Color.Gray
                            )
                        }
                        // This button mirrors the grid button: it clears isGrid, and its tint
                        // tests the negated value. As a result, exactly one of the two icons is
                        // highlighted at any time.
                        IconButton(onClick = { isGrid.value = false }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.Subject,
                                contentDescription = "List View",
                                tint = if (!isGrid.value) MaterialTheme.colorScheme.secondary else Color.Gray
                            )
                        }
                    }
                }

    }

}
