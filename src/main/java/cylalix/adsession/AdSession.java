/*
 * Defines the abstract ad session lifecycle, plus a factory that builds the concrete session only
 * after the shared SDK state reports activation.
 */
package cylalix.adsession;

import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

import cylalix.context.AdSessionContext;

public abstract class AdSession
{

    public AdSession()
    {
    }

    public static AdSessionImpl createSession(AdSessionContext adsessioncontext, com.google.firebase.crashlytics.internal.common.Lr4TN9oDlQg9xUGTB configuration)
    {
        // Reads a flag on a shared singleton, so calling this before activation throws
        // IllegalStateException instead of returning a session.
        if(!cylalix.sdk.SdkState.instance.activated)
        {
            throw new IllegalStateException("Method called before OM SDK activation");
        } else
        {
            return new AdSessionImpl(adsessioncontext, configuration);
        }
    }

    public abstract void activate();

    public abstract void finish();

    public abstract void addFriendlyObstruction(View view, FriendlyObstructionPurpose friendlyobstructionpurpose);

    public abstract void registerAdView(View view);

    public abstract void start();
}
