/*
 * Implements a login method that builds one proxy-auth intent per entry in
 * NativeProtocol.appInfoList and launches the first one the system can resolve. tryAuthorize reads
 * the request fields and decides whether custom tabs are allowed. It then builds the intents under
 * CrashGuard, records the e2e value as a logging extra, and starts the activity through the login
 * client's fragment. The result comes back under the Login request code, and the return value
 * reports which candidate was launched.
 */
package com.facebook.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.SdkConfig;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.CustomTabsHelper;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.NativeProtocolRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import crashguard.CrashGuard;
import creators.ParcelableCreator;

public final class KatanaProxyLoginMethodHandler extends LoginMethodHandler {

    public static final Parcelable.Creator<KatanaProxyLoginMethodHandler> CREATOR = new ParcelableCreator(12);

    @Override
    public final String getNameForLogging() {
        return "katana_proxy_auth";
    }

    @Override
    public final int tryAuthorize(LoginRequest request) {
        List intents;
        LoginBehavior loginBehavior = request.loginBehavior;
        // Custom tabs are allowed only when the SDK flag is on, a custom tabs package is found and
        // the login behavior permits custom-tab auth; all three must hold.
        boolean allowCustomTabs = SdkConfig.customTabsEnabled && CustomTabsHelper.getCustomTabsPackage() != null && loginBehavior.allowsCustomTabAuth();
        String e2e = LoginClient.getE2E();
        loginClient.fragment.getActivity();
        String callerPackage = request.callerPackage;
        HashSet permissions = request.permissions;
        boolean isRerequest = request.isRerequest();
        DefaultAudience defaultAudience = request.defaultAudience;
        String responseType = getResponseType(request.authType);
        String codeVerifier = request.codeVerifier;
        ArrayList appInfoList = NativeProtocol.appInfoList;

        // When CrashGuard has disabled NativeProtocol, no intents are built, so size below is 0
        // and the method returns 0.
        if (CrashGuard.disabledClasses.contains(NativeProtocol.class)) {
            intents = null;
        } else {
            try {
                ArrayList arrayList = new ArrayList();
                for (NativeProtocolRequest appInfo : (ArrayList<NativeProtocolRequest>) NativeProtocol.appInfoList) {
                    Intent proxyIntent = NativeProtocol.createProxyAuthIntent(appInfo, callerPackage, permissions, e2e, isRerequest, defaultAudience, responseType, codeVerifier, allowCustomTabs);
                    if (proxyIntent != null) {
                        arrayList.add(proxyIntent);
                    }
                }
                intents = arrayList;
            } catch (Throwable th) {
                CrashGuard.handleThrowable(NativeProtocol.class, th);
                intents = null;
            }
        }
        // The e2e value is recorded before any launch attempt, so it is logged even when no intent
        // starts.
        addLoggingExtra("e2e", e2e);
        // Start the first candidate intent that resolves to an installed activity.
        int size = intents == null ? 0 : intents.size();
        for (int i = 0; i < size; i++) {
            Intent intent = (Intent) intents.get(i);
            int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
            if (intent != null) {
                try {
                    loginClient.fragment.startActivityForResult(intent, requestCode);
                    // Returns the 1-based position of the launched intent. For example, if the
                    // first intent throws ActivityNotFoundException and the second starts, the
                    // result is 2. A return of 0 means none could be launched.
                    return i + 1;
                } catch (ActivityNotFoundException e) {
                }
            }
        }
        return 0;
    }

    /**
     * Restores the handler from a Parcel through the superclass.
     */
    public KatanaProxyLoginMethodHandler(Parcel source) {
        super(source);
    }

    public KatanaProxyLoginMethodHandler(LoginClient loginClient) {
        super(loginClient);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
