package com.dorvilia.manager.easy.applock;

// Kotlin's function types under the names this package uses; raw, as implementers return Object.
public final class AppLockCallbacks {
    private AppLockCallbacks() {
    }

    public interface Callback0 extends kotlin.jvm.functions.Function0 {
    }

    public interface Callback1 extends kotlin.jvm.functions.Function1 {
    }

    public interface ComposableFunction2 extends kotlin.jvm.functions.Function2 {
    }
}
