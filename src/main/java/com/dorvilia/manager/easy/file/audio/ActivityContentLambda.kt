/*
 * Packs one of several click actions into a single ValueSupplier whose invoke picks a branch by
 * caseIndex. Indexes 0 and 1 collect the selected media from a file list, pass them to
 * FileManageUtils.openFileManage, then clear the shared loading state. Any other index handles a
 * settings item: it logs a click event for some types, then sets loading, posts a flag on
 * MainViewModel, starts a screen or opens a web view. The data, host and extra fields are untyped
 * and cast inside each branch, so each constructor must get the types its branch expects.
 */
package com.dorvilia.manager.easy.file.audio

import analytics.Analytics
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import callbacks.ValueSupplier
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileTabViewModel
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity
import com.dorvilia.manager.easy.file.image.FileImageViewModel
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.main.SettingType
import com.dorvilia.manager.easy.main.settings.about.EasyAboutUsActivity
import com.dorvilia.manager.easy.main.settings.permissions.EasyPermissionManageActivity
import com.dorvilia.manager.easy.main.settings.record.EasyUsageRecordActivity
import com.dorvilia.manager.easy.main.settings.toolbar.EasyNotificationToolBarActivity
import events.AnalyticsEvents
import file.util.openWebView

class ActivityContentLambda : ValueSupplier<Unit> {
	/**
	 * Selects the branch in invoke. The settings constructor always sets it to 2.
	 */
	@JvmField val caseIndex: Int
	@JvmField val data: Any?
	@JvmField val host: Any?
	@JvmField val extra: Any?
	@JvmField val loading: MutableState<Boolean>

	override fun invoke(): Unit {
		when (caseIndex) {
			0 -> {
				// Index 0 expects an AudioFilterState in data and an EasyFileAudioActivity in
				// host. Any other types throw ClassCastException here.
				val viewModel = data as AudioFilterState
				val selectedFiles = viewModel.filterList.filter { it.isSelected }.map { it.media }
				val activity: RecallActivity = host as EasyFileAudioActivity
				val recallMode = activity.isRecall
				// Only items with isSelected set are passed, copied into a new ArrayList along
				// with the activity's isRecall flag.
				FileManageUtils.openFileManage(activity, extra as FileType, ArrayList(selectedFiles), recallMode)
				loading.value = false
				return Unit
			}
			1 -> {
				// Index 1 runs the same flow for images, reading FileImageViewModel.items with an
				// EasyFileImageActivity as host.
				val viewModel = data as FileImageViewModel
				val selectedFiles = viewModel.items.filter { it.isSelected }.map { it.media }
				val activity: RecallActivity = host as EasyFileImageActivity
				val recallMode = activity.isRecall
				FileManageUtils.openFileManage(activity, extra as FileType, ArrayList(selectedFiles), recallMode)
				loading.value = false
				return Unit
			}
			else -> {
				// Settings item click: log the event first, then open the matching screen or dialog
				val pair = data as Pair<*, *>
				// Only these five types log an event. NotificationToolBar, EUDataPreferences and
				// AboutUs fall to the empty else.
				when (pair.first as SettingType) {
					SettingType.ManagePermissions -> Analytics.getInstance().logEvent(AnalyticsEvents.MANAGE_PERMISSIONS_CLICK, null)
					SettingType.ActivityLog -> Analytics.getInstance().logEvent(AnalyticsEvents.ACTIVITY_LOG_CLICK, null)
					SettingType.TemperatureUnit -> Analytics.getInstance().logEvent(AnalyticsEvents.TEMPERATURE_UNIT_CLICK, null)
					SettingType.RateUs -> Analytics.getInstance().logEvent(AnalyticsEvents.RATE_US_CLICK, null)
					SettingType.PrivacyPolicy -> Analytics.getInstance().logEvent(AnalyticsEvents.PRIVACY_POLICY_CLICK, null)
					else -> {}
				}
				// TemperatureUnit only sets loading, so host and extra are never cast for it.
				if (pair.first == SettingType.TemperatureUnit) {
					loading.value = true
				} else {
					val viewModel = host as MainViewModel
					if (pair.first == SettingType.RateUs) {
						viewModel.showRateUs.postValue(true)
					} else {
						val type = pair.first as SettingType
						val context = extra as Context
						when (type) {
							SettingType.ActivityLog -> context.startActivity(Intent(context, EasyUsageRecordActivity::class.java))
							SettingType.ManagePermissions -> context.startActivity(Intent(context, EasyPermissionManageActivity::class.java))
							// These two types are handled above and are listed so the when covers
							// every SettingType.
							SettingType.TemperatureUnit, SettingType.RateUs -> {}
							SettingType.NotificationToolBar -> context.startActivity(Intent(context, EasyNotificationToolBarActivity::class.java))
							SettingType.EUDataPreferences -> viewModel.consentStatus.postValue(true)
							SettingType.AboutUs -> context.startActivity(Intent(context, EasyAboutUsActivity::class.java))
							SettingType.PrivacyPolicy -> {
								val title = context.getString(R.string.t4)
								val url = context.getString(R.string.qu)
								openWebView(context, url, title)
							}
						}
					}
				}
				return Unit
			}
		}
	}

	/**
	 * The caller supplies caseIndex, which must be 0 or 1, with data and host types that match
	 * that branch.
	 */
	constructor(data: FileTabViewModel, host: RecallActivity, extra: FileType, loading: MutableState<Boolean>, caseIndex: Int) {
		this.caseIndex = caseIndex
		this.data = data
		this.host = host
		this.extra = extra
		this.loading = loading
	}

	constructor(data: Pair<SettingType, Any?>, loading: MutableState<Boolean>, host: MainViewModel, extra: Context) {
		this.caseIndex = 2
		this.data = data
		this.loading = loading
		this.host = host
		this.extra = extra
	}
}
