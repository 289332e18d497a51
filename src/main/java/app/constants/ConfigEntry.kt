package app.constants

/**
 * One override of the trigger config: the trigger id and its raw params.
 */
data class ConfigEntry(val id: Int, val filters: Map<String, Any?>)
