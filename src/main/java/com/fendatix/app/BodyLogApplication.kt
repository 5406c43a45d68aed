package com.fendatix.app

import android.app.Application
import com.fendatix.app.data.database.AppDatabase
import com.fendatix.app.data.repository.FitnessRepository
import com.fendatix.app.data.repository.NutritionRepository
import com.fendatix.app.util.SupportPromptManager

/**
 * Holds the app-wide singletons. Each is built on first use, after the application is attached.
 */
class BodyLogApplication : Application() {
    val database by lazy { AppDatabase.get(this) }
    val repository by lazy { FitnessRepository(database) }
    val nutritionRepository by lazy { NutritionRepository(database) }
    val supportPromptManager by lazy { SupportPromptManager(this) }
}
