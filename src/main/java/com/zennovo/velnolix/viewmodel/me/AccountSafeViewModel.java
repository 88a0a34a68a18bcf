/*
 * Keeps the ServiceHolder passed to its constructor in the public repository field and holds no
 * state of its own.
 */
package com.zennovo.velnolix.viewmodel.me;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.remote.ServiceHolder;

@StabilityInferred(parameters = 0)
public final class AccountSafeViewModel extends ViewModel {
    public final ServiceHolder repository;

    public AccountSafeViewModel(ServiceHolder serviceHolder) {
        this.repository = serviceHolder;
    }
}
