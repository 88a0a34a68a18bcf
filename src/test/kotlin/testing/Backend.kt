package testing

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ActivityScenario
import com.zennovo.velnolix.ui.activity.MainActivity
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.zennovo.velnolix.common.extensions.dataStore
import kotlinx.coroutines.runBlocking
import app.events.EventEmitter
import backend.BackendServer
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.net.RetrofitManager
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on 127.0.0.1 for one test, with the app's server setting pointed at it. */
class Backend : ExternalResource() {
    val server = BackendServer()
    val state get() = server.state

    override fun before() {
        // Each test starts as a fresh app would: no request counted as still running.
        EventEmitter.activeCount = 0
        Singleton.getInstance().baseUrl = "http://127.0.0.1:${server.start(0)}/"
        // The call kit's client (RetrofitManager) took its host at the app's start, before this setting.
        RetrofitManager.getRetrofitManager()?.let { it.retrofit = it.retrofit?.newBuilder()?.baseUrl(server.baseUrl)?.build() }
    }

    private val apps = ArrayList<ActivityScenario<MainActivity>>()

    /** Opens the app as the launcher does, on a phone with an Android id; the activity is closed after the test. */
    fun launchApp(): ActivityScenario<MainActivity> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, ANDROID_ID)
        return ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, MainActivity::class.java.name)
        ).also { apps += it }
    }

    override fun after() {
        // A screen left open keeps its animations running into the next test's app.
        apps.forEach { it.close() }
        server.stop()
        // The app's DataStore outlives the test in this JVM: the next test's app starts without a
        // privacy choice or a stored session, as a fresh install would.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }
        Singleton.getInstance().clearUserToken()
        PhoneNumberAuthHelper.setCarrier(null)
    }

    /** A registered user; signs the app in as them when [signIn] is set. */
    fun user(phone: String, nick: String, signIn: Boolean = false) = state.createUser(phone).apply {
        nickName = nick
        registered = true
        if (signIn) Singleton.getInstance().userToken = state.openSession(this)
    }

    fun signIn(user: backend.User) {
        Singleton.getInstance().userToken = state.openSession(user)
    }

    companion object {
        const val ANDROID_ID = "5a1e7d0c3b9f2468"
    }
}

/** Runs the main looper, with the network's threads, until [done] holds (at most five seconds). */
fun settle(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
