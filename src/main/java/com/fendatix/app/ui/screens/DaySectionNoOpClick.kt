package com.fendatix.app.ui.screens

/**
 * Click handler that ignores the clicked exercise.
 */
private object DaySectionNoOpClick : kotlin.jvm.functions.Function1<com.fendatix.app.data.library.LibraryExercise, Unit> {
    override fun invoke(it: com.fendatix.app.data.library.LibraryExercise) {}
}
