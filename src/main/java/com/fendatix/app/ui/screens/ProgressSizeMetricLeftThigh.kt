/*
 * Returns a measurement's left thigh value, passing null through unchanged.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.BodyMeasurement

internal object ProgressSizeMetricLeftThigh : (BodyMeasurement) -> Float? {
  override fun invoke(m: BodyMeasurement): Float? = m.leftThigh
}
