/*
 * Shows a horizontally scrolling row of fixed-size size chips and reports taps by position.
 * SizeSelector picks the label source, variantsAndColors if it has entries and otherwise variants,
 * and marks a chip selected when its index equals selectedSizeIndex. SizeOption draws one chip
 * from that flag. The caller owns the selection: a tap only calls onSizeSelected with the index,
 * and the highlight moves once the caller passes that index back.
 */
package com.core.designSystems.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight

import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.zaltavan.core.domain.useCase.pdp.VariantAndColorSelected
import com.zaltavan.core.domain.useCase.pdp.VariantSelected

@Composable
fun SizeSelector(variantsAndColors: List<VariantAndColorSelected>? = emptyList(), variants : List<VariantSelected>? = emptyList(),selectedSizeIndex: Int, onSizeSelected: (Int) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(Dimens.defaultPadding12)) {
        // Sizes come from variantsAndColors when it has entries, otherwise from variants
        if (variantsAndColors?.isNotEmpty() == true) {
            itemsIndexed(variantsAndColors) { index, item ->
                val isSelected = index == selectedSizeIndex
                SizeOption(text = item.variant, isSelected = isSelected, onClick = { onSizeSelected(index) })
            }
        }
        else {
            if(!variants.isNullOrEmpty()){
                itemsIndexed(variants) { index, item ->
                    val isSelected = index == selectedSizeIndex
                    SizeOption(text = item.variant, isSelected = isSelected, onClick = { onSizeSelected(index) })
                }
            }
        }
    }
}

@Composable
private fun SizeOption(text: String, isSelected: Boolean, onClick: () -> Unit) {
    // Selection swaps the colours: a selected chip is filled with primary and has white text, an
    // unselected one is white with dark text.
    val backgroundColor = if (isSelected) Colors.primary500 else Colors.surfaceWhite
    val textColor = if (isSelected) Colors.surfaceWhite else Colors.carbon500

    Box(
        modifier = Modifier
            .width(Dimens.defaultHeight48)
            .height(Dimens.defaultHeight40)
            .clip(RoundedCornerShape(Dimens.defaultPadding8))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .then(
                if(!isSelected){
                    Modifier.border(
                        BorderStroke(Dimens.defaultPadding1, Colors.carbon500),
                        RoundedCornerShape(Dimens.defaultPadding8)
                    )
                }else{
                    Modifier
                }
            )
        ,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = Dimens.defaultFontSize12,
            fontWeight = FontWeight.Normal
        )
    }
}
