/*
 * Labels a template with at most the first three characters of its name, so "Push" shows as "Pus"
 * and shorter names show in full.
 */
package com.fendatix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fendatix.app.data.entity.WorkoutTemplate

internal class TemplateNameLabel(private val template: WorkoutTemplate) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = template.name.take(3))
    }
}
