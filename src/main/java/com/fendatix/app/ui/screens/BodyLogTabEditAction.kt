/*
 * Builds a click handler that marks the given measurement as the one being edited by storing it in
 * the shared editing state.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fendatix.app.data.entity.BodyMeasurement

@Composable
internal fun BodyLogTabEditAction(measurement: BodyMeasurement, editingMeasurement: MutableState<BodyMeasurement?>): () -> Unit {
    return {
        editingMeasurement.value = measurement
    }
}
