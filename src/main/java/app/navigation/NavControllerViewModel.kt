/*
 * Holds ViewModelStores keyed by string for as long as this ViewModel lives, and clears all of
 * them when the ViewModel itself is cleared. FACTORY is what a ViewModelProvider uses to create
 * it, and toString lists the keys it holds.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class NavControllerViewModel : ViewModel() {
    /**
     * Insertion order is kept, so toString lists the keys in the order they were added.
     */
    val stores: LinkedHashMap<String, ViewModelStore> = LinkedHashMap()
    companion object {
        /**
         * Builds a NavControllerViewModel whatever class is asked for.
         */
        @JvmField
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NavControllerViewModel() as T
        }
    }

    override fun onCleared() {
        // Each store is cleared before the map is emptied, so the ViewModels inside those stores
        // are cleared too, not just dropped.
        for (store in stores.values) {
            store.clear()
        }
        stores.clear()
    }

    override fun toString(): String {
        val buf = StringBuilder()
        buf.append("NavControllerViewModel{")
        buf.append(Integer.toHexString(System.identityHashCode(this)))
        buf.append("}")
        buf.append(" ViewModelStores (")
        // A separator is written only between keys: keys "a" and "b" give "(a, b)", and an empty
        // map gives "()".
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
