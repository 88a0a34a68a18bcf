/*
 * Builds the profile editing screen. Stored user info from the view model is turned into picker
 * positions and then into editable rows, each with a launcher that gets the view model and the
 * shared sheet state. Photo clicks go either to an album picker or to a single-photo handler. An
 * initializer runs once on entry, back presses go through callback wrappers around the navigation
 * action, and the content is drawn inside a network-state handler.
 */
package app.ui.compose

import ui.message.CallbackAction
import app.nav.LocalUiStates
import app.nav.NavRouteAction
import ui.basic.LocalSheetState
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.data.MapData
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import ui.basic.TopCenterAppBar
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.activity.ComponentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.EditInfoItem
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import java.util.Calendar
import app.ui.network.NetworkStateHandlerUi

@Composable
fun EditUserInfoUI(
    navAction: NavRouteAction,
    vm: EditUserInfoViewModel = hiltViewModel()
) {
    // The cast requires the screen to be hosted in a ComponentActivity; any other context throws
    // ClassCastException.
    val context = LocalContext.current as ComponentActivity
    // The State itself is handed to the callbacks so they read the latest value when invoked.
    val userInfoStateHolder = vm.userInfoState.collectAsState()
    // Reading through this delegate makes the screen recompose whenever the view model emits new
    // user info.
    val userInfoState by userInfoStateHolder

    val sheetState = LocalSheetState.current
    val uiStates = LocalUiStates.current

    // Calendar months are zero-based, so one is added to get a month from 1 to 12; these three
    // values give today's date to the age dialog.
    val calendar = Calendar.getInstance()
    val dialogYear = calendar.get(Calendar.YEAR)
    val dialogMonth = calendar.get(Calendar.MONTH) + 1
    val dialogDay = calendar.get(Calendar.DAY_OF_MONTH)

    val emotions = listOf("单身", "热恋中", "离婚")
    // There are forty-six heights, from 145 to 190. A value's position is its picker index, so
    // index 10 is 155 and index 25 is 170.
    val heights = listOf(
        "145", "146", "147", "148", "149",
        "150", "151", "152", "153", "154",
        "155", "156", "157", "158", "159",
        "160", "161", "162", "163", "164",
        "165", "166", "167", "168", "169",
        "170", "171", "172", "173", "174",
        "175", "176", "177", "178", "179",
        "180", "181", "182", "183", "184",
        "185", "186", "187", "188", "189", "190"
    )
    val educationList = listOf(
        "大专及以下", "本科"
    )

    val annualList = listOf(
        "5万以下", "5-10万", "10-20万", "20-30万",
        "30-50万", "50-100万", "100万以上"
    )

    // emotion is stored as a 1-based number: "2" maps to the second label and picker index 1, and
    // an out-of-range number gives a null name.
    val emotionName = userInfoState.emotion?.let { emotions.getOrNull(it.toInt() - 1) }
    // A missing emotion value, or one that maps below zero, starts the picker at index 1.
    val emotionIndex = userInfoState.emotion?.let { it.toInt() - 1 }?.takeIf { it >= 0 } ?: 1

    // Unknown or missing height falls back to a default picker position based on the user's sex.
    val heightIndex = userInfoState.height?.let {
        val index = heights.indexOf(it)
        if (index == -1) {
            // A user whose sex is 1 starts at index 25 (170); anyone else, or a screen with no
            // login data, starts at index 10 (155).
            uiStates?.loginData?.value?.let { if (it.sex == 1) 25 else 10 } ?: 10
        } else {
            index
        }
    } ?: (uiStates?.loginData?.value?.let { if (it.sex == 1) 25 else 10 } ?: 10)

    val schoolIndex = userInfoState.education?.let {
        val index = educationList.indexOf(it)
        // A value that is missing or not in the list starts the picker at its first entry; income
        // follows the same rule.
        if (index == -1) 0 else index
    } ?: 0
    val annualIndex = userInfoState.income?.let {
        val index = annualList.indexOf(it)
        if (index == -1) 0 else index
    } ?: 0

    // Only the nickname row carries audit data, taken from key 1 of userDataAuditMap; every other
    // row passes null.
    val userInfoAduit = userInfoState.userInfo?.userDataAuditMap?.get(1)

    // The option launchers' second argument selects the list they edit: 0 height, 1 emotion, 2
    // education, 3 income. The location launchers use 0 for residence, 1 for hometown and 2 for
    // work.
    val basicInfoList = listOf(
        EditInfoItem(
            "昵称",
            userInfoState.nickName ?: "",
            userInfoAduit,
            ShowDialogAction(sheetState, vm, 1)
        ),
        EditInfoItem(
            "年龄",
            userInfoState.age ?: "",
            null,
            UserInfoDialogLambda(
                dialogYear, dialogMonth, dialogDay, 1, userInfoStateHolder, vm, sheetState
            )
        ),
        EditInfoItem(
            "身高",
            userInfoState.height,
            null,
            OptionSheetLauncher(heightIndex, 0, vm, heights, sheetState)
        ),
        EditInfoItem(
            "感情",
            emotionName,
            null,
            OptionSheetLauncher(emotionIndex, 1, vm, emotions, sheetState)
        ),
        EditInfoItem(
            "学历",
            userInfoState.education,
            null,
            OptionSheetLauncher(schoolIndex, 2, vm, educationList, sheetState)
        ),

        EditInfoItem(
            "现居",
            userInfoState.currentResidence,
            null,
            LocationSheetLauncher(sheetState, userInfoStateHolder, vm, 0)
        ),
        EditInfoItem(
            "家乡",
            userInfoState.hometown,
            null,
            LocationSheetLauncher(sheetState, userInfoStateHolder, vm, 1)
        ),
        EditInfoItem(
            "职业",
            userInfoState.work,
            null,
            LocationSheetLauncher(sheetState, userInfoStateHolder, vm, 2)
        ),
        EditInfoItem(
            "年收入",
            userInfoState.income,
            null,
            OptionSheetLauncher(annualIndex, 3, vm, annualList, sheetState)
        )
    )

    // Both handlers wrap the same view model and differ only by mode 0 or 1; unlike the picker
    // below, they are rebuilt on every recomposition.
    val openPhotoMultiple = EditUserInfoSaveHandler(vm, 0)
    val openPhotoSingle = EditUserInfoSaveHandler(vm, 1)
    // The album's add tile (null) opens the picker for a photo; a photo tile goes to the photo
    // handler as the photo entry it stands for.
    val openAlbumPicker = remember(context, vm) { OpenImagePickerLambda(context, vm) }
    val onPhotoClick: (MapData?) -> Unit = { data ->
        if (data == null) {
            openAlbumPicker()
        } else {
            openPhotoSingle(EditImageData(id = data.id, photo = data.photo, auditType = data.auditType, auditStatus = data.auditStatus))
        }
    }

    // Keyed on Unit, the initializer runs once when the screen enters composition and is called
    // with the effect's coroutine scope.
    LaunchedEffect(Unit) {
        EditUserInfoInitializer(vm, context, userInfoStateHolder)(this)
    }

    // The back chain is remembered so each wrapper stays the same object across recompositions: 18
    // wraps the navigation action, and 16 and 17 each wrap that.
    val onBack = remember(navAction) { CallbackAction(18, navAction) }

    val onSave = remember(onBack) { CallbackAction(16, onBack) }
    // The system back gesture goes through the 16 wrapper, not straight to onBack.
    BackHandler(onBack = onSave)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(R.string.person_info_text)
        val onClick = remember(onBack) { CallbackAction(17, onBack) }
        TopCenterAppBar(
            title = title,
            onBack = onClick
        )

        // The handler supplies the empty, loading and success flags; each time it runs, a new
        // EditUserInfoContent is built and called with them.
        NetworkStateHandlerUI("edit/userInfo") { isEmpty, isLoading, isSuccess ->
            EditUserInfoContent(
                userInfoStateHolder,
                context,
                openPhotoMultiple,
                sheetState,
                vm,
                onPhotoClick,
                basicInfoList,
            )(isEmpty, isLoading, isSuccess)
        }
    }
}
