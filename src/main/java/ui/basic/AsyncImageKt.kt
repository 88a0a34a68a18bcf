/*
 * Loads remote images with Coil inside Compose. AsyncImage picks one of two paths. Without a
 * placeholder it uses AsyncImageThumbnail, which measures its box and puts that pixel size into
 * the request URL. With a placeholder it uses AsyncImageCropped, which shows the placeholder until
 * the image arrives. AdaptiveAsyncImage resizes itself to the decoded drawable's intrinsic size
 * once loading succeeds.
 */
package ui.basic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.rememberAsyncImagePainter
import coil.decode.BitmapFactoryDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlin.math.max

@Composable
fun AsyncImage(
    modifier: Modifier,
    url: String,
    placeholder: Int? = null
) {
    // The same color is passed for the loading and the error background, so a failed load looks
    // like one still in progress.
    if (placeholder == null) AsyncImageThumbnail(
        modifier,
        url,
        Color(0xABEEEEEF),
        Color(0xABEEEEEF)
    )
    else AsyncImageCropped(modifier, url, placeholder)
}

@Composable
fun AdapterAsyncImage(
    url: String,
    placeholder: Int?,
    modifier: Modifier
) {
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .crossfade(true)
        .build()

    // The loading slot is empty, so nothing is drawn until the image arrives, and the node wraps
    // the image's size.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier.wrapContentSize(),
        loading = { },
        success = {
            SubcomposeAsyncImageContent()
        }
    )
}

@Composable
fun AdaptiveAsyncImage(
    url: String,
    placeholder: Int? = null,
    modifierFully: Modifier = Modifier,  // 修饰符
    modifier: Modifier = Modifier.size(50.dp)
) {
    // This starts Unspecified, so the first composition uses modifier, which is 50dp square by
    // default. onSuccess later stores the drawable's intrinsic size in pixels, and the next
    // composition uses that size converted to dp.
    var dynamicSize by remember { mutableStateOf(Size.Unspecified) }
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .decoderFactory(BitmapFactoryDecoder.Factory())
        .crossfade(true)
        .build()

    // 计算最终尺寸（尺寸未知时使用默认尺寸）
    val finalModifier = if (dynamicSize == Size.Unspecified) modifier
    else {
            // 有动态尺寸时使用图片实际尺寸
            Modifier.size(
                width = with(LocalDensity.current) { dynamicSize.width.toDp() },
                height = with(LocalDensity.current) { dynamicSize.height.toDp() }
            )
    }

    // 合并用户修饰符和动态尺寸修饰符（用户修饰符优先）
    val combinedModifier = modifierFully.then(finalModifier)

    // The loading and success slots get the plain modifier, not the combined one. The inner
    // content keeps the default size while the outer node takes the image's size.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = null,
        modifier = combinedModifier,
        loading = { with(AdaptiveImageContent(modifier = modifier)) { invoke(it) } },
        success = {
            SubcomposeAsyncImageContent(modifier = modifier)
        },
        onSuccess = { size ->
            // 成功时更新动态尺寸
            dynamicSize = size.result.drawable.run { Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat()) }
        }
    )
}

@Composable
fun AsyncImageThumbnail(modifier: Modifier, url: String?, loadingColor: Color, successColor: Color) {
    //利用qiniu云图片自适应特性
    // 获取密度单位转换上下文
    val density = LocalDensity.current
    // 维护当前坐标尺寸状态
    var coordinateSize by remember { mutableStateOf(Size.Zero) }
    // 计算参数（自动在上下文中转换单位）
    val width = with(density) { coordinateSize.width.toDp().roundToPx() }
    // Pixels go to dp and back to pixels, so the result is the measured pixel count rounded to
    // whole pixels. Before the first measurement it is 0.
    val height = with(density) { coordinateSize.height.toDp().roundToPx() }
    // This is keyed on coordinateSize, so the string is rebuilt only when the size changes. Each
    // side is raised to at least 100, so a 300x40 px box gives 300x100. If either side is 0, as
    // before the first measurement, the fixed 80x60 is used.
    val sizeStr = remember(coordinateSize) {
        if (width > 0 && height > 0) "${max(width, 100)}x${max(height, 100)}"
        else "80x60"
    }
    // 构建圖片请求
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url?.let { if (it.startsWith("http")) "${it}?imageMogr2/thumbnail/$sizeStr" else it })
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .crossfade(true)
        .build()
    // The request URL contains the size, so the first load asks for 80x60. A new size after layout
    // gives a new request and another load.
    val painter = rememberAsyncImagePainter(request)
    // 根据加载状态动态设置背景色
    val dynamicBackgroundColor = when (painter.state) {
        is AsyncImagePainter.State.Loading -> loadingColor
        is AsyncImagePainter.State.Error -> successColor
        else -> Color.Transparent
    }

    //自适应坐标取值并设定尺寸
    Box(modifier.background(dynamicBackgroundColor).onSizeChanged {
            // A new measured size recomposes, which rebuilds the size string and the request.
            coordinateSize = Size(it.width.toFloat(), it.height.toFloat())
        }, Alignment.TopStart) {
        // 图片组件（居中显示）
        Image(painter, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
    }
}

@Composable
fun AsyncImageCropped(modifier: Modifier, url: String, placeholder: Int) {
    // Crossfade is off, so the image replaces the placeholder without a fade.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .placeholder(placeholder)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .crossfade(false)
        .build()
    val painter = rememberAsyncImagePainter(request)
    Box(modifier, Alignment.TopStart) {
        // 图片组件（居中显示）
        Image(painter, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
    }
}
