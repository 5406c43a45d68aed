/*
 * Stores each new fiber text value verbatim in the held MutableState, without parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddMealSheetFiberChange(private val fiberState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        fiberState.value = value
    }
}
