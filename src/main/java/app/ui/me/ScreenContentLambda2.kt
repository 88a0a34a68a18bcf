/*
 * Stores the arguments for one of four screen composables and replays that call when Compose
 * invokes it with a Composer. Each constructor overload stamps a fixed variant and spreads its
 * arguments over the same untyped fields. invoke then switches on variant, casts the fields back
 * and calls the matching screen through composer.call. Because a field means different things in
 * each variant, each constructor's assignments and its branch's casts must be changed together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.me

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.ui.ChatUI as ChatScreen
import androidx.navigation.NavHostController as NavEntry
import app.ui.compose.call
import app.ui.me.FriendListScreen as FriendScreen
import com.zennovo.velnolix.data.UserRemark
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
     * Set only by the constructors: 0 for the friend list, 1 for user detail, 2 for chat and 3 for
     * messages; invoke sends any value other than 0 to 2 to the message branch.
     */
    val variant: Int
    val label: Any?
    val themeParams: Any?
    val callback: Function1<*, *>
    /**
     * primary is a Modifier in variants 0, 1 and 3 but the second String in variant 2, where
     * viewModel holds the NavEntry and extraCallback holds the ChatViewModel.
     */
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
        // The message overload maps its four actions, in order, onto themeParams, label, extra and
        // extraCallback, which matches the argument order in invoke's else branch.
        this.variant = 3
        primary = modifier
        secondary = lazyListState
        callback = onItemAction
        themeParams = firstAction
        label = secondAction
        extra = thirdAction
        extraCallback = fourthAction
        viewModel = messageViewModel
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
        // The user-detail overload takes its Modifier last in both the parameter list and the
        // screen call, and stores the second String callback in secondary.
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
        // The chat overload is the only one that stores a String in primary and keeps no Modifier.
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

    override fun invoke(composer: Composer, i: Int) {
        when (variant) {
            0 -> {
                val changedFlags = updateFlags or 1
                // Casts to function types check only the Function interface at runtime, so a
                // callback stored with the wrong parameter types passes here and fails only when
                // the screen calls it; a wrong Modifier, String or state object fails at once with
                // ClassCastException.
                composer.call { FriendScreen(
                    primary as Modifier, label as String, secondary as LazyListState, extra as LazyGridState,
                    themeParams as PopAction, callback as (UserRemark) -> Unit, extraCallback as (String, String) -> Unit,
                    viewModel as FriendViewModel
                ) }
            }

            1 -> {
                val changedFlags = updateFlags or 1
                composer.call { UserDetailScreen(
                    label as String, themeParams as PopAction, callback as (String) -> Unit, secondary as (String) -> Unit,
                    extra as () -> Unit, extraCallback as (Any?, Any?, Any?) -> Any?, primary as Modifier,
                    viewModel as UserDetailViewModel
                ) }
            }

            2 -> {
                val changedFlags = updateFlags or 1
                composer.call { ChatScreen(
                    label as String, primary as String, themeParams as PopAction, secondary as () -> Unit,
                    callback as (String) -> Unit, extra as (String) -> Unit, extraCallback as ChatViewModel, viewModel as NavEntry,
                ) }
            }

            else -> {
                val changedFlags = updateFlags or 1
                composer.call { MessageScreen(
                    primary as Modifier, secondary as LazyListState, callback as (String) -> Unit, themeParams as () -> Unit,
                    label as () -> Unit, extra as () -> Unit, extraCallback as () -> Unit,
                    viewModel as MessageViewModel
                ) }
            }
        }
    }

}
