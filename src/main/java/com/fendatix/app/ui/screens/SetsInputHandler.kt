/*
 * Stores a sets edit only when it is empty or all digits, so "4" is stored and "-4" is ignored.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class SetsInputHandler(private val sets: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.isEmpty() || it.all { it.isDigit() }) sets.value = it
    }
}
