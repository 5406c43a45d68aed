/*
 * Shows a zero-based position as a one-based, bold, small label.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class ExerciseNumberLabel(private val i: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // i is zero-based, so index 0 shows "1". The text uses onPrimary, the Material color for
        // content drawn over the primary color.
        Text(
            "${i + 1}",
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
