/*
 * Returns a workout template's id for use as its key.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.entity.WorkoutTemplate

object TemplateIdKey : (WorkoutTemplate) -> Any {
    override fun invoke(it: WorkoutTemplate): Any {
        return it.id
    }
}
