/*
 * Holds two fixed colour palettes for Jetpack Compose, a light set and a dark set, each with the
 * same 27 roles, and exposes every entry through a public static getter. All 54 fields are private
 * static finals. They are built once, when the JVM first initialises the class. After that they
 * never change, so the getters can be called in any order and from any thread without setup. The
 * two palettes are tied by value: many dark entries reuse light entries under swapped roles, and
 * the comments below point these out so an edit to one side is mirrored on the other.
 */
package com.zennovo.velnolix.common.theme;

public final class ColorKt {
   /**
    * Compose's Color(long) overload reads the argument's low 32 bits as ARGB. It returns Color's
    * packed internal form as a long, not the argument itself. So these fields must only be handed
    * to APIs that expect a Color value, never compared with the raw literals. This value is
    * repeated in light surfaceTint and dark inversePrimary.
    */
   private static final long md_theme_light_primary = androidx.compose.ui.graphics.ColorKt.Color(4290707505L);
   /**
    * The same literal is also used for light onSecondary, onTertiary and onError, so changing the
    * content colour here alone breaks that uniformity.
    */
   private static final long md_theme_light_onPrimary = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
   /**
    * Light primaryContainer and secondaryContainer share one literal. The dark palette reuses it
    * for onPrimaryContainer and onSecondaryContainer, so edit all four together.
    */
   private static final long md_theme_light_primaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294957785L);
   private static final long md_theme_light_onPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4282384394L);
   private static final long md_theme_light_secondary = androidx.compose.ui.graphics.ColorKt.Color(4286010966L);
   private static final long md_theme_light_onSecondary = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
   private static final long md_theme_light_secondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294957785L);
   private static final long md_theme_light_onSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4281079062L);
   private static final long md_theme_light_tertiary = androidx.compose.ui.graphics.ColorKt.Color(4285880879L);
   private static final long md_theme_light_onTertiary = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
   /**
    * Reused as dark onTertiaryContainer, the same container/content swap seen for primary.
    */
   private static final long md_theme_light_tertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294958511L);
   private static final long md_theme_light_onTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4280817664L);
   private static final long md_theme_light_error = androidx.compose.ui.graphics.ColorKt.Color(4290386458L);
   /**
    * Reused as dark onErrorContainer.
    */
   private static final long md_theme_light_errorContainer = androidx.compose.ui.graphics.ColorKt.Color(4294957782L);
   private static final long md_theme_light_onError = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
   private static final long md_theme_light_onErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(4282449922L);
   /**
    * Light background and surface are identical. Their content colour on the next lines also
    * serves as the dark background, surface and inverseOnSurface.
    */
   private static final long md_theme_light_background = androidx.compose.ui.graphics.ColorKt.Color(4294966271L);
   private static final long md_theme_light_onBackground = androidx.compose.ui.graphics.ColorKt.Color(4280293914L);
   private static final long md_theme_light_surface = androidx.compose.ui.graphics.ColorKt.Color(4294966271L);
   private static final long md_theme_light_onSurface = androidx.compose.ui.graphics.ColorKt.Color(4280293914L);
   private static final long md_theme_light_surfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4294237661L);
   /**
    * Reused as dark surfaceVariant.
    */
   private static final long md_theme_light_onSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4283581251L);
   private static final long md_theme_light_outline = androidx.compose.ui.graphics.ColorKt.Color(4286935923L);
   private static final long md_theme_light_inverseOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4294700781L);
   private static final long md_theme_light_inverseSurface = androidx.compose.ui.graphics.ColorKt.Color(4281741103L);
   /**
    * Equals dark primary, so the light theme's inverse primary is exactly the dark theme's
    * primary.
    */
   private static final long md_theme_light_inversePrimary = androidx.compose.ui.graphics.ColorKt.Color(4294947764L);
   /**
    * Surface tint repeats light primary; any change to primary should be copied here to keep
    * tinted surfaces matching.
    */
   private static final long md_theme_light_surfaceTint = androidx.compose.ui.graphics.ColorKt.Color(4290707505L);
   /**
    * The dark palette starts here in the same role order as the light one. Its primary is light
    * inversePrimary's literal and is repeated as dark surfaceTint.
    */
   private static final long md_theme_dark_primary = androidx.compose.ui.graphics.ColorKt.Color(4294947764L);
   private static final long md_theme_dark_onPrimary = androidx.compose.ui.graphics.ColorKt.Color(4285005846L);
   private static final long md_theme_dark_primaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4287758371L);
   private static final long md_theme_dark_onPrimaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294957785L);
   private static final long md_theme_dark_secondary = androidx.compose.ui.graphics.ColorKt.Color(4293311932L);
   private static final long md_theme_dark_onSecondary = androidx.compose.ui.graphics.ColorKt.Color(4282657066L);
   private static final long md_theme_dark_secondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4284301119L);
   private static final long md_theme_dark_onSecondaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294957785L);
   private static final long md_theme_dark_tertiary = androidx.compose.ui.graphics.ColorKt.Color(4293247373L);
   private static final long md_theme_dark_onTertiary = androidx.compose.ui.graphics.ColorKt.Color(4282526725L);
   private static final long md_theme_dark_tertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4284170778L);
   private static final long md_theme_dark_onTertiaryContainer = androidx.compose.ui.graphics.ColorKt.Color(4294958511L);
   private static final long md_theme_dark_error = androidx.compose.ui.graphics.ColorKt.Color(4294948011L);
   private static final long md_theme_dark_errorContainer = androidx.compose.ui.graphics.ColorKt.Color(4287823882L);
   private static final long md_theme_dark_onError = androidx.compose.ui.graphics.ColorKt.Color(4285071365L);
   private static final long md_theme_dark_onErrorContainer = androidx.compose.ui.graphics.ColorKt.Color(4294957782L);
   /**
    * Dark background, surface and inverseOnSurface all share light onBackground's literal.
    */
   private static final long md_theme_dark_background = androidx.compose.ui.graphics.ColorKt.Color(4280293914L);
   /**
    * Dark onBackground, onSurface and inverseSurface share one literal, so text on the dark
    * background matches the inverse surface.
    */
   private static final long md_theme_dark_onBackground = androidx.compose.ui.graphics.ColorKt.Color(4293714143L);
   private static final long md_theme_dark_surface = androidx.compose.ui.graphics.ColorKt.Color(4280293914L);
   private static final long md_theme_dark_onSurface = androidx.compose.ui.graphics.ColorKt.Color(4293714143L);
   private static final long md_theme_dark_surfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4283581251L);
   private static final long md_theme_dark_onSurfaceVariant = androidx.compose.ui.graphics.ColorKt.Color(4292329921L);
   private static final long md_theme_dark_outline = androidx.compose.ui.graphics.ColorKt.Color(4288711820L);
   private static final long md_theme_dark_inverseOnSurface = androidx.compose.ui.graphics.ColorKt.Color(4280293914L);
   private static final long md_theme_dark_inverseSurface = androidx.compose.ui.graphics.ColorKt.Color(4293714143L);
   /**
    * Equals light primary, mirroring the inversePrimary pairing on the light side.
    */
   private static final long md_theme_dark_inversePrimary = androidx.compose.ui.graphics.ColorKt.Color(4290707505L);
   private static final long md_theme_dark_surfaceTint = androidx.compose.ui.graphics.ColorKt.Color(4294947764L);

   /**
    * The getters are plain reads of the fields, listed alphabetically with the dark set first, one
    * per field, with no validation or computation.
    */
   public static final long getMd_theme_dark_background() {
      return md_theme_dark_background;
   }

   public static final long getMd_theme_dark_error() {
      return md_theme_dark_error;
   }

   public static final long getMd_theme_dark_errorContainer() {
      return md_theme_dark_errorContainer;
   }

   public static final long getMd_theme_dark_inverseOnSurface() {
      return md_theme_dark_inverseOnSurface;
   }

   /**
    * Returns the same packed value as getMd_theme_light_primary and getMd_theme_light_surfaceTint.
    */
   public static final long getMd_theme_dark_inversePrimary() {
      return md_theme_dark_inversePrimary;
   }

   public static final long getMd_theme_dark_inverseSurface() {
      return md_theme_dark_inverseSurface;
   }

   public static final long getMd_theme_dark_onBackground() {
      return md_theme_dark_onBackground;
   }

   public static final long getMd_theme_dark_onError() {
      return md_theme_dark_onError;
   }

   public static final long getMd_theme_dark_onErrorContainer() {
      return md_theme_dark_onErrorContainer;
   }

   public static final long getMd_theme_dark_onPrimary() {
      return md_theme_dark_onPrimary;
   }

   public static final long getMd_theme_dark_onPrimaryContainer() {
      return md_theme_dark_onPrimaryContainer;
   }

   public static final long getMd_theme_dark_onSecondary() {
      return md_theme_dark_onSecondary;
   }

   public static final long getMd_theme_dark_onSecondaryContainer() {
      return md_theme_dark_onSecondaryContainer;
   }

   public static final long getMd_theme_dark_onSurface() {
      return md_theme_dark_onSurface;
   }

   public static final long getMd_theme_dark_onSurfaceVariant() {
      return md_theme_dark_onSurfaceVariant;
   }

   public static final long getMd_theme_dark_onTertiary() {
      return md_theme_dark_onTertiary;
   }

   public static final long getMd_theme_dark_onTertiaryContainer() {
      return md_theme_dark_onTertiaryContainer;
   }

   public static final long getMd_theme_dark_outline() {
      return md_theme_dark_outline;
   }

   public static final long getMd_theme_dark_primary() {
      return md_theme_dark_primary;
   }

   public static final long getMd_theme_dark_primaryContainer() {
      return md_theme_dark_primaryContainer;
   }

   public static final long getMd_theme_dark_secondary() {
      return md_theme_dark_secondary;
   }

   public static final long getMd_theme_dark_secondaryContainer() {
      return md_theme_dark_secondaryContainer;
   }

   public static final long getMd_theme_dark_surface() {
      return md_theme_dark_surface;
   }

   /**
    * Returns the same packed value as getMd_theme_dark_primary and
    * getMd_theme_light_inversePrimary.
    */
   public static final long getMd_theme_dark_surfaceTint() {
      return md_theme_dark_surfaceTint;
   }

   public static final long getMd_theme_dark_surfaceVariant() {
      return md_theme_dark_surfaceVariant;
   }

   public static final long getMd_theme_dark_tertiary() {
      return md_theme_dark_tertiary;
   }

   public static final long getMd_theme_dark_tertiaryContainer() {
      return md_theme_dark_tertiaryContainer;
   }

   /**
    * Light getters begin here, again alphabetical. Each returns the field built at class
    * initialisation, so repeated calls yield the identical value.
    */
   public static final long getMd_theme_light_background() {
      return md_theme_light_background;
   }

   public static final long getMd_theme_light_error() {
      return md_theme_light_error;
   }

   public static final long getMd_theme_light_errorContainer() {
      return md_theme_light_errorContainer;
   }

   public static final long getMd_theme_light_inverseOnSurface() {
      return md_theme_light_inverseOnSurface;
   }

   /**
    * Returns the same packed value as getMd_theme_dark_primary.
    */
   public static final long getMd_theme_light_inversePrimary() {
      return md_theme_light_inversePrimary;
   }

   public static final long getMd_theme_light_inverseSurface() {
      return md_theme_light_inverseSurface;
   }

   public static final long getMd_theme_light_onBackground() {
      return md_theme_light_onBackground;
   }

   public static final long getMd_theme_light_onError() {
      return md_theme_light_onError;
   }

   public static final long getMd_theme_light_onErrorContainer() {
      return md_theme_light_onErrorContainer;
   }

   public static final long getMd_theme_light_onPrimary() {
      return md_theme_light_onPrimary;
   }

   public static final long getMd_theme_light_onPrimaryContainer() {
      return md_theme_light_onPrimaryContainer;
   }

   public static final long getMd_theme_light_onSecondary() {
      return md_theme_light_onSecondary;
   }

   public static final long getMd_theme_light_onSecondaryContainer() {
      return md_theme_light_onSecondaryContainer;
   }

   public static final long getMd_theme_light_onSurface() {
      return md_theme_light_onSurface;
   }

   public static final long getMd_theme_light_onSurfaceVariant() {
      return md_theme_light_onSurfaceVariant;
   }

   public static final long getMd_theme_light_onTertiary() {
      return md_theme_light_onTertiary;
   }

   public static final long getMd_theme_light_onTertiaryContainer() {
      return md_theme_light_onTertiaryContainer;
   }

   public static final long getMd_theme_light_outline() {
      return md_theme_light_outline;
   }

   public static final long getMd_theme_light_primary() {
      return md_theme_light_primary;
   }

   public static final long getMd_theme_light_primaryContainer() {
      return md_theme_light_primaryContainer;
   }

   public static final long getMd_theme_light_secondary() {
      return md_theme_light_secondary;
   }

   public static final long getMd_theme_light_secondaryContainer() {
      return md_theme_light_secondaryContainer;
   }

   public static final long getMd_theme_light_surface() {
      return md_theme_light_surface;
   }

   /**
    * Returns the same packed value as getMd_theme_light_primary.
    */
   public static final long getMd_theme_light_surfaceTint() {
      return md_theme_light_surfaceTint;
   }

   public static final long getMd_theme_light_surfaceVariant() {
      return md_theme_light_surfaceVariant;
   }

   public static final long getMd_theme_light_tertiary() {
      return md_theme_light_tertiary;
   }

   /**
    * The last getter; the light and dark tertiaryContainer values are distinct literals, unlike
    * the reused pairs above.
    */
   public static final long getMd_theme_light_tertiaryContainer() {
      return md_theme_light_tertiaryContainer;
   }
}
