package com.snowball.tracker.ads

/**
 * The ad format of a reported impression; its name is sent as adunit_format.
 */
enum class AdType {
    AppOpen,
    Interstitial,
    Native,
    Banner,
    RewardedVideo,
    RewardedInterstitial
}
