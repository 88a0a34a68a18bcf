package ui.basic

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.home.BottomNavigationBar
import pagerWidgets.PageIndicator

// Restart lambda; kind selects which composable is invoked again.
class ContentLambda :
    ((Composer, Int) -> Unit) {
    /**
     * Set by the constructor: 0 calls AsyncImageCropped, 1 calls PageIndicator and 2 calls
     * BottomNavigationBar.
     */
    @JvmField val kind: Int
    @JvmField val index: Int
    /**
     * Holds the Modifier for kinds 0 and 1, and the item list for kind 2.
     */
    @JvmField val subject: Any?
    @JvmField val changedFlags: Int
    /**
     * Holds the text, the PagerState or the selection callback, depending on kind. The casts in
     * invoke rely on this pairing.
     */
    @JvmField val extra: Any?

    constructor(index: Int, changedFlags: Int, items: List<*>, onSelect: Function1<*, *>) {
        kind = 2
        this.subject = items
        this.index = index
        this.extra = onSelect
        this.changedFlags = changedFlags
    }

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

    /**
     * The incoming changed value is ignored. Each call reuses the stored flags with the low bit
     * set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                AsyncImageCropped(
                    subject as Modifier,
                    extra as String,
                    index,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            1 -> {
                PageIndicator(
                    index,
                    extra as PagerState,
                    subject as Modifier,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            else -> {
                BottomNavigationBar(
                    subject as List<*>,
                    index,
                    extra as Function1<*, *>,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
