/*
 * Labels the history toggle Hide while the flag is true and Show otherwise, recomposing when it
 * changes.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.ShowHideLabel(showHistory: MutableState<Boolean>) {
  Text(if (showHistory.value) "Hide" else "Show")
}
