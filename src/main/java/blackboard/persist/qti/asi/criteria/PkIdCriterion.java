package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Id;

/**
 *
 * Criterion for selecting ASI data based on the value of the pk1 column.  The Id provided for the pk1 value is
 * specified by the caller.
 */
public class PkIdCriterion extends AbstractIdCriterion {

  /**
   * Creates a PkIdCriterion based on the accessing asi.pk1 with the given value.
   *
   * @param id
   *         Identifier for the asi.pk1 column to be matched against.  This value will be marshalled using the
   *         "id" mapping when generating the final statement to execute against the database.
   */
  public PkIdCriterion(Id id) {
    // An empty alias means the default "ASI" alias is kept.
    this(id, "");
  }

  /**
   * Creates a PkIdCriterion based on the accessing asi.pk1 with the given value.
   *
   * @param id
   *         Identifier for the asi.pk1 column to be matched against (cannot be <code>null</code>).  This value will be
   *         marshalled using the "id" mapping when generating the final statement to execute against the
   *         database.
   * @param tableAlias
   *         Optional alias to use for the table specified.  If empty, the default ASI alias will be used,
   *         otherwise the given alias will be applied.
   */
  public PkIdCriterion(Id id, String tableAlias) {
    setValue(id);
    // A null tableAlias throws NullPointerException here.
    if (!tableAlias.isEmpty()) {
      setAlias(tableAlias);
    }
    // With alias "Q" the generated SQL is "Q.pk1 = ?". With no alias it is "ASI.pk1 = ?".
    setColumnName("pk1");
    setMappingName("id"); // use the id mapping

  }

}
