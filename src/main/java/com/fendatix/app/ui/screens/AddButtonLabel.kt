/*
 * Draws a row button's label naming the selected template by the first three characters of its
 * name.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.fendatix.app.data.entity.WorkoutTemplate

internal class AddButtonLabel(private val selectedTemplate: MutableState<WorkoutTemplate>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        // Reading selectedTemplate.value here makes the label recompose when the selection
        // changes; "Leg Day" shows as "Add to Leg".
        Text(
            "Add to ${selectedTemplate.value.name.take(3)}",
            fontWeight = FontWeight.SemiBold
        )
    }
}
