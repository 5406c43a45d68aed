/*
 * Exposes nutrition goals and meal logs from a repository as state flows for the UI, and passes
 * edits back to that repository. Each repository flow becomes a StateFlow that stays shared while
 * collected and stops five seconds after the last collector leaves. Today's logs feed a totals
 * flow, which is combined with the goal into a compliance score. Writes run as coroutines in the
 * view model's scope, so they are cancelled when it is cleared.
 */
package com.fendatix.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import com.fendatix.app.data.repository.NutritionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class NutritionViewModel(private val repo: NutritionRepository) : ViewModel() {

    /**
     * Holds null until the repository emits, so collectors must handle a missing goal.
     */
    val goal: StateFlow<NutritionGoal?> = repo.goal
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * todayLogs() is called once, at construction, and the flow it returns is the one shared for
     * this instance's lifetime.
     */
    val todayLogs: StateFlow<List<NutritionLog>> = repo.todayLogs()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val allLogs: StateFlow<List<NutritionLog>> = repo.allLogs
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Totals of today's logged meals. */
    val todayTotals: StateFlow<NutritionTotals> = todayLogs
        .map { it.toTotals() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), NutritionTotals())

    /** Compliance score of today's totals against the goal. */
    val complianceScore: StateFlow<Int> = combine(todayTotals, goal) { totals, g ->
        computeCompliance(totals, g)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * Each write returns its Job so callers can join or cancel it; results and errors are not
     * reported back through this class.
     */
    fun saveGoal(goal: NutritionGoal): Job = viewModelScope.launch { repo.saveGoal(goal) }
    fun logMeal(log: NutritionLog): Job    = viewModelScope.launch { repo.insertLog(log) }
    fun updateLog(log: NutritionLog): Job  = viewModelScope.launch { repo.updateLog(log) }
    fun deleteLog(log: NutritionLog): Job  = viewModelScope.launch { repo.deleteLog(log) }
    fun clearAll(): Job                    = viewModelScope.launch { repo.clearAll() }

    /**
     * Ignores modelClass and always builds a NutritionViewModel around the given repository, so
     * the unchecked cast only holds when this type is requested.
     */
    class Factory(private val repo: NutritionRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NutritionViewModel(repo) as T
    }
}
