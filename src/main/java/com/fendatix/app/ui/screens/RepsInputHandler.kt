/*
 * Keeps a reps edit only when it is empty or all digits, so "12" is stored and "1a" is ignored.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class RepsInputHandler(private val reps: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isEmpty() || it.all { it.isDigit() }) reps.value = it
    }
}
