/*
 * Returns a text-change handler that stores each raw waist entry in shared state, unparsed.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementWaistChange(waist: MutableState<String>): (String) -> Unit {
    return {
        waist.value = it
    }
}
