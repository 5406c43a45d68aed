/*
 * Hosts the app's whole Compose screen tree. A splash screen shows first, then the stored user
 * profile picks one of three screens: onboarding, profile editing or the main navigation. Two view
 * models are built lazily through factories fed by repositories on the application object, and all
 * three screens share them. A collector on the fitness view model's completed-action stream asks
 * the support prompt manager whether to raise a dialog, and the dialog's buttons report the user's
 * choice back to that manager.
 */
package com.fendatix.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendatix.app.ui.components.SupportPromptDialog
import com.fendatix.app.ui.navigation.AppNavigation
import com.fendatix.app.ui.screens.OnboardingScreen
import com.fendatix.app.ui.screens.SplashScreen
import com.fendatix.app.ui.theme.BodyLogTheme
import com.fendatix.app.ui.viewmodel.FitnessViewModel
import com.fendatix.app.ui.viewmodel.NutritionViewModel

class MainActivity : ComponentActivity() {

    /**
     * Built on first access, which happens inside setContent after the activity is attached, so
     * the application cast is valid; ViewModelProvider hands back the same instance across
     * configuration changes.
     */
    private val viewModel: FitnessViewModel by lazy {
        val app = application as BodyLogApplication
        ViewModelProvider(
            this,
            FitnessViewModel.Factory(app.repository)
        )[FitnessViewModel::class.java]
    }

    /**
     * Follows the same lazy pattern as the fitness view model, but its factory is given the
     * nutrition repository instead.
     */
    private val nutritionViewModel: NutritionViewModel by lazy {
        val app = application as BodyLogApplication
        ViewModelProvider(
            this,
            NutritionViewModel.Factory(app.nutritionRepository)
        )[NutritionViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            BodyLogTheme {
                // The early return below keeps the profile collection and the prompt collector
                // from starting until the splash calls onComplete.
                var splashDone by remember { mutableStateOf(false) }

                if (!splashDone) {
                    SplashScreen(onComplete = { splashDone = true })
                    return@BodyLogTheme
                }

                // This stays null until the view model emits a profile, and a null value falls
                // through to the onboarding branch.
                val userProfileState = viewModel.userProfile.collectAsStateWithLifecycle()
                var showEditProfile by remember { mutableStateOf(false) }
                var showSupportPrompt by remember { mutableStateOf(false) }

                val supportPromptManager = remember { (application as BodyLogApplication).supportPromptManager }

                // After each completed action, check whether the support prompt is due
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so a single collector runs for the life of this composition
                    // and checks the manager on each emitted action. It only ever sets the flag to
                    // true; hiding the dialog is left to its callbacks.
                    viewModel.actionCompleted.collect {
                        if (supportPromptManager.shouldShowPrompt()) {
                            showSupportPrompt = true
                        }
                    }
                }

                val userProfile = userProfileState.value
                // Branch order matters because the edit case also meets the second condition. A
                // completed profile with showEditProfile true opens a prefilled onboarding screen,
                // while the same profile with the flag false shows navigation.
                when {
                    userProfile != null && userProfile.onboardingComplete && showEditProfile -> {
                        // onCancel returns to navigation without saving. onComplete saves the
                        // profile and goal before clearing the flag.
                        OnboardingScreen(
                            existingProfile = userProfile,
                            onComplete = { updatedProfile, nutritionGoal ->
                                viewModel.saveProfile(updatedProfile)
                                nutritionViewModel.saveGoal(nutritionGoal)
                                showEditProfile = false
                            },
                            onCancel = { showEditProfile = false }
                        )
                    }
                    userProfile != null && userProfile.onboardingComplete -> {
                        AppNavigation(
                            viewModel = viewModel,
                            nutritionViewModel = nutritionViewModel,
                            onEditProfile = { showEditProfile = true },
                        )
                    }
                    else -> {
                        // Reached for a null profile or one without onboardingComplete. The screen
                        // changes only when the collected profile later reports onboarding as
                        // complete, and first use is recorded with the manager here.
                        OnboardingScreen(
                            onComplete = { savedProfile, nutritionGoal ->
                                viewModel.saveProfile(savedProfile)
                                nutritionViewModel.saveGoal(nutritionGoal)
                                // first use - record it
                                supportPromptManager.recordFirstUse()
                            }
                        )
                    }
                }

                // Support prompt: open the support page or postpone
                if (showSupportPrompt) {
                    // Both callbacks inform the manager before hiding the dialog. The support
                    // choice also opens an external page through an ACTION_VIEW intent.
                    SupportPromptDialog(
                        onSupport = {
                            supportPromptManager.onSupport()
                            showSupportPrompt = false
                            startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://buymeacoffee.com/examplecreator"))
                            )
                        },
                        onMaybeLater = {
                            supportPromptManager.onMaybeLater()
                            showSupportPrompt = false
                        }
                    )
                }
            }
        }
    }
}
