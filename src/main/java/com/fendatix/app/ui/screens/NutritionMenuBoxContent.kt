/*
 * Renders a nutrition metric picker inside an exposed dropdown box, where the selection is a
 * position in NUTRITION_METRICS held in a caller-owned int state. The field shows the label at
 * that position. Each menu item stores its own index and closes the menu.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.NutritionMenuBoxContent(
    nutritionMetricIndex: MutableIntState,
    nutritionExpanded: MutableState<Boolean>
) {
    // The index must lie in 0..NUTRITION_METRICS.lastIndex or this lookup throws; index 0 shows
    // the first metric's label.
    OutlinedTextField(
        value = NUTRITION_METRICS[nutritionMetricIndex.intValue].label,
        onValueChange = {},
        readOnly = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = nutritionExpanded.value) },
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor()
    )

    ExposedDropdownMenu(
        expanded = nutritionExpanded.value,
        onDismissRequest = { nutritionExpanded.value = false }
    ) {
        // The stored index is the list position, so reordering NUTRITION_METRICS changes which
        // metric a saved index refers to.
        NUTRITION_METRICS.forEachIndexed { index, metric ->
            DropdownMenuItem(
                text = { Text(metric.label) },
                onClick = {
                    nutritionMetricIndex.intValue = index
                    nutritionExpanded.value = false
                }
            )
        }
    }
}
