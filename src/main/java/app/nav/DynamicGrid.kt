/*
 * Turns click and selection events into NavigationActions calls. The case id fixed at construction
 * decides which callback runs and what type the single argument is cast to.
 */
package app.nav

import com.zennovo.velnolix.data.DynamicListData

/**
 * A wrong argument type for the chosen case throws ClassCastException at the cast, before any
 * navigation call.
 */
class DynamicGrid(private val navController: NavigationActions, private val caseId: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
        0 -> {
            val value = p1 as String
            navController.onItemSelected(value)
        }
        1 -> {
            val value = p1 as String
            navController.onTagSelected(value)
        }
        2 -> {
            val userId = p1 as String
            // Cases 2, 4 and 8 all forward a string to onUserClick.
            navController.onUserClick(userId)
        }
        3 -> {
            val url = p1 as String
            navController.onUrlClick(url)
        }
        4 -> {
            val userId = p1 as String
            navController.onUserClick(userId)
        }
        5 -> {
            val userId = p1 as String
            navController.onIdClick(userId)
        }
        6 -> {
            val data = p1 as DynamicListData
            // A null userId becomes "", the second argument is always "2", and the id is turned
            // into text, so id 15 becomes "15".
            navController.onItemTap(data.userId?:"", "2", "${data.id}")
        }
        7 -> {
            val id = p1 as String
            navController.onIdClick(id)
        }
        8 -> {
            val id = p1 as String
            navController.onUserClick(id)
        }
        9 -> {
            val index = p1 as Int
            // The page index is passed as text, so 3 becomes "3".
            navController.onPageSelected("$index")
        }
        else -> {
            // This cast is nullable, so a null query reaches onSearch unchanged.
            val text = p1 as String?
            navController.onSearch(text)
        }
        }
    }
}
