package com.core.designSystems.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * A numbered step of a form: like ExpandableRoot, with the step number in a circle before the
 * title, which turns into a check once validState is true.
 */
@Composable
fun StepExpandableRoot(
    index: String,
    title: String,
    validState: State<Boolean>,
    content: @Composable () -> Unit
) {
    var expanded by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Colors.surfaceWhite)
            .padding(horizontal = Dimens.defaultPadding16, vertical = Dimens.defaultPadding16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.carbon25, shape = RoundedCornerShape(Dimens.defaultPadding12))
                .padding(Dimens.defaultPadding16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val valid by validState
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(if (valid) Colors.semanticSuccess500 else Colors.primary500, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    if (valid) {
                        Icon(Icons.Default.Check, contentDescription = null, tint = Colors.carbonWhite, modifier = Modifier.size(16.dp))
                    } else {
                        Text(text = index, color = Colors.carbonWhite, fontSize = Dimens.defaultFontSize14)
                    }
                }
                Spacer(modifier = Modifier.padding(start = Dimens.defaultPadding8))
                Text(text = title, color = Colors.carbon500, fontSize = Dimens.defaultFontSize16, fontWeight = FontWeight.Bold)
            }
            Icon(
                imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.clickable { expanded = !expanded }
            )
        }
        Spacer(modifier = Modifier.padding(top = Dimens.defaultPadding16))
        AnimatedVisibility(visible = expanded) {
            content()
        }
    }
}
