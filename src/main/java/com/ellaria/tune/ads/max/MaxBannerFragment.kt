package com.ellaria.tune.ads.max

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView

/**
 * The fragment takes over the banner's lifetime. onDestroy stops and destroys the view it was
 * handed, so that view cannot be shown again afterwards.
 */
class MaxBannerFragment : Fragment() {
    // State to hold the view.
    var adView: MaxAdView? = null
    var ad: MaxAd? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 1. Create a container Layout
        val frameLayout = FrameLayout(requireContext())

        // 2. Extract the height dynamically from the Max Ad Metadata
        adView?.let { view ->
            val adHeightInDp = ad?.size?.height ?: 0
            // 3. DP to PX Conversion
            val layoutParams = if (adHeightInDp > 0) {
                // Convert DP (e.g. 250) to PX (e.g. 750 on xxhdpi)
                val heightInPx = (adHeightInDp * requireContext().resources.displayMetrics.density + 0.5f).toInt()
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, // Full Width
                    heightInPx                             // Exact Height
                )
            } else {
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT // Fallback
                )
            }

            // A view can have only one parent, and addView throws if the banner is still attached
            // to another container.
            (view.parent as? ViewGroup)?.removeView(view)
            frameLayout.addView(view, layoutParams)
        }
        return frameLayout
    }

    /**
     * The view is released here rather than in onDestroyView, so it lives as long as the fragment
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.apply {
            stopAutoRefresh()
            destroy()
        }
    }
}
