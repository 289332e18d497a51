package app.constants

/**
 * The remote trigger config: the listed trigger ids, their timeouts and retries, the config
 * version and the per-id overrides.
 */
data class TriggerConfig(
    val activeNodes: List<Int>,
    val timeoutMap: Map<Int, Long>,
    val retryMap: Map<Int, Long>,
    val version: Int,
    val overrides: List<ConfigEntry>
)
