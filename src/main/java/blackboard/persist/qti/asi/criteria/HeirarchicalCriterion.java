package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 *
 * Selection criterion that require a hierarchy within their selection criterion.  Such criterion
 * have WITH table clauses that must be injected into the final SQL statement.
 */
public interface HeirarchicalCriterion {

  /**
   * Adds the WITH clauses needed by this criterion to the given list.
   */
  public void addWithClauses(List<String> withClauses);

  /**
   * Binds the values for the "WITH" clause provided by {@link #addWithClauses(List)}.
   */
  public int bindWith(Container container, PreparedStatement stmt, int parameterIndex) throws SQLException,
      PersistenceException;

}
