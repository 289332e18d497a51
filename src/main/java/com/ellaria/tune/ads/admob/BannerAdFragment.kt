/*
 * Shows an AdView assigned from outside as this fragment's view, and passes the fragment's resume,
 * pause and destroy callbacks on to it.
 */
package com.ellaria.tune.ads.admob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView

class BannerAdFragment : Fragment(){
    var adView: AdView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If adView is still null here, an empty FrameLayout is shown, and a later assignment is
        // not displayed until the view is recreated.
        return adView ?: FrameLayout(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }
}
