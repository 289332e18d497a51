/*
 * Abstract broadcast receiver that holds the App; concrete subclasses must supply onReceive and
 * execute.
 */
package com.dorvilia.manager.easy.applock;

import android.content.BroadcastReceiver;

import com.dorvilia.manager.easy.App;

public abstract class BaseAppReceiver extends BroadcastReceiver implements ActionCallback {
    public final App app;

    public BaseAppReceiver(App app) {
        this.app = app;
    }
}
