/*
 * Republishes MaterialDimens.defaultSize, copied when this class initialises.
 */
package app.ui.support;

import app.ui.typography.MaterialDimens;

public abstract class DefaultSizes {
    public static final float defaultSize = MaterialDimens.defaultSize;
}
