/*
 * Packs several unrelated three-argument callbacks into one class, with kind choosing the body and
 * target holding the single captured value. Each branch casts the positional arguments without
 * checks, so a wrong kind or argument order fails with a ClassCastException. Branches update
 * view-model state flows, forward list results, navigate, lay out an animated child or emit
 * composable content. Most return Unit, while the layout, trace-group and kind 4 branches return a
 * value.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavController

import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.ListData
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel

import app.callbacks.ListResultCallback
import app.nav.DynamicItemActions
import app.nav.NavConfigLambda
import app.ui.widget.HomeFloatingButton
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

// Shared three-argument lambdas; [kind] selects which body runs.
class HomeScreenCaseLambda(private val target: Any?, private val kind: Int) :
    Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * Ignores its Int and stores onClick with kind 10, which has no branch of its own and so runs
     * the else branch that shows HomeFloatingButton.
     */
    constructor(ignored: Int, onClick: () -> Unit) : this(onClick, 10)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                // Only the third argument, an avatar URL, is used; the avatar field is replaced
                // atomically through update.
                val accessUrl = third as String
                (target as AddUserInfoViewModel).uiState.update { it.copy(avatar = accessUrl) }
                return Unit
            }
            1 -> {
                val accessUrl = third as String
                val viewModel = target as EditUserInfoViewModel
                viewModel._uiState.update { it.copy(avatar = accessUrl) }
                // Unlike kind 0, this also pushes the new avatar URL through updateUserInfo right
                // after changing local state.
                viewModel.updateUserInfo(accessUrl)
                return Unit
            }
            2 -> {
                val resultList = third as List<ConversationData>
                val viewModel = target as MessageViewModel
                val merged = ArrayList<ConversationData>()
                val current = viewModel.uiStateFlow.value.list as List<ConversationData>?
                if (current != null) {
                    merged.addAll(current)
                }
                merged.addAll(resultList)
                // Existing entries come first, so distinctBy keeps them over incoming ones with
                // the same userID: with current [A(u1)] and result [B(u1), C(u2)] the list becomes
                // [A, C]. Entries with no friendInfo share a null key, so only the first of them
                // survives.
                val distinct = merged.distinctBy { it.userInfo.friendInfo?.userID }.toMutableList()
                viewModel.uiStateFlow.update { it.copy(list = distinct) }
                return Unit
            }
            3 -> {
                val resultList = third as List<ConversationData>
                // Drops conversations whose friend userID is "administrator" before wrapping the
                // rest in ListData and handing them to the callback with a null first argument.
                val filtered = resultList
                    .filter { it.userInfo.friendInfo?.userID != "administrator" }
                    .toMutableList()
                val data = ListData(filtered, 1, 15)
                (target as ListResultCallback).onResult(null, data)
                return Unit
            }
            // Built the datastore copy's lambda (R8 class id 17) over third, target and first;
            // that class is not in this tree and no caller builds kind 4, so the captured values
            // are handed back as they are.
            4 -> return Triple(third, target, first)
            5 -> {
                val id = first as String
                val type = second as String
                val extra = third as String?
                val actions = target as DynamicItemActions
                // For type "1" the id is passed again as the third argument; otherwise extra goes
                // through toString, which turns a null extra into the text "null".
                if (type == "1") {
                    actions.onItemClick.invoke(id, type, id)
                } else {
                    actions.onItemClick.invoke(id, type, extra.toString())
                }
                return Unit
            }
            6 -> {
                val userID = first as String
                val report = second as String
                // A null dynamicId is written into the route as "null", giving for example
                // report/u1/r1/null.
                val dynamicId = third as String?
                val route = "report/$userID/$report/$dynamicId"
                (target as NavController).navigate(route, NavConfigLambda.navigateDefault)
                return Unit
            }
            7 -> {
                val scope = first as MeasureScope
                val placeable = (second as Measurable).measure(third as Constraints)
                // Places it at the origin, stacked by the transform's target z-index.
                val transform = target as ContentTransform
                return scope.layout(placeable.width, placeable.height) {
                    placeable.place(0, 0, transform.targetContentZIndex)
                }
            }
            8 -> {
                val composer = second as Composer
                val changed = third as Int
                // The replace group opened here is closed by endReplaceGroup, and the trace start
                // and end are each guarded by isTraceInProgress. Nothing is emitted in between,
                // and target is returned as is.
                composer.startReplaceGroup(438406499)
                if (isTraceInProgress()) {
                    traceEventStart(
                        438406499, changed, -1,
                        "androidx.compose.animation.Crossfade.<anonymous>.<anonymous>.<anonymous> (Crossfade.kt:128)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return target
            }
            9 -> {
                val firstValue = first as Int
                val secondValue = second as Int
                val thirdValue = third as Int
                val viewModel = target as HomeViewModel
                // Keeps the selected table from the current data when there is one; otherwise
                // users with userSex 1 start on TABLE_HOT and everyone else on TABLE_ACTIVE. The
                // three Int arguments fill the rest of HomePageData in order.
                val current = viewModel.uiState.value.data as HomePageData?
                val defaultTable = if (Singleton.getInstance().userSex == 1) HomePageTable.TABLE_HOT
                else HomePageTable.TABLE_ACTIVE
                viewModel.uiStateFlow.update {
                    it.copy(
                        data = HomePageData(
                            current?.selectTable ?: defaultTable,
                            firstValue,
                            secondValue,
                            thirdValue
                        )
                    )
                }
                return Unit
            }
            else -> {
                val composer = second as Composer
                val changed = third as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1789612477, changed, -1,
                        "com.zennovo.velnolix.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:238)"
                    )
                }
                val onClick = target as () -> Unit
                val targetChanged = composer.changed(onClick)
                var remembered = composer.rememberedValue()
                // A fresh wrapper is remembered when onClick differs from the last composition or
                // nothing is stored yet, so HomeFloatingButton keeps a stable callback across
                // recompositions with the same onClick.
                if (targetChanged || remembered === Composer.Empty) {
                    remembered = { onClick() }
                    composer.updateRememberedValue(remembered)
                }
                composer.call {
                    HomeFloatingButton(remembered as () -> Unit)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
