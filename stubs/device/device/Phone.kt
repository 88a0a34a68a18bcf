// Stands in for the phone: runs the app from the launcher intent under Robolectric (the Android
// host here), with the backend stand-in on 127.0.0.1, prints the text of each screen it shows and
// takes a user's steps, one a line, from the file named by -Dsteps or from standard input:
//   tap <text>         taps the element showing that text or description (or its nearest clickable
//                      parent); words inside a longer text (a link) are touched where they show
//   tap @<x>,<y>       touches that point of the top window (pixels, as `dump` prints them)
//   type <text>        types into the first text field; type#2 <text> into the second, and so on
//   back               presses back: the top window that takes keys gets it (a dialog or sheet closes)
//   sim <number>       puts in a SIM of that number: text messages to it are printed
//   carrier            puts the phone on a carrier network, which gives the SIM's one-click login token
//   drag <percent>     drags the showing slider (the captcha's) that far along its track and lets go
//   swipe <text> <px>  moves a finger that far down (up when negative) from the element showing that
//                      text, in ten steps of 16 ms, and lets go; <dx>,<dy> moves it sideways too (-300,0: left)
//   pick <file>        the picture picker that the app opened (its screen does not run here) returns that
//                      file after the selection it was handed, compressed first when the app asked the picker to compress
//   wait <ms>          lets the app run for that long
//   shot <file.png>    saves a picture of the screen
//   show               prints the screen again
//   dump               prints the screen's elements with their bounds in pixels (left,top right,bottom)
//   tapafter <text>    taps the first control after the element showing that text (an icon without a label)
//   answer             the called user accepts the call on their phone (which is not simulated)
//   operator <command> the backend's operator console (reviews, approve <phone>, authconf OPPO 3 on ...)
//   allow / deny       answers the system's permission dialog for what the app asked for last
//   reopen             closes the app's screen and starts it again from the launcher (its process
//                      stays, as a phone keeps a closed app's process)
// The screen is a phone's: 360x780 dp at 3 pixels a dp. After each step the phone prints the
// toasts that the app showed (`phone: toast: ...`), the intents it started that leave it
// (`phone: intent: <action> <data> <type>`: an installer, settings, a browser) and the screen if it
// changed. When the app finishes its activity or kills its process, it prints `phone: app closed`
// and the run ends. Installs from this app are allowed, as a user who agreed would have.
package device

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import backend.BackendServer
import backend.operator
import com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager
import com.tencent.qcloud.tuikit.tuicallkit.view.CallKitActivity
import org.robolectric.android.controller.ActivityController
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureMimeType
import android.net.Uri
import java.net.URLConnection
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import java.io.File
import java.io.FileOutputStream
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.net.RetrofitManager
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Phone {
    private lateinit var activity: Activity
    private lateinit var main: Activity
    private lateinit var launched: ActivityController<out Activity>
    private var lastScreen = ""
    private val server = BackendServer()
    private var sim: String? = null
    private var lastText: String? = null
    private var toasts = 0

    @Test
    fun run() {
        val port = server.start(0)
        // The app's server address setting: the backend stand-in on this machine.
        System.setProperty("velnolix.baseUrl", "http://127.0.0.1:$port/")
        // The application started before this method (Robolectric creates it first), so its
        // settings already read the property: set the running app's setting as well.
        Singleton.getInstance().baseUrl = "http://127.0.0.1:$port/"
        // So did the call kit's client (RetrofitManager), which took its host then.
        RetrofitManager.getRetrofitManager()?.let { it.retrofit = it.retrofit?.newBuilder()?.baseUrl(server.baseUrl)?.build() }
        // Every phone has an ANDROID_ID; Robolectric's device starts without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1e7d0c3b9f2468")
        // The user has let this app install packages (the system's "install unknown apps" switch).
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        // It has a camera app, which takes a picture for whoever asks (its screen does not run here).
        val camera = android.content.ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply { addActivityIfNotPresent(camera); addIntentFilterForActivity(camera, android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
        // Frames come as the clock passes each vsync, as on a phone: Robolectric's default runs a
        // frame at once for every frame asked for, so a popup (which asks for one each frame while
        // it shows) kept the looper busy for ever and a menu's step never ended.
        ShadowChoreographer.setPaused(true)
        try {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zennovo.velnolix", "com.zennovo.velnolix.ui.activity.MainActivity")
            println("phone: backend on 127.0.0.1:$port, launching ${intent.component?.className}")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            launched = Robolectric.buildActivity(cls, intent).setup()
            activity = launched.get()
            main = activity
            settle(1500)
            report()
            show(force = true)
            // Standard input is read a line at a time, so steps can be typed while the app runs.
            val steps = System.getProperty("steps")?.let { File(it).readLines().asSequence() }
                ?: generateSequence(::readLine)
            for (raw in steps) {
                val line = raw.trim()
                if (line.isEmpty() || line.startsWith("#")) continue
                println("> $line")
                step(line)
                if (activity.isFinishing || ShadowProcess.wasKilled(Process.myPid())) {
                    println("phone: app closed")
                    break
                }
                show(force = line == "show")
            }
        } finally {
            server.stop()
        }
    }

    private fun step(line: String) {
        val cmd = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "")
        when {
            cmd == "tap" && arg.startsWith("@") -> arg.drop(1).split(',').map { it.trim().toFloat() }
                .let { (x, y) -> roots().lastOrNull()?.let { touch(it, x, y) } }
            cmd == "tap" -> tap(arg)
            cmd.startsWith("type") -> type(cmd.substringAfter('#', "1").toInt(), arg)
            cmd == "back" -> back()
            cmd == "sim" -> sim = arg
            cmd == "carrier" -> PhoneNumberAuthHelper.setCarrier { sim?.let { server.state.issueCarrierToken(it) } }
            cmd == "drag" -> drag(arg.toFloat())
            cmd == "swipe" -> arg.substringAfterLast(' ').split(',').map { it.toFloat() }
                .let { d -> swipe(arg.substringBeforeLast(' '), d.last(), if (d.size > 1) d[0] else 0f) }
            cmd == "pick" -> pick(File(arg))
            cmd == "wait" -> settle(arg.toLong())
            cmd == "shot" -> shot(File(arg))
            cmd == "show" -> Unit
            cmd == "dump" -> dump()
            cmd == "tapafter" -> tapAfter(arg)
            cmd == "answer" -> EngineManager.instance.answerByCallee()
            cmd == "operator" -> println("operator: " + server.operator(arg).replace("\n", "\noperator: "))
            cmd == "allow" || cmd == "deny" -> answerPermissions(cmd == "allow")
            cmd == "reopen" -> {
                main.finish()
                launched.pause().stop().destroy()
                settle(500)
                launched = Robolectric.buildActivity(main.javaClass, main.intent).setup()
                activity = launched.get()
                main = activity
            }
            else -> println("phone: unknown step '$line'")
        }
        settle(800)
        openStarted()
        report()
    }

    /** Back goes where a phone sends it: to the top window that takes keys, a screen's or a dialog's over it. */
    private fun back() {
        val top = roots().lastOrNull { (it.layoutParams as? WindowManager.LayoutParams)?.flags?.and(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 }
        val screen = listOf(activity, main).firstOrNull { top == null || it.window.decorView === top }
        if (screen != null) return (screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) top!!.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    /** The system's permission dialog: the user allows (or denies) what the app asked for last. */
    private fun answerPermissions(allow: Boolean) {
        val request = shadowOf(main).lastRequestedPermission
        if (request == null || request === answered) return println("phone: no permission asked")
        answered = request
        val names = request.requestedPermissions
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result })
        // What the system does when its dialog closes: the activity gets the answer as its request's result.
        Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Intent::class.java, String::class.java).apply { isAccessible = true }
            .invoke(main, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data, "phone")
    }

    private var answered: Any? = null

    /** Prints what reached the user since the last step: toasts, and text messages to the SIM. */
    private fun report() {
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        for (toast in shown.drop(toasts)) println("phone: toast: ${toastText(toast)}")
        toasts = shown.size
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.component?.packageName != app.packageName)
                println("phone: intent: ${listOfNotNull(intent.action, intent.data, intent.type).joinToString(" ")}")
        }
        val text = sim?.let { server.lastSmsCode(it) }
        if (text != null && text != lastText) println("phone: text message to $sim: $text")
        lastText = text
    }

    private val opened = ArrayList<ActivityController<out Activity>>()

    /** An activity the app started (the call screen) opens on top; a finished one closes. */
    private fun openStarted() {
        opened.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); opened -= it }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        if (intent?.component?.className == CallKitActivity::class.java.name) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            opened += Robolectric.buildActivity(CallKitActivity::class.java, intent).setup()
            settle(800)
        }
        activity = opened.lastOrNull { !it.get().isFinishing }?.get() ?: main
    }

    /**
     * The picker hands back that file as its screen would: a picture with its type, compressed
     * first when the app gave the picker a compression engine (the result then carries compressPath).
     */
    private fun pick(file: File) {
        val config = SelectorProviders.getInstance().selectorConfig
        val media = LocalMedia().apply { path = file.absolutePath; mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg" }
        // Its answer is the whole selection: what the app handed it, then the picked file, up to the app's limit.
        val chosen = ArrayList((config.selectedResult + media).take(config.maxSelectNum.coerceAtLeast(1)))
        val engine = config.compressFileEngine?.takeIf { config.isCompressEngine && PictureMimeType.isHasImage(media.mimeType) }
        if (engine == null) return config.onResultCallListener?.onResult(chosen) ?: Unit
        engine.onStartCompress(activity, arrayListOf(Uri.fromFile(file))) { _, compressed ->
            media.compressPath = compressed
            media.isCompressed = !compressed.isNullOrEmpty()
            config.onResultCallListener?.onResult(chosen)
        }
    }

    private fun seekBars(view: View): List<SeekBar> = when {
        !view.isShown -> emptyList()
        view is SeekBar -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { seekBars(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun drag(percent: Float) {
        val bar = roots().flatMap(::seekBars).lastOrNull { it.isEnabled }
        if (bar == null) {
            println("phone: no slider to drag")
            return
        }
        val start = bar.paddingLeft.toFloat()
        val end = start + (bar.width - bar.paddingLeft - bar.paddingRight) * percent / 100
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to start, MotionEvent.ACTION_MOVE to (start + end) / 2,
                MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        }
    }

    private fun toastText(toast: Toast): String? = toast.view?.let { texts(it, false) }?.joinToString(" ")?.ifEmpty { null }
        ?: ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(Shadow.extract<ShadowToast>(toast)) as String?

    /**
     * Runs the app for about ms of its time at a real clock's pace (its coroutine delays run on
     * real time, its handlers on the looper's clock: the two keep together, as on a phone), a
     * frame (16 ms or more) at a time, each ended as a phone's frame ends: with the screen laid out.
     */
    private fun settle(ms: Long) {
        var left = ms
        var last = System.nanoTime()
        while (left > 0) {
            Thread.sleep(16)
            val now = System.nanoTime()
            val passed = (now - last) / 1_000_000
            last = now
            // At most 100 ms of app time a turn: frames come each millisecond, and under an endless animation (a
            // spinner) a turn costs more than it covers, so an unbounded catch-up would fall behind for good.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(minOf(passed, 100)))
            frame()
            left -= passed
        }
        repeat(3) { frame() }
    }

    /** Lays the screen out as each frame does on a phone (here Compose would do it only when drawn). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idle()
        roots().flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger put on [view] at x, y (its own pixels) and lifted 48 ms later. */
    private fun touch(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(48))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> = roots().flatMap(::composeRoots).flatMap(::nodesOf)

    private fun nodesOf(root: ViewRootForTest): List<SemanticsNode> {
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun textOf(node: SemanticsNode): String? {
        val c = node.config
        val parts = (c.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it) }
            ?: c.getOrNull(SemanticsProperties.Text).orEmpty()) + listOfNotNull(
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let(::AnnotatedString))
        return parts.joinToString(" ") { it.text }.trim().ifEmpty { null }
    }

    private fun texts(view: View, shownOnly: Boolean = true): List<String> = when {
        shownOnly && !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.ifEmpty { null })
        // A web page's content does not run here: the address it loaded shows instead.
        view is android.webkit.WebView -> listOfNotNull(shadowOf(view).lastLoadedUrl?.let { "[web page $it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
        else -> emptyList()
    }

    private fun views(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun dump() {
        for (root in roots()) {
            println("  window ${root.javaClass.simpleName} ${root.width}x${root.height}")
            for (compose in composeRoots(root)) for (node in nodesOf(compose)) {
                val click = node.config.contains(SemanticsActions.OnClick)
                val text = textOf(node)
                if (text == null && !click) continue
                val b = node.boundsInWindow
                println("    ${b.left.toInt()},${b.top.toInt()} ${b.right.toInt()},${b.bottom.toInt()}${if (click) " tap" else ""} ${text.orEmpty()}")
            }
            for (view in views(root).filter { it is TextView || it.isClickable }) {
                val at = IntArray(2).also(view::getLocationInWindow)
                println("    ${at[0]},${at[1]} ${at[0] + view.width},${at[1] + view.height}${if (view.isClickable) " tap" else ""} " +
                    ((view as? TextView)?.text ?: view.contentDescription ?: view.javaClass.simpleName))
            }
        }
    }

    private fun show(force: Boolean) {
        val lines = nodes().mapNotNull { node ->
            textOf(node)?.let { if (node.config.contains(SemanticsActions.SetText)) "[$it]" else it }
        } + roots().flatMap { texts(it) }
        val screen = lines.joinToString("\n") { "  $it" }
        if (force || screen != lastScreen) {
            println("--- screen ---\n$screen\n--------------")
            lastScreen = screen
        }
    }

    private fun tap(text: String) {
        // A view (the call screen and its sheets) showing that text or description, or its clickable parent.
        var view = roots().flatMap(::views).firstOrNull { (it as? TextView)?.text?.toString()?.trim() == text || it.contentDescription == text }
            ?: roots().flatMap(::views).firstOrNull { (it as? TextView)?.text?.contains(text) == true }
        while (view != null && !view.isClickable) view = view.parent as? View
        if (view != null) {
            view.performClick()
            return
        }
        val all = nodes()
        val target = all.firstOrNull { textOf(it) == text } ?: all.firstOrNull { textOf(it)?.contains(text) == true }
        if (target == null) {
            println("phone: nothing shows '$text'")
            return
        }
        // Words inside a longer text (a link in a sentence) are touched where they show.
        val layout = ArrayList<TextLayoutResult>().also { target.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(it) }.firstOrNull()
        val at = layout?.layoutInput?.text?.text?.indexOf(text) ?: -1
        if (textOf(target) != text && at >= 0 && !target.config.contains(SemanticsActions.OnClick)) {
            val root = roots().flatMap(::composeRoots).first { r -> nodesOf(r).any { it.id == target.id && it.boundsInWindow == target.boundsInWindow } }
            val box = layout!!.getBoundingBox(at + text.length / 2)
            touch(root.view, target.positionInRoot.x + box.center.x, target.positionInRoot.y + box.center.y)
            return
        }
        var node: SemanticsNode? = target
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        // A label that takes no tap itself: tap the control just before it (a checkbox's label).
        if (node == null) node = all.subList(0, all.indexOf(target)).lastOrNull { it.config.contains(SemanticsActions.OnClick) }
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action
        if (action == null) println("phone: '$text' is not clickable") else action()
    }

    private fun tapAfter(text: String) {
        val all = nodes()
        val i = all.indexOfFirst { textOf(it)?.contains(text) == true }
        val action = all.drop(i + 1).takeIf { i >= 0 }?.firstOrNull { it.config.contains(SemanticsActions.OnClick) }
            ?.config?.getOrNull(SemanticsActions.OnClick)?.action
        if (action == null) println("phone: nothing to tap after '$text'") else action()
    }

    private fun swipe(text: String, dy: Float, dx: Float = 0f) {
        for (root in roots().flatMap(::composeRoots)) {
            val node = nodesOf(root).firstOrNull { textOf(it) == text } ?: continue
            val at = node.boundsInRoot.center
            val down = SystemClock.uptimeMillis()
            // Each move comes one frame (16 ms) after the last, with the app's clock run on to it.
            fun touch(action: Int, part: Float) {
                root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x + dx * part, at.y + dy * part, 0))
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            }
            touch(MotionEvent.ACTION_DOWN, 0f)
            for (i in 1..10) touch(MotionEvent.ACTION_MOVE, i / 10f)
            touch(MotionEvent.ACTION_UP, 1f)
            return
        }
        println("phone: nothing shows '$text'")
    }

    private fun type(index: Int, text: String) {
        val field = nodes().filter { it.config.contains(SemanticsActions.SetText) }.getOrNull(index - 1)
        val action = field?.config?.getOrNull(SemanticsActions.SetText)?.action
        if (action == null) println("phone: no text field #$index") else action(AnnotatedString(text))
    }

    private fun shot(file: File) {
        val view = roots().lastOrNull() ?: return
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("phone: saved ${file.path}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Phone::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
