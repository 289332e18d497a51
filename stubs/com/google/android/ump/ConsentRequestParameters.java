// Stand-in for the unserved User Messaging Platform SDK (UMP): answers as for a user who needs no consent form.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
