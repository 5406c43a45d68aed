/*
 * Stores a weight edit only if it is digits with at most one dot: "12.5" and "." are stored, and
 * "1.2.3" is rejected.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class WeightInputHandler(private val weight: MutableState<String>) : (String) -> Unit {
    override fun invoke(v: String) {
        if (v.isEmpty() || v.matches(Regex("^\\d*\\.?\\d*$"))) weight.value = v
    }
}
