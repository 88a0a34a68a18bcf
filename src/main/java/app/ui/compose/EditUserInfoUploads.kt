package app.ui.compose

import androidx.activity.ComponentActivity
import app.callbacks.DispatchLambda
import app.ui.me.DispatchLambda2
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.ContentVisibilityState

/*
 * The edit-user-info screen's picture work on its view model: picking a new avatar and uploading
 * the picked avatar or album photo with the cached COS certificate (see prepareUpload).
 */

/** Opens the picker for a new avatar; [sheet] is closed first and the pick goes to ImagePickCallback mode 0. */
fun EditUserInfoViewModel.setNewUserInfoAvatar(host: ComponentActivity, sheet: ContentVisibilityState) {
    OpenImagePickerAction(sheet, host, this)(true)
}

/** Uploads the picked avatar; success shows and saves it (DispatchLambda case 12). Without a certificate nothing is sent. */
fun EditUserInfoViewModel.updateUserAvatar(host: ComponentActivity, path: String) {
    val certificate = Singleton.getInstance().getCosUploadTime() ?: return
    DispatchLambda(host, path, this, 12)(certificate)
}

/** Uploads a picked album photo; success puts the uploaded entry in place of [image] (DispatchLambda2 case 2). */
fun EditUserInfoViewModel.updatePic(host: ComponentActivity, path: String, image: EditImageData) {
    val certificate = Singleton.getInstance().getCosUploadTime() ?: return
    DispatchLambda2(2, host, path, this, image).invoke(certificate)
}
