/*
 * Stores each new caffeine text value verbatim in the held MutableState, without any parsing.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddMealSheetCaffeineChange(private val caffeineState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        caffeineState.value = value
    }
}
