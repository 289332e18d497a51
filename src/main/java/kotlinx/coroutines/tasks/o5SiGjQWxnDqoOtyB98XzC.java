/*
 * Adapts one wrapped object to many callback interfaces, so a single class can act as a Tasks
 * completion listener, a reward item, a FileChannel source, a Vungle banner listener, a Facebook
 * media view listener and a Pangle interstitial listener. The caller must pair the target with the
 * interface that will be invoked: each method casts the shared target to the type it needs, and a
 * mismatched target fails with ClassCastException when that callback fires. Only the reward
 * getters read the kind field. Most event methods forward to a callback held by the target and
 * drop the event when that callback is null.
 */
package kotlinx.coroutines.tasks;

import android.os.ParcelFileDescriptor;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mbridge.msdk.out.RewardInfo;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.mediation.VungleInterstitialAdapter;

import java.io.IOException;
import java.nio.channels.FileChannel;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.ZGqavYvQaQMzWwi8Z;

import FullScreenAdWrapperGroup.AppOpenAdWrapper;

import pangle.AdCallbackHolder;

public final class o5SiGjQWxnDqoOtyB98XzC
        implements OnCompleteListener, OnUserEarnedRewardListener, org.chromium.net.o5SiGjQWxnDqoOtyB98XzC,
        BannerAdListener, RewardItem, MediaViewListener, PAGInterstitialAdInteractionListener {
    // Selects which wrapped object type this instance serves.
    public final int uV1BKdVPsbGkyvUPvPosAyASUF;
    /**
     * Wrapped object, set once; every callback below reaches it through a cast rather than through
     * a typed field.
     */
    public final Object GssnnADg77O5zvZwvwitsLIbAJE;

    public o5SiGjQWxnDqoOtyB98XzC(Object target, int kind) {
        this.uV1BKdVPsbGkyvUPvPosAyASUF = kind;
        this.GssnnADg77O5zvZwvwitsLIbAJE = target;
    }

    @Override
    public final String getType() {
        // Kind 5 treats the target as a RewardInfo; any other value, including 0, treats it as a
        // PAGRewardItem.
        switch (this.uV1BKdVPsbGkyvUPvPosAyASUF) {
            case 5:
                return ((RewardInfo) this.GssnnADg77O5zvZwvwitsLIbAJE).getRewardName();
            default:
                return ((PAGRewardItem) this.GssnnADg77O5zvZwvwitsLIbAJE).getRewardName();
        }
    }

    @Override
    public final int getAmount() {
        switch (this.uV1BKdVPsbGkyvUPvPosAyASUF) {
            case 5:
                try {
                    // RewardInfo gives the amount as text, so "10" yields 10, while a non-numeric
                    // or null amount is caught and reported as 0.
                    return Integer.parseInt(((RewardInfo) this.GssnnADg77O5zvZwvwitsLIbAJE).getRewardAmount());
                } catch (Exception e) {
                    return 0;
                }
            default:
                return ((PAGRewardItem) this.GssnnADg77O5zvZwvwitsLIbAJE).getRewardAmount();
        }
    }

    @Override
    public FileChannel hGATpvkd8bfuwpTkZIPTNTnZJpN() throws IOException {
        Object obj = this.GssnnADg77O5zvZwvwitsLIbAJE;
        ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor) obj;
        // A size of -1 marks a descriptor that is not a regular file, such as a pipe, which cannot
        // supply a file channel.
        if (fileDescriptor.getStatSize() != -1) {
            // The auto-close stream closes the descriptor when the stream itself is closed, so the
            // returned channel takes ownership of the descriptor.
            return new ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor).getChannel();
        }
        ((ParcelFileDescriptor) obj).close();
        throw new IllegalArgumentException("Not a file: " + obj);
    }

    @Override
    public final void onComplete(Task task) {
        // The exception is checked before cancellation, and both are checked before getResult, so
        // getResult is reached only for a task that ended with no exception and without being
        // cancelled.
        Exception e = task.getException();
        ZGqavYvQaQMzWwi8Z continuation = (ZGqavYvQaQMzWwi8Z) this.GssnnADg77O5zvZwvwitsLIbAJE;
        if (e != null) {
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
        } else if (task.isCanceled()) {
            // A cancelled task that has no exception takes this separate path with a null argument
            // instead of resuming with a failure.
            continuation.GnRtzkRyP8QfTO5n4uE4TiGpAys(null);
        } else {
            continuation.resumeWith(Result.constructor_impl(task.getResult()));
        }
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // Only video completion reaches the native ad callback, and the event is dropped while
        // that callback is still null; the other MediaView events do nothing.
        MediationNativeAdCallback mediationNativeAdCallback = ((facebookads.NativeAdCallbackHolder) this.GssnnADg77O5zvZwvwitsLIbAJE).requestNativeAd;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    public final void onEnterFullscreen(MediaView mediaView) {
    }

    public final void onExitFullscreen(MediaView mediaView) {
    }

    public final void onFullscreenBackground(MediaView mediaView) {
    }

    public final void onFullscreenForeground(MediaView mediaView) {
    }

    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    public final void onVolumeChange(MediaView mediaView, float f) {
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ((AppOpenAdWrapper) this.GssnnADg77O5zvZwvwitsLIbAJE).loadViewAds.onUserEarnedReward();
    }

    @Override
    public final void onAdClicked() {
        // Pangle events go to the holder's requestRewardAd callback and are dropped while it is
        // null.
        MediationAdCallback mediationAdCallback = ((AdCallbackHolder) this.GssnnADg77O5zvZwvwitsLIbAJE).requestRewardAd;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
        AdCallbackHolder holder = (AdCallbackHolder) this.GssnnADg77O5zvZwvwitsLIbAJE;
        MediationAdCallback mediationAdCallback = holder.requestRewardAd;
        if (mediationAdCallback != null) {
            mediationAdCallback.onAdClosed();
        }
    }

    public final void onAdShowed() {
        AdCallbackHolder holder = (AdCallbackHolder) this.GssnnADg77O5zvZwvwitsLIbAJE;
        MediationAdCallback mediationAdCallback = holder.requestRewardAd;
        if (mediationAdCallback != null) {
            // Opening is reported before the impression, and neither is reported without a
            // callback.
            mediationAdCallback.onAdOpened();
            holder.requestRewardAd.reportAdImpression();
        }
    }

    /**
     * Vungle end, impression and start events are not forwarded anywhere.
     */
    public final void onAdEnd(BaseAd baseAd) {
    }

    public final void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        // The Vungle error is converted to an AdError and then handed to the adapter's listener,
        // which is fetched through the static accessor and skipped when null.
        AdError adError = VungleMediationAdapter.getAdError(vungleError);
        adError.toString();
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.GssnnADg77O5zvZwvwitsLIbAJE;
        if (VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, adError);
        }
    }

    public final void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
        VungleMediationAdapter.getAdError(vungleError).toString();
    }

    public final void onAdImpression(BaseAd baseAd) {
    }

    public final void onAdLeftApplication(BaseAd baseAd) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.GssnnADg77O5zvZwvwitsLIbAJE;
        if (VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter).onAdLeftApplication(vungleInterstitialAdapter);
        }
    }

    @Override
    public final void onAdLoaded(BaseAd baseAd) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.GssnnADg77O5zvZwvwitsLIbAJE;
        if (VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter).onAdLoaded(vungleInterstitialAdapter);
        }
    }

    public final void onAdClicked(BaseAd baseAd) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) this.GssnnADg77O5zvZwvwitsLIbAJE;
        if (VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter).onAdClicked(vungleInterstitialAdapter);
            // A Vungle click reaches the listener as a click followed by an open.
            VungleInterstitialAdapter.JQNl7RtDKgwCH12jrQOyCaa(vungleInterstitialAdapter).onAdOpened(vungleInterstitialAdapter);
        }
    }

    public final void onAdStart(BaseAd baseAd) {
    }
}
