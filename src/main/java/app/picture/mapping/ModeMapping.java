/*
 * Fills a lookup table once, at class load, sized by CompositionCoroutineScopeFactory.values(7),
 * mapping indexes 2, 1, 0, 4 and 5 to 1 through 5.
 */
package app.picture.mapping;

import util.CompositionCoroutineScopeFactory;

public abstract class ModeMapping {
  /**
   * Unassigned slots, such as index 3, stay 0.
   */
  public static final int[] modeIndexes;

  static {
    modeIndexes = new int[CompositionCoroutineScopeFactory.values(7).length];

    try {
      modeIndexes[2] = 1;
    } catch (NoSuchFieldError e) {
    }

    try {
      modeIndexes[1] = 2;
    } catch (NoSuchFieldError e) {
    }

    try {
      modeIndexes[0] = 3;
    } catch (NoSuchFieldError e) {
    }

    try {
      modeIndexes[4] = 4;
    } catch (NoSuchFieldError e) {
    }

    try {
      modeIndexes[5] = 5;
    } catch (NoSuchFieldError e) {
    }
  }
}
