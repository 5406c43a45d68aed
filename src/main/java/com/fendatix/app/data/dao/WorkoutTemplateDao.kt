/*
 * Lists, inserts and deletes workout templates, and counts them either overall or within the 'day'
 * category that the database seeds on creation.
 */
package com.fendatix.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fendatix.app.data.entity.WorkoutTemplate
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkoutTemplateDao {

    /**
     * Rows sort alphabetically by category, then by name.
     */
    @Query("SELECT * FROM workout_templates ORDER BY category ASC, name ASC")
    fun getAll(): Flow<List<WorkoutTemplate>>

    /**
     * Within a category, dayOfWeek sets the order. For the seeded day templates, 1 is Monday and 7
     * is Sunday.
     */
    @Query("SELECT * FROM workout_templates WHERE category = :category ORDER BY dayOfWeek ASC, name ASC")
    fun getByCategory(category: String): Flow<List<WorkoutTemplate>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(template: WorkoutTemplate): Long

    @Delete
    suspend fun delete(template: WorkoutTemplate)

    @Query("DELETE FROM workout_templates")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM workout_templates")
    suspend fun count(): Int

    /**
     * Counts only templates whose category is exactly 'day', which is the category the seed
     * callback writes for its seven weekday rows.
     */
    @Query("SELECT COUNT(*) FROM workout_templates WHERE category = 'day'")
    suspend fun countDayTemplates(): Int
}
