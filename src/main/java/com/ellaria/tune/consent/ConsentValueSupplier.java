/*
 * Maps an integer index to one value. Indexes 0 to 8 give strings from CryptoUtils, 9 and 10 give
 * new holder objects, 11 to 13 give string arrays, 14 gives a one-entry map, 15 to 19 give static
 * values from other classes, and any other index gives a CharDirectionality lookup map. Each
 * invoke computes its value again, and ConsentConstants wraps instances in lazy to keep one
 * result.
 */
package com.ellaria.tune.consent;

import android.os.Environment;

import attributes.AdRewardCallback;
import attributes.AppOrderComparator;
import attributes.AttributeHolder;
import app.attributes.AttributeMapSerializer;
import attributes.DismissGuideAction;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.CharDirectionality;

/**
 * Supplies the consent values; the index picks which one.
 */
public final class ConsentValueSupplier implements ComposeCallbacks.ValueSupplier {

    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int index;

    public ConsentValueSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Each of these branches calls deriveKey and then decryptAes, repeating both steps
                // on every invoke.
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 1:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 2:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 3:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 4:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 5:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 6:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 7:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 8:
                return app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "");
            case 9:
                // A new holder is created per call, so callers never share an instance.
                return new ValueFactory.DefaultHolder();
            case 10:
                return new ValueFactory.DefaultListHolder();
            case 11:
                // A new array is built on each call, so changing one result does not affect later
                // calls.
                return new String[] { "Android", "system", "tencent", "WhatsApp", "weibo", "MIUI", "ColorOS", "vivo", "EMUI", "HONOR", "samsung", "sony", "lenovo" };
            case 12:
                return new String[] { Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, "image", "images", "imgs", "video", "videos", "res", "emoji", "gift", "etc" };
            case 13:
                return new String[] { "livelog", "log", "logs", "xlog" };
            case 14:
                // This message is printed to standard output every time index 14 is invoked.
                System.out.println("map initialize  by publication");
                return MapsKt.mapOf(new Pair<String, String>("1", "1"));
            case 15:
                return DismissGuideAction.loadFragmentAds;
            case 16:
                return AttributeHolder.loadFragmentAds;
            case 17:
                return AppOrderComparator.loadFragmentAds;
            case 18:
                return AttributeMapSerializer.INSTANCE.getDescriptor();
            case 19:
                return AdRewardCallback.loadFragmentAds;
            default:
                // Fallback for any index outside 0 to 19, such as 20 or -1. It keys each
                // CharDirectionality entry by its getValue result.
                return CollectionsKt.associateBy(CharDirectionality.getEntries(), CharDirectionality::getValue);
        }
    }
}
