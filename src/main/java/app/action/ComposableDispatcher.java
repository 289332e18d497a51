/*
 * Replays a stored composable call when the Compose runtime asks for it to run again. The
 * constructor captures a receiver, a changed-flags value and a selector, and invoke later takes a
 * Composer and a boxed Integer and picks one of 22 branches by the selector. Each branch casts the
 * receiver to the type that branch expects and either calls one composable method on it or passes
 * it to a top-level composable. Every branch forwards the same Composer and flags derived from the
 * stored ones. All fields are final, so a given instance replays the same call each time it is
 * invoked.
 */
package app.action;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import com.dorvilia.manager.easy.appusage.AppUsageViewModel;
import com.dorvilia.manager.easy.battery.EasyBrifjkgActivity;
import com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity;
import com.dorvilia.manager.easy.file.duplicate.EasyDuplicateDetailActivity;
import com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity;
import com.dorvilia.manager.easy.file.scan.EasyFileNacsActivity;
import com.dorvilia.manager.easy.flow.FlowViewModel;
import com.dorvilia.manager.easy.garbage.FileItem;
import com.dorvilia.manager.easy.garbage.baseui.GarbageUiComponentsKt;
import com.dorvilia.manager.easy.garbage.cleaning.EasySybhuActivity;
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity;
import com.dorvilia.manager.easy.garbage.complete.ui.CleanResultPageKtKt;
import com.dorvilia.manager.easy.garbage.notification.EasyNtfActivity;
import com.dorvilia.manager.easy.garbage.notification.EasyNtfabcActivity;
import com.dorvilia.manager.easy.main.settings.about.EasyAboutUsActivity;
import com.dorvilia.manager.easy.main.settings.permissions.EasyPermissionManageActivity;
import com.dorvilia.manager.easy.main.settings.record.EasyUsageRecordActivity;
import com.dorvilia.manager.easy.main.settings.toolbar.EasyNotificationToolBarActivity;
import com.dorvilia.manager.easy.network.EasyNedfsdtsdActivity;
import com.dorvilia.manager.easy.network.EasyNetworkDevicesActivity;
import com.dorvilia.manager.easy.speed.EasyNtezdgsActivity;
import com.dorvilia.manager.easy.summon.EasySummonActivity;

import java.util.List;

import kotlin.Unit;

/**
 * Recomposition callback that re-invokes the composable selected by {@code switching_field}
 * on the stored receiver, passing the stored changed flags.
 */
public final class ComposableDispatcher implements SuspendFunction2 {
    /**
     * Selector read by invoke: values 0 to 20 pick a specific branch, and every other value,
     * negative ones included, falls to the default branch that calls
     * EasyPermissionManageActivity.PermissionMain.
     */
    public final int switching_field;
    /**
     * Object the chosen branch works with; its runtime type must match that branch, for example a
     * State for 0, a FileItem for 8 and a Transition for 11, or the cast throws
     * ClassCastException.
     */
    public final Object receiver;
    /**
     * Flags captured at construction; invoke ignores the value of its own Integer argument and
     * always derives the forwarded flags from this field.
     */
    public final int changedFlags;

    /**
     * Parameter order (receiver, flags, selector) differs from the field declaration order, so
     * callers must pass the selector last.
     */
    public ComposableDispatcher(Object receiver, int changedFlags, int switchingField) {
        this.switching_field = switchingField;
        this.receiver = receiver;
        this.changedFlags = changedFlags;
    }

    /**
     * Both arguments are cast without checks, so composerArg must be a Composer and changedArg an
     * Integer or a ClassCastException is thrown; the result is always Unit.INSTANCE and carries no
     * data.
     */
    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        int flags = this.changedFlags;
        int which = this.switching_field;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        // Every branch passes updateChangedFlags(flags | 1), which sets bit 0 of the stored flags
        // before the runtime adjusts them: stored flags of 6 become 7 before the call, while 7
        // stays 7.
        switch (which) {
            case 0:
                // Calling intValue here, or getClass in other branches, throws
                // NullPointerException when the boxed argument is null; apart from that check the
                // value is discarded.
                changedValue.intValue();
                // Top-level composable: the receiver is handed over as a State argument rather
                // than being the call target.
                ToolBoxPageKt.FileManager((State) target, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                changedValue.intValue();
                // The forwarded flags are computed before the cast, so a wrong receiver type fails
                // only at the cast on the next statement.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                List list = AppUsageViewModel.colorPalette;
                ((AppUsageViewModel) target).Init(composer, updateChangedFlags);
                return unit;
            case 2:
                changedValue.intValue();
                int requestCode = EasyBrifjkgActivity.REQUEST_CODE;
                ((EasyBrifjkgActivity) target).Scaffold(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 3:
                changedValue.getClass();
                int downloadState = EasyFileDownloadActivity.DEFAULT_STATE;
                ((EasyFileDownloadActivity) target).FileDownloadMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 4:
                changedValue.getClass();
                int detailDefault = EasyDuplicateDetailActivity.DEFAULT_VALUE;
                ((EasyDuplicateDetailActivity) target).DuplicateDetailMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 5:
                changedValue.getClass();
                int duplicateFlag = EasyFileDuplicateActivity.DEFAULT_FLAG;
                ((EasyFileDuplicateActivity) target).DuplicateMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 6:
                changedValue.intValue();
                int scanState = EasyFileNacsActivity.INITIAL_STATE;
                ((EasyFileNacsActivity) target).ScanContent(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 7:
                changedValue.intValue();
                ((FlowViewModel) target).Init(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 8:
                changedValue.intValue();
                // As in branch 0, the receiver is an argument here, passed to GarbageItem as a
                // FileItem rather than called as an object.
                GarbageUiComponentsKt.GarbageItem((FileItem) target, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 9:
                changedValue.intValue();
                int cleaningIndex = EasySybhuActivity.$stable;
                ((EasySybhuActivity) target).Scaffold(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 10:
                changedValue.getClass();
                int completeFlag = EasyBacddActivity.stabilityFlag;
                ((EasyBacddActivity) target).Scaffold(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 11:
                changedValue.intValue();
                // The receiver is passed as a Transition argument to
                // CleanResultPageKtKt.DefaultHeader instead of being cast to an activity type.
                CleanResultPageKtKt.DefaultHeader((Transition) target, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 12:
                changedValue.intValue();
                int ntfVersion = EasyNtfActivity.stableVersion;
                ((EasyNtfActivity) target).Scaffold(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 13:
                changedValue.intValue();
                int ntfFlags = EasyNtfabcActivity.DEFAULT_FLAGS;
                ((EasyNtfabcActivity) target).Scaffold(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 14:
                // Selectors 14 and 15 both call a method named UsageRecordMain, but on two
                // different receiver types, so passing the wrong one of these two selectors fails
                // at the cast.
                changedValue.getClass();
                int aboutFlag = EasyAboutUsActivity.$stable;
                ((EasyAboutUsActivity) target).UsageRecordMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 15:
                changedValue.getClass();
                int recordFlag = EasyUsageRecordActivity.$stable;
                ((EasyUsageRecordActivity) target).UsageRecordMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 16:
                changedValue.intValue();
                int scanValue = EasyNedfsdtsdActivity.INITIAL_VALUE;
                ((EasyNedfsdtsdActivity) target).NetworkScanMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 17:
                changedValue.getClass();
                int iconRes = EasyNetworkDevicesActivity.defaultIconRes;
                ((EasyNetworkDevicesActivity) target).NetworkDevicesMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 18:
                changedValue.intValue();
                int speedDefault = EasyNtezdgsActivity.DEFAULT_ZERO;
                ((EasyNtezdgsActivity) target).NetworkSpeedMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 19:
                changedValue.intValue();
                int summonFlag = EasySummonActivity.$stable;
                ((EasySummonActivity) target).Content(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 20:
                changedValue.getClass();
                int toolbarFlags = EasyNotificationToolBarActivity.$stable;
                ((EasyNotificationToolBarActivity) target).NotificationToolBarContent(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            // Reached for any selector outside 0 to 20, such as 21 or -1, so an out-of-range value
            // still runs a branch instead of failing early; only the receiver cast can stop it.
            default:
                changedValue.getClass();
                int permissionFlag = EasyPermissionManageActivity.$stable;
                ((EasyPermissionManageActivity) target).PermissionMain(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
