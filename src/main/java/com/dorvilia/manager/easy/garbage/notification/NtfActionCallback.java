/*
 * Runs one of several actions on EasyNtfActivity, chosen by the actionId set at construction. Most
 * branches act through the activity's NotificationViewModel flags. Case 2 chains to case 5 by
 * passing a new instance with id 5 to showFunctionAd. Case 3 returns the view model itself, and
 * every other branch returns Unit.
 */
package com.dorvilia.manager.easy.garbage.notification;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.dorvilia.manager.easy.main.EasyMainActivity;
import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import navigation.ActivityNavigator;

public final class NtfActionCallback implements ComposeCallbacks.ValueSupplier {
    public final int actionId;
    public final EasyNtfActivity activity;

    public NtfActionCallback(EasyNtfActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        switch (actionId) {
            case 0:
                int stableVersion = EasyNtfActivity.stableVersion;
                NotificationViewModel viewModel = activity.getViewModel();
                // The coroutine starts only when select-all was on when this branch ran. It is
                // launched in the view model scope, so it is tied to the view model's lifetime
                // rather than to this call.
                if ((Boolean) viewModel.isSelectAll.getValue()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ResumeTaskCoroutineKt.resumeTaskCoroutine(viewModel, continuation));
                }
                // The select-all flag is cleared in either case, after the check above has read
                // it.
                viewModel.isSelectAll.setValue(Boolean.FALSE);
                break;
            case 1:
                int stableVersion2 = EasyNtfActivity.stableVersion;
                activity.onBackPressed();
                break;
            case 2:
                int stableVersion3 = EasyNtfActivity.stableVersion;
                EasyNtfActivity easyNtfActivity = activity;
                easyNtfActivity.getViewModel().isSelectAll.setValue(Boolean.FALSE);
                // Select-all is cleared before the ad is requested. The callback with id 5 is what
                // navigates onward or closes the activity.
                easyNtfActivity.showFunctionAd(easyNtfActivity, FunctionEnum.REMOVE_NOTIFICATION_MSG, true, false, new NtfActionCallback(easyNtfActivity, 5));
                break;
            case 3:
                int stableVersion4 = EasyNtfActivity.stableVersion;
                // ViewModelProvider is scoped to the activity, so repeated calls return the same
                // NotificationViewModel instance for as long as that activity is alive.
                return (NotificationViewModel) new ViewModelProvider(activity).get(NotificationViewModel.class);
            case 4:
                int stableVersion5 = EasyNtfActivity.stableVersion;
                activity.getViewModel().isEmptyState.setValue(Boolean.TRUE);
                break;
            case 5:
                int stableVersion6 = EasyNtfActivity.stableVersion;
                // Navigation happens only when recallHandled is set. finish below runs either way,
                // so the activity always closes on this path.
                if (activity.getViewModel().recallHandled) {
                    float f = EasyMainActivity.Companion.getNavBarHeight();
                    ActivityNavigator.INSTANCE.navigateTo(activity);
                }
                activity.finish();
                break;
            default:
                int stableVersion7 = EasyNtfActivity.stableVersion;
                activity.getViewModel().isCleaning.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
