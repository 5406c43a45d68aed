/*
 * When invoked, sets showLibrary to true. Nothing in this class resets it to false.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

class OpenLibraryAction(
    private val showLibrary: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showLibrary.value = true
    }
}
