/*
 * Shows an image preview with a remove button beside a description field that accepts at most 140
 * characters and shows a live character counter. The text is controlled by the caller: each edit
 * goes out through onDescriptionChange, and the field, placeholder and counter show only the
 * description value that comes back in. Removing the image is likewise left to the caller through
 * onRemoveClick.
 */
package com.core.designSystems.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.core.designSystems.simpleViews.TransparentCircularView
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * If the caller does not write the value from onDescriptionChange back into description, the field
 * keeps showing the old text, because nothing here stores edits.
 */
@Composable
fun DescriptionInputWithImage(
    modifier: Modifier = Modifier,
    imagePainter: Painter,
    description: String,
    onDescriptionChange: (String) -> Unit,
    onRemoveClick: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(vertical = Dimens.defaultPadding8)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The clip comes before the background, so the gray fill and the cropped image share the
        // same rounded corners. The gray shows wherever the painter draws nothing.
        Box(
            modifier = Modifier
                .size(75.dp, 100.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.LightGray),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the image to cover the whole 75x100 box and trims the overflow. For
            // example, a 200x200 image scales by max(75/200, 100/200) = 0.5 to 100x100, and 25dp
            // of its width is cut off.
            Image(
                painter = imagePainter,
                contentDescription = "Preview Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Remove button over the top-end corner of the preview
            TransparentCircularView(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp),
                18.dp,
                MaterialTheme.colorScheme.background,
                0.8f,
                onRemoveClick
            ) {
                // With a null contentDescription, screen readers get no label for this delete
                // icon.
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))
        // The weight gives the column all the width left after the 75dp preview and the 8dp
        // spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BasicTextField(
                value = description,
                onValueChange = { value ->
                    // Input beyond 140 characters is ignored
                    if (value.length <= 140) {
                        // An edit that would pass 140 characters is dropped as a whole, not cut
                        // down. Pasting 20 characters into 130 leaves the old 130 in place,
                        // because description stays unchanged.
                        onDescriptionChange(value)
                    }
                },
                modifier = Modifier.height(100.dp),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Light,
                ),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .background(Color.White, shape = RoundedCornerShape(4.dp))
                            .border(1.dp, Colors.carbon200, RoundedCornerShape(4.dp))
                            .padding(8.dp)
                            .fillMaxWidth()
                            .heightIn(min = 75.dp)
                    ) {
                        // The placeholder is drawn before innerTextField in the same Box, so the
                        // cursor appears over it while the text is empty.
                        if (description.isEmpty()) {
                            Text(
                                text = "Descripción",
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = FontWeight.Light
                                )
                            )
                        }
                        // Compose requires the decorationBox to call innerTextField exactly once.
                        // Without this call, no editable text would appear.
                        innerTextField()
                    }
                }
            )

            Spacer(modifier = Modifier.height(2.dp))
            // Both the counter and the limit count UTF-16 chars of description, so the counter
            // reads at most "140 / 140".
            Text(
                text = "${description.length} / 140",
                modifier = Modifier.align(Alignment.End),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Light)
            )
        }
    }
}
