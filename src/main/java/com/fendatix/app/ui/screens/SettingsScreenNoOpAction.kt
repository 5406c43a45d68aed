/*
 * Callback that does nothing, for places needing a no-argument action.
 */
package com.fendatix.app.ui.screens

internal object SettingsScreenNoOpAction : () -> Unit {
  override fun invoke() {}
}
