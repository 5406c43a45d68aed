package com.fendatix.app.data.library

/**
 * Mistakes and tips default to empty; both media URLs may be null.
 */
data class LibraryExercise(
    val id: String,
    val name: String,
    val category: String,
    val muscleGroups: List<String>,
    val steps: List<String>,
    val commonMistakes: List<String> = emptyList(),
    val tips: List<String> = emptyList(),
    val imageUrl: String? = null,
    val gifUrl: String? = null
)
