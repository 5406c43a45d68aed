package com.fendatix.app.ui.screens

internal class RepsChanged(
    private val reps: androidx.compose.runtime.MutableState<String>,
) : (String) -> Unit {
    /**
     * An empty string passes the check, so the field can be cleared; other edits are dropped.
     */
    override fun invoke(it: String) { if (it.all { c -> c.isDigit() }) reps.value = it }
}
