/*
 * Turns the one-argument callback into one of three actions picked by index. Index 0 shows the
 * privacy options form, index 1 saves the privacy flag, and any other index opens a function
 * through the main view model.
 */
package com.dorvilia.manager.easy.main

import functions.OneArgFunction
import com.dorvilia.manager.easy.util.FunctionEnum
import com.google.android.ump.UserMessagingPlatform
import com.ellaria.tune.consent.ConsentDismissHandler

 class MainActivityActionHandler(
        val activity: EasyMainActivity,
        val index: Int
): OneArgFunction {


    override fun invoke(p1: Any?): Any? {
        // The argument is cast to Boolean or FunctionEnum to match the index, so an argument of
        // the wrong type throws ClassCastException.
        when (index){
            0-> {
                invoke0(p1 as Boolean)
                return Unit
            }
            1-> {
                invoke1(p1 as Boolean)
                return Unit
            }
            else->{
                invoke2(p1 as FunctionEnum)
                return Unit
            }
        }
    }

    /**
     * Clears the loading state before the view model starts the ad flow for the chosen function.
     */
    fun invoke2(functionEnum: FunctionEnum){
        activity.getMainViewModel().isLoading.value = false
        activity.getMainViewModel().openFunction(activity, functionEnum)
    }

    // Saves the privacy options flag
    fun invoke1(it: Boolean) {

        if (it) {
            activity.getMainViewModel().savePrivacyFlag(true, activity.getPrefs())
        }
    }

// Shows the privacy options form
    fun invoke0(it: Boolean) {

        if (it) {
            UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                ConsentDismissHandler(activity, null)
            )
        }

    }
}
