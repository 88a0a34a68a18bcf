/*
 * Checks that MainActivity is the app's launcher entry by building a launcher intent limited to
 * the app's own package and asking Robolectric's package manager which activities answer it.
 */
package com.zennovo.velnolix

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherIntentOpensMainActivity() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val found = context.packageManager.queryIntentActivities(intent, 0)
        // single() throws unless exactly one activity matches, so the test fails if there is no
        // launcher activity or more than one.
        assertEquals("com.zennovo.velnolix.ui.activity.MainActivity", found.single().activityInfo.name)
    }
}
