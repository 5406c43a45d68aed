/*
 * Collects the user's profile in one form, used both on first run and for editing, and derives a
 * daily nutrition goal from it. The form's fields live in remembered state seeded from
 * existingProfile. The chip groups pick from fixed option lists, one value each except focus
 * areas. Save validates the text fields, copies the profile with the entered values, and passes it
 * to onComplete together with computeNutritionGoal of that profile; computeNutritionGoal depends
 * only on its argument.
 */
package com.fendatix.app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fendatix.app.data.entity.NutritionGoal
import com.fendatix.app.data.entity.UserProfile
import com.fendatix.app.data.library.ExerciseLibraryData
import com.fendatix.app.ui.theme.HuntButtonShape
import kotlin.math.roundToInt

/**
 * The first entry of each list is the default when the stored value is not among the options.
 * "Male", "Lose Fat" and "Build Muscle" must match the strings computeNutritionGoal tests.
 */
private val GENDERS = listOf("Male", "Female")
private val GOALS = listOf("Lose Fat", "Build Muscle", "Maintain")
private val FITNESS_LEVELS = listOf("Beginner", "Intermediate", "Advanced")
/** Activity levels with their Mifflin-St Jeor multipliers. */
private val ACTIVITY_LEVELS = listOf(
    "Sedentary" to 1.2,
    "Lightly Active" to 1.375,
    "Moderately Active" to 1.55,
    "Very Active" to 1.725
)

/**
 * Daily goal from the profile: Mifflin-St Jeor resting calories times the activity multiplier,
 * -500 for "Lose Fat", +300 for "Build Muscle"; protein 1 g per lb, fat 25 % of the calories,
 * carbs the rest, water 0.033 L per lb. An unknown activity level counts as sedentary.
 */
internal fun computeNutritionGoal(profile: UserProfile): NutritionGoal {
    // Pounds become kilograms and inches become centimetres before the Mifflin-St Jeor formula.
    val kg = profile.weightLbs * 0.4536
    val cm = profile.heightInches * 2.54
    // Any gender other than "Male", in any letter case, takes the -161 offset.
    val sexOffset = if (profile.gender.equals("Male", ignoreCase = true)) 5 else -161
    val bmr = 10 * kg + 6.25 * cm - 5 * profile.age + sexOffset
    // Matched on the exact label, so a stored value that differs only in letter case falls back to
    // 1.2.
    val factor = ACTIVITY_LEVELS.firstOrNull { it.first == profile.activityLevel }?.second ?: 1.2
    val adjust = when (profile.goal) {
        "Lose Fat" -> -500
        "Build Muscle" -> 300
        else -> 0
    }
    val calories = (bmr * factor + adjust).roundToInt()
    val protein = profile.weightLbs
    val fat = calories * 0.25f / 9f
    // Protein and carbs count 4 kcal per gram and fat 9, so carbs are the calories left after
    // protein and fat, divided by 4.
    val carbs = (calories - protein * 4f - fat * 9f) / 4f
    // For a 30-year-old male, 180 lbs, 70 in, Moderately Active, Maintain: bmr 816.48 + 1111.25 -
    // 150 + 5 = 1782.73, times 1.55 gives 2763 kcal. That yields protein 180 g, fat 76.75 g, carbs
    // (2763 - 720 - 690.75) / 4 ≈ 338.1 g and water 5.94 L.
    return NutritionGoal(
        calories = calories,
        proteinG = protein,
        carbsG = carbs,
        fatG = fat,
        waterL = profile.weightLbs * 0.033f
    )
}

/** 70f shows as "70", 70.5f as "70.5"; 0 (not set) as blank. */
private fun Float.fieldText(): String = if (this <= 0f) "" else plain()

/**
 * The profile form, for first run and for editing. Fields are prefilled from existingProfile;
 * a chip value it lacks falls back to the first option. Save checks the name and numbers, then
 * hands back the completed profile (fields the form doesn't show kept from existingProfile) and
 * the goal computed from it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OnboardingScreen(
    existingProfile: UserProfile? = null,
    onComplete: (UserProfile, NutritionGoal) -> Unit,
    onCancel: (() -> Unit)? = null
) {
    // Back on the edit form does what Cancel does; on the first-run form it stays as it is.
    if (onCancel != null) BackHandler(onBack = onCancel)
    // A null existingProfile falls back to a default UserProfile, so the seeding below and the
    // copy in save() work the same on first run.
    val base = existingProfile ?: UserProfile()
    // The "All" category is left out of the choices.
    val focusOptions = remember { ExerciseLibraryData.categories.filter { it != "All" } }

    // All form state is remembered without keys. It is seeded from base on first composition only,
    // so a later change to existingProfile does not refill the form.
    var name by remember { mutableStateOf(base.name) }
    var gender by remember { mutableStateOf(base.gender.takeIf { it in GENDERS } ?: GENDERS.first()) }
    // An age of 0 or below shows blank rather than "0".
    var age by remember { mutableStateOf(if (base.age > 0) base.age.toString() else "") }
    var height by remember { mutableStateOf(base.heightInches.fieldText()) }
    var weight by remember { mutableStateOf(base.weightLbs.fieldText()) }
    var goal by remember { mutableStateOf(base.goal.takeIf { it in GOALS } ?: GOALS.first()) }
    var fitnessLevel by remember {
        mutableStateOf(base.fitnessLevel.takeIf { it in FITNESS_LEVELS } ?: FITNESS_LEVELS.first())
    }
    var activityLevel by remember {
        mutableStateOf(base.activityLevel.takeIf { a -> ACTIVITY_LEVELS.any { it.first == a } }
            ?: ACTIVITY_LEVELS.first().first)
    }
    var focusAreas by remember {
        // The stored comma-joined string splits into a set, and an empty string gives an empty
        // set. Areas not in focusOptions stay in the set but are dropped when save() filters
        // against focusOptions.
        mutableStateOf(base.focusAreas.split(",").filter { it.isNotBlank() }.toSet())
    }
    var error by remember { mutableStateOf<String?>(null) }

    fun save() {
        val ageValue = age.trim().toIntOrNull()
        val heightValue = height.trim().toFloatOrNull()
        val weightValue = weight.trim().toFloatOrNull()
        // Checks run in this order and only the first failure is shown, e.g. a blank name with age
        // "abc" reports only the name. Inputs are trimmed first, so " 30 " passes.
        error = when {
            name.isBlank() -> "Please enter your name."
            ageValue == null || ageValue <= 0 -> "Age must be a positive whole number."
            heightValue == null || heightValue <= 0f -> "Height must be a positive number."
            weightValue == null || weightValue <= 0f -> "Weight must be a positive number."
            else -> null
        }
        // Past this return the three parsed values are non-null and positive, which the !! below
        // rely on.
        if (error != null) return
        // id is always set to 1 and onboardingComplete to true, whatever base held, and the name
        // is saved trimmed.
        val profile = base.copy(
            id = 1,
            name = name.trim(),
            gender = gender,
            age = ageValue!!,
            heightInches = heightValue!!,
            weightLbs = weightValue!!,
            goal = goal,
            fitnessLevel = fitnessLevel,
            activityLevel = activityLevel,
            // Kept in the library's category order, e.g. "Arms,Core".
            focusAreas = focusOptions.filter { it in focusAreas }.joinToString(","),
            onboardingComplete = true
        )
        // The goal is recomputed from the saved profile on every save, so an edit hands onComplete
        // a goal matching the new numbers.
        onComplete(profile, computeNutritionGoal(profile))
    }

    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().safeDrawingPadding()
                .verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                if (existingProfile == null) "Set Up Your Profile" else "Edit Profile",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            OutlinedTextField(
                value = name, onValueChange = { name = it },
                label = { Text("Name") }, singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // Single-choice groups pass a one-item selected set, so exactly one chip is
            // highlighted. Clicking the selected chip just sets the same value again.
            ChoiceChips("Gender", GENDERS, setOf(gender)) { gender = it }
            // The keyboard type is only a hint: any text can still be typed, and save() rejects
            // what does not parse.
            OutlinedTextField(
                value = age, onValueChange = { age = it },
                label = { Text("Age") }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = height, onValueChange = { height = it },
                label = { Text("Height (in)") }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = weight, onValueChange = { weight = it },
                label = { Text("Weight (lbs)") }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth()
            )
            ChoiceChips("Goal", GOALS, setOf(goal)) { goal = it }
            ChoiceChips("Fitness Level", FITNESS_LEVELS, setOf(fitnessLevel)) { fitnessLevel = it }
            ChoiceChips("Activity Level", ACTIVITY_LEVELS.map { it.first }, setOf(activityLevel)) {
                activityLevel = it
            }
            // Multi-choice: a click toggles the area in or out.
            ChoiceChips("Focus Areas", focusOptions, focusAreas) {
                focusAreas = if (it in focusAreas) focusAreas - it else focusAreas + it
            }

            // The message stays until the next Save press, since editing a field does not clear
            // error.
            error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Cancel shows only when onCancel is given; otherwise Save fills the row alone.
                if (onCancel != null) {
                    OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f), shape = HuntButtonShape) {
                        Text("Cancel")
                    }
                }
                Button(onClick = { save() }, modifier = Modifier.weight(1f), shape = HuntButtonShape) {
                    Text("Save")
                }
            }
        }
    }
}

/** A titled, wrapping row of filter chips; onClick gets the clicked option. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChoiceChips(title: String, options: List<String>, selected: Set<String>, onClick: (String) -> Unit) {
    // Selection lives in the caller: each chip shows whether its option is in selected and reports
    // clicks through onClick, keeping no state of its own.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { option ->
                FilterChip(
                    selected = option in selected,
                    onClick = { onClick(option) },
                    label = { Text(option) }
                )
            }
        }
    }
}
