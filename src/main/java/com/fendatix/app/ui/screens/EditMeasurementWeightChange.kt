/*
 * Returns a text-change handler that stores each raw weight entry in shared state, unparsed.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementWeightChange(weight: MutableState<String>): (String) -> Unit {
    return {
        weight.value = it
    }
}
