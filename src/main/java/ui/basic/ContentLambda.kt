/*
 * Packs the arguments for one of three composable calls into one object and makes that call again
 * when the object is invoked. Each constructor sets kind and stores its arguments in the shared
 * index, subject and extra fields, so what those fields mean depends on kind. invoke reads kind
 * and casts the fields back to the types that constructor stored.
 */
package ui.basic

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gift.ui.PageIndicator
import app.ui.home.BottomNavigationBar
import com.zennovo.velnolix.data.TabItem
import androidx.compose.runtime.Composer

// Restart lambda; kind selects which composable is invoked again.
class ContentLambda {
    /**
     * 0, 1 or 2, fixed by the constructor used; invoke handles every value other than 0 and 1 as
     * the list-and-callback case.
     */
    @JvmField val kind: Int
    @JvmField val index: Int
    /**
     * Modifier for kinds 0 and 1, the item list for kind 2.
     */
    @JvmField val subject: Any?
    @JvmField val changedFlags: Int
    /**
     * String for kind 0, PagerState for kind 1, selection callback for kind 2.
     */
    @JvmField val extra: Any?

    constructor(index: Int, changedFlags: Int, items: List<*>, onSelect: Function1<*, *>) {
        kind = 2
        this.subject = items
        this.index = index
        this.extra = onSelect
        this.changedFlags = changedFlags
    }

    /**
     * Overloads are told apart only by parameter types and order, so swapping arguments at a call
     * site can pick a different kind.
     */
    constructor(index: Int, state: PagerState, modifier: Modifier, changedFlags: Int) {
        kind = 1
        this.index = index
        extra = state
        subject = modifier
        this.changedFlags = changedFlags
    }

    constructor(modifier: Modifier, text: String, index: Int, changedFlags: Int) {
        kind = 0
        subject = modifier
        extra = text
        this.index = index
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Each cast holds only if kind still matches the constructor that filled the fields; a
        // mismatch throws ClassCastException here.
        when (kind) {
            0 -> {
                AsyncImageCropped(
                    subject as Modifier,
                    extra as String,
                    index
                )
            }

            1 -> {
                PageIndicator(
                    index,
                    extra as PagerState,
                    subject as Modifier
                )
            }

            else -> {
                BottomNavigationBar(
                    subject as List<TabItem>,
                    index,
                    extra as (Int) -> Unit
                )
            }
        }
    }
}
