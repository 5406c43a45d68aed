/*
 * Draws an exercise's category text as a small label in the theme's label style, with a color
 * meant for use on a secondary-container surface.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendatix.app.data.library.LibraryExercise

/**
 * Internal, so the screens of this module can use it.
 */
internal class LibraryExerciseCategoryLabel(
    private val exercise: LibraryExercise,
) {
    @Composable
    operator fun invoke() {
        // The category string is shown unchanged, and an empty category still keeps the 8 dp
        // horizontal and 4 dp vertical padding.
        Text(
            text = exercise.category,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}
