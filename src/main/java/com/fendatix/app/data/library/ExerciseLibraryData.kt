/*
 * Holds a fixed in-memory catalogue of exercise entries and offers lookup and filtering over it.
 * The single list `all` is built when the object is first initialised and is never changed
 * afterwards. Every other member reads from that same list. `categories` derives a picker list
 * from the entries' category strings and puts an "All" entry in front of them. `search` treats
 * that same literal "All" as "no category filter", so the two must keep using the identical
 * string. `findById` does an exact id lookup for callers that already hold an id.
 */
package com.fendatix.app.data.library

/**
 * Built-in exercise library — 81 exercises covering all major muscle groups
 * and training styles.
 */
object ExerciseLibraryData {

    /**
     * Entries are kept in declaration order, and that order is the only ordering `findById` and
     * `search` ever see. Categories are not contiguous: the block that starts with the decline
     * bench press comes after the cardio section and mixes Chest, Back, Legs, Shoulders, Arms,
     * Core and Cardio again. For example, a Chest search returns the first six chest presses and
     * flies, and only then the decline, machine, dips, pec dec and landmine entries. Category
     * strings are compared exactly elsewhere, so a new entry must reuse one of the existing
     * spellings and capitalisations, or it will form its own category.
     */
    val all: List<LibraryExercise> = listOf(

        // ── CHEST ─────────────────────────────────────────────────────────────
        LibraryExercise(
            id = "barbell_bench_press", name = "Barbell Bench Press", category = "Chest",
            muscleGroups = listOf("Pectorals", "Triceps", "Front Deltoids"),
            steps = listOf(
                "Lie flat on the bench with feet firmly on the floor.",
                "Grip the bar slightly wider than shoulder width.",
                "Unrack the bar and hold it directly over your chest.",
                "Lower the bar slowly to your mid-chest, elbows at ~45°.",
                "Press the bar back up explosively to the starting position."
            ),
            commonMistakes = listOf("Bouncing the bar off the chest.", "Flaring elbows out at 90°.", "Lifting hips off the bench."),
            tips = listOf("Always use a spotter when lifting heavy.", "Do not lock out elbows violently at the top.")
        ),
        LibraryExercise(
            id = "dumbbell_bench_press", name = "Dumbbell Bench Press", category = "Chest",
            muscleGroups = listOf("Pectorals", "Triceps", "Front Deltoids"),
            steps = listOf(
                "Sit on a bench holding a dumbbell on each knee.",
                "Lean back and bring the dumbbells to chest level.",
                "Press both dumbbells up until arms are extended.",
                "Lower slowly with control to the starting position."
            ),
            commonMistakes = listOf("Letting dumbbells drift too wide.", "Uneven pressing."),
            tips = listOf("Keep wrists neutral — do not let them bend back.")
        ),
        LibraryExercise(
            id = "incline_bench_press", name = "Incline Bench Press", category = "Chest",
            muscleGroups = listOf("Upper Pectorals", "Triceps", "Front Deltoids"),
            steps = listOf(
                "Set bench to 30–45° incline.",
                "Grip bar slightly wider than shoulder width.",
                "Lower bar to upper chest, keeping elbows at ~45°.",
                "Press back up to full extension."
            ),
            commonMistakes = listOf("Setting incline too high (turns it into a shoulder press)."),
            tips = listOf("Use a spotter for heavy sets.")
        ),
        LibraryExercise(
            id = "push_up", name = "Push-Up", category = "Chest",
            muscleGroups = listOf("Pectorals", "Triceps", "Core"),
            steps = listOf(
                "Start in a high plank with hands slightly wider than shoulders.",
                "Lower your chest to just above the floor.",
                "Push back up to the starting position, keeping body rigid."
            ),
            commonMistakes = listOf("Sagging hips.", "Flaring elbows to 90°."),
            tips = listOf("Keep core tight throughout the movement.")
        ),
        LibraryExercise(
            id = "chest_fly", name = "Dumbbell Chest Fly", category = "Chest",
            muscleGroups = listOf("Pectorals"),
            steps = listOf(
                "Lie on a flat bench holding dumbbells above chest, palms facing each other.",
                "With a slight bend in elbows, lower dumbbells out to sides in an arc.",
                "Squeeze chest and bring dumbbells back together at the top."
            ),
            commonMistakes = listOf("Bending elbows too much (turns it into a press).", "Going too deep and straining shoulders."),
            tips = listOf("Keep a slight elbow bend the entire time — never fully straight.")
        ),
        LibraryExercise(
            id = "cable_crossover", name = "Cable Crossover", category = "Chest",
            muscleGroups = listOf("Pectorals"),
            steps = listOf(
                "Set cables to high position on both sides.",
                "Stand in the center, grasp handles, and step forward.",
                "Bring hands together in front of you in a hugging motion.",
                "Slowly return to start with control."
            ),
            commonMistakes = listOf("Using too much weight and losing form.", "Not squeezing at the peak."),
            tips = listOf("Keep a slight forward lean to protect shoulders.")
        ),

        // ── BACK ──────────────────────────────────────────────────────────────
        LibraryExercise(
            id = "pull_up", name = "Pull-Up", category = "Back",
            muscleGroups = listOf("Lats", "Biceps", "Rear Deltoids"),
            steps = listOf(
                "Hang from bar with overhand grip, hands shoulder-width apart.",
                "Pull your chest toward the bar by driving elbows down.",
                "Lower yourself slowly back to a dead hang."
            ),
            commonMistakes = listOf("Kipping / using momentum.", "Not reaching full extension at bottom."),
            tips = listOf("Do not drop from the bar — lower with control.")
        ),
        LibraryExercise(
            id = "lat_pulldown", name = "Lat Pulldown", category = "Back",
            muscleGroups = listOf("Lats", "Biceps"),
            steps = listOf(
                "Sit at a lat pulldown machine, thighs secured under pads.",
                "Grip the bar wider than shoulder width, overhand.",
                "Pull bar down to your upper chest, leaning back slightly.",
                "Slowly return the bar to the top."
            ),
            commonMistakes = listOf("Pulling behind the neck.", "Leaning back excessively."),
            tips = listOf("Never pull the bar behind your head — it strains the cervical spine.")
        ),
        LibraryExercise(
            id = "barbell_row", name = "Barbell Row", category = "Back",
            muscleGroups = listOf("Lats", "Rhomboids", "Biceps", "Rear Deltoids"),
            steps = listOf(
                "Stand with feet hip-width apart, hinge at hips to ~45°.",
                "Grip bar just outside your legs, overhand.",
                "Pull bar to your lower chest/upper abdomen.",
                "Lower bar with control."
            ),
            commonMistakes = listOf("Rounding the lower back.", "Using momentum / jerking the bar."),
            tips = listOf("Keep your back flat and core braced throughout.")
        ),
        LibraryExercise(
            id = "dumbbell_row", name = "Dumbbell Row", category = "Back",
            muscleGroups = listOf("Lats", "Rhomboids", "Biceps"),
            steps = listOf(
                "Place one hand and knee on a bench for support.",
                "Hold a dumbbell in the free hand, arm extended.",
                "Pull dumbbell up to your hip, keeping elbow close to body.",
                "Lower slowly to full extension."
            ),
            commonMistakes = listOf("Rotating the torso instead of pulling with the back.", "Not going through full range of motion."),
            tips = listOf("Keep your back flat and parallel to the floor.")
        ),
        LibraryExercise(
            id = "deadlift", name = "Deadlift", category = "Back",
            muscleGroups = listOf("Lower Back", "Hamstrings", "Glutes", "Traps", "Core"),
            steps = listOf(
                "Stand with feet hip-width apart, bar over mid-foot.",
                "Hinge down and grip bar just outside your legs.",
                "Brace your core, pull slack out of the bar.",
                "Drive through your heels, extending hips and knees simultaneously.",
                "Stand tall, then hinge back down with control."
            ),
            commonMistakes = listOf("Rounding the lower back.", "Bar drifting away from the body.", "Jerking the bar off the floor."),
            tips = listOf("Never round your lower back under load.", "Use a belt for heavy sets.")
        ),
        LibraryExercise(
            id = "face_pull", name = "Face Pull", category = "Back",
            muscleGroups = listOf("Rear Deltoids", "Rotator Cuff", "Traps"),
            steps = listOf(
                "Set cable to upper chest height with a rope attachment.",
                "Pull rope toward your face, separating the ends.",
                "Elbows should end up above shoulder height.",
                "Slowly return to start."
            ),
            commonMistakes = listOf("Using too much weight.", "Not separating the rope ends at the peak."),
            tips = listOf("Great for shoulder health — keep the weight light and focus on form.")
        ),

        // ── LEGS ──────────────────────────────────────────────────────────────
        LibraryExercise(
            id = "squat", name = "Barbell Squat", category = "Legs",
            muscleGroups = listOf("Quads", "Glutes", "Hamstrings", "Core"),
            steps = listOf(
                "Set bar on traps (high bar) or rear deltoids (low bar).",
                "Feet shoulder-width apart, toes slightly out.",
                "Brace core, break at hips and knees simultaneously.",
                "Descend until thighs are at least parallel to the floor.",
                "Drive through heels to return to standing."
            ),
            commonMistakes = listOf("Knees caving inward.", "Heels rising off the floor.", "Excessive forward lean."),
            tips = listOf("Use a spotter or squat rack safety bars for heavy sets.")
        ),
        LibraryExercise(
            id = "romanian_deadlift", name = "Romanian Deadlift", category = "Legs",
            muscleGroups = listOf("Hamstrings", "Glutes", "Lower Back"),
            steps = listOf(
                "Stand holding a barbell at hip height.",
                "Hinge at hips, pushing them back while keeping back flat.",
                "Lower bar along your legs until you feel a deep hamstring stretch.",
                "Drive hips forward to return to the top."
            ),
            commonMistakes = listOf("Bending knees too much (turns it into a deadlift).", "Rounding the back."),
            tips = listOf("Stop the descent before your back rounds — flexibility dictates range of motion.")
        ),
        LibraryExercise(
            id = "leg_press", name = "Leg Press", category = "Legs",
            muscleGroups = listOf("Quads", "Glutes", "Hamstrings"),
            steps = listOf(
                "Sit in the leg press machine, feet shoulder-width on the platform.",
                "Lower the platform by bending knees to ~90°.",
                "Press back up without fully locking out knees."
            ),
            commonMistakes = listOf("Placing feet too low (puts stress on knees).", "Letting knees cave inward."),
            tips = listOf("Never lock out knees at the top.", "Keep lower back pressed into the seat.")
        ),
        LibraryExercise(
            id = "lunges", name = "Lunges", category = "Legs",
            muscleGroups = listOf("Quads", "Glutes", "Hamstrings"),
            steps = listOf(
                "Stand tall, step one foot forward.",
                "Lower your back knee toward the floor.",
                "Push through your front heel to return, then alternate legs."
            ),
            commonMistakes = listOf("Front knee going past the toes.", "Leaning too far forward."),
            tips = listOf("Keep your torso upright throughout the movement.")
        ),
        LibraryExercise(
            id = "hip_thrust", name = "Hip Thrust", category = "Legs",
            muscleGroups = listOf("Glutes", "Hamstrings"),
            steps = listOf(
                "Sit with upper back against a bench, bar across your hips.",
                "Feet flat, shoulder-width apart.",
                "Drive through heels, thrusting hips up until body is flat.",
                "Squeeze glutes at the top, then lower back down."
            ),
            commonMistakes = listOf("Hyperextending the lower back at the top.", "Feet too far forward or too close."),
            tips = listOf("Use a pad on the bar to protect your hip bones.")
        ),
        LibraryExercise(
            id = "calf_raise", name = "Calf Raise", category = "Legs",
            muscleGroups = listOf("Gastrocnemius", "Soleus"),
            steps = listOf(
                "Stand on the edge of a step or calf raise platform.",
                "Rise up on your toes as high as possible.",
                "Lower heels below the platform level for full stretch."
            ),
            commonMistakes = listOf("Rushing through reps — not pausing at the top or bottom."),
            tips = listOf("Hold a support to avoid balance issues on heavy sets.")
        ),

        // ── SHOULDERS ─────────────────────────────────────────────────────────
        LibraryExercise(
            id = "overhead_press", name = "Barbell Overhead Press", category = "Shoulders",
            muscleGroups = listOf("Front Deltoids", "Triceps", "Upper Traps"),
            steps = listOf(
                "Stand with bar at shoulder height, grip just outside shoulders.",
                "Brace core and press bar straight overhead.",
                "At the top, bar should be over your heels, not in front.",
                "Lower bar back to shoulders with control."
            ),
            commonMistakes = listOf("Excessive arch in the lower back.", "Bar path drifting forward."),
            tips = listOf("Do not press with a significant lower back arch — brace and squeeze glutes.")
        ),
        LibraryExercise(
            id = "dumbbell_shoulder_press", name = "Dumbbell Shoulder Press", category = "Shoulders",
            muscleGroups = listOf("Front Deltoids", "Triceps"),
            steps = listOf(
                "Sit on an upright bench, dumbbells at shoulder height.",
                "Press dumbbells overhead until arms are extended.",
                "Lower with control back to shoulder height."
            ),
            commonMistakes = listOf("Arching lower back.", "Not reaching full extension."),
            tips = listOf("Use a bench with back support if going heavy.")
        ),
        LibraryExercise(
            id = "lateral_raise", name = "Lateral Raise", category = "Shoulders",
            muscleGroups = listOf("Side Deltoids"),
            steps = listOf(
                "Stand holding dumbbells at your sides.",
                "Raise arms out to the sides until parallel to the floor.",
                "Keep a slight bend in the elbows throughout.",
                "Lower slowly."
            ),
            commonMistakes = listOf("Using momentum / shrugging.", "Going above parallel (stresses AC joint)."),
            tips = listOf("Keep weight light — this is an isolation exercise.")
        ),
        LibraryExercise(
            id = "rear_delt_fly", name = "Rear Delt Fly", category = "Shoulders",
            muscleGroups = listOf("Rear Deltoids", "Rhomboids"),
            steps = listOf(
                "Hinge forward at the hips, back flat, dumbbells hanging.",
                "Raise arms out to the sides, leading with elbows.",
                "Squeeze rear delts at the top, lower with control."
            ),
            commonMistakes = listOf("Rounding the back.", "Using too much weight."),
            tips = listOf("Keep your back flat — not rounded — for the entire set.")
        ),
        LibraryExercise(
            id = "arnold_press", name = "Arnold Press", category = "Shoulders",
            muscleGroups = listOf("All Three Deltoid Heads", "Triceps"),
            steps = listOf(
                "Start with dumbbells at chin height, palms facing you.",
                "As you press up, rotate palms to face forward.",
                "Lower and rotate palms back toward you at the bottom."
            ),
            commonMistakes = listOf("Rushing the rotation.", "Arching lower back."),
            tips = listOf("Keep the movement controlled — the rotation is the point.")
        ),

        // ── ARMS ──────────────────────────────────────────────────────────────
        LibraryExercise(
            id = "barbell_curls", name = "Barbell Curls", category = "Arms",
            muscleGroups = listOf("Biceps", "Forearms"),
            steps = listOf(
                "Stand holding a barbell with underhand grip, shoulder-width.",
                "Keeping elbows tucked at your sides, curl the bar to shoulder height.",
                "Squeeze biceps at the top, lower with control."
            ),
            commonMistakes = listOf("Swinging the body.", "Elbows drifting forward."),
            tips = listOf("Keep elbows pinned to your sides throughout.")
        ),
        LibraryExercise(
            id = "dumbbell_curls", name = "Dumbbell Curls", category = "Arms",
            muscleGroups = listOf("Biceps"),
            steps = listOf(
                "Stand holding dumbbells at sides, palms forward.",
                "Curl one or both dumbbells to shoulder height.",
                "Lower with control, fully extending the arm."
            ),
            commonMistakes = listOf("Swinging hips to generate momentum."),
            tips = listOf("Full extension at the bottom for maximum stretch.")
        ),
        LibraryExercise(
            id = "hammer_curls", name = "Hammer Curls", category = "Arms",
            muscleGroups = listOf("Biceps", "Brachialis", "Forearms"),
            steps = listOf(
                "Hold dumbbells with a neutral grip (palms facing each other).",
                "Curl dumbbells to shoulder height without rotating the wrist.",
                "Lower with control."
            ),
            commonMistakes = listOf("Rotating wrists during the curl."),
            tips = listOf("Great for building forearm thickness — keep the neutral grip.")
        ),
        LibraryExercise(
            id = "preacher_curls", name = "Preacher Curls", category = "Arms",
            muscleGroups = listOf("Biceps"),
            steps = listOf(
                "Sit at a preacher bench, upper arms resting on the pad.",
                "Curl the bar or dumbbell up to shoulder height.",
                "Lower slowly — do not drop the weight at the bottom."
            ),
            commonMistakes = listOf("Letting the weight drop rapidly at the bottom — this can tear the bicep tendon."),
            tips = listOf("Lower the weight slowly, especially near full extension.")
        ),
        LibraryExercise(
            id = "cable_curls", name = "Cable Curls", category = "Arms",
            muscleGroups = listOf("Biceps"),
            steps = listOf(
                "Set cable to low position with a straight or EZ bar attachment.",
                "Stand and curl the handle to shoulder height.",
                "Lower with control, maintaining constant tension."
            ),
            commonMistakes = listOf("Stepping too far from the cable."),
            tips = listOf("Cable keeps constant tension — use a lighter weight than free weights.")
        ),
        LibraryExercise(
            id = "concentration_curls", name = "Concentration Curls", category = "Arms",
            muscleGroups = listOf("Biceps"),
            steps = listOf(
                "Sit on a bench, rest elbow on the inside of your thigh.",
                "Curl dumbbell to shoulder, fully supinating (twisting) the wrist.",
                "Lower slowly to full extension."
            ),
            commonMistakes = listOf("Moving the upper arm during the curl."),
            tips = listOf("Keep your upper arm completely still — all movement is at the elbow.")
        ),
        LibraryExercise(
            id = "incline_dumbbell_curls", name = "Incline Dumbbell Curls", category = "Arms",
            muscleGroups = listOf("Biceps Long Head"),
            steps = listOf(
                "Set bench to 45–60° incline, sit back with dumbbells hanging.",
                "Curl dumbbells up, keeping upper arms vertical.",
                "Lower to full stretch — arms should hang behind hips."
            ),
            commonMistakes = listOf("Not allowing arms to fully stretch at the bottom."),
            tips = listOf("The stretch at the bottom is what makes this effective — don't cut it short.")
        ),
        LibraryExercise(
            id = "ez_bar_curls", name = "EZ Bar Curls", category = "Arms",
            muscleGroups = listOf("Biceps", "Forearms"),
            steps = listOf(
                "Grip EZ bar on the angled sections, palms slightly inward.",
                "Curl bar to shoulder height, keeping elbows tucked.",
                "Lower with control."
            ),
            commonMistakes = listOf("Gripping the straight portions of the EZ bar."),
            tips = listOf("The angled grip reduces wrist strain — a good alternative to straight bar.")
        ),
        LibraryExercise(
            id = "tricep_pushdown", name = "Tricep Pushdown", category = "Arms",
            muscleGroups = listOf("Triceps"),
            steps = listOf(
                "Set cable to high position with a bar or rope attachment.",
                "Grip attachment, elbows tucked at sides.",
                "Push down until arms are fully extended.",
                "Slowly return to starting position."
            ),
            commonMistakes = listOf("Elbows flaring out.", "Leaning forward excessively."),
            tips = listOf("Keep elbows stationary — they act as a pivot point.")
        ),
        LibraryExercise(
            id = "skull_crushers", name = "Skull Crushers", category = "Arms",
            muscleGroups = listOf("Triceps"),
            steps = listOf(
                "Lie on a bench, hold an EZ bar with a close grip above your chest.",
                "Lower the bar toward your forehead by bending only at the elbows.",
                "Extend back to the top without moving your upper arms."
            ),
            commonMistakes = listOf("Flaring elbows out.", "Moving upper arms."),
            tips = listOf("Use a spotter — the bar passes close to your face.")
        ),
        LibraryExercise(
            id = "overhead_tricep_extension", name = "Overhead Tricep Extension", category = "Arms",
            muscleGroups = listOf("Triceps Long Head"),
            steps = listOf(
                "Hold a dumbbell with both hands overhead, arms extended.",
                "Lower dumbbell behind your head by bending elbows.",
                "Extend back to the top, squeezing triceps."
            ),
            commonMistakes = listOf("Elbows flaring wide.", "Arching lower back."),
            tips = listOf("Keep your core braced to avoid lower back arch.")
        ),
        LibraryExercise(
            id = "close_grip_bench", name = "Close-Grip Bench Press", category = "Arms",
            muscleGroups = listOf("Triceps", "Pectorals"),
            steps = listOf(
                "Lie on a flat bench, grip bar with hands about shoulder-width.",
                "Lower bar to your lower chest, keeping elbows close to body.",
                "Press back up to full extension."
            ),
            commonMistakes = listOf("Grip too narrow — creates wrist pain.", "Elbows flaring out."),
            tips = listOf("Use a spotter for heavy sets.")
        ),

        // ── CORE ──────────────────────────────────────────────────────────────
        LibraryExercise(
            id = "plank", name = "Plank", category = "Core",
            muscleGroups = listOf("Core", "Shoulders", "Glutes"),
            steps = listOf(
                "Forearms on the floor, elbows under shoulders.",
                "Body in a straight line from head to heels.",
                "Hold the position, breathing steadily."
            ),
            commonMistakes = listOf("Hips sagging.", "Hips raised too high."),
            tips = listOf("Stop if you feel lower back pain — your core may not yet be strong enough.")
        ),
        LibraryExercise(
            id = "crunch", name = "Crunch", category = "Core",
            muscleGroups = listOf("Rectus Abdominis"),
            steps = listOf(
                "Lie on your back, knees bent, feet flat.",
                "Place hands behind your head lightly.",
                "Curl your upper body toward your knees.",
                "Lower back down with control."
            ),
            commonMistakes = listOf("Pulling on the neck with hands.", "Using momentum."),
            tips = listOf("Your hands should guide, not pull, your head.")
        ),
        LibraryExercise(
            id = "leg_raise", name = "Hanging Leg Raise", category = "Core",
            muscleGroups = listOf("Lower Abs", "Hip Flexors"),
            steps = listOf(
                "Hang from a pull-up bar with arms fully extended.",
                "Raise legs until parallel to the floor (or higher).",
                "Lower slowly — do not swing."
            ),
            commonMistakes = listOf("Swinging body.", "Bending knees to make it easier."),
            tips = listOf("Control the descent — dropping legs adds strain on your lower back.")
        ),
        LibraryExercise(
            id = "russian_twist", name = "Russian Twist", category = "Core",
            muscleGroups = listOf("Obliques", "Rectus Abdominis"),
            steps = listOf(
                "Sit with knees bent, feet off the floor.",
                "Lean back slightly, keeping back straight.",
                "Rotate torso side to side, touching the floor on each side."
            ),
            commonMistakes = listOf("Rounding the back.", "Moving only the arms, not the torso."),
            tips = listOf("Keep your back straight and rotate from the torso, not the shoulders.")
        ),
        LibraryExercise(
            id = "ab_wheel", name = "Ab Wheel Rollout", category = "Core",
            muscleGroups = listOf("Core", "Lats", "Shoulders"),
            steps = listOf(
                "Kneel on the floor, grip the ab wheel.",
                "Roll forward until your body is nearly parallel to the floor.",
                "Engage your abs to pull yourself back to the starting position."
            ),
            commonMistakes = listOf("Letting hips sag.", "Not engaging core — relying on lower back."),
            tips = listOf("Start with partial rollouts if you're a beginner — full rollouts are advanced.")
        ),

        // ── CARDIO ────────────────────────────────────────────────────────────
        LibraryExercise(
            id = "running", name = "Running", category = "Cardio",
            muscleGroups = listOf("Full Body", "Cardiovascular System"),
            steps = listOf(
                "Warm up with a 5-minute walk.",
                "Run at a comfortable pace — you should be able to hold a conversation.",
                "Land mid-foot, not heel.",
                "Cool down with a 5-minute walk."
            ),
            commonMistakes = listOf("Starting too fast.", "Overstriding — landing heel first."),
            tips = listOf("Increase weekly mileage by no more than 10% to avoid injury.")
        ),
        LibraryExercise(
            id = "jump_rope", name = "Jump Rope", category = "Cardio",
            muscleGroups = listOf("Calves", "Cardiovascular System", "Coordination"),
            steps = listOf(
                "Hold handles at hip level, rope behind you.",
                "Swing rope overhead and jump with both feet as it passes.",
                "Land softly on the balls of your feet."
            ),
            commonMistakes = listOf("Jumping too high.", "Bending knees too much."),
            tips = listOf("Use a proper surface — avoid concrete if possible.")
        ),
        LibraryExercise(
            id = "burpees", name = "Burpees", category = "Cardio",
            muscleGroups = listOf("Full Body", "Cardiovascular System"),
            steps = listOf(
                "From standing, squat down and place hands on the floor.",
                "Jump feet back into a push-up position.",
                "Perform a push-up (optional).",
                "Jump feet back to hands, then jump up with arms overhead."
            ),
            commonMistakes = listOf("Not fully extending at the top.", "Rushing and losing form."),
            tips = listOf("Scale by stepping instead of jumping if needed.")
        ),

        LibraryExercise(
            id = "decline_bench_press", name = "Decline Bench Press", category = "Chest",
            muscleGroups = listOf("Lower Pectorals", "Triceps", "Front Deltoids"),
            steps = listOf(
                "Set bench to a 15–30° decline, feet secured.",
                "Grip bar slightly wider than shoulder width.",
                "Lower bar to your lower chest, elbows at ~45°.",
                "Press back up to full extension."
            ),
            commonMistakes = listOf("Excessive decline — increases neck strain.", "Bouncing bar off chest."),
            tips = listOf("Use a spotter — getting out of a decline bench with heavy weight is awkward.")
        ),
        LibraryExercise(
            id = "machine_chest_press", name = "Machine Chest Press", category = "Chest",
            muscleGroups = listOf("Pectorals", "Triceps", "Front Deltoids"),
            steps = listOf(
                "Adjust seat so handles are at chest height.",
                "Grip handles with a neutral or pronated grip.",
                "Press forward until arms are extended.",
                "Return slowly to the start position."
            ),
            commonMistakes = listOf("Seat set too low or too high.", "Letting the weight stack slam down."),
            tips = listOf("Good for beginners — machine stabilizes the movement for you.")
        ),
        LibraryExercise(
            id = "chest_dips", name = "Chest Dips", category = "Chest",
            muscleGroups = listOf("Lower Pectorals", "Triceps", "Front Deltoids"),
            steps = listOf(
                "Grip parallel bars, lean torso forward at ~30°.",
                "Lower until upper arms are roughly parallel to the floor.",
                "Press back up to starting position."
            ),
            commonMistakes = listOf("Staying upright — that shifts focus to triceps, not chest.", "Going too deep and straining shoulders."),
            tips = listOf("Add weight with a dip belt when bodyweight becomes easy.")
        ),
        LibraryExercise(
            id = "pec_dec", name = "Pec Dec (Machine Fly)", category = "Chest",
            muscleGroups = listOf("Pectorals"),
            steps = listOf(
                "Sit with back flat against the pad, arms on the arm pads.",
                "Bring arms together in front of you, squeezing the chest.",
                "Return slowly to the start, getting a full stretch."
            ),
            commonMistakes = listOf("Using too much weight and losing the squeeze.", "Arching away from the pad."),
            tips = listOf("Stop if you feel shoulder joint pain — reduce range of motion.")
        ),
        LibraryExercise(
            id = "landmine_press", name = "Landmine Press", category = "Chest",
            muscleGroups = listOf("Upper Pectorals", "Front Deltoids", "Triceps"),
            steps = listOf(
                "Anchor one end of a barbell in a corner or landmine attachment.",
                "Hold the other end at shoulder height with one hand.",
                "Press upward in an arc until arm is extended.",
                "Lower with control and repeat."
            ),
            commonMistakes = listOf("Pressing straight up instead of along the arc.", "Not stabilizing the core."),
            tips = listOf("Great shoulder-friendly pressing variation — the arc reduces joint strain.")
        ),
        LibraryExercise(
            id = "chin_up", name = "Chin-Up", category = "Back",
            muscleGroups = listOf("Biceps", "Lats", "Rear Deltoids"),
            steps = listOf(
                "Hang from a bar with an underhand grip, hands shoulder-width.",
                "Pull your chin above the bar by driving elbows down.",
                "Lower yourself slowly back to a dead hang."
            ),
            commonMistakes = listOf("Using momentum / kipping.", "Short range of motion — not reaching full hang."),
            tips = listOf("Underhand grip places more stress on the biceps than pull-ups.")
        ),
        LibraryExercise(
            id = "seated_cable_row", name = "Seated Cable Row", category = "Back",
            muscleGroups = listOf("Rhomboids", "Lats", "Biceps", "Rear Deltoids"),
            steps = listOf(
                "Sit at a cable row station, feet on the platform, knees slightly bent.",
                "Grip the handle and sit upright — do not lean back.",
                "Pull handle to your lower chest, squeezing shoulder blades together.",
                "Extend arms slowly back to start."
            ),
            commonMistakes = listOf("Leaning back excessively to pull more weight.", "Rounding the back."),
            tips = listOf("Keep your torso nearly vertical — the back does the work, not the momentum.")
        ),
        LibraryExercise(
            id = "t_bar_row", name = "T-Bar Row", category = "Back",
            muscleGroups = listOf("Lats", "Rhomboids", "Biceps", "Lower Back"),
            steps = listOf(
                "Stand over the bar with feet shoulder-width, hinge at hips.",
                "Grip the handles close together.",
                "Pull bar to your chest, keeping back flat.",
                "Lower with control."
            ),
            commonMistakes = listOf("Rounding the lower back.", "Using body swing to lift the weight."),
            tips = listOf("Keep your chest up and back flat — pretend you're trying to show the logo on your shirt.")
        ),
        LibraryExercise(
            id = "straight_arm_pulldown", name = "Straight Arm Pulldown", category = "Back",
            muscleGroups = listOf("Lats", "Teres Major"),
            steps = listOf(
                "Stand at a high cable with a bar attachment.",
                "Arms extended, pull bar down to your thighs in a sweeping arc.",
                "Keep elbows straight throughout.",
                "Return slowly to the starting position."
            ),
            commonMistakes = listOf("Bending the elbows — that shifts the work to triceps.", "Leaning forward too much."),
            tips = listOf("A great lat isolation exercise — keep the movement smooth and controlled.")
        ),
        LibraryExercise(
            id = "rack_pull", name = "Rack Pull", category = "Back",
            muscleGroups = listOf("Lower Back", "Traps", "Glutes", "Hamstrings"),
            steps = listOf(
                "Set safety bars in a rack at knee height.",
                "Stand with bar over mid-foot, grip just outside legs.",
                "Brace core and pull bar up, extending hips and knees.",
                "Lock out at the top, then lower back to the rack."
            ),
            commonMistakes = listOf("Rounding the lower back.", "Jerking the weight."),
            tips = listOf("A partial deadlift — useful for overloading the lockout portion and building trap/back strength.")
        ),
        LibraryExercise(
            id = "goblet_squat", name = "Goblet Squat", category = "Legs",
            muscleGroups = listOf("Quads", "Glutes", "Core"),
            steps = listOf(
                "Hold a dumbbell or kettlebell vertically at chest height.",
                "Feet shoulder-width, toes slightly out.",
                "Squat down, keeping elbows inside your knees.",
                "Drive through heels to return to standing."
            ),
            commonMistakes = listOf("Letting knees cave inward.", "Heels rising off the floor."),
            tips = listOf("Great for teaching squat mechanics — the weight helps you sit back and stay upright.")
        ),
        LibraryExercise(
            id = "leg_curl", name = "Leg Curl (Machine)", category = "Legs",
            muscleGroups = listOf("Hamstrings"),
            steps = listOf(
                "Lie face down on the leg curl machine, pad just above your heels.",
                "Curl legs toward your glutes as far as possible.",
                "Lower slowly back to the starting position."
            ),
            commonMistakes = listOf("Hips rising off the pad — reduces hamstring isolation.", "Letting the weight drop rapidly."),
            tips = listOf("Control the eccentric — the lowering phase is where most growth happens.")
        ),
        LibraryExercise(
            id = "leg_extension", name = "Leg Extension (Machine)", category = "Legs",
            muscleGroups = listOf("Quadriceps"),
            steps = listOf(
                "Sit on the leg extension machine, pad against your shins.",
                "Extend legs until straight, holding for a second at the top.",
                "Lower slowly back to the starting position."
            ),
            commonMistakes = listOf("Kicking the weight up with momentum.", "Not reaching full extension."),
            tips = listOf("Avoid if you have knee pain — the shear force on the knee joint can be significant.")
        ),
        LibraryExercise(
            id = "sumo_deadlift", name = "Sumo Deadlift", category = "Legs",
            muscleGroups = listOf("Inner Thighs (Adductors)", "Glutes", "Hamstrings", "Lower Back"),
            steps = listOf(
                "Stand with feet wider than shoulder width, toes pointed out.",
                "Grip bar inside your legs, arms vertical.",
                "Drive through heels and push the floor apart as you rise.",
                "Lock hips out at the top."
            ),
            commonMistakes = listOf("Stance too narrow for body proportions.", "Rounding the lower back."),
            tips = listOf("Hip mobility is key — if you feel groin discomfort, reduce the stance width.")
        ),
        LibraryExercise(
            id = "step_ups", name = "Step-Ups", category = "Legs",
            muscleGroups = listOf("Quads", "Glutes", "Hamstrings"),
            steps = listOf(
                "Stand in front of a box or bench.",
                "Step one foot onto the surface, drive through that heel to stand.",
                "Bring the other foot up to stand fully on the box.",
                "Step back down and alternate legs."
            ),
            commonMistakes = listOf("Pushing off the back foot — the working leg should do all the work.", "Box too high — reduces control."),
            tips = listOf("Can be loaded with dumbbells or a barbell once bodyweight is easy.")
        ),
        LibraryExercise(
            id = "nordic_hamstring_curl", name = "Nordic Hamstring Curl", category = "Legs",
            muscleGroups = listOf("Hamstrings"),
            steps = listOf(
                "Kneel on a mat, feet anchored under a bar or held by a partner.",
                "Keeping body straight, lower yourself forward as slowly as possible.",
                "Catch yourself with your hands before hitting the floor.",
                "Use your hands to push back and let hamstrings pull you up."
            ),
            commonMistakes = listOf("Dropping too fast — you need to resist all the way down.", "Bending at the hips."),
            tips = listOf("One of the most effective hamstring exercises — also a major injury prevention tool for athletes.")
        ),
        LibraryExercise(
            id = "front_raise", name = "Front Raise", category = "Shoulders",
            muscleGroups = listOf("Front Deltoids"),
            steps = listOf(
                "Stand holding dumbbells in front of your thighs, palms down.",
                "Raise one or both arms to shoulder height.",
                "Lower with control."
            ),
            commonMistakes = listOf("Using momentum / swinging body.", "Raising above shoulder height."),
            tips = listOf("Use light weight — the front delt is already worked heavily in pressing movements.")
        ),
        LibraryExercise(
            id = "upright_row", name = "Upright Row", category = "Shoulders",
            muscleGroups = listOf("Side Deltoids", "Traps", "Biceps"),
            steps = listOf(
                "Stand holding a barbell or dumbbells with an overhand grip, hands close.",
                "Pull the bar up along your body to chin height, elbows flaring out.",
                "Lower with control."
            ),
            commonMistakes = listOf("Grip too wide — reduces shoulder involvement.", "Internal rotation at the top causes impingement."),
            tips = listOf("Use a wider grip or dumbbells to reduce shoulder impingement risk.")
        ),
        LibraryExercise(
            id = "cable_lateral_raise", name = "Cable Lateral Raise", category = "Shoulders",
            muscleGroups = listOf("Side Deltoids"),
            steps = listOf(
                "Stand sideways to a low cable machine, grab the handle with the far hand.",
                "Raise arm out to the side until parallel to the floor.",
                "Lower with control — the cable provides constant tension."
            ),
            commonMistakes = listOf("Using too much weight and losing form.", "Elbow bending too much."),
            tips = listOf("Cable keeps tension at the bottom where dumbbells are easiest — great for muscle development.")
        ),
        LibraryExercise(
            id = "shrugs", name = "Barbell Shrugs", category = "Shoulders",
            muscleGroups = listOf("Trapezius"),
            steps = listOf(
                "Stand holding a barbell at hip level with an overhand grip.",
                "Shrug shoulders straight up toward your ears.",
                "Hold briefly at the top, then lower fully."
            ),
            commonMistakes = listOf("Rolling shoulders — this adds no benefit and risks injury.", "Not getting full range of motion."),
            tips = listOf("Straight up and down — no rolling circles.")
        ),
        LibraryExercise(
            id = "tricep_dips", name = "Tricep Dips", category = "Arms",
            muscleGroups = listOf("Triceps", "Front Deltoids"),
            steps = listOf(
                "Grip parallel bars or a bench edge, body upright.",
                "Lower yourself by bending elbows to ~90°.",
                "Press back up to full extension."
            ),
            commonMistakes = listOf("Leaning forward — shifts work to chest.", "Not reaching parallel before pressing back up."),
            tips = listOf("Avoid if you have shoulder pain — the dip is a demanding shoulder position.")
        ),
        LibraryExercise(
            id = "tricep_kickback", name = "Tricep Kickback", category = "Arms",
            muscleGroups = listOf("Triceps"),
            steps = listOf(
                "Hinge forward, one hand and knee on a bench.",
                "Hold a dumbbell with upper arm parallel to the floor.",
                "Extend your arm back until fully straight.",
                "Lower with control."
            ),
            commonMistakes = listOf("Moving the upper arm during the extension.", "Using too heavy a weight."),
            tips = listOf("The squeeze at full extension is what makes this move — hold it for a beat.")
        ),
        LibraryExercise(
            id = "reverse_curl", name = "Reverse Curl", category = "Arms",
            muscleGroups = listOf("Brachialis", "Brachioradialis", "Forearms"),
            steps = listOf(
                "Hold a barbell with an overhand grip, hands shoulder-width.",
                "Curl the bar to shoulder height, keeping elbows tucked.",
                "Lower with control."
            ),
            commonMistakes = listOf("Swinging the body.", "Allowing wrists to bend back."),
            tips = listOf("Keep wrists neutral — this targets the often-neglected brachialis and forearm muscles.")
        ),
        LibraryExercise(
            id = "spider_curls", name = "Spider Curls", category = "Arms",
            muscleGroups = listOf("Biceps"),
            steps = listOf(
                "Lie face-down on an incline bench (30–45°), arms hanging down.",
                "Curl dumbbells to shoulder height.",
                "Lower slowly to a full stretch."
            ),
            commonMistakes = listOf("Not reaching full extension at the bottom.", "Swinging elbows."),
            tips = listOf("The hanging position removes any chance of using momentum — purely a bicep movement.")
        ),
        LibraryExercise(
            id = "wrist_curl", name = "Wrist Curl", category = "Arms",
            muscleGroups = listOf("Forearms", "Wrist Flexors"),
            steps = listOf(
                "Sit and rest forearms on your thighs or a bench, palms up.",
                "Hold a barbell or dumbbells.",
                "Curl wrists upward as far as possible.",
                "Lower all the way down for a full stretch."
            ),
            commonMistakes = listOf("Using too heavy a weight — this is a small muscle group.", "Not going through full range."),
            tips = listOf("Also try reverse wrist curls (palms down) for balanced forearm development.")
        ),
        LibraryExercise(
            id = "bicycle_crunch", name = "Bicycle Crunch", category = "Core",
            muscleGroups = listOf("Obliques", "Rectus Abdominis"),
            steps = listOf(
                "Lie on your back, hands behind head, legs raised.",
                "Bring one knee to your chest while rotating the opposite elbow toward it.",
                "Alternate sides in a pedaling motion."
            ),
            commonMistakes = listOf("Pulling on the neck.", "Moving too fast — this should be slow and controlled."),
            tips = listOf("Your hands are a rest, not a lever — do not yank your head.")
        ),
        LibraryExercise(
            id = "dead_bug", name = "Dead Bug", category = "Core",
            muscleGroups = listOf("Core", "Lower Abs", "Spinal Stabilizers"),
            steps = listOf(
                "Lie on your back, arms extended toward ceiling, knees at 90°.",
                "Lower opposite arm and leg toward the floor simultaneously.",
                "Return to start and repeat on the other side.",
                "Keep lower back pressed to the floor throughout."
            ),
            commonMistakes = listOf("Allowing lower back to arch off the floor.", "Moving too quickly."),
            tips = listOf("Slow, deliberate movement — if your back lifts, reduce the range of motion.")
        ),
        LibraryExercise(
            id = "side_plank", name = "Side Plank", category = "Core",
            muscleGroups = listOf("Obliques", "Core", "Glutes"),
            steps = listOf(
                "Lie on your side, prop yourself on one forearm, feet stacked.",
                "Lift hips off the floor — body forms a straight line.",
                "Hold the position, breathing steadily.",
                "Switch sides."
            ),
            commonMistakes = listOf("Hips sagging.", "Hips piking upward."),
            tips = listOf("Drop to your knee if needed — build duration before progressing to full side plank.")
        ),
        LibraryExercise(
            id = "cable_crunch", name = "Cable Crunch", category = "Core",
            muscleGroups = listOf("Rectus Abdominis"),
            steps = listOf(
                "Kneel in front of a high cable, hold rope attachment behind your head.",
                "Crunch down, bringing elbows toward your knees.",
                "Return slowly to the starting position — do not just sit back up."
            ),
            commonMistakes = listOf("Using hip flexors instead of abs — don't bend at the hips.", "Letting the weight pull you back up."),
            tips = listOf("The abs do the work — keep your hips stationary throughout.")
        ),
        LibraryExercise(
            id = "mountain_climbers", name = "Mountain Climbers", category = "Core",
            muscleGroups = listOf("Core", "Hip Flexors", "Cardiovascular System"),
            steps = listOf(
                "Start in a high plank position.",
                "Drive one knee toward your chest, then quickly switch legs.",
                "Maintain a flat back and tight core throughout."
            ),
            commonMistakes = listOf("Hips rising.", "Too much upper body movement."),
            tips = listOf("Start slow to master form, then increase speed for a cardio challenge.")
        ),
        LibraryExercise(
            id = "toes_to_bar", name = "Toes to Bar", category = "Core",
            muscleGroups = listOf("Lower Abs", "Hip Flexors", "Lats"),
            steps = listOf(
                "Hang from a pull-up bar.",
                "Engage your lats and raise legs straight up until toes touch the bar.",
                "Lower slowly with control."
            ),
            commonMistakes = listOf("Swinging — use core strength, not momentum.", "Bending knees."),
            tips = listOf("Start with hanging knee raises before progressing to straight-leg toes to bar.")
        ),
        LibraryExercise(
            id = "cycling", name = "Stationary Bike", category = "Cardio",
            muscleGroups = listOf("Quads", "Hamstrings", "Glutes", "Cardiovascular System"),
            steps = listOf(
                "Adjust seat so your knee has a slight bend at the bottom of the pedal stroke.",
                "Pedal at a steady cadence for steady-state or increase resistance for intervals.",
                "Keep your back straight and core engaged."
            ),
            commonMistakes = listOf("Seat too low — causes knee stress.", "Hunching over the handlebars."),
            tips = listOf("Low impact — excellent for joint-friendly cardio and active recovery.")
        ),
        LibraryExercise(
            id = "elliptical", name = "Elliptical", category = "Cardio",
            muscleGroups = listOf("Full Body", "Cardiovascular System"),
            steps = listOf(
                "Step onto the pedals, grip the handles.",
                "Push and pull handles while maintaining a smooth stride.",
                "Keep posture upright and resist letting the machine carry you."
            ),
            commonMistakes = listOf("Letting momentum do the work.", "Hunching forward."),
            tips = listOf("Zero impact on joints — great option when recovering from lower body injuries.")
        ),
        LibraryExercise(
            id = "stair_climber", name = "Stair Climber", category = "Cardio",
            muscleGroups = listOf("Glutes", "Quads", "Hamstrings", "Cardiovascular System"),
            steps = listOf(
                "Step onto the machine and set a challenging but sustainable pace.",
                "Step through full range of motion — do not lean heavily on the rails.",
                "Keep your back upright."
            ),
            commonMistakes = listOf("Leaning on rails — reduces workload significantly.", "Half steps."),
            tips = listOf("Great for glute development while improving cardiovascular fitness.")
        ),
        LibraryExercise(
            id = "battle_ropes", name = "Battle Ropes", category = "Cardio",
            muscleGroups = listOf("Shoulders", "Arms", "Core", "Cardiovascular System"),
            steps = listOf(
                "Hold one end of each rope, stand with knees slightly bent.",
                "Alternate or simultaneously slam the ropes up and down.",
                "Keep core tight and hips engaged."
            ),
            commonMistakes = listOf("Only moving the arms — drive from the hips for more power.", "Letting ropes go slack."),
            tips = listOf("Intense — start with 20–30 second intervals and build from there.")
        ),
        LibraryExercise(
            id = "sprint_intervals", name = "Sprint Intervals", category = "Cardio",
            muscleGroups = listOf("Full Body", "Cardiovascular System"),
            steps = listOf(
                "Warm up with 5 minutes of light jogging.",
                "Sprint at maximum effort for 20–30 seconds.",
                "Rest or walk for 60–90 seconds.",
                "Repeat 6–10 times, then cool down."
            ),
            commonMistakes = listOf("Skipping the warm-up — increases injury risk.", "Starting too fast and fading."),
            tips = listOf("High intensity — build your aerobic base before adding sprints.")
        ),
        LibraryExercise(
            id = "sled_push", name = "Sled Push", category = "Cardio",
            muscleGroups = listOf("Quads", "Glutes", "Hamstrings", "Core", "Cardiovascular System"),
            steps = listOf(
                "Load a sled with appropriate weight.",
                "Grip the handles or uprights, lean forward at ~45°.",
                "Drive hard through the balls of your feet, taking short fast steps.",
                "Push the sled for the desired distance."
            ),
            commonMistakes = listOf("Standing too upright — reduces force production.", "Taking long slow steps."),
            tips = listOf("Extremely joint-friendly — no eccentric loading makes this great for recovery days too.")
        ),
        LibraryExercise(
            id = "rowing_machine", name = "Rowing Machine", category = "Cardio",
            muscleGroups = listOf("Back", "Legs", "Arms", "Cardiovascular System"),
            steps = listOf(
                "Sit with feet strapped in, grab the handle.",
                "Drive through legs first, then lean back, then pull arms to chest.",
                "Return: arms forward, lean forward, bend knees."
            ),
            commonMistakes = listOf("Pulling with arms before legs.", "Rounding the back."),
            tips = listOf("60% of power should come from legs, 20% from core, 20% from arms.")
        )
    )

    /**
     * Computed on first access and then cached, because Kotlin's `lazy` defaults to synchronised
     * one-time initialisation. By that point `all` has already been filled in during object
     * initialisation, so the lambda never sees an unfilled list. The result cannot change
     * afterwards, even if callers expect new categories, because `all` is an immutable val.
     */
    val categories: List<String> by lazy {
        // `distinct()` collapses the repeated category strings, and `sorted()` orders them by
        // natural String order, which is case-sensitive. The entries here give ["All", "Arms",
        // "Back", "Cardio", "Chest", "Core", "Legs", "Shoulders"]. "All" is prepended after
        // sorting so it always stays first. No entry uses "All" as its own category, so the
        // sentinel appears only once.
        listOf("All") + all.map { it.category }.distinct().sorted()
    }

    /**
     * Linear scan over `all` with exact, case-sensitive equality, so "Deadlift" does not find
     * "deadlift". Returns null when nothing matches, including for an empty id. If two entries
     * ever shared an id, the earlier one in the list would always win, and the later one could
     * never be reached through this function.
     */
    fun findById(id: String): LibraryExercise? = all.firstOrNull { it.id == id }

    /**
     * Combines an optional text filter with an optional category filter. Each filter is applied
     * only when it is non-empty or not "All". Both must pass for an entry to be kept. With the
     * defaults, or with a blank query and "All", it returns every entry in list order.
     */
    fun search(query: String, category: String = "All"): List<LibraryExercise> {
        // Trimming makes an all-whitespace query count as empty, so it matches everything instead
        // of nothing. Kotlin's `lowercase()` uses the root locale, so the folding does not change
        // with the device language. Entry text is folded the same way below, which makes the
        // comparison case-insensitive on both sides.
        val q = query.trim().lowercase()
        // `filter` walks every entry once and keeps matches in their original order, returning a
        // new list. An empty result is returned as an empty list, never null.
        return all.filter { ex ->
            val catMatch = category == "All" || ex.category == category
            // Substring matching is done only against the name and the muscle-group labels.
            // Category, id, steps, mistakes and tips are not searched. For example, "core" finds
            // Plank through its "Core" muscle group but not Crunch, whose category is Core while
            // its muscle group is "Rectus Abdominis". A short query can hit inside longer words:
            // "arm" matches the "Forearms" label of Barbell Curls.
            val textMatch = q.isEmpty() ||
                ex.name.lowercase().contains(q) ||
                ex.muscleGroups.any { it.lowercase().contains(q) }
            // Both conditions must hold. Take `search("  TRI ", "Arms")`, which gives q = "tri".
            // Skull Crushers is kept through its "Triceps" muscle group even though its name lacks
            // "tri". Barbell Bench Press also lists Triceps but fails the category check. An
            // unknown category such as "chest" in lower case leaves catMatch false for every entry
            // and yields an empty list.
            catMatch && textMatch
        }
    }
}
