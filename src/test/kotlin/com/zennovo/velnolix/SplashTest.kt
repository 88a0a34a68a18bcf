package com.zennovo.velnolix

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zennovo.velnolix.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.Backend

/** Jobs 1-3: the launcher opens MainActivity, whose splash asks for the privacy policy on a first start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SplashTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun launch() = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, MainActivity::class.java.name)
    )

    @Test
    fun aFirstStartFromTheLauncherShowsThePrivacyDialog() {
        launch()
        compose.onNodeWithText(context.getString(R.string.TXT_PRIVACY_POLICY)).assertExists()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).assertExists()
        compose.onNodeWithText(context.getString(R.string.TXT_REJECT_USE)).assertExists()
    }

    @Test
    fun agreeLeadsOnToTheLogin() {
        launch()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        try {
            compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.TXT_PRIVACY_POLICY)).fetchSemanticsNodes().isEmpty() }
        } finally {
            println("TREE " + compose.onRoot().printToString())
        }
    }

    @Test
    fun declineExits() {
        val scenario = launch()
        compose.onNodeWithText(context.getString(R.string.TXT_REJECT_USE)).performClick()
        try {
            compose.waitUntil(10_000) { scenario.state == androidx.lifecycle.Lifecycle.State.DESTROYED }
        } finally {
            println("STATE " + scenario.state)
        }
    }
}
