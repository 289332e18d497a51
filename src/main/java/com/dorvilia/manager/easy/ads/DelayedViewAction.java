/*
 * Posted Runnable that either asks the compose view found from a view's parent to lay out again or
 * shows the soft keyboard for that view.
 */
package com.dorvilia.manager.easy.ads;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class DelayedViewAction implements Runnable {

    public final View view;
    /**
     * Selects the branch taken in run(), using the codes listed there.
     */
    public final int action;

    public DelayedViewAction(View view, int action) {
        this.action = action;
        this.view = view;
    }

    // 0: relayout the parent, or retry once after 400 ms; 1: relayout the parent if found; else: show the soft keyboard
    @Override
    public final void run() {
        switch (action) {
            case 0:
                View view = this.view;
                ViewParent composeView = NativeAdViewKt.findComposeView(view.getParent());
                if (composeView == null) {
                    // Retries as action 1, which never reposts, so a missing compose view leads to
                    // at most one extra attempt 400 ms later.
                    view.postDelayed(new DelayedViewAction(view, 1), 400L);
                } else {
                    composeView.requestLayout();
                }
                break;
            case 1:
                ViewParent composeViewInner = NativeAdViewKt.findComposeView(this.view.getParent());
                if (composeViewInner != null) {
                    composeViewInner.requestLayout();
                }
                break;
            default:
                View view1 = this.view;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested as an
                // implicit rather than forced show.
                ContextCompat.getSystemService(view1.getContext(), InputMethodManager.class).showSoftInput(view1, 1);
                break;
        }
    }
}
