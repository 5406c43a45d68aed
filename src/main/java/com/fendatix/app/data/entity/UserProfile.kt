package com.fendatix.app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single user profile, always stored at id 1. focusAreas is comma-joined without spaces,
 * e.g. "Arms,Core".
 */
@Entity(tableName = "user_profile")
data class UserProfile(
    @PrimaryKey val id: Int = 1,
    val name: String = "",
    val gender: String = "",
    val age: Int = 0,
    val heightInches: Float = 0f,
    val weightLbs: Float = 0f,
    val goal: String = "",
    val fitnessLevel: String = "",
    val activityLevel: String = "",
    val focusAreas: String = "",
    val onboardingComplete: Boolean = false
)
