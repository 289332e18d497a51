package ads.scar.loader;

import ads.mediation.RewardedAdWrapper;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The reward listener that RewardedAdWrapper shows its ad with (kind 6): the earned reward goes on to the
 * mediation callback that the load returned.
 */
public final class ActiveTimeTask implements OnUserEarnedRewardListener {
    public final Object target;
    public final int kind;

    public ActiveTimeTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ((RewardedAdWrapper) this.target).rewardedCallback.onUserEarnedReward();
    }
}
