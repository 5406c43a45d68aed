/*
 * Returns a measurement's left arm value, passing null through unchanged.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.BodyMeasurement

internal object ProgressSizeMetricLeftArm : (BodyMeasurement) -> Float? {
  override fun invoke(m: BodyMeasurement): Float? = m.leftArm
}
