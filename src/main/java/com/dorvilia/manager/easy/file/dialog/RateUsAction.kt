/*
 * Acts as a click handler wherever a () -> Unit is expected, with kind choosing the branch. Kind 0
 * records the "showCountDown" timestamp. Any other kind opens the app's Play Store listing only at
 * five stars and otherwise shows a toast, and onDone runs last in both branches.
 */
package com.dorvilia.manager.easy.file.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.main.settings.rateus.countSelectedStars

class RateUsAction(
    @JvmField val context: Context,
    @JvmField val onDone: () -> Unit,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                FileManageUtils.saveTimestamp(context, "showCountDown")
                onDone.invoke()
            }
            else -> {
                // Exactly five stars is required; four or fewer get the message instead.
                if (countSelectedStars() == 5) {
                    val uri = Uri.parse("market://details?id=${context.packageName}")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    goToMarket.setPackage("com.android.vending")
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    // If no store app can handle the intent, the exception is only printed and
                    // onDone still runs.
                    try {
                        context.startActivity(goToMarket)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        context.applicationContext, context.getString(R.string.ia), Toast.LENGTH_LONG
                    ).show()
                }

                onDone.invoke()
            }
        }
    }
}
