/*
 * Wraps a name in a composable lambda that shows it as plain Text.
 */
package com.fendatix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun EditStrengthNameText(name: String): @Composable () -> Unit {
    return { Text(name) }
}
