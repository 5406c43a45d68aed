/*
 * Forwards text to onSetsChange only if every character is a digit, so "" and "3" pass but "3x" is
 * dropped.
 */
package com.fendatix.app.ui.screens

class SetsDigitsFilter(
    private val onSetsChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.all { c -> c.isDigit() }) onSetsChange(it)
    }
}
