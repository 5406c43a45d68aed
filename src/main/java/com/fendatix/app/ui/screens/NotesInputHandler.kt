/*
 * Copies every edit of the notes field into shared state without filtering.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class NotesInputHandler(private val notes: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        notes.value = it
    }
}
