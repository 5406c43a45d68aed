package com.fendatix.app.ui.screens

/**
 * Holds no state, so one shared instance serves every read-only exercise field.
 */
internal object ExerciseNameIgnoreChange : (String) -> Unit {
    override operator fun invoke(it: String) {
        // The field is read-only; typed text is ignored
    }
}
