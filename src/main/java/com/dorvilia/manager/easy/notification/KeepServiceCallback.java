/*
 * Suspend callback that takes two Long arguments, shows the notification for the EasyKeepService
 * it was built with, and returns Unit.
 */
package com.dorvilia.manager.easy.notification;

import ComposeCallbacks.SuspendFunction2;

import kotlin.Lazy;
import kotlin.Unit;

public final class KeepServiceCallback implements SuspendFunction2 {
    public final EasyKeepService service;

    public KeepServiceCallback(EasyKeepService easyKeepService) {
        this.service = easyKeepService;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ((Long) o).longValue();
        ((Long) o2).longValue();
        EasyKeepService easyKeepService = EasyKeepService.instance;
        Lazy notificationLazy = NotificationHelper.INSTANCE.getPreferencesLazy();
        NotificationHelper.INSTANCE.showNotification(this.service);
        return Unit.INSTANCE;
    }
}
