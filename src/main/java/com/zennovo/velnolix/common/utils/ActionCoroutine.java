package com.zennovo.velnolix.common.utils;

import L4.c_2;

import R6.A_2;

import s6.p_2;

import z6.i_2;

/**
 * Runs the given action once when the coroutine starts.
 */
public final class ActionCoroutine extends i_2 implements G6.e_2 {
    public final G6.a_2 action;

    public ActionCoroutine(G6.a_2 action, x6.e_2 completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final x6.e_2 create(Object value, x6.e_2 completion) {
        return (x6.e_2)(new ActionCoroutine(this.action, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ActionCoroutine coroutine = (ActionCoroutine) create((A_2) scope, (x6.e_2) completion);
        p_2 unit = p_2.a;
        // invokeSuspend's result is discarded; unit is always returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        y6.a_2 suspended = y6.a_2.COROUTINE_SUSPENDED;
        c_2.z(value);
        // The action runs synchronously; any exception it throws propagates.
        this.action.invoke();
        return p_2.a;
    }
}
