// Stands in for the phone: runs the app from the launcher intent under Robolectric (the Android
// host here), with the backend stand-in on 127.0.0.1, prints the text of each screen it shows and
// takes a user's steps, one a line, from the file named by -Dsteps or from standard input:
//   tap <text>         taps the element showing that text (or its nearest clickable parent)
//   type <text>        types into the first text field; type#2 <text> into the second, and so on
//   back               presses back
//   wait <ms>          lets the app run for that long
//   shot <file.png>    saves a picture of the screen
//   show               prints the screen again
package device

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import java.io.File
import java.io.FileOutputStream
import com.velnolix.common.basic.Singleton
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Phone {
    private lateinit var activity: Activity
    private var lastScreen = ""
    private val server = BackendServer()

    @Test
    fun run() {
        val port = server.start(0)
        // The app's server address setting: the backend stand-in on this machine.
        System.setProperty("velnolix.baseUrl", "http://127.0.0.1:$port/")
        // The application started before this method (Robolectric creates it first), so its
        // settings already read the property: set the running app's setting as well.
        Singleton.getInstance().baseUrl = "http://127.0.0.1:$port/"
        // Every phone has an ANDROID_ID; Robolectric's device starts without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1e7d0c3b9f2468")
        try {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zennovo.velnolix", "com.zennovo.velnolix.ui.activity.MainActivity")
            println("phone: backend on 127.0.0.1:$port, launching ${intent.component?.className}")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle(1500)
            show(force = true)
            val steps = System.getProperty("steps")?.let { File(it).readLines() }
                ?: generateSequence(::readLine).toList()
            for (raw in steps) {
                val line = raw.trim()
                if (line.isEmpty() || line.startsWith("#")) continue
                println("> $line")
                step(line)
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
            cmd == "tap" -> tap(arg)
            cmd.startsWith("type") -> type(cmd.substringAfter('#', "1").toInt(), arg)
            cmd == "back" -> (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            cmd == "wait" -> settle(arg.toLong())
            cmd == "shot" -> shot(File(arg))
            cmd == "show" -> Unit
            else -> println("phone: unknown step '$line'")
        }
        settle(800)
    }

    /** Runs the main looper for about ms of app time, letting background work (network) finish. */
    private fun settle(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            left -= 50
        }
        shadowOf(Looper.getMainLooper()).idle()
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

    private fun nodes(): List<SemanticsNode> = roots().flatMap(::composeRoots).flatMap { root ->
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        all
    }

    private fun textOf(node: SemanticsNode): String? {
        val c = node.config
        val parts = (c.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it) }
            ?: c.getOrNull(SemanticsProperties.Text).orEmpty()) + listOfNotNull(
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let(::AnnotatedString))
        return parts.joinToString(" ") { it.text }.trim().ifEmpty { null }
    }

    private fun viewTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.ifEmpty { null })
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(force: Boolean) {
        val lines = nodes().mapNotNull { node ->
            textOf(node)?.let { if (node.config.contains(SemanticsActions.SetText)) "[$it]" else it }
        } + roots().flatMap(::viewTexts)
        val screen = lines.joinToString("\n") { "  $it" }
        if (force || screen != lastScreen) {
            println("--- screen ---\n$screen\n--------------")
            lastScreen = screen
        }
    }

    private fun tap(text: String) {
        val all = nodes()
        val target = all.firstOrNull { textOf(it) == text } ?: all.firstOrNull { textOf(it)?.contains(text) == true }
        if (target == null) {
            println("phone: nothing shows '$text'")
            return
        }
        var node: SemanticsNode? = target
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        // A label that takes no tap itself: tap the control just before it (a checkbox's label).
        if (node == null) node = all.subList(0, all.indexOf(target)).lastOrNull { it.config.contains(SemanticsActions.OnClick) }
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action
        if (action == null) println("phone: '$text' is not clickable") else action()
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
