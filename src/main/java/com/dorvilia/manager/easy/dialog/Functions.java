package com.dorvilia.manager.easy.dialog;

// Kotlin's function types under the names this package uses; raw, as Java implementers return Object.
public final class Functions {
    private Functions() {
    }

    public interface ComposableContent extends ComposeLambdas.ComposableContent {
    }

    public interface OneArgFunction extends kotlin.jvm.functions.Function1 {
    }

    public interface ComposableFunction2 extends kotlin.jvm.functions.Function2 {
    }
}
