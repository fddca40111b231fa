package belnotec.hcat.delegators

/**
 * Runs Hive jobs for HiveAPI, which does not submit any yet.
 */
class HiveDelegator
