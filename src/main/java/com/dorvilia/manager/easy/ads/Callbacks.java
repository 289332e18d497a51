package com.dorvilia.manager.easy.ads;

// Kotlin's function types under the names this package uses; raw, as Java implementers return Object.
public final class Callbacks {
    private Callbacks() {
    }

    public interface Callback extends kotlin.jvm.functions.Function0 {
    }

    public interface OneArgFunction extends kotlin.jvm.functions.Function1 {
    }

    public interface SuspendFunction2 extends kotlin.jvm.functions.Function2 {
    }
}
