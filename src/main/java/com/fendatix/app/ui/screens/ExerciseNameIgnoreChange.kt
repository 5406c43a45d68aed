package com.fendatix.app.ui.screens

/**
 * Holds no state, so one shared instance serves every read-only exercise field.
 */
internal object ExerciseNameIgnoreChange : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(it: kotlin.String) {
          // The field is read-only; typed text is ignored
      }
}
