/*
 * Keeps a reps edit only if every character is a digit; an empty string also passes, so the field
 * can be cleared.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class RepsChanged(
    private val reps: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) { if (it.all { c -> c.isDigit() }) reps.value = it }
}
