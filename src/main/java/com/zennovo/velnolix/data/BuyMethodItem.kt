/*
 * Pairs a label and a Compose Painter icon with a recommend flag and an integer type.
 */
package com.zennovo.velnolix.data

import androidx.compose.ui.graphics.painter.Painter

data class BuyMethodItem(val label:String, val icon: Painter, val supportRecommend:Boolean, val type:Int)
