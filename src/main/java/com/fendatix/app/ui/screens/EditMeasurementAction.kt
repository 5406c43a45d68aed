/*
 * Puts its captured measurement into shared Compose state, so whatever reads editingMeasurement
 * sees which entry to edit.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

import com.fendatix.app.data.entity.BodyMeasurement

internal class EditMeasurementAction(
  private val measurement: BodyMeasurement,
  private val editingMeasurement: MutableState<BodyMeasurement?>,
) : () -> Unit {
  override fun invoke() {
    editingMeasurement.value = measurement
  }
}
