/*
 * Lays out and loads the images a gallery shows during a transition. The class works in several
 * roles by casting the shared `host` field at the point of use: a UserInfoForm for geometry and
 * loading, an ArrayDeque<Poolable> for recycling, and an AdapterSource for adapter creation. Each
 * method depends on `host` having the type it casts to. Geometry goes from getDisplaySize and
 * getImageSize into layoutTarget, which writes offsets and size onto a GalleryImageView. loadImage
 * registers a NavCallback under the cache key in CompressorHolder.callbacks and then starts either
 * a compress task or a copy task.
 */
package app.gallery

import adapter.Adapter
import adapter.AdapterFactory
import adapter.AdapterRegistry
import adapter.AdapterSource
import adapter.HostAdapter
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import compress.CopyTask
import com.zennovo.velnolix.R
import compress.CompressTask
import compress.CompressorHolder
import image.ImageTypeChecker
import pool.Poolable
import widget.GalleryImageView
import java.io.File
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class ImageTransition(@JvmField var host: Any?, val kind: Int) : ReadOnlyProperty<Any?, Any?>, AdapterFactory {

    /**
     * With no arguments, host is an empty deque of capacity 20 and kind is 2, the setup recycle
     * expects.
     */
    constructor() : this(ArrayDeque<Poolable>(20), 2)

    /**
     * As a property delegate it hands back whatever host currently holds.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return host
    }

    abstract fun showImage(imageView: GalleryImageView, position: Int)

    abstract fun getView(position: Int): GalleryImageView

    abstract fun removeView(position: Int)

    abstract fun getViewAt(position: Int): GalleryImageView

    fun layoutTarget(imageView: GalleryImageView, drawable: Drawable, imageSize: IntArray) {
        val displaySize = getDisplaySize()
        val displayWidth = displaySize.x
        val displayHeight = displaySize.y
        val imageWidth = imageSize[0]
        val imageHeight = imageSize[1]
        val rect = Rect()
        // Scales the drawable so it covers the target box on both axes. For example, a 100x50
        // drawable with imageSize 200x200 gives max(2, 4) = 4, so 400x200.
        val max = Math.max(imageWidth.toFloat() / drawable.intrinsicWidth, imageHeight.toFloat() / drawable.intrinsicHeight)
        val scaledWidth = drawable.intrinsicWidth * max
        val scaledHeight = drawable.intrinsicHeight * max
        // The result is centred on the usable display, not on the source box. On 1080x1920 the
        // 400x200 case gives left 340 and top 860, and the rect runs from 340,860 to 740,1060.
        val left = ((displayWidth - scaledWidth) / 2.0f).toInt()
        rect.left = left
        val top = ((displayHeight - scaledHeight) / 2.0f).toInt()
        rect.top = top
        rect.right = scaledWidth.toInt() + left
        rect.bottom = scaledHeight.toInt() + top
        imageView.offsetX = left
        imageView.offsetY = top
        imageView.viewWidth = rect.width()
        imageView.viewHeight = rect.height()
        imageView.mode = 4
        imageView.fromRect = true
    }

    /**
     * Places the new view exactly over the source thumbnail. The screen Y is shifted by the
     * gallery's top padding, so the coordinates match the gallery's content area. The transfer
     * listener is attached only when electInstead is true.
     */
    fun createTransitionView(view: ImageView, electInstead: Boolean): GalleryImageView {
        val gallery: UserInfoForm = host as UserInfoForm
        val config: GalleryConfig = gallery.config
        val imageLocation: IntArray = IntArray(2)
        view.getLocationOnScreen(imageLocation)
        imageLocation[1] = imageLocation[1] - gallery.paddingTop
        val result: GalleryImageView = GalleryImageView(gallery.context)
        result.scaleType = ImageView.ScaleType.FIT_CENTER
        val offSetX = imageLocation[0]
        val offSetY = imageLocation[1]
        val width = view.width
        val height = view.height
        result.offsetX = offSetX
        result.offsetY = offSetY
        result.viewWidth = width
        result.viewHeight = height
        result.setDuration(config.duration)
        // -1 is MATCH_PARENT for both dimensions.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        result.layoutParams = layoutParams
        if (electInstead) {
            result.setOnTransferListener(gallery.transferListener)
        }
        return result
    }

    fun getDisplaySize(): Point {
        val gallery = host as UserInfoForm
        // If there is no window manager, this returns a 0x0 point.
        val windowManager = gallery.context.getSystemService("window") as WindowManager? ?: return Point()
        val point = Point()
        // The real size includes system decorations; the gallery's vertical padding is then taken
        // off the height only.
        windowManager.defaultDisplay.getRealSize(point)
        point.y = point.y - gallery.paddingTop - gallery.paddingBottom
        return point
    }

    /**
     * Returns [width, height]. A real thumbnail view gives its laid-out size, otherwise a
     * placeholder drawable gives its intrinsic size.
     */
    fun getImageSize(position: Int, placeholderType: Int): IntArray {
        val result = IntArray(2)
        val gallery    = host as UserInfoForm
        val config     = gallery.config
        val imageViews = config.getImageViews()
        var imageView  = if (imageViews.isEmpty()) null else imageViews[position] ?: null
        if (imageView == null) {
            // 如果指定位置为null，就找第一个不为null的view
            for (view in imageViews) {
                if (view != null) {
                    imageView = view
                    break
                }
            }
        }

        if (imageView == null) {
            // 找不到view，就使用默认占位图片或者用户自定义的占位图片
            val drawable = if (placeholderType == 1) {
                config.getErrorDrawable(gallery.context)
            } else {
                val context = gallery.context
                if (config.placeholderDrawable != null) {
                    config.placeholderDrawable!!
                } else if (config.placeholderResId != 0) {
                    context.resources.getDrawable(config.placeholderResId)
                } else {
                    context.resources.getDrawable(R.drawable.velnolix_img_default)
                }
            }
            result[0] = drawable.intrinsicWidth
            result[1] = drawable.intrinsicHeight
        } else {
            result[0] = imageView.width
            result[1] = imageView.height
        }

        return result
    }

    /**
     * Uses the same placeholder order as getImageSize with type 2, and lays the view out before
     * the drawable is set.
     */
    fun setPlaceholder(imageView: GalleryImageView, position: Int) {
        val gallery = host as UserInfoForm
        val config = gallery.config
        val drawable = if (config.placeholderDrawable != null) {
            config.placeholderDrawable
        } else {
            val context = gallery.context
            if (config.placeholderResId != 0) {
                context.resources.getDrawable(config.placeholderResId)
            } else {
                context.resources.getDrawable(R.drawable.velnolix_img_default)
            }
        }
        layoutTarget(imageView, drawable!!, getImageSize(position, 2))
        imageView.setImageDrawable(drawable)
    }

    override fun newAdapter(registry: AdapterRegistry): Adapter {
        return HostAdapter(host as AdapterSource, 2)
    }

    override fun toString(): String {
        // Only kind 1 prints in property form; other kinds use the default Object string.
        return when (kind) {
            1 -> "ObservableProperty(value=$host)"
            else -> super.toString()
        }
    }

    /**
     * Caps the pool at 20 entries; anything offered past that is dropped.
     */
    fun recycle(poolable: Poolable) {
        val pool = host as ArrayDeque<Poolable>
        if (pool.size < 20) {
            pool.offer(poolable)
        }
    }

    fun loadImage(imageView: GalleryImageView, file: File, cacheKey: String, imageLoadListener: NavLambda) {
        // Marks the view as loading before any result can arrive.
        imageView.pending = true
        val gallery = host as UserInfoForm
        val cacheDir = gallery.config.context.cacheDir
        val loader = CompressorHolder.instance
        val context = gallery.context
        val render = getDisplaySize()
        val imageLoadListener2 = NavCallback(imageView, imageLoadListener)
        // The cache file takes the last path segment of cacheKey, after trailing empty segments
        // are dropped. For example, "a/b/c.jpg" gives "c.jpg" and "a/b/" gives "b".
        val cacheFileName = cacheKey.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
        val file2 = File(cacheDir, cacheFileName[cacheFileName.size - 1])
        val renderWidth = render.x
        val renderHeight = render.y
        val options = BitmapFactory.Options()
        // Decodes bounds only, so the size is read without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        val imageWidth = options.outWidth
        val imageHeight = options.outHeight
        val filePath = file.absolutePath
        var rotation = 0
        try {
            rotation = ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } catch (e: Exception) {
            // unreadable EXIF data leaves the orientation at 0
        }
        // rotated or oversized images go through the compressor, the rest through the background thread
        if ((rotation != 0 && rotation != 1 || imageWidth > renderWidth || imageHeight > renderHeight) && ImageTypeChecker.getType(file) != 1) {
            if (file2.exists()) {
                // An already compressed file is delivered at once on the calling thread.
                imageLoadListener2.onResult(file2)
            } else {
                // The callback is stored before the task is submitted, so the task can find it
                // under the same key.
                CompressorHolder.callbacks.put(cacheKey, imageLoadListener2)
                (loader.executor as ExecutorService).execute(CompressTask(loader, context, cacheKey, file, cacheDir))
            }
        } else {
            CompressorHolder.callbacks.put(cacheKey, imageLoadListener2)
            // The copy runs on its own new thread rather than on the compressor's executor.
            Thread(CopyTask(loader, file, file2, cacheKey)).start()
        }
    }
}
