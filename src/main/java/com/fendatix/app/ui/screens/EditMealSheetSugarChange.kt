package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Stores sugar text as typed; any conversion to a number happens elsewhere.
 */
internal class EditMealSheetSugarChange(private val sugarDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        sugarDelegate.value = value
    }
}
