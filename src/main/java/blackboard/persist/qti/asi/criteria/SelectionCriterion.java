package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * This class provides the abstract superclass for all selection criterion classes.
 * The class is not itself complete and should not be instantiated directly by the
 * caller.
 */
public abstract class SelectionCriterion
{
  /**
   * Generates the SQL text that represents the criterion.
   * @return String The representation of the internal criterion.
   */
  public abstract String toSql();//toSql()
  
  /**
   * Adds the object table aliases used within the where clause of this criterion
   * to the list of aliases that must now be aliased in the outer query clause
   * (made part of the outer with clause) for the Microsoft SQL driver.
   *
   * @param withClauses The set of table aliases required by this with clause.
   */
  public abstract void getWithClausesForMSSQL( List<String> withClauses);//getWithClausesForMSSQL()

  /**
   * Marshalls parameter values for the with clause of the criterion.
   * @param container the Container in which to perform this operation.
   * @param stmt a PreparedStatement used in marshalling the object instance into the data store.
   * @param columnPosition the currently active parameter position for setting, prior to the
   *    first of these user-specific parameter values.
   * @return the ending columnPosition for validity checking.
   */
  public abstract int marshalWith(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException;//marshalWith()
  
  /**
   * Marshalls parameter values for each of the instance-specific criteria.
   * @param container the Container in which to perform this operation.
   * @param stmt a PreparedStatement used in marshalling the object instance into the data store.
   * @param columnPosition the currently active parameter position for setting, prior to the
   *    first of these user-specific parameter values.
   * @return the ending columnPosition for validity checking.
   */
  public abstract int marshal(Container container, PreparedStatement stmt, int columnPosition) throws SQLException, PersistenceException;//marshal()
}
