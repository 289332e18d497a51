/*
 * Routes several unrelated callbacks and helpers through one object, whose behaviour depends on an
 * integer kind and a single untyped target. A caller picks the role by constructing it either with
 * a ready target or with just a kind; the kind-only constructor may create an empty map, set or
 * stack as the target. Each method then casts the target to the type its role needs. The roles
 * cover ad-event forwarding for Vungle interstitials and Pangle native, app-open and rewarded ads,
 * class and supertype lookups, stack-based merging of byte-string pieces, JSON encoding, wiring of
 * a RuntimeComponent and a device-output JSON object. The two fields are the only state. An
 * instance built around one type of target fails with a ClassCastException if a method for another
 * role is called on it.
 */
package kotlin.reflect.jvm.internal.impl.builtins.jvm

import android.app.UiModeManager
import android.content.Context
import android.view.View
import binding.HolderProvider
import caching.CachingProvider
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.common.reflect.FVmTdQOEqMcutJV2vweign7hpPhV
import com.iab.omid.library.vungle.adsession.DeviceCategory
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus
import com.ellaria.tune.analytic.LinkedProvider
import com.vungle.ads.BaseAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
import encoding.EncoderConfig
import encoding.ValueWriter
import graph.NeighborProvider
import grouping.ProviderGroup
import holder.ContextHolder
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.descriptors.UTbDNHZbiY24IKDKnEIq
import kotlin.reflect.jvm.internal.impl.descriptors.iWy1LxpO6Ps0
import kotlin.reflect.jvm.internal.impl.protobuf.GK6Ascem8HbFt
import kotlin.reflect.jvm.internal.impl.types.OMn5yKmnidztoFCon
import module.HolderFactory
import org.json.JSONException
import org.json.JSONObject
import pangle.AppOpenAdWrapper
import pangle.NativeAdWrapper
import pangle.RewardedAdWrapper
import runtime.DefaultFactory
import runtime.RuntimeComponent
import schema.Descriptor
import settings.IntSetting
import uimode.UiModeHolder
import viewstate.GeometryJson
import viewstate.OutputStatus
import wiring.Dependencies

/**
 * One class implements every listener and provider interface listed, so a single instance can be
 * handed to any of those APIs. Only the methods matching the target's actual type work for a given
 * instance.
 */
class Mkza2V1WLde8q7oNFGAjZI : NeighborProvider, kotlin.reflect.jvm.internal.impl.serialization.deserialization.PQpeFF01O3H3LFXyMU, InterstitialAdListener, PAGAppOpenAdInteractionListener, PAGNativeAdInteractionListener, PAGRewardedAdInteractionListener {

    /**
     * Role selector read by the Pangle callbacks: 11 means native, 10 means app-open, and any
     * other value is treated as rewarded. The kind-only constructor also uses it to choose the
     * initial container.
     */
    @JvmField
    val uV1BKdVPsbGkyvUPvPosAyASUF: Int
    /**
     * Untyped target that every method casts to its own expected type. With a target of the wrong
     * type, the cast throws instead of returning a default.
     */
    @JvmField
    var GssnnADg77O5zvZwvwitsLIbAJE: Any? = null

    /**
     * Stores both arguments unchanged with no validation, so the caller must match the target's
     * type to the methods it will call.
     */
    constructor(target: Any?, kind: Int) {
        this.uV1BKdVPsbGkyvUPvPosAyASUF = kind
        this.GssnnADg77O5zvZwvwitsLIbAJE = target
    }

    private fun J1h5803CSkdTmlxSv7FUUvdKfrw() {
    }

    // The kind decides which backing container this instance starts with
    constructor(kind: Int) {
        // Kind 4 gives a ConcurrentHashMap, 7 a HashSet and 9 leaves the target null. Every other
        // kind, including 10 and 11, gets a Stack, which only the byte-string merge method uses.
        this.uV1BKdVPsbGkyvUPvPosAyASUF = kind
        when (kind) {
            4 -> GssnnADg77O5zvZwvwitsLIbAJE = ConcurrentHashMap<Any, Any>(16)
            7 -> GssnnADg77O5zvZwvwitsLIbAJE = HashSet<Any>()
            9 -> {}
            else -> GssnnADg77O5zvZwvwitsLIbAJE = Stack<Any>()
        }
    }

    /**
     * Two-level lookup: the target map (kind 4) is keyed by descriptor to an inner map, which is
     * then keyed by x. A missing descriptor or a missing inner key both yield null.
     */
    fun GssnnADg77O5zvZwvwitsLIbAJE(descriptor: Descriptor, x: kotlinx.serialization.json.internal.rRKxjBHqD8R5dHOiX?): Any? {
        val map = (GssnnADg77O5zvZwvwitsLIbAJE as ConcurrentHashMap<Any, Any>).get(descriptor) as Map<Any?, Any?>?
        return map?.get(x)
    }

    /**
     * Asks each matching package fragment returned for the class id's name, in list order, and
     * returns the first non-null class data. Results that are not of the builtins PflFVJIVWdDycUi
     * type are skipped, and null is returned when none answers.
     */
    override   fun VK9s64b3jjlyVZMbEO(classId: kotlin.reflect.jvm.internal.impl.name.PflFVJIVWdDycUi): kotlin.reflect.jvm.internal.impl.serialization.deserialization.pnGXwbq1uk7FbAYafcdC7BYy? {
        val provider = (GssnnADg77O5zvZwvwitsLIbAJE as UTbDNHZbiY24IKDKnEIq)
        val name = classId.hGATpvkd8bfuwpTkZIPTNTnZJpN
        // The helper's result must be an ArrayList; any other list type makes this cast throw.
        for (ps in (kotlin.reflect.jvm.internal.impl.descriptors.k4lQhzMc8CD7G45Whmqk73.GnRtzkRyP8QfTO5n4uE4TiGpAys(provider, name) as ArrayList<iWy1LxpO6Ps0>)) {
            if (ps is kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.PflFVJIVWdDycUi) {
                ps.f4rSBDtAkBvo.VK9s64b3jjlyVZMbEO(classId)?.let {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Collects the class descriptors behind o's direct supertypes, keeping their order. Supertypes
     * whose classifier is absent or not a class descriptor are dropped.
     */
    override   fun YpIhK8WCiYUD(o: Any?): Iterable<*> {
        val supertypes = (o as kotlin.reflect.jvm.internal.impl.descriptors.I7AQhY4Tjr4d).obiS05XENa02vTWP1EHbU().JQNl7RtDKgwCH12jrQOyCaa()
        val supertypeList = supertypes as Iterable<*>
        val destination = ArrayList<Any>()
        for (element in supertypeList) {
            val it = element as OMn5yKmnidztoFCon
            val declaredSuperclass =
                it.cXxzNVuF4x7().bGFhA0IcUfZVQe1()?.hGATpvkd8bfuwpTkZIPTNTnZJpN()
            val superclassDescriptor = declaredSuperclass as? kotlin.reflect.jvm.internal.impl.descriptors.I7AQhY4Tjr4d
            // Each descriptor is passed through the lookup held by the target, falling back to the
            // descriptor itself when the lookup returns null. In this way a mapped replacement
            // wins over the declared class.
            val descriptorFor = if (superclassDescriptor != null) {
                (GssnnADg77O5zvZwvwitsLIbAJE as k4lQhzMc8CD7G45Whmqk73).GssnnADg77O5zvZwvwitsLIbAJE(superclassDescriptor) ?: superclassDescriptor
            } else {
                null
            }
            descriptorFor?.let { destination.add(it) }
        }
        return destination
    }

    /**
     * Requires the target to be a Context; with a null target this throws an IllegalStateException
     * naming the Context class. The rest assembles providers onto a fresh RuntimeComponent in
     * dependency order.
     */
    fun bGFhA0IcUfZVQe1(): RuntimeComponent {
        val context = (GssnnADg77O5zvZwvwitsLIbAJE as Context?) ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val builder = RuntimeComponent()
        builder.defaultProvider = CachingProvider.wrap(DefaultFactory.INSTANCE)
        val contextHolder = ContextHolder(context)
        builder.contextHolder = contextHolder
        val contextBinding = HolderProvider(contextHolder, 1)
        builder.contextProvider = CachingProvider.wrap(com.google.firebase.crashlytics.internal.common.Mkza2V1WLde8q7oNFGAjZI(14, contextHolder, false, contextBinding))
        // Fields are read back from the builder after being set. The holder factory and later
        // bindings therefore depend on contextHolder being assigned first.
        val holder = builder.contextHolder
        builder.holderFactory = HolderFactory(holder, 4)
        val holderBinding = CachingProvider.wrap(HolderProvider(holder, 0))
        val holderFactory = builder.holderFactory
        // This one wrapped provider is reused as the shared, secondary and tertiary slots below
        // and passed twice to the assembly and the group.
        val sharedProvider = CachingProvider.wrap(LinkedProvider(10, holderFactory, holderBinding))
        builder.sharedProvider = sharedProvider
        val setting = IntSetting(1)
        val sharedHolder = builder.contextHolder
        val composite = FVmTdQOEqMcutJV2vweign7hpPhV(sharedHolder, 1, sharedProvider, setting)
        val defaultProvider = builder.defaultProvider
        val contextProvider = builder.contextProvider
        val assembly = com.facebook.I7AQhY4Tjr4d(defaultProvider, contextProvider, composite, sharedProvider, sharedProvider)
        // Dependencies receives the same instances the builder already holds, so both views refer
        // to one set of providers.
        val dependencies = Dependencies()
        dependencies.contextHolder = sharedHolder
        dependencies.contextProvider = contextProvider
        dependencies.sharedProvider = sharedProvider
        dependencies.composite = composite
        dependencies.defaultProvider = defaultProvider
        dependencies.secondaryProvider = sharedProvider
        dependencies.tertiaryProvider = sharedProvider
        val group = ProviderGroup(defaultProvider, sharedProvider, composite, sharedProvider, 18)
        // The root provider is built last because it needs the assembly, the dependencies and the
        // group, which in turn need all earlier providers.
        builder.rootProvider = CachingProvider.wrap(com.facebook.BmTvVXT38v0r50kW7i3zwhY01nc(assembly, 12, dependencies, group))
        return builder
    }

    /**
     * The view argument is not read. The result is always a zero geometry object plus a
     * noOutputDevice flag.
     */
    fun hGATpvkd8bfuwpTkZIPTNTnZJpN(view: View?): JSONObject {
        val outputInfo: JSONObject = GeometryJson.create(0, 0, 0, 0)
        val mobileNoOutput: OutputDeviceStatus = OutputStatus.current
        val uiModeManager: UiModeManager? = UiModeHolder.manager
        val deviceCategory: DeviceCategory
        deviceCategory = if (uiModeManager != null) {
            var deviceCategory: DeviceCategory
            // Uses the Android UI mode types: 1 is normal, mapped to MOBILE, and 4 is television,
            // mapped to CTV. Every other type, or a missing UiModeManager, gives OTHER.
            when (uiModeManager.getCurrentModeType()) {
                1 -> {
                    deviceCategory = DeviceCategory.MOBILE
                }
                4 -> {
                    deviceCategory = DeviceCategory.CTV
                }
                else -> {
                    deviceCategory = DeviceCategory.OTHER
                }
            }
            deviceCategory
        } else {
            DeviceCategory.OTHER
        }
        // Only CTV devices consult the current output status. All other categories use UNKNOWN, so
        // noOutputDevice can be true only on a CTV whose status is NOT_DETECTED.
        val outputDeviceStatus: OutputDeviceStatus = if (deviceCategory == DeviceCategory.CTV) mobileNoOutput else OutputDeviceStatus.UNKNOWN
        var noOutputDevice = false
        when (outputDeviceStatus) {
            OutputDeviceStatus.NOT_DETECTED -> {
                noOutputDevice = true
            }
            else -> {}
        }
        // A JSONException here is swallowed, and the object is returned without the flag.
        try {
            outputInfo.put("noOutputDevice", noOutputDevice)
        } catch (exception: JSONException) {
        }
        return outputInfo
    }

    /**
     * Adds a piece to the target stack (a Stack from the kind-only constructor), combining it with
     * smaller pieces already on top. Pieces passing the first check are treated as single units;
     * GK6Ascem8HbFt nodes are split and their two halves added left then right; any other type
     * throws IllegalArgumentException.
     */
    fun jpu1v6KOUwV00rUnIJKIbU(byteString: kotlin.reflect.jvm.internal.impl.protobuf.I7AQhY4Tjr4d) {
        if (byteString.GnRtzkRyP8QfTO5n4uE4TiGpAys()) {
            val length = byteString.size()
            val getMinLengthForSize: IntArray = GK6Ascem8HbFt.WiJhjhfZjHhK31DZhYhkhdnkZKlzj
            var index = Arrays.binarySearch(getMinLengthForSize, length)

            // binarySearch returns the index on an exact match, otherwise -(insertion point) - 1.
            // Converting that to insertion point - 1 selects the largest table entry not above the
            // length. For example, a length between the entries at positions 2 and 3 returns -4,
            // giving index 2.
            index = if (index < 0) -(index + 1) - 1 else index

            val minLengthByIndex = getMinLengthForSize[index + 1]

            val stack = (GssnnADg77O5zvZwvwitsLIbAJE as Stack<kotlin.reflect.jvm.internal.impl.protobuf.I7AQhY4Tjr4d>)

            // When the top piece is shorter than the next table bound, the new piece cannot simply
            // sit on it. Pieces shorter than the current bound are first joined together from the
            // top, left operand being the lower stack entry, and the result is then joined with
            // the new piece.
            if (!stack.isEmpty() && stack.peek().size() < minLengthByIndex) {
                val minLengthByIndex = getMinLengthForSize[index]
                var newTree = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < minLengthByIndex) {
                    val left = stack.pop()
                    newTree = GK6Ascem8HbFt(left, newTree)
                }
                var balancedTree = GK6Ascem8HbFt(newTree, byteString)
                // The merged node keeps absorbing the piece below it while that piece is shorter
                // than the bound following the node's own table position. The loop stops at the
                // first piece that is at least that long.
                while (!stack.isEmpty()) {
                    val getMinLengthForSize1: IntArray = GK6Ascem8HbFt.WiJhjhfZjHhK31DZhYhkhdnkZKlzj
                    var index2 = Arrays.binarySearch(getMinLengthForSize1, balancedTree.GssnnADg77O5zvZwvwitsLIbAJE)

                    index2 = if (index2 < 0) -(index2 + 1) - 1 else index2
                    val minLengthByIndex2 = getMinLengthForSize1[index2 + 1]

                    if (stack.peek().size() >= minLengthByIndex2) {
                        break
                    }
                    val left = stack.pop()
                    balancedTree = GK6Ascem8HbFt(left, balancedTree)
                }
                // Exactly one element is pushed per call, whether merged or not. Pieces therefore
                // stay in left-to-right order from the bottom of the stack to the top.
                stack.push(balancedTree)
            } else {
                stack.push(byteString)
            }
        } else {
            if (byteString is GK6Ascem8HbFt) {
                jpu1v6KOUwV00rUnIJKIbU(byteString.J1h5803CSkdTmlxSv7FUUvdKfrw)
                jpu1v6KOUwV00rUnIJKIbU(byteString.DfJsMEruKdwb0zSIYCb)
            } else {
                throw java.lang.IllegalArgumentException(
                    "Has a new type of ByteString been created? Found " + byteString.javaClass
                )
            }
        }
    }

    /**
     * Kind 11 casts to the native wrapper, 10 to the app-open wrapper, and any other kind to the
     * rewarded wrapper. A null mediation callback makes this a no-op.
     */
    override   fun onAdClicked() {
        when (uV1BKdVPsbGkyvUPvPosAyASUF) {
            11 -> {
                val wrapper = (GssnnADg77O5zvZwvwitsLIbAJE as NativeAdWrapper)
                wrapper.callback?.reportAdClicked()
            }
            10 -> {
                val wrapper = (GssnnADg77O5zvZwvwitsLIbAJE as AppOpenAdWrapper)
                wrapper.callback?.reportAdClicked()
            }
            else -> {
                val wrapper = (GssnnADg77O5zvZwvwitsLIbAJE as RewardedAdWrapper)
                wrapper.callback?.reportAdClicked()
            }
        }

    }

    /**
     * Native ads (kind 11) forward nothing on dismissal. App-open and rewarded ads report the ad
     * as closed.
     */
    override   fun onAdDismissed() {
        when (uV1BKdVPsbGkyvUPvPosAyASUF) {
            11 -> {
            }
            10 -> {
                val wrapper = (GssnnADg77O5zvZwvwitsLIbAJE as AppOpenAdWrapper)
                wrapper.callback?.onAdClosed()

            }
            else -> {
                val wrapper = (GssnnADg77O5zvZwvwitsLIbAJE as RewardedAdWrapper)
                wrapper.callback?.onAdClosed()
            }
        }

    }

    /**
     * Each Vungle callback below takes the adapter's listener through the same static accessor. It
     * checks the listener for null before forwarding with the adapter as the source.
     */
    override   fun onAdEnd(ad: BaseAd) {
        val adapter = (GssnnADg77O5zvZwvwitsLIbAJE as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter) != null) {
            VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter).onAdClosed(adapter)
        }
    }

    /**
     * The Vungle error is converted to a mediation AdError before forwarding, so the listener
     * never sees the raw VungleError.
     */
    override   fun onAdFailedToLoad(ad: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        adError.toString()
        val adapter = (GssnnADg77O5zvZwvwitsLIbAJE as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter) != null) {
            VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    override   fun onAdFailedToPlay(ad: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        adError.toString()
    }

    override   fun onAdImpression(ad: BaseAd) {
    }

    override   fun onAdLeftApplication(ad: BaseAd) {
        val adapter = (GssnnADg77O5zvZwvwitsLIbAJE as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter) != null) {
            VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter).onAdLeftApplication(adapter)
        }
    }

    override   fun onAdLoaded(ad: BaseAd) {
        val adapter = (GssnnADg77O5zvZwvwitsLIbAJE as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter) != null) {
            VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter).onAdLoaded(adapter)
        }
    }

    /**
     * For app-open and rewarded ads, onAdOpened is sent before reportAdImpression. Native ads
     * report only the impression.
     */
    override   fun onAdShowed() {
        when (uV1BKdVPsbGkyvUPvPosAyASUF) {
            11 -> {
                val wrapper = (GssnnADg77O5zvZwvwitsLIbAJE as NativeAdWrapper)
                wrapper.callback?.reportAdImpression()
            }
            10 -> {
                val appOpenAd = GssnnADg77O5zvZwvwitsLIbAJE as AppOpenAdWrapper
                if (appOpenAd.callback != null) {
                    appOpenAd.callback.onAdOpened()
                    appOpenAd.callback.reportAdImpression()
                }

            }
            else -> {
                val wrapper = (GssnnADg77O5zvZwvwitsLIbAJE as RewardedAdWrapper)
                if (wrapper.callback != null) {
                    wrapper.callback.onAdOpened()
                    wrapper.callback.reportAdImpression()
                }

            }
        }

    }

    override   fun onAdStart(ad: BaseAd) {
        val adapter = (GssnnADg77O5zvZwvwitsLIbAJE as VungleInterstitialAdapter)
        if (VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter) != null) {
            VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter).onAdOpened(adapter)
        }
    }

    /**
     * The Pangle reward item is converted before forwarding. The target must be a rewarded wrapper
     * whatever the kind, and nothing is sent when its callback is null.
     */
    override   fun onUserEarnedReward(item: PAGRewardItem) {

        val rewardItem = kotlinx.coroutines.tasks.o5SiGjQWxnDqoOtyB98XzC(item, 8)
        val mediationRewardedAdCallback: MediationRewardedAdCallback? =
            (GssnnADg77O5zvZwvwitsLIbAJE as RewardedAdWrapper).callback
        mediationRewardedAdCallback?.onUserEarnedReward(rewardItem)
    }

    override   fun onUserEarnedRewardFail(i: Int, s: String?) {
        com.facebook.share.internal.o5SiGjQWxnDqoOtyB98XzC.n3RUBySSmqV34RBzPzbNYGs0nCw(i, "Failed to reward user: $s")
            .toString()
    }

    /**
     * Encodes o to a JSON string using the encoders and null-handling flag from the EncoderConfig
     * target. finish runs before the flush so that buffered output reaches the StringWriter.
     */
    fun uV1BKdVPsbGkyvUPvPosAyASUF(o: Any?): String {
        val writer = StringWriter()
        try {
            val config = (GssnnADg77O5zvZwvwitsLIbAJE as EncoderConfig)

            val valueWriter = ValueWriter(writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            valueWriter.add(o);
            valueWriter.finish();
            valueWriter.jsonWriter.flush();
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Vungle's click callback, distinct from the no-argument Pangle onAdClicked. It forwards to
     * the interstitial adapter's listener when one is set.
     */
    override   fun onAdClicked(ad: BaseAd) {
        val adapter = GssnnADg77O5zvZwvwitsLIbAJE as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter) != null) {
            VungleInterstitialAdapter.n3RUBySSmqV34RBzPzbNYGs0nCw(adapter).onAdClicked(adapter)
        }

    }


}
