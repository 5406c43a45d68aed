/*
 * Flips the shared history flag, which ShowHideLabel reads to choose its text.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ToggleShowHistoryAction(private val showHistory: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showHistory.value = !showHistory.value
  }
}
