/*
 * Builds a size-metric picker inside an exposed dropdown box: a read-only field shows the chosen
 * metric's label and anchors a menu of every SIZE_METRICS entry, with the selection held as an
 * index into that list.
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
internal class ExposedDropdownMenuBoxContent(
    private val sizeMetricIndex: MutableIntState,
    private val sizeExpanded: MutableState<Boolean>
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // The index is only set from the menu's own iteration, so it names a real entry as long as
        // its starting value does.
        val selectedSize = SIZE_METRICS[sizeMetricIndex.intValue].label
        OutlinedTextField(value = selectedSize, onValueChange = { }, readOnly = true, trailingIcon = {
          ExposedDropdownMenuDefaults.TrailingIcon(expanded = sizeExpanded.value)
        }, modifier = with(scope) {
          // menuAnchor marks this field as the element the menu attaches to and is positioned
          // against.
          Modifier
            .fillMaxWidth()
            .menuAnchor()
        })
        scope.ExposedDropdownMenu(expanded = sizeExpanded.value, onDismissRequest = {
          sizeExpanded.value = false
        }) {
          // Each item stores its position rather than its label, so the index stays valid for the
          // lookup above.
          SIZE_METRICS.forEachIndexed { index, metric ->
            DropdownMenuItem(text = {
              Text(metric.label)
            }, onClick = {
              sizeMetricIndex.intValue = index
              sizeExpanded.value = false
            })
          }
        }
    }
}
