/*
 * Exposes the fitness repository's data to the UI as StateFlows and sends its writes through
 * coroutines in viewModelScope. Each read stream is shared with stateIn, so it runs while
 * something collects it, stops 5 seconds after the last collector leaves, and starts with an empty
 * or null value. Writes return the launched Job. Only two methods, logMeasurement and logStrength,
 * signal the actionCompleted event. The selected exercise name drives a second, switching query
 * for that exercise's logs.
 */
package com.fendatix.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fendatix.app.data.entity.BodyMeasurement
import com.fendatix.app.data.entity.StrengthLog
import com.fendatix.app.data.entity.TemplateExercise
import com.fendatix.app.data.entity.UserProfile
import com.fendatix.app.data.entity.WorkoutTemplate
import com.fendatix.app.data.repository.FitnessRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/**
 * All state lives in the repository. The view model only caches flows and launches calls, and each
 * coroutine is cancelled when the view model is cleared.
 */
class FitnessViewModel(private val repo: FitnessRepository) : ViewModel() {

    /**
     * Runs at construction, at the same time as the first collections. Early emissions may
     * therefore come before seeding finishes.
     */
    init {
        // Seed days if none exist yet
        viewModelScope.launch { repo.seedDaysIfEmpty() }
    }

    // ── One-time events ───────────────────────────────────────────────────────
    // Emits Unit after a measurement or strength log has been saved.
    private val _actionCompleted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * There is no replay, so an event emitted while nobody collects is lost. The one-slot buffer
     * lets tryEmit succeed without suspending, but a second event that comes before a slow
     * collector takes the first is dropped.
     */
    val actionCompleted = _actionCompleted.asSharedFlow()

    // ── Body measurements ────────────────────────────────────────────────────
    val allMeasurements: StateFlow<List<BodyMeasurement>> =
        repo.allMeasurements.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Holds null both before the first database value and when the repository emits no
     * measurement, and a collector cannot tell these cases apart.
     */
    val latestMeasurement: StateFlow<BodyMeasurement?> =
        repo.latestMeasurement.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Measurements from the last 90 days. */
    val recentMeasurements: StateFlow<List<BodyMeasurement>> =
        repo.measurementsSince(90).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The event fires only after the insert returns. If the insert throws, the coroutine ends
     * without emitting, and callers can join the returned Job to wait for the write.
     */
    fun logMeasurement(m: BodyMeasurement): Job {
        return viewModelScope.launch {
            repo.insertMeasurement(m)
            _actionCompleted.tryEmit(Unit)
        }
    }

    /**
     * These return a Job as well, but they do not signal actionCompleted.
     */
    fun updateMeasurement(m: BodyMeasurement) = viewModelScope.launch { repo.updateMeasurement(m) }
    fun deleteMeasurement(m: BodyMeasurement) = viewModelScope.launch { repo.deleteMeasurement(m) }

    // ── Strength logs ────────────────────────────────────────────────────────
    val allStrengthLogs: StateFlow<List<StrengthLog>> =
        repo.allStrengthLogs.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Names of the logged exercises. */
    val exerciseNames: StateFlow<List<String>> =
        repo.exerciseNames.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Strength logs from the last 90 days. */
    val recentStrengthLogs: StateFlow<List<StrengthLog>> =
        repo.strengthSince(90).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Starts as null, which selectedExerciseLogs maps to an empty list until an exercise is
     * chosen.
     */
    private val _selectedExercise = MutableStateFlow<String?>(null)
    val selectedExercise: StateFlow<String?> = _selectedExercise.asStateFlow()

    /**
     * When the name changes from "Squat" to "Bench", flatMapLatest cancels the "Squat" query
     * before it collects the "Bench" one, so old results never mix in.
     */
    val selectedExerciseLogs: StateFlow<List<StrengthLog>> =
        _selectedExercise.flatMapLatest { name ->
            if (name != null) repo.logsForExercise(name) else flowOf(emptyList())
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Setting the same name again does nothing, because StateFlow ignores equal values.
     */
    fun selectExercise(name: String) { _selectedExercise.value = name }

    /**
     * Same pattern as logMeasurement: insert first, then emit on the event flow.
     */
    fun logStrength(log: StrengthLog): Job {
        return viewModelScope.launch {
            repo.insertStrengthLog(log)
            _actionCompleted.tryEmit(Unit)
        }
    }

    fun updateStrengthLog(log: StrengthLog) = viewModelScope.launch { repo.updateStrengthLog(log) }
    fun deleteStrengthLog(log: StrengthLog) = viewModelScope.launch { repo.deleteStrengthLog(log) }

    // ── Workout templates ─────────────────────────────────────────────────────
    val allTemplates: StateFlow<List<WorkoutTemplate>> =
        repo.allTemplates.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Returns the repository flow without sharing it, so each collector of each call runs its own
     * query.
     */
    fun exercisesForTemplate(templateId: Long) = repo.exercisesForTemplate(templateId)

    fun insertTemplate(t: WorkoutTemplate) = viewModelScope.launch { repo.insertTemplate(t) }
    fun deleteTemplate(t: WorkoutTemplate) = viewModelScope.launch { repo.deleteTemplate(t) }

    fun insertTemplateExercise(e: TemplateExercise) = viewModelScope.launch { repo.insertTemplateExercise(e) }
    fun upsertTemplateExercise(e: TemplateExercise) = viewModelScope.launch { repo.upsertTemplateExercise(e) }
    fun deleteTemplateExercise(e: TemplateExercise) = viewModelScope.launch { repo.deleteTemplateExercise(e) }

    // ── User profile ──────────────────────────────────────────────────────────
    val userProfile: StateFlow<UserProfile?> =
        repo.userProfile.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun saveProfile(profile: UserProfile): Job {
        return viewModelScope.launch { repo.saveProfile(profile) }
    }

    // ── Maintenance ──────────────────────────────────────────────────────────
    fun clearAllData() = viewModelScope.launch { repo.clearAll() }

    // ── Factory ──────────────────────────────────────────────────────────────
    class Factory(private val repo: FitnessRepository) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, so this returns a FitnessViewModel whatever class is asked for. A
         * request for another type fails only when the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FitnessViewModel(repo) as T
    }
}
