/*
 * Builds one Typography instance when the class is initialised and hands that same instance to
 * every caller of getTypography.
 */
package com.zennovo.velnolix.common.theme;

import app.ui.support.Typography;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class TypeKt {
   private static final Typography Typography;

   static {
      // The explicit style values are default font family, normal weight, 16sp size, 0.5sp letter
      // spacing and 24sp line height.
      FontFamily family = FontFamily.Companion.getDefault();
      FontWeight normal = FontWeight.Companion.getNormal();
      // the trailing int arguments are default-argument bit masks
      Typography = new Typography(new TextStyle(0L, TextUnitKt.getSp(16), normal, null, null, family, null, TextUnitKt.getSp(0.5), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null), 32255);
   }

   /**
    * Returns the shared object, not a copy, each time.
    */
   public static final Typography getTypography() {
      return Typography;
   }
}
