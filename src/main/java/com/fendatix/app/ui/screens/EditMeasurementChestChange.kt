/*
 * Returns a text-change handler that stores each raw chest entry in shared state, unparsed.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun EditMeasurementChestChange(chest: MutableState<String>): (String) -> Unit {
    return {
        chest.value = it
    }
}
