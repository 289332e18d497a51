package com.ellaria.tune.summon.internal

import app.constants.TriggerConfig

// The summon-notification controller: holds the trigger settings it runs with, replaced on each
// remote-config update (StartupCollector)
class SummonControllerService {
    var config: TriggerConfig? = null

    fun applyConfig(config: TriggerConfig) {
        this.config = config
    }

    companion object {
        var instance: SummonControllerService? = null
    }
}
