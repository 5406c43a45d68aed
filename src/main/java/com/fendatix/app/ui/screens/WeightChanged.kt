package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * A rejected edit leaves the previous text in place, so the field never holds non-matching text.
 */
internal class WeightChanged(
    private val weight: MutableState<String>,
) : (String) -> Unit {
    // Accepts digits with at most one decimal point
    override fun invoke(v: String) { if (v.isEmpty() || v.matches(Regex("^\\d*\\.?\\d*$"))) weight.value = v }
}
