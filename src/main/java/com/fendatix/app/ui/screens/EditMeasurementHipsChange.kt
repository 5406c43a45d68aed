/*
 * Returns a text-change handler that stores each raw hips entry in shared state, unparsed.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementHipsChange(hips: MutableState<String>): (String) -> Unit {
    return {
        hips.value = it
    }
}
