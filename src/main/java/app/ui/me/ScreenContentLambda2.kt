@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.me

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.chat.ui.ChatScreen
import app.navigation.NavEntry
import app.navigation.PopAction
import app.ui.compose.UserDetailScreen
import app.ui.home.MessageScreen
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel

/**
 * Restart-scope callback that re-runs one of four screens with the captured
 * arguments; [variant] selects the screen.
 */
class ScreenContentLambda2 : Function2<Composer, Int, Unit> {
    /**
     * The slots are shared by all variants and typed Any?, so what each holds depends on the
     * constructor. For example, primary is a Modifier for variants 0, 1 and 3 but a String for
     * variant 2.
     */
    val variant: Int
    val label: Any?
    val themeParams: Any?
    val callback: Function1<*, *>
    val primary: Any?
    val updateFlags: Int
    val secondary: Any?
    val extra: Any?
    val extraCallback: Any?
    val viewModel: Any?

    constructor(
        modifier: Modifier,
        lazyListState: LazyListState,
        onItemAction: Function1<*, *>,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        fourthAction: Function0<*>,
        messageViewModel: MessageViewModel,
        i: Int
    ) : super() {
        // There is no branch for 3; invoke reaches MessageScreen through else. Any value other
        // than 0, 1 or 2 would do the same.
        this.variant = 3
        primary = modifier
        secondary = lazyListState
        callback = onItemAction
        themeParams = firstAction
        label = secondAction
        extra = thirdAction
        extraCallback = fourthAction
        viewModel = messageViewModel
        // The caller's changed bitmask, kept so every restart starts from it.
        updateFlags = i
    }

    constructor(
        modifier: Modifier,
        s: String,
        lazyListState: LazyListState,
        lazyGridState: LazyGridState,
        r: PopAction,
        c: Function1<*, *>,
        ee: Function2<*, *, *>,
        friendViewModel: FriendViewModel,
        i: Int
    ) : super() {
        this.variant = 0
        primary = modifier
        label = s
        secondary = lazyListState
        extra = lazyGridState
        themeParams = r
        callback = c
        extraCallback = ee
        viewModel = friendViewModel
        updateFlags = i
    }

    constructor(
        s: String,
        r: PopAction,
        c: Function1<*, *>,
        secondCallback: Function1<*, *>,
        action: Function0<*>,
        tripleCallback: Function3<*, *, *, *>,
        modifier: Modifier,
        userDetailViewModel: UserDetailViewModel,
        i: Int
    ) : super() {
        this.variant = 1
        label = s
        themeParams = r
        callback = c
        secondary = secondCallback
        extra = action
        extraCallback = tripleCallback
        primary = modifier
        viewModel = userDetailViewModel
        updateFlags = i
    }

    constructor(
        s: String,
        s1: String,
        r: PopAction,
        action: Function0<*>,
        c: Function1<*, *>,
        secondCallback: Function1<*, *>,
        chatViewModel: ChatViewModel,
        navEntry: NavEntry,
        i: Int
    ) : super() {
        this.variant = 2
        label = s
        primary = s1
        themeParams = r
        secondary = action
        callback = c
        extra = secondCallback
        extraCallback = chatViewModel
        viewModel = navEntry
        updateFlags = i
    }

    /**
     * Each branch casts the slots back in the layout its constructor used. If a constructor and a
     * branch disagree, a ClassCastException is thrown only when the screen restarts, not when the
     * object is built.
     */
    override fun invoke(composer: Composer, i: Int) {
        when (variant) {
            0 -> {
                // OR-ing 1 sets the low bit of the changed flags, which forces the restarted
                // screen to recompose instead of skipping. The other three branches do the same.
                val changedFlags = updateChangedFlags(updateFlags or 1)
                FriendScreen(
                    primary as Modifier, label as String, secondary as LazyListState, extra as LazyGridState,
                    themeParams as PopAction, callback, extraCallback as Function2<*, *, *>,
                    viewModel as FriendViewModel, composer, changedFlags
                )
            }

            1 -> {
                val changedFlags = updateChangedFlags(updateFlags or 1)
                UserDetailScreen(
                    label as String, themeParams as PopAction, callback, secondary as Function1<*, *>,
                    extra as Function0<*>, extraCallback as Function3<*, *, *, *>, primary as Modifier,
                    viewModel as UserDetailViewModel, composer, changedFlags
                )
            }

            2 -> {
                val changedFlags = updateChangedFlags(updateFlags or 1)
                ChatScreen(
                    label as String, primary as String, themeParams as PopAction, secondary as Function0<*>,
                    callback, extra as Function1<*, *>, extraCallback as ChatViewModel, viewModel as NavEntry,
                    composer, changedFlags
                )
            }

            else -> {
                val changedFlags = updateChangedFlags(updateFlags or 1)
                MessageScreen(
                    primary as Modifier, secondary as LazyListState, callback, themeParams as Function0<*>,
                    label as Function0<*>, extra as Function0<*>, extraCallback as Function0<*>,
                    viewModel as MessageViewModel, composer, changedFlags
                )
            }
        }
    }

}
