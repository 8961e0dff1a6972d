package com.core.designSystems.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * The "accept terms and conditions" checkbox; the underlined words open the terms.
 */
@Composable
fun TermsConditionsChecker(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClick: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = Colors.primary500)
        )
        Text(text = "Acepto los ", color = Colors.carbon500, fontSize = Dimens.defaultFontSize14)
        Text(
            text = "términos y condiciones",
            color = Colors.primary500,
            fontSize = Dimens.defaultFontSize14,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable { onLinkClick() }
        )
    }
}
