/*
 * Exercise click handler that ignores every exercise passed to it.
 */
package com.fendatix.app.ui.screens

import com.fendatix.app.data.library.LibraryExercise

private object DaySectionNoOpClick : (LibraryExercise) -> Unit {
    override fun invoke(it: LibraryExercise) {}
}
