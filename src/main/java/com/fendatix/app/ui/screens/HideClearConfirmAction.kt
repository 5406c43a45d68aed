/*
 * Closes the clear confirmation by setting the shared flag false, undoing ShowClearConfirmAction.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class HideClearConfirmAction(private val showClearConfirm: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showClearConfirm.value = false
  }
}
