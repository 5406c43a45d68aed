/*
 * Fills a Row with a play icon, a 6 dp gap, and text naming a fixed template, for example "Log
 * Push's Session". The RowScope receiver means it can only be called within a Row's content.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendatix.app.data.entity.WorkoutTemplate

internal class LogSessionRow(
    private val template: WorkoutTemplate,
) {
    @Composable
    operator fun RowScope.invoke() {
        Icon(Icons.Filled.PlayArrow, null)
        Spacer(Modifier.width(6.dp))
        Text("Log ${template.name}'s Session")
    }
}
