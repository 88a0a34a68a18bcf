package com.zennovo.velnolix.common.util;

import L4.c_2;

import R6.A_2;

import T0.l_2;

import s6.p_2;

import z6.i_2;

/**
 * Sets the "refresh" flag in dataStore to false.
 */
public final class RefreshCoroutine extends i_2 implements G6.e_2 {
    public final l_2 dataStore;

    public RefreshCoroutine(l_2 dataStore, x6.e_2 completion) {
        super(2, completion);
        this.dataStore = dataStore;
    }

    @Override
    public final x6.e_2 create(Object value, x6.e_2 completion) {
        return (x6.e_2)(new RefreshCoroutine(this.dataStore, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invokeSuspend's result is ignored, so this always returns unit.
        RefreshCoroutine coroutine = (RefreshCoroutine) create((A_2) scope, (x6.e_2) completion);
        p_2 unit = p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        y6.a_2 suspended = y6.a_2.COROUTINE_SUSPENDED;
        c_2.z(value);
        this.dataStore.b().d("refresh", Boolean.FALSE);
        return p_2.a;
    }
}
