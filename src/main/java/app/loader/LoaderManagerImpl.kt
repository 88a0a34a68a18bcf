/*
 * Provides a loader manager tied to an optional owner, whose loader records live in a
 * LoaderViewModel fetched from the given ViewModelStore. Code using the same store sees the same
 * records. dump prints those records to a PrintWriter, and toString builds a description of the
 * manager and its owner from their identity hashes.
 */
package app.loader

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.u_2
import androidx.lifecycle.viewmodel.CreationExtras
import com.tencent.thumbplayer.tcmedia.g.h.e_2
import java.io.PrintWriter

class LoaderManagerImpl(
    val owner: u_2?,
    store: ViewModelStore,
) : LoaderManager() {
    /**
     * Resolved once, at construction, using LoaderViewModel.FACTORY and empty extras. A provider
     * over the same store returns the same instance for this class.
     */
    val loaderViewModel = ViewModelProvider(
        store,
        LoaderViewModel.FACTORY,
        CreationExtras.Empty
    )[LoaderViewModel::class.java]

    /**
     * s is the prefix written before each line. With no entries nothing is written; otherwise each
     * entry is printed with its key.
     */
    fun dump(s: String, writer: PrintWriter) {
        val stores = loaderViewModel.stores
        if (stores.size() > 0) {
            writer.print(s)
            writer.println("Loaders:")
            for (i in 0 until stores.size()) {
                e_2.r(stores.valueAt(i))
                writer.print(s)
                writer.print("  #")
                // With prefix "  ", an entry with key 3 prints as "    #3: " followed by the
                // value's text.
                writer.print(stores.keyAt(i))
                writer.print(": ")
                writer.println(stores.valueAt(i))
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        val parent = owner
        if (parent == null) {
            sb.append("null")
        } else {
            var simpleName: String = parent.javaClass.simpleName
            // An empty simple name makes the code fall back to the full class name. That name is
            // cut to the text after the last character 46, but only when that character is found
            // after position 0.
            if (simpleName.length <= 0) {
                simpleName = parent.javaClass.name
                val length = simpleName.lastIndexOf(46.toChar())
                if (length > 0) {
                    simpleName = simpleName.substring(length + 1)
                }
            }
            sb.append(simpleName)
            sb.append('{')
            sb.append(Integer.toHexString(System.identityHashCode(parent)))
        }
        // Closes both the owner's brace and the manager's brace, giving text such as
        // "LoaderManager{1a2b in Foo{3c4d}}".
        sb.append("}}")
        return sb.toString()
    }
}
