package com.dorvilia.manager.easy.api;

import com.adjust.sdk.AdjustAttribution;
import com.dorvilia.manager.easy.App;

import kotlinx.coroutines.Ak1I7sUZVxY5vRig1gQ45u;
import kotlinx.coroutines.YIvQ47O3yAQkldroxK7GjFZxoXiES;
import kotlinx.coroutines.flow.bhg7WlWJLU3lQWeG;

public abstract class AppGlobals {
    public static String adid;
    public static App app;
    public static final kotlinx.coroutines.internal.I7AQhY4Tjr4d dispatcher;
    public static final bhg7WlWJLU3lQWeG eventFlow;
    public static AdjustAttribution attribution;

    // Shared coroutine scope and event flow for the app.
    static {
        runtime.DispatcherContext context = Ak1I7sUZVxY5vRig1gQ45u.hGATpvkd8bfuwpTkZIPTNTnZJpN;
        dispatcher = YIvQ47O3yAQkldroxK7GjFZxoXiES.YpIhK8WCiYUD(kotlinx.coroutines.internal.Mkza2V1WLde8q7oNFGAjZI.hGATpvkd8bfuwpTkZIPTNTnZJpN);
        eventFlow = kotlinx.coroutines.flow.nnTotDPYKV.bGFhA0IcUfZVQe1(0, 0, null, 7);
    }
}
