/*
 * Coroutine body that performs a single write to a navigation back-stack entry and finishes
 * without suspending. The entry is captured at construction. create rebinds the same entry to a
 * new continuation, and invoke runs invokeSuspend directly and returns Unit whatever that call
 * yields.
 */
package com.zennovo.velnolix.common.util;

import androidx.navigation.NavBackStackEntry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the "refresh" flag in the entry's saved state to false.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavBackStackEntry dataStore;

    public RefreshCoroutine(NavBackStackEntry dataStore, Continuation completion) {
        super(2, completion);
        this.dataStore = dataStore;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshCoroutine(this.dataStore, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // The value goes into the entry's SavedStateHandle, so any reader of the "refresh" key on
        // that same entry sees false, and the value is kept with the entry's saved state.
        this.dataStore.getSavedStateHandle().set("refresh", Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
