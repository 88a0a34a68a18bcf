/*
 * Holds the arguments for one of several composable calls and runs that call later as a (Composer,
 * Int) -> Unit, so it can be passed wherever such a composable block is expected. Eight untyped
 * slots store the arguments, and kind picks which composable runs and which type each slot is cast
 * back to. The typed constructors fix kind to 1 or 2. The two generic constructors take kind from
 * the caller, and any kind outside 0 to 5 falls through to dynamicMessageScreen. The slot names
 * match the parameters of kind 1 only, and other kinds reuse the slots for unrelated arguments.
 */
package app.ui.me

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.WindowInsets
import app.wallet.WalletUiState
import app.navigation.PopAction
import app.profile2.DynamicMessageKt
import ui.basic.DialogState
import app.purchase.BuyAction
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import ui.message.NotificationItemsKt

// kind selects which screen is composed with the captured values.
class WalletScreenLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val onAction: Any?,
    @JvmField val onRetry: Any?,
    @JvmField val onSubmit: Any?,
    @JvmField val onDismiss: Any?,
    @JvmField val onClick: Any?,
    @JvmField val screenState: Any?,
    @JvmField val model: Any?,
    @JvmField val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * This is the typed entry for WalletBuyUI. kind is fixed to 1, and each argument is stored in
     * the slot that the kind 1 branch reads for that parameter.
     */
    constructor(
        screenState: WalletUiState,
        model: MyWalletViewModel,
        onAction: BuyAction,
        onClick: () -> Unit,
        onRetry: () -> Unit,
        onSubmit: (String) -> Unit,
        onDismiss: DialogState,
        changed: Int
    ) : this(1, onAction, onRetry, onSubmit, onDismiss, onClick, screenState, model, changed)

    /**
     * This generic form takes kind from the caller and requires onAction to be a Function1. Its
     * parameter order differs from the primary constructor, so an argument ends up in a slot by
     * its name, not by its position.
     */
    constructor(
        onClick: Any?,
        onAction: Function1<*, *>,
        onRetry: Any?,
        screenState: Any?,
        onSubmit: Any?,
        onDismiss: Any?,
        model: Any?,
        changed: Int,
        kind: Int
    ) : this(kind, onAction, onRetry, onSubmit, onDismiss, onClick, screenState, model, changed)

    /**
     * This generic form requires onRetry, onSubmit and onDismiss to be functions, and kind again
     * comes from the caller.
     */
    constructor(
        onClick: Any?,
        onRetry: Function<*>,
        screenState: Any?,
        onSubmit: Function<*>,
        onDismiss: Function<*>,
        onAction: Any?,
        model: Any?,
        changed: Int,
        kind: Int
    ) : this(kind, onAction, onRetry, onSubmit, onDismiss, onClick, screenState, model, changed)

    /**
     * This is the typed entry for ImageFailItem with kind fixed to 2. Its five string parameters
     * are listed in the same order that the kind 2 branch passes them on.
     */
    constructor(
        onRetry: String,
        screenState: String,
        onSubmit: String,
        onDismiss: String,
        onAction: String,
        model: List<*>,
        onClick: () -> Unit,
        changed: Int
    ) : this(2, onAction, onRetry, onSubmit, onDismiss, onClick, screenState, model, changed)

    /**
     * Generic element and lambda types are not checked by these casts, so an argument of the wrong
     * shape passes here and fails only when the callee uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is set on the stored changed flags before updateChangedFlags adjusts them. For
        // example, a stored value of 6 enters as 7. The result is passed to whichever composable
        // runs.
        val updatedFlags = updateChangedFlags(this.changed or 1)
        // kind never changes after construction, so every invocation of an instance composes the
        // same target with the same stored arguments.
        when (this.kind) {
            // Kind 0 can only come from a generic constructor. Here screenState holds a function,
            // not a state object.
            0 -> MyWalletUI.WalletScreen(
                onClick as PopAction,
                onRetry as () -> Unit,
                screenState as () -> Unit,
                onSubmit as () -> Unit,
                onDismiss as () -> Unit,
                onAction as (DialogState) -> Unit,
                model as MyWalletViewModel,
                composer,
                updatedFlags
            )

            // The casts mirror the typed kind 1 constructor, so instances built through that
            // constructor always match these types.
            1 -> MyWalletUI.WalletBuyUI(
                screenState as WalletUiState,
                model as MyWalletViewModel,
                onAction as BuyAction,
                onClick as () -> Unit,
                onRetry as () -> Unit,
                onSubmit as (String) -> Unit,
                onDismiss as DialogState,
                composer,
                updatedFlags
            )

            // The List cast does not check element types, so a list holding other objects still
            // passes here.
            2 -> NotificationItemsKt.ImageFailItem(
                onRetry as String,
                screenState as String,
                onSubmit as String,
                onDismiss as String,
                onAction as String,
                model as List<ConversationPicture>,
                onClick as () -> Unit,
                composer,
                updatedFlags
            )

            // Kind 3 reads the slots in the same order as kind 0, but with a NotificationViewModel
            // in model.
            3 -> NotificationItemsKt.NotificationList(
                onClick as PopAction,
                onRetry as () -> Unit,
                screenState as () -> Unit,
                onSubmit as () -> Unit,
                onDismiss as () -> Unit,
                onAction as () -> Unit,
                model as NotificationViewModel,
                composer,
                updatedFlags
            )

            // A slot holding a different type than the one named here throws when the instance is
            // invoked, not when it is built.
            4 -> G.g_2.b(
                onClick as Modifier,
                onRetry as Function2<Composer, Int, Unit>,
                screenState as TextStyle,
                onSubmit as Function2<Composer, Int, Unit>,
                onDismiss as Function3<Any?, Any?, Any?, Unit>,
                onAction as WindowInsets,
                model as G.w0_2,
                composer,
                updatedFlags
            )

            // Here onAction must be a predicate returning Boolean, and model must hold a
            // ComposableLambda.
            5 -> androidx.compose.animation.a_2.a(
                onClick as y.q0_2,
                onAction as (Any?) -> Boolean,
                onRetry as Modifier,
                screenState as x.e0_2,
                onSubmit as x.f0_2,
                onDismiss as Function2<Any?, Any?, Boolean>,
                model as ComposableLambda,
                composer,
                updatedFlags
            )

            else -> DynamicMessageKt.dynamicMessageScreen(
                onClick as PopAction,
                onAction as (LatestEvent) -> Unit,
                onRetry as (String) -> Unit,
                screenState as LazyListState,
                onSubmit as LazyGridState,
                onDismiss as Modifier,
                model as DynamicMessageViewModel,
                composer,
                updatedFlags
            )
        }
    }
}
