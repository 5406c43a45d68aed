/*
 * Sets the shared confirmation flag true; ClearAllDataAction and HideClearConfirmAction later
 * reset it.
 */
package com.fendatix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowClearConfirmAction(private val showClearConfirm: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showClearConfirm.value = true
  }
}
