/*
 * Stores each new sodium text value verbatim in the held MutableState, without parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddMealSheetSodiumChange(private val sodiumState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        sodiumState.value = value
    }
}
