package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Raw text only; unparsable water becomes null when saved, not zero.
 */
internal class AddMealSheetWaterChange(private val waterDelegate: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        waterDelegate.value = value
    }
}
