/*
 * Computes one AdState flag per index: 0 is loading, 1 is failed, 2 is loaded, and any other index
 * is blacklisted.
 */
package com.dorvilia.manager.easy.ads

class AdStateCalc(private val state: AdState, private val index: Int): Callbacks.Callback {
    override fun invoke(): Boolean {
        return if(index == 0)
            state.ad.value.let { state.finished==false && state.error.value==null }//isLoading
        else if(index==1)
            // Failed needs both a non-null error and emptyAd.
            state.error.value!=null && state.ad.value==AdState.emptyAd //isFailed
        else if(index==2)
            state.ad.value !=null && state.ad.value != AdState.emptyAd //isLoaded
        else
            state.error.value is BlackListException//isBlackListed
    }

}
