/*
 * Manages the exercises attached to workout templates, grouped by templateId and ordered by
 * orderIndex. It offers single-row writes and bulk deletes for one template or the whole table.
 */
package com.fendatix.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.fendatix.app.data.entity.TemplateExercise
import kotlinx.coroutines.flow.Flow

@Dao
interface TemplateExerciseDao {

    /**
     * Row order comes only from orderIndex, so reordering means rewriting that column.
     */
    @Query("SELECT * FROM template_exercises WHERE templateId = :templateId ORDER BY orderIndex ASC")
    fun getForTemplate(templateId: Long): Flow<List<TemplateExercise>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(exercise: TemplateExercise): Long

    /**
     * Inserts the row, or updates it in place when its primary key already exists.
     */
    @Upsert
    suspend fun upsert(exercise: TemplateExercise)

    @Delete
    suspend fun delete(exercise: TemplateExercise)

    /**
     * Removes every exercise of one template and leaves the template row itself untouched.
     */
    @Query("DELETE FROM template_exercises WHERE templateId = :templateId")
    suspend fun deleteForTemplate(templateId: Long)

    @Query("DELETE FROM template_exercises")
    suspend fun deleteAll()
}
