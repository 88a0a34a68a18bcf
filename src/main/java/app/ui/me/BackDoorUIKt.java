/*
 * Composes the back-door screen from two navigation callbacks and a DoorViewModel. When defaults
 * are not yet settled, it looks the view model up from the nearest ViewModelStoreOwner instead of
 * using the argument. It remembers a DelegatingAction around onNavigateBack and renders the
 * content inside a network-state observer tagged BackDoor. That content gets the back callback, a
 * DoorModelAction built from the view model, context and base-URL callback, and the base URL type
 * read from the app singleton. Change flags let the body be skipped when both callbacks are
 * unchanged, and a restart scope reruns the function with the same arguments.
 */
package app.ui.me;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import actions.DoorModelAction;
import com.velnolix.common.basic.Singleton;
import com.zennovo.velnolix.viewmodel.me.DoorViewModel;
import app.navigation.PopAction;
import app.ui.network.NetworkStateHandlerUi;

public abstract class BackDoorUIKt {
    public static final void BackDoorUI(PopAction onNavigateBack, PopAction onNavigateToBaseUrlConfig, DoorViewModel doorViewModel, Composer composer, int changedFlags) {
        DoorViewModel resolvedViewModel;
        Composer restartComposer = composer.startRestartGroup(529918760);
        int dirty;
        // Bits 1 to 3 of changedFlags describe onNavigateBack. If the caller set none of them, the
        // composer is asked instead: 4 means changed and 2 means unchanged.
        if ((changedFlags & 14) == 0) {
            dirty = (restartComposer.changedInstance(onNavigateBack) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 112) == 0) {
            dirty |= restartComposer.changedInstance(onNavigateToBaseUrlConfig) ? 32 : 16;
        }
        // When the caller gives no flags for the view model slot, it is marked unchanged, so it
        // never forces a rerun on its own.
        if ((changedFlags & 384) == 0) {
            dirty |= 128;
        }
        // Example: with both callbacks unchanged, dirty is 2|16|128 = 146, so when skipping is
        // allowed the previous output is kept and the passed view model goes to the restart scope.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedViewModel = doorViewModel;
        } else {
            int resolvedDirty;
            restartComposer.startDefaults();
            // When bit 0 of changedFlags is clear, or the composer marks defaults invalid, the
            // doorViewModel argument is ignored and a fresh lookup replaces it.
            if ((changedFlags & 1) == 0 || restartComposer.getDefaultsInvalid()) {
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = P0.b_2.a(restartComposer, 0);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                n6.g_2 hiltViewModelFactory = M0.a_2.a(viewModelStoreOwner, restartComposer);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                resolvedViewModel = (DoorViewModel) com.tencent.thumbplayer.tcmedia.g.h.e_2.h(DoorViewModel.class, viewModelStoreOwner, hiltViewModelFactory, defaultViewModelCreationExtras, restartComposer);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                // -897 clears bits 7 to 9, which drops the view model's change flags once it has
                // been resolved.
                resolvedDirty = dirty & (-897);
            } else {
                restartComposer.skipToGroupEnd();
                resolvedViewModel = doorViewModel;
                resolvedDirty = dirty & (-897);
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(529918760, resolvedDirty, -1, "com.zennovo.velnolix.ui.me.BackDoorUI (BackDoorUI.kt:47)");
            }
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Z1.b_2.i(resolvedViewModel.doorState, restartComposer);
            int baseUrlType = Singleton.Companion.getInstance().getBaseUrlType();
            boolean changed = restartComposer.changed(onNavigateBack);
            Object rememberedValue = restartComposer.rememberedValue();
            // The action is rebuilt only on first composition or when onNavigateBack changes, so
            // other recompositions reuse the same instance.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DelegatingAction(3, onNavigateBack);
                restartComposer.updateRememberedValue(rememberedValue);
            }
            F1.b_2.a(false, (G6.a_2) rememberedValue, restartComposer, 0, 1);
            DoorModelAction doorAction = new DoorModelAction(resolvedViewModel, context, onNavigateToBaseUrlConfig, 1);
            NetworkStateHandlerUi.ObserveNetworkState("BackDoor", null, null, null, ComposableLambdaKt.composableLambda(restartComposer, -663640366, true, new BackDoorContent(onNavigateBack, resolvedDirty, doorAction, baseUrlType)), restartComposer, 24576, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Passes the original changedFlags, not dirty, so the rerun works out change state
            // again itself.
            endRestartGroup.updateScope(new BackDoorUIRestart(onNavigateBack, onNavigateToBaseUrlConfig, resolvedViewModel, changedFlags, 0));
        }
    }
}
