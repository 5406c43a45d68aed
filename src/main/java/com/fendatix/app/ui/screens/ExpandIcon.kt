/*
 * Draws an up arrow while the shared expanded flag is true and a down arrow while it is false.
 */
package com.fendatix.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ExpandIcon(
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() = Icon(if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null)
}
