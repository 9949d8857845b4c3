/*
 * Hosts the mission-planning wizard as a Compose screen backed by MissionPlanViewModel. onCreate
 * first installs a finalize hook on the view model, then renders MissionPlanWizardShell with the
 * collected state, an injected Coil image loader and a checklist opener. Finalizing opens
 * MissionComposeActivity for the new mission's hash and closes this screen with RESULT_OK, while
 * cancelling discards the local draft before finishing.
 */
package com.brivevia.uav.feature.mission_planning.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import coil.ImageLoader
import coil.compose.LocalImageLoader
import com.brivevia.uav.core.common.helpers.CustomizeNavigationBar
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.navigation.ChecklistNavigator
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import com.brivevia.uav.feature.mission_planning.ui.navigation.MissionPlanWizardShell
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class MissionPlanComposeActivity : Hilt_MissionPlanComposeActivity() {

    @Inject lateinit var checklistNavigator: ChecklistNavigator
    @Inject lateinit var imageLoader: ImageLoader

    private val viewModel: MissionPlanViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this

        // The hook is set before setContent so it exists before the wizard can fire it, and
        // because onCreate runs again on recreation, the hook is replaced with one capturing the
        // current activity.
        viewModel.onFinalizeSuccessHook = { mission ->
            val intent = Intent(activity, MissionComposeActivity::class.java).apply {
                putExtra("extra_mission_hash", mission.data.missionHash)
                // With CLEAR_TOP, activities above an existing MissionComposeActivity in the task
                // are closed instead of stacking another copy on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.startActivity(intent)
            activity.setResult(RESULT_OK)
            activity.finish()
        }

        setContent {
            AirDataTheme(darkTheme = false) {
                val colorScheme = MaterialTheme.colorScheme
                // The second argument is true only when the bar color's luminance exceeds 0.5,
                // measured on the light scheme since darkTheme is fixed to false.
                CustomizeStatusBar(colorScheme.surfaceContainerLow, colorScheme.surfaceContainerLow.luminance() > 0.5f)
                CustomizeNavigationBar(Color.White, Color.White.luminance() > 0.5f)
                // The shell recomposes each time the view model's state flow emits.
                val state by viewModel.state.collectAsState()
                CompositionLocalProvider(LocalImageLoader provides imageLoader) {
                    // The checklist callback reads state.value when invoked, so it passes the
                    // current mission hash rather than the one from composition.
                    MissionPlanWizardShell(
                        state = state,
                        viewModel = viewModel,
                        onCancel = { cancelAndFinish() },
                        onOpenChecklist = { formId ->
                            checklistNavigator.openChecklistByHash(
                                this,
                                formId,
                                viewModel.state.value.missionHash,
                            )
                        },
                    )
                }
            }
        }
    }

    private fun cancelAndFinish() {
        // runBlocking holds the main thread until discardLocalDraft returns, so the draft is
        // removed before finish runs.
        runBlocking { viewModel.discardLocalDraft() }
        finish()
    }

    companion object {
        fun start(activity: Activity) {
            // Launches with no extras and without requesting a result.
            activity.startActivity(Intent(activity, MissionPlanComposeActivity::class.java))
        }
    }
}
