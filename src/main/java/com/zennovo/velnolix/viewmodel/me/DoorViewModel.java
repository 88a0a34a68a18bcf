package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import me.DoorState;
import me.DoorUiState;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.w0_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.remote.ServiceHolder;

@StabilityInferred(parameters = 0)
public final class DoorViewModel extends ViewModel {
    public final e0_2 doorState;
    public DoorViewModel(ServiceHolder serviceHolder) {
        // The writable state stays local to the constructor, so nothing outside can change
        // doorState after construction.
        w0_2 doorState= j0_2.c(new DoorState());
        IndexedFlow launchAsDoorState = new IndexedFlow(doorState, 8);
        DoorState value = (DoorState) doorState.getValue();
        // The first ui state copies only doorInfo.
        this.doorState = j0_2.s(launchAsDoorState, androidx.lifecycle.e0_2.f(this), m0_2.a, new DoorUiState(value.doorInfo));
    }
}
