/*
 * Holds an immutable record for one verification script: a vendor key, its resource URL and
 * parameter text, with a factory that checks the strings first.
 */
package cylalix.adsession;

import java.net.URL;

public final class VerificationScriptResource {

    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    public VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    /**
     * Unlike the public constructor, this path passes vendorKey and verificationParameters to a
     * check, each with its own message; url is not checked here.
     */
    public static VerificationScriptResource createVerificationScriptResource(String vendorKey, URL url, String verificationParameters) {
        com.facebook.share.internal.o5SiGjQWxnDqoOtyB98XzC.uV1BKdVPsbGkyvUPvPosAyASUF(vendorKey, "VendorKey is null or empty");
        com.facebook.share.internal.o5SiGjQWxnDqoOtyB98XzC.uV1BKdVPsbGkyvUPvPosAyASUF(verificationParameters, "VerificationParameters is null or empty");
        return new VerificationScriptResource(vendorKey, url, verificationParameters);
    }
}
