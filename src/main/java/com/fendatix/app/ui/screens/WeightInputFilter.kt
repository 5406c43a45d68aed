/*
 * Forwards weight text only if it is digits with at most one dot, so "12.5" or ".5" pass and
 * "1.2.3" is dropped.
 */
package com.fendatix.app.ui.screens

class WeightInputFilter(
    private val onWeightChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(v: String) {
        if (v.isEmpty() || v.matches(Regex("^\\d*\\.?\\d*$"))) onWeightChange(v)
    }
}
