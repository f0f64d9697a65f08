package ch.dralevik.craftattackforfolia.folialib.enums;

/**
 * Enum used to indicate the result of an entity task.
 */
public enum EntityTaskResult {
  /**
   * The entity task was successfully executed.
   */
  SUCCESS,
  /**
   * The entity has been retired (i.e. removed)
   */
  ENTITY_RETIRED,
  /**
   * The entity scheduler has been retired (i.e. removed)
   */
  SCHEDULER_RETIRED;
}
