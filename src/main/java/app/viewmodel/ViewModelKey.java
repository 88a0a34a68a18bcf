/*
 * Empty CreationExtras.Key marker with no members; ViewModelFactory keeps one shared instance.
 */
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelKey implements CreationExtras.Key {
}
