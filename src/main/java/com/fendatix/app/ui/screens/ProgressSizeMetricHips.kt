/*
 * Returns a measurement's hips value as a function, passing null through.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.BodyMeasurement

internal object ProgressSizeMetricHips : (BodyMeasurement) -> Float? {
  override fun invoke(m: BodyMeasurement): Float? = m.hips
}
