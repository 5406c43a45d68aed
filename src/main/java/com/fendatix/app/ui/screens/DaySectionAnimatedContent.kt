/*
 * Draws one workout day's exercise section inside an animated visibility block. It shows a
 * divider, then either a hint or one row per template exercise, then a log button or a spacer. The
 * exercises are read from the held State on each recomposition, so when the view model changes the
 * list the section redraws. Row actions go back through the view model to toggle completion or
 * delete, or go to the caller's callback to open library details.
 */
package com.fendatix.app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.WorkoutTemplate
import com.fendatix.app.data.library.ExerciseLibraryData
import com.fendatix.app.data.library.LibraryExercise
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.viewmodel.FitnessViewModel

class DaySectionAnimatedContent(
    private val onLogDay: () -> Unit,
    private val exercises: State<List<TemplateExercise>>,
    private val vm: FitnessViewModel,
    private val onViewExerciseDetail: (LibraryExercise) -> Unit,
    private val template: WorkoutTemplate,
) {
    @Composable
    fun AnimatedVisibilityScope.AnimatedContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
    
            if (exercises.value.isEmpty()) {
                Text(
                    text = "No exercises yet \u2014 tap \"Add Exercise\" to add one.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(16.dp),
                )
            } else {
                // A null libraryExerciseId skips the library lookup, so libEx stays null and the
                // row gets no info action.
                exercises.value.forEach { templateEx ->
                    val libEx = templateEx.libraryExerciseId
                        ?.let { ExerciseLibraryData.findById(it) }
                    // onLog saves a copy with isCompleted flipped, so false becomes true and true
                    // becomes false, and passes it to upsertTemplateExercise.
                    DayExerciseRow(
                        exercise = templateEx,
                        onLog = {
                            vm.upsertTemplateExercise(templateEx.copy(isCompleted = !templateEx.isCompleted))
                        },
                        // Only exercises found in the library get a detail action
                        onInfoClick = libEx?.let { ex -> { onViewExerciseDetail(ex) } },
                        onDelete = DeleteExercise(vm, templateEx),
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                    )
                }
            }
    
            // This test matches the empty check above, so the log button only appears when there
            // is at least one row. An empty day gets an 8dp spacer instead.
            if (exercises.value.isNotEmpty()) {
                Button(
                    onClick = onLogDay,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    shape = HuntButtonShape,
                ) {
                    // The button label is built from the template, not from the exercise list.
                    DaySectionButtonLabel(template)
                }
            } else {
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
