package com.fendatix.app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A single body measurement snapshot.
 * All measurements are optional — the user can track whichever ones matter to them.
 */
@Entity(tableName = "body_measurements")
data class BodyMeasurement(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: Long = System.currentTimeMillis(),   // epoch ms, defaults to the time of creation
    val weight: Float? = null,
    val leftArm: Float? = null,
    val rightArm: Float? = null,
    val chest: Float? = null,
    val stomach: Float? = null,
    val waist: Float? = null,
    val hips: Float? = null,
    val leftThigh: Float? = null,
    val rightThigh: Float? = null,
    val heightInches: Float? = null,
    val notes: String? = null
)
