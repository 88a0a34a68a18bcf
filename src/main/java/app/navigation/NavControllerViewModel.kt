package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import app.loader.ViewModelFactory

class NavControllerViewModel : ViewModel() {
    /**
     * Insertion order is kept, so toString lists keys in the order the stores were added.
     */
    val stores: LinkedHashMap<String, ViewModelStore> = LinkedHashMap()
    companion object {
        @JvmField
        val FACTORY = ViewModelFactory(1)
    }

    override fun onCleared() {
        // Each store is cleared before the map is dropped, so the ViewModels it holds are cleared
        // too.
        for (store in stores.values) {
            store.clear()
        }
        stores.clear()
    }

    /**
     * Example output: "NavControllerViewModel{1a2b3c} ViewModelStores (a, b)".
     */
    override fun toString(): String {
        val buf = StringBuilder()
        buf.append("NavControllerViewModel{")
        buf.append(Integer.toHexString(System.identityHashCode(this)))
        buf.append("}")
        buf.append(" ViewModelStores (")
        val it = stores.keys.iterator()
        while (it.hasNext()) {
            buf.append(it.next())
            if (it.hasNext()) {
                buf.append(", ")
            }
        }
        buf.append(')')
        return buf.toString()
    }
}
