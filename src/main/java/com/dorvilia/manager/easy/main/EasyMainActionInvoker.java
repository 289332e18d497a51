/*
 * Runs one action chosen by caseIndex against an untyped target. Cases 0 to 7 cast the target to
 * EasyMainActivity, and the default branch casts it to MainViewModel, so a mismatched target
 * throws ClassCastException. The actions create MainViewModel, open SharedPreferences, save the
 * privacy flag, request notification permission, clear LiveData flags, or finish the activity.
 */
package com.dorvilia.manager.easy.main;

import ComposeCallbacks.ValueSupplier;

import android.os.Build;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.dorvilia.manager.easy.notification.NotifyPermissionManager;
import com.dorvilia.manager.easy.util.StringConstants;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EasyMainActionInvoker implements ValueSupplier {

    public final int caseIndex;
    /**
     * Must be an EasyMainActivity for indexes 0 to 7 and a MainViewModel for any other index.
     */
    public final Object target;

    public EasyMainActionInvoker(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (caseIndex) {
            case 0: {
                EasyMainActivity easyMainActivity = (EasyMainActivity) target;
                MainViewModel mainViewModel = easyMainActivity.getMainViewModel();
                mainViewModel.savePrivacyFlag(false, easyMainActivity.getPrefs());
                // The delayed close is started only when ads were loaded; it runs in the
                // activity's lifecycleScope, so destroying the activity cancels it.
                if (easyMainActivity.getMainViewModel().adsLoaded) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(easyMainActivity),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> easyMainActivity.closeAfterDelay(continuation));
                }
                return unit;
            }
            case 1: {
                // Repeated calls against the same activity return the same MainViewModel instance.
                return new ViewModelProvider((EasyMainActivity) target).get(MainViewModel.class);
            }
            case 2: {
                String value = (String) StringConstants.composableWrapper.getValue();
                // The file name comes from StringConstants.composableWrapper and must be a String;
                // mode 0 is Context.MODE_PRIVATE.
                return ((EasyMainActivity) target).getSharedPreferences(value, 0);
            }
            case 3: {
                EasyMainActivity easyMainActivity = (EasyMainActivity) target;
                MainViewModel mainViewModel = easyMainActivity.getMainViewModel();
                mainViewModel.savePrivacyFlag(true, easyMainActivity.getPrefs());
                return unit;
            }
            case 4: {
                EasyMainActivity easyMainActivity = (EasyMainActivity) target;
                MainViewModel mainViewModel = easyMainActivity.getMainViewModel();
                // POST_NOTIFICATIONS is a runtime permission only from API 33, and a null notifier
                // skips the request, but the consent flag is cleared in every case.
                if (Build.VERSION.SDK_INT >= 33) {
                    NotifyPermissionManager notifyPermissionManager = mainViewModel.getNotifier();
                    if (notifyPermissionManager != null) {
                        notifyPermissionManager.requestNotifyPermission(easyMainActivity);
                    }
                }
                MainViewModel currentViewModel = easyMainActivity.getMainViewModel();
                currentViewModel.getHasConsent().setValue(Boolean.FALSE);
                return unit;
            }
            case 5: {
                MainViewModel mainViewModel = ((EasyMainActivity) target).getMainViewModel();
                mainViewModel.getHasConsent().setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                EasyMainActivity easyMainActivity = (EasyMainActivity) target;
                MainViewModel mainViewModel = easyMainActivity.getMainViewModel();
                mainViewModel.isLoading().setValue(Boolean.FALSE);
                easyMainActivity.finish();
                return unit;
            }
            case 7: {
                EasyMainActivity easyMainActivity = (EasyMainActivity) target;
                MainViewModel mainViewModel = easyMainActivity.getMainViewModel();
                mainViewModel.savePrivacyFlag(false, easyMainActivity.getPrefs());
                // adsLoaded is read before being reset. For example, true becomes false and the
                // activity finishes, while false stays false and the activity stays open.
                boolean wasLoaded = easyMainActivity.getMainViewModel().adsLoaded;
                easyMainActivity.getMainViewModel().adsLoaded = false;
                if (wasLoaded) {
                    easyMainActivity.finish();
                }
                return unit;
            }
            default: {
                // here the target is the view model itself
                MainViewModel mainViewModel = (MainViewModel) target;
                mainViewModel.isAdLoading().setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
