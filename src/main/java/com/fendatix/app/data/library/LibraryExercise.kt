package com.fendatix.app.data.library

/**
 * Mistakes and safety notes default to empty; both media URLs may be null.
 */
data class LibraryExercise(
    val id: String,
    val name: String,
    val category: String,
    val muscleGroups: List<String>,
    val instructions: List<String>,
    val commonMistakes: List<String> = emptyList(),
    val safetyNotes: List<String> = emptyList(),
    val imageUrl: String? = null,
    val gifUrl: String? = null
)
