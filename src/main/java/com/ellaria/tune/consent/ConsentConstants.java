package com.ellaria.tune.consent;

import com.ellaria.tune.ads.IndexedValueSupplier;

public abstract class ConsentConstants {
    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringA = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new IndexedValueSupplier(29));

    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringB = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(0));

    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringC = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(1));

    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringD = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(2));

    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringE = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(3));

    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringF = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(4));

    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringG = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(5));

    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringH = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(6));

    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyStringI = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(7));
    public static final kotlin.pnGXwbq1uk7FbAYafcdC7BYy adConfig = kotlin.d7bFQauVCfCABJIvF.bGFhA0IcUfZVQe1(new ConsentValueSupplier(8));

}
