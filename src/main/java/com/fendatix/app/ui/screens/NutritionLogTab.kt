/*
 * Shows today's nutrition tab. It reads totals, goal and meal logs from NutritionViewModel flows
 * and lists the add and goals buttons, a totals card measured against the goal, and one card per
 * meal with edit and delete actions. Two local flags and editingLog decide which bottom sheet is
 * open; each sheet's save calls the matching view-model method and then clears its flag. The add
 * and edit sheets share MealSheet, which pairs MEAL_FIELD_LABELS with per-field states and change
 * callbacks by index, so those lists must stay in the same order.
 */
package com.fendatix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.NutritionLog
import com.fendatix.app.ui.theme.HuntButtonShape
import com.fendatix.app.ui.theme.HuntCardShape
import com.fendatix.app.ui.viewmodel.NutritionTotals
import com.fendatix.app.ui.viewmodel.NutritionViewModel

/**
 * The three flows are read with collectAsStateWithLifecycle, so the tab re-renders whenever
 * today's totals, the goal or the log list change. editingLog holds the log being edited, or null
 * when no edit sheet is open.
 */
@Composable
internal fun NutritionLogTab(nutritionVm: NutritionViewModel) {
    val totals by nutritionVm.todayTotals.collectAsStateWithLifecycle()
    val goal by nutritionVm.goal.collectAsStateWithLifecycle()
    val logs by nutritionVm.todayLogs.collectAsStateWithLifecycle()
    var addingMeal by remember { mutableStateOf(false) }
    var editingGoals by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var so the state itself can be handed
    // to NutritionTabEditAction for each card.
    val editingLog = remember { mutableStateOf<NutritionLog?>(null) }
    LogTabColumn {
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { addingMeal = true }, modifier = Modifier.weight(1f), shape = HuntButtonShape) {
                    Text("Add meal")
                }
                OutlinedButton(onClick = { editingGoals = true }, modifier = Modifier.weight(1f), shape = HuntButtonShape) {
                    Text("Goals")
                }
            }
        }
        item { TodayTotalsCard(totals, goal) }
        // The empty-state text sits below the totals card. items on an empty list adds nothing, so
        // the message and meal cards never show together.
        if (logs.isEmpty()) item { EmptyLogText("No meals logged today.") }
        // Keyed by log id so each card keeps its place across inserts and deletions. Ids must be
        // unique among today's logs.
        items(logs, key = { it.id }) { log ->
            val name = log.mealName ?: "Meal"
            // A meal with no name is titled "Meal". The summary line is dropped when no nutrient
            // is set, and the notes line when notes is null, so a log with only 350 calories shows
            // the single line "350 kcal".
            LogEntryCard(
                title = name,
                lines = listOfNotNull(mealSummary(log).ifEmpty { null }, log.notes),
                itemName = name,
                onEdit = NutritionTabEditAction(log, editingLog),
                onDelete = NutritionTabDeleteAction(nutritionVm, log)
            )
        }
    }
    // Each sheet shows only while its flag or editingLog is set. Saving calls the view model first
    // and then clears the flag, while dismissing only clears it and discards the form.
    if (addingMeal) {
        AddMealSheet(onDismiss = { addingMeal = false }, onSave = { nutritionVm.logMeal(it); addingMeal = false })
    }
    // Setting editingLog to a log opens this sheet for it, and the edited log goes to updateLog.
    editingLog.value?.let { log ->
        EditMealSheet(
            log = log,
            onDismiss = { editingLog.value = null },
            onSave = { nutritionVm.updateLog(it); editingLog.value = null }
        )
    }
    if (editingGoals) {
        // The current goal, possibly null, seeds the sheet's fields, and a save replaces it
        // through saveGoal.
        GoalsSheet(goal, onDismiss = { editingGoals = false }, onSave = { nutritionVm.saveGoal(it); editingGoals = false })
    }
}

/** Today's totals, each against its goal when one is set ("550 / 2000 kcal"), else alone ("550 kcal"). */
@Composable
private fun TodayTotalsCard(totals: NutritionTotals, goal: NutritionGoal?) {
    ElevatedCard(Modifier.fillMaxWidth(), shape = HuntCardShape) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Today", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            HorizontalDivider()
            // Calories are an Int and print with toString, while the other totals go through
            // formatAmount. A null goal, or a null goal field, leaves that row with the total
            // alone.
            StatRow("Calories", amount(totals.calories.toString(), goal?.calories?.toString(), "kcal"))
            StatRow("Protein", amount(totals.proteinG.formatAmount(), goal?.proteinG?.formatAmount(), "g"))
            StatRow("Carbs", amount(totals.carbsG.formatAmount(), goal?.carbsG?.formatAmount(), "g"))
            StatRow("Fat", amount(totals.fatG.formatAmount(), goal?.fatG?.formatAmount(), "g"))
            StatRow("Water", amount(totals.waterL.formatAmount(), goal?.waterL?.formatAmount(), "L"))
            StatRow("Fiber", amount(totals.fiberG.formatAmount(), goal?.fiberG?.formatAmount(), "g"))
            // For sugar, sodium, cholesterol and caffeine the goal value comes from the ...Max
            // fields, so these rows compare intake to a ceiling.
            StatRow("Sugar (max)", amount(totals.sugarG.formatAmount(), goal?.sugarMaxG?.formatAmount(), "g"))
            StatRow("Sodium (max)", amount(totals.sodiumMg.formatAmount(), goal?.sodiumMaxMg?.formatAmount(), "mg"))
            StatRow("Cholesterol (max)", amount(totals.cholesterolMg.formatAmount(), goal?.cholesterolMaxMg?.formatAmount(), "mg"))
            StatRow("Caffeine (max)", amount(totals.caffeineMg.formatAmount(), goal?.caffeineMaxMg?.formatAmount(), "mg"))
        }
    }
}

/** The set nutrients of a meal in one line, e.g. "350 kcal  ·  12 g protein". */
private fun mealSummary(log: NutritionLog): String = buildList {
    // Only null fields are skipped, so a logged 0 still appears, e.g. "0 kcal". A log with every
    // field null yields an empty string, which NutritionLogTab drops.
    log.calories?.let      { add("$it kcal") }
    log.proteinG?.let      { add("${it.formatAmount()} g protein") }
    log.carbsG?.let        { add("${it.formatAmount()} g carbs") }
    log.fatG?.let          { add("${it.formatAmount()} g fat") }
    log.waterL?.let        { add("${it.formatAmount()} L water") }
    log.fiberG?.let        { add("${it.formatAmount()} g fiber") }
    log.sugarG?.let        { add("${it.formatAmount()} g sugar") }
    log.sodiumMg?.let      { add("${it.formatAmount()} mg sodium") }
    log.cholesterolMg?.let { add("${it.formatAmount()} mg cholesterol") }
    log.caffeineMg?.let    { add("${it.formatAmount()} mg caffeine") }
}.joinToString("  ·  ")

/** Labels of the meal fields, in the order MealSheet takes their states and change pieces. */
private val MEAL_FIELD_LABELS = listOf(
    "Meal name", "Calories (kcal)", "Protein (g)", "Carbs (g)", "Fat (g)", "Water (L)", "Fiber (g)",
    "Sugar (g)", "Sodium (mg)", "Cholesterol (mg)", "Caffeine (mg)", "Notes"
)

/**
 * The meal form shared by the add and edit sheets: [states] and [changes] follow
 * MEAL_FIELD_LABELS; the first and last fields are text, the others numbers.
 */
@Composable
private fun MealSheet(
    title: String,
    states: List<MutableState<String>>,
    changes: List<(String) -> Unit>,
    onDismiss: () -> Unit,
    onSave: () -> Unit
) {
    // With 12 labels lastIndex is 11, so indices 1 to 10 are numeric, while index 0 (Meal name)
    // and index 11 (Notes) are text. states and changes must each hold at least 12 items or the
    // indexing throws.
    FieldsSheet(
        title = title,
        fields = MEAL_FIELD_LABELS.mapIndexed { i, label ->
            SheetField(label, states[i].value, changes[i], numeric = i in 1 until MEAL_FIELD_LABELS.lastIndex)
        },
        onDismiss = onDismiss,
        onSave = onSave
    )
}

/**
 * All fields start blank. The states are remembered without keys, so typed text survives
 * recomposition while the sheet is shown and starts blank again each time addingMeal reopens it.
 */
@Composable
private fun AddMealSheet(onDismiss: () -> Unit, onSave: (NutritionLog) -> Unit) {
    val mealName    = remember { mutableStateOf("") }
    val calories    = remember { mutableStateOf("") }
    val protein     = remember { mutableStateOf("") }
    val carbs       = remember { mutableStateOf("") }
    val fat         = remember { mutableStateOf("") }
    val water       = remember { mutableStateOf("") }
    val fiber       = remember { mutableStateOf("") }
    val sugar       = remember { mutableStateOf("") }
    val sodium      = remember { mutableStateOf("") }
    val cholesterol = remember { mutableStateOf("") }
    val caffeine    = remember { mutableStateOf("") }
    val notes       = remember { mutableStateOf("") }
    // states, changes and the save action's arguments all follow MEAL_FIELD_LABELS order. Moving
    // one item in any of these lists pairs a label with the wrong value.
    MealSheet(
        title = "New meal",
        states = listOf(mealName, calories, protein, carbs, fat, water, fiber, sugar, sodium, cholesterol, caffeine, notes),
        changes = listOf(
            AddMealSheetMealNameChange(mealName), AddMealSheetCaloriesChange(calories),
            AddMealSheetProteinChange(protein), AddMealSheetCarbsChange(carbs), AddMealSheetFatChange(fat),
            AddMealSheetWaterChange(water), AddMealSheetFiberChange(fiber), AddMealSheetSugarChange(sugar),
            AddMealSheetSodiumChange(sodium), AddMealSheetCholesterolChange(cholesterol),
            AddMealSheetCaffeineChange(caffeine), AddMealSheetNotesChange(notes)
        ),
        onDismiss = onDismiss,
        onSave = AddMealSheetSaveClick(
            onSave, mealName, calories, protein, carbs, fat, water, fiber, sugar, sodium, cholesterol, caffeine, notes
        )
    )
}

/**
 * Keyed on log, so choosing a different log re-seeds every field from it instead of keeping the
 * previous text. Name, calories and notes show blank when null, and the float fields go through
 * toFieldText.
 */
@Composable
private fun EditMealSheet(log: NutritionLog, onDismiss: () -> Unit, onSave: (NutritionLog) -> Unit) {
    val mealName    = remember(log) { mutableStateOf(log.mealName ?: "") }
    val calories    = remember(log) { mutableStateOf(log.calories?.toString() ?: "") }
    val protein     = remember(log) { mutableStateOf(log.proteinG.toFieldText()) }
    val carbs       = remember(log) { mutableStateOf(log.carbsG.toFieldText()) }
    val fat         = remember(log) { mutableStateOf(log.fatG.toFieldText()) }
    val water       = remember(log) { mutableStateOf(log.waterL.toFieldText()) }
    val fiber       = remember(log) { mutableStateOf(log.fiberG.toFieldText()) }
    val sugar       = remember(log) { mutableStateOf(log.sugarG.toFieldText()) }
    val sodium      = remember(log) { mutableStateOf(log.sodiumMg.toFieldText()) }
    val cholesterol = remember(log) { mutableStateOf(log.cholesterolMg.toFieldText()) }
    val caffeine    = remember(log) { mutableStateOf(log.caffeineMg.toFieldText()) }
    val notes       = remember(log) { mutableStateOf(log.notes ?: "") }
    // The original log is passed to the save action along with the twelve states.
    MealSheet(
        title = "Edit meal",
        states = listOf(mealName, calories, protein, carbs, fat, water, fiber, sugar, sodium, cholesterol, caffeine, notes),
        changes = listOf(
            EditMealSheetMealNameChange(mealName), EditMealSheetCaloriesChange(calories),
            EditMealSheetProteinChange(protein), EditMealSheetCarbsChange(carbs), EditMealSheetFatChange(fat),
            EditMealSheetWaterChange(water), EditMealSheetFiberChange(fiber), EditMealSheetSugarChange(sugar),
            EditMealSheetSodiumUpdate(sodium), EditMealSheetCholesterolUpdate(cholesterol),
            EditMealSheetCaffeineUpdate(caffeine), EditMealSheetNotesUpdate(notes)
        ),
        onDismiss = onDismiss,
        onSave = EditMealSheetSaveAction(
            onSave, log, mealName, calories, protein, carbs, fat, water, fiber, sugar, sodium, cholesterol, caffeine, notes
        )
    )
}

/** Daily goals, prefilled from [goal]; a cleared or unparsable field saves as no goal (null). */
@Composable
private fun GoalsSheet(goal: NutritionGoal?, onDismiss: () -> Unit, onSave: (NutritionGoal) -> Unit) {
    // Remembered without a key, so the fields are seeded once when the sheet opens. A goal that
    // changes while the sheet is open does not overwrite what is typed.
    val calories    = remember { mutableStateOf(goal?.calories?.toString() ?: "") }
    val protein     = remember { mutableStateOf(goal?.proteinG.toFieldText()) }
    val carbs       = remember { mutableStateOf(goal?.carbsG.toFieldText()) }
    val fat         = remember { mutableStateOf(goal?.fatG.toFieldText()) }
    val water       = remember { mutableStateOf(goal?.waterL.toFieldText()) }
    val fiber       = remember { mutableStateOf(goal?.fiberG.toFieldText()) }
    val sugarMax    = remember { mutableStateOf(goal?.sugarMaxG.toFieldText()) }
    val sodiumMax   = remember { mutableStateOf(goal?.sodiumMaxMg.toFieldText()) }
    val cholMax     = remember { mutableStateOf(goal?.cholesterolMaxMg.toFieldText()) }
    val caffeineMax = remember { mutableStateOf(goal?.caffeineMaxMg.toFieldText()) }
    // Unlike MealSheet, this builds its SheetFields directly and sets no numeric flag. The ten
    // fields match the ten states handed to GoalsSheetSaveAction, in the same order.
    FieldsSheet(
        title = "Daily goals",
        fields = listOf(
            SheetField("Calories (kcal)", calories.value, GoalsSheetCaloriesUpdate(calories)),
            SheetField("Protein (g)", protein.value, GoalsSheetProteinUpdate(protein)),
            SheetField("Carbs (g)", carbs.value, GoalsSheetCarbsUpdate(carbs)),
            SheetField("Fat (g)", fat.value, GoalsSheetFatUpdate(fat)),
            SheetField("Water (L)", water.value, GoalsSheetWaterUpdate(water)),
            SheetField("Fiber (g)", fiber.value, GoalsSheetFiberUpdate(fiber)),
            SheetField("Sugar max (g)", sugarMax.value, GoalsSheetSugarMaxUpdate(sugarMax)),
            SheetField("Sodium max (mg)", sodiumMax.value, GoalsSheetSodiumMaxUpdate(sodiumMax)),
            SheetField("Cholesterol max (mg)", cholMax.value, GoalsSheetCholMaxUpdate(cholMax)),
            SheetField("Caffeine max (mg)", caffeineMax.value, GoalsSheetCaffeineMaxUpdate(caffeineMax)),
        ),
        onDismiss = onDismiss,
        onSave = GoalsSheetSaveAction(
            onSave, calories, protein, carbs, fat, water, fiber, sugarMax, sodiumMax, cholMax, caffeineMax
        )
    )
}
