package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Raw text only; unparsable sugar becomes null when saved, not zero.
 */
internal class AddMealSheetSugarChange(private val sugarDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        sugarDelegate.value = value
    }
}
