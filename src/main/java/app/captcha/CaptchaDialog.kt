/*
 * Shows a modal dialog that fetches a drag-puzzle captcha for a phone and device id and puts its
 * images into a DragImageView. onCreate binds the views, wires the close and refresh buttons
 * through DialogClickListener, shows a placeholder image, then calls loadCaptcha. loadCaptcha
 * shows a spinner while a coroutine on the given scope requests the captcha; on success it stores
 * token and secretKey and attaches a CaptchaDragListener. The view fields are lateinit, so
 * loadCaptcha must not run before onCreate.
 */
package app.captcha

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.nav.ApiServiceFactory
import app.nav.CaptchaRepository
import com.bumptech.glide.decodeBase64Bitmap
import com.zennovo.verificationcode.widget.DragImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CaptchaDialog(
    mContext: Context,
    scope: CoroutineScope,
    private val phone: String,
    private val deviceID: String,
) : Dialog(mContext, 2131821704) {

    lateinit var tv_delete: TextView
    lateinit var tv_refresh: ImageView
    lateinit var dragView: DragImageView
    lateinit var rl_pb: ProgressBar
    var token: String? = null
    var secretKey: String? = null
    /**
     * Here it is called only with an empty first argument and "-110", when the reply has
     * isInputPassword set.
     */
    var windowHelper: CaptchaListener? = null
    private val scope: CoroutineScope = scope

    init {
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The context must be an Activity; any other context makes this cast throw.
        val windowManager = (mContext as Activity).windowManager
        val display: Display = windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = window!!.attributes
        // The width is 90% of the screen; for example, 1080 px gives 972. Multiplying before
        // dividing avoids losing precision to early truncation.
        lp.width = (display.width * 9 / 10)
        window!!.attributes = lp
        setCanceledOnTouchOutside(false)
    }
    /** 请求验证码 */
    fun loadCaptcha() {
        // Whatever branch runs, the code at the end of the coroutine shows the puzzle again and
        // hides the spinner.
        dragView.visibility = View.INVISIBLE
        rl_pb.visibility = View.VISIBLE
        scope.launch {
            // A null reply skips both branches below and reaches the else.
            val c = CaptchaRepository(ApiServiceFactory.createApiService()).requestCaptcha(phone, deviceID)
            if (c?.isInputPassword==true) {
                windowHelper?.onCaptchaVerified("", "-110")
                this@CaptchaDialog.dismiss()
            } else if ("0000" == c?.responseModel?.repCode) {
                // Inside run, the reply data is the receiver, so the dialog's own fields need the
                // this@CaptchaDialog label.
                c.responseModel.repData.run {

                    this@CaptchaDialog.token = this@run.token
                    this@CaptchaDialog.secretKey = this@run.secretKey
                    // Both images must be present and decodable, because each !! throws on null.
                    val mainBit = decodeBase64Bitmap(originalImageBase64!!)!!
                    val mainThumb:Bitmap = decodeBase64Bitmap(jigsawImageBase64!!)!!

                    dragView.setImages(mainBit, mainThumb)
                    // This is set to true only once a real puzzle is loaded; the failure branch
                    // and the placeholder set it to false.
                    dragView.setSBUnMove(true)
                    // Each successful load attaches a new listener that gets this dialog and
                    // scope.
                    dragView.setDragListenner(CaptchaDragListener(this@CaptchaDialog, scope))
                }
            }else{
                dragView.setSBUnMove(false)
            }

            // This also runs after the dismiss in the isInputPassword branch.
            dragView.visibility = View.VISIBLE
            rl_pb.visibility = View.GONE
        }
    }

    companion object {
        /** 默认状态 */
        val DEFAULT_STATE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427379)

        tv_delete = requireViewById<TextView>(2131231507)
        tv_refresh = requireViewById<ImageView>(2131231522)
        dragView = requireViewById<DragImageView>(2131230966)
        rl_pb = requireViewById<ProgressBar>(2131231343)

        tv_delete.setOnClickListener(DialogClickListener(this, 0))

        tv_refresh.setOnClickListener(DialogClickListener(this, 1))


        // The resource's density is read into TypedValue first. Decoding with that density as the
        // target and inScaled off keeps the bitmap at its native pixel size.
        val context = super.getContext()
        val options = BitmapFactory.Options()
        var typedValue: TypedValue? = TypedValue()
        context.resources.openRawResource(2131165318, typedValue).close()
        options.inTargetDensity = typedValue?.density!!
        options.inScaled = false
        val placeholderBitmap = BitmapFactory.decodeResource(context.resources, 2131165318, options)

        // The same placeholder fills both the main image and the piece until loadCaptcha replaces
        // them.
        dragView.setImages(placeholderBitmap, placeholderBitmap)


        dragView.setSBUnMove(false)


        // Loading starts here because this is the first point where all the lateinit views are
        // set.
        loadCaptcha()

    }
}
