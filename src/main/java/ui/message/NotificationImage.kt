package ui.message

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * One picture of an official message: a square thumbnail loaded from [image] (a URL or anything
 * else coil takes as a model), its corners rounded by [borderRadius] dp.
 */
@Composable
fun NotificationImage(contentDescription: String?, image: Any?, borderRadius: Float) {
    AsyncImage(
        model = image,
        contentDescription = contentDescription,
        modifier = Modifier.size(60.dp).clip(RoundedCornerShape(borderRadius.dp)),
        contentScale = ContentScale.Crop
    )
}
