/*
 * Adapts several unrelated lifecycle reactions to one LifecycleEventObserver: each secondary
 * constructor stores a kind code with a target and an argument, and onStateChanged switches on
 * that code, casts them back and acts. Kinds 0 and 2 push data into a view model on resume, and
 * kind 1 refreshes a permission flag on start. Kind 3 forwards events to a
 * DefaultLifecycleObserver and then to an optional delegate, and kind 5 hands events to a
 * reflective adapter. The casts in onStateChanged rely on each constructor pairing its kind with
 * matching target and argument types.
 */
package app.ui.me

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycling
import kotlin.jvm.internal.Ref
import androidx.activity.ComponentActivity
import com.zennovo.velnolix.common.utils.hasNotificationPermission
import com.zennovo.velnolix.data.FriendPageTable
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import androidx.savedstate.SavedStateRegistry

class LifecycleDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?

) : LifecycleEventObserver {

    /**
     * Kind 0: the page table is held through a Ref.ObjectRef, so each resume reads whatever
     * element the holder points at then, not the value it had at construction.
     */
    constructor(
        viewModel: FriendViewModel,
        pageTable: Ref.ObjectRef<FriendPageTable>
    ) : this(0, viewModel, pageTable)

    /**
     * Kind 1: the permission is checked again on every ON_START, so a change made while the
     * activity was stopped shows up the next time it starts.
     */
    constructor(
        context: ComponentActivity,
        hasPermission: MutableState<Boolean>
    ) : this(1, context, hasPermission)

    /**
     * Kind 2: the user info is requested again with the same uid string on every ON_RESUME.
     */
    constructor(
        viewModel: UserDetailViewModel,
        uidString: String
    ) : this(2, viewModel, uidString)

    /**
     * Kind 3: delegate may be null, and then only the DefaultLifecycleObserver callbacks run.
     */
    constructor(
        self: DefaultLifecycleObserver,
        delegate: LifecycleEventObserver?
    ) : this(3, self, delegate)

    // The observer's annotated callbacks are wrapped by the library's reflective adapter.
    @Suppress("unused")
    constructor(
        observer: Any
    ) : this(5, observer, Lifecycling.lifecycleEventObserver(observer))

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (kind) {

            0 -> {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        Log.d("FriendListScreen", "===ON_START===")
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        Log.d("FriendListScreen", "===ON_RESUME===")
                        val pageTable = (argument as Ref.ObjectRef<FriendPageTable>).element
                        (target as FriendViewModel).updatePageTable(pageTable)
                    }
                    else -> {}
                }
            }

            1 -> {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        val granted = hasNotificationPermission(target as ComponentActivity)
                        (argument as MutableState<Boolean>).value = granted
                    }
                    else -> {}
                }
            }

            2 -> {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        (target as UserDetailViewModel).getUserInfo(argument as String)
                    }
                    else -> {}
                }
            }

            3 -> {
                when (event) {
                    // Each concrete event maps to the matching DefaultLifecycleObserver callback
                    // with the same source owner, and the delegate then gets the same event, so
                    // the target always sees it first.
                    Lifecycle.Event.ON_CREATE -> (target as DefaultLifecycleObserver).onCreate(source)
                    Lifecycle.Event.ON_START -> (target as DefaultLifecycleObserver).onStart(source)
                    Lifecycle.Event.ON_RESUME -> (target as DefaultLifecycleObserver).onResume(source)
                    Lifecycle.Event.ON_PAUSE -> (target as DefaultLifecycleObserver).onPause(source)
                    Lifecycle.Event.ON_STOP -> (target as DefaultLifecycleObserver).onStop(source)
                    Lifecycle.Event.ON_DESTROY -> (target as DefaultLifecycleObserver).onDestroy(source)
                    Lifecycle.Event.ON_ANY -> {
                        // ON_ANY is only a matcher value, so receiving it as an actual event is
                        // treated as an error, and the throw means the delegate is not reached.
                        throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    }
                    else -> {}
                }

                (argument as LifecycleEventObserver?)?.onStateChanged(source, event)
            }

            4 -> {
                // Runs once on the first start, then detaches itself.
                if (event == Lifecycle.Event.ON_START) {
                    (target as Lifecycle).removeObserver(this)
                    // The library's recreator class is internal to its module, so it is named here.
                    @Suppress("UNCHECKED_CAST")
                    (argument as SavedStateRegistry).runOnNextRecreation(
                        Class.forName("androidx.lifecycle.LegacySavedStateHandleController\$OnRecreation")
                            as Class<out SavedStateRegistry.AutoRecreated>
                    )
                }
            }

            else -> {
                // argument is the adapter built in the single-argument constructor. For every event,
                // the handlers listed for that event run before the ones listed under ON_ANY.
                (argument as LifecycleEventObserver).onStateChanged(source, event)
            }

        }
    }
}
