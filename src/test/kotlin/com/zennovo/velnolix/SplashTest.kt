package com.zennovo.velnolix

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zennovo.velnolix.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend

/** Jobs 1-3: the launcher opens MainActivity, whose splash asks for the privacy policy on a first start. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun aFirstStartFromTheLauncherShowsThePrivacyDialog() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, MainActivity::class.java.name)
        )
        compose.onNodeWithText(context.getString(R.string.TXT_PRIVACY_POLICY)).assertExists()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).assertExists()
        compose.onNodeWithText(context.getString(R.string.TXT_REJECT_USE)).assertExists()
    }
}
