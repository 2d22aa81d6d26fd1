package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.PersistenceException;

import com.google.common.collect.Lists;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Base class for logical AND, logical OR, and similar criterion.  Contains other criterion which are open to
 * metadata, logical and structure criterion types.
 */
public abstract class AbstractLogicalCriterion implements LogicalCriterion, HeirarchicalCriterion {

  /**
   * The padding spaces keep the group from running into the tokens around it when this SQL is
   * concatenated into a larger clause.
   */
  private static final String OPEN_PAREN = " ( ";
  private static final String CLOSE_PAREN = " ) ";
  /**
   * List of criteria nested under this criterion, joined by the named operation
   */
  private final List<SelectionCriterion> _metadataCriteria = Lists.newArrayList();

  /**
   * Name of the SQL operation to be applied to the metadata criteria
   */
  protected abstract String getOperator();

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasOperands() {
    return !_metadataCriteria.isEmpty();
  }

  /**
   * Adds a metadata criterion to this logical criterion.
   */
  public void addMetadataCriterion(MetadataCriterion metadataCriterion) {
    _metadataCriteria.add(metadataCriterion);
  }

  /**
   * Adds a logical criterion to this logical criterion
   */
  public void addLogicalCriterion(LogicalCriterion logicalCriterion) {
    _metadataCriteria.add(logicalCriterion);
  }

  /**
   * Adds a structure criterion to this logical criterion
   */
  public void addStructureCriterion(StructureCriterion structureCriterion) {
    _metadataCriteria.add(structureCriterion);
  }

  /**
   * Any nested criterion are given a chance to generate their own with clauses, which are collected for later
   * injection in the final generated SQL statement.
   */
  @Override
  public void addWithClauses(List<String> withClauses) {
    // Only hierarchical children contribute WITH clauses, and they are visited in list order.
    // bindWith walks the same list in the same order, so bound values line up with their clauses.
    for (SelectionCriterion crit : _metadataCriteria) {
      if (crit instanceof HeirarchicalCriterion) {
        ((HeirarchicalCriterion) crit).addWithClauses(withClauses);
      }
    }
  }

  /**
   * Prompts any nested criterions to bind all necessary values for their "WITH" clauses, incrementing and using the
   * parameter index as necessary.
   */
  @Override
  public int bindWith(Container container, PreparedStatement stmt, int parameterIndex) throws SQLException,
      PersistenceException {
    for (SelectionCriterion crit : _metadataCriteria) {
      if (crit instanceof HeirarchicalCriterion) {
        // Each child returns the last index it used, and that index is passed on to the next
        // child.
        parameterIndex = ((HeirarchicalCriterion) crit).bindWith(container, stmt, parameterIndex);
      }
    }
    return parameterIndex;
  }

  /**
   * Incrementally requests that all nested criterions bind their values.  Note that nested criterions are
   * responsible for incrementing the paramater index.
   */
  @Override
  public int bind(Container container, PreparedStatement stmt, int parameterIndex) throws SQLException,
      PersistenceException {
    Iterator<SelectionCriterion> i = _metadataCriteria.iterator();
    while (i.hasNext()) {
      // The index is threaded through children in the same order toSql emits their SQL, so each
      // placeholder receives its own child's value.
      parameterIndex = i.next().bind(container, stmt, parameterIndex);
    }
    return parameterIndex;
  }

  /**
   *
   * Returns SQL for this criterion and any criterion found underneath using the named operator.
   */
  @Override
  public String toSql() {
    StringBuilder sql = new StringBuilder();
    // With no operands the result is an empty string, not "()".
    if (hasOperands()) { // ignore children if there's no operands
      sql.append(OPEN_PAREN);
      sql.append(_metadataCriteria.get(0).toSql());
      // The first operand takes no operator and the rest are prefixed with it. For example,
      // operator "AND" with children a, b, c gives " ( a AND b AND c ) ".
      Iterator<SelectionCriterion> i = _metadataCriteria.subList(1, _metadataCriteria.size()).iterator();
      while (i.hasNext()) {
        sql.append(String.format(" %s %s", getOperator(), i.next().toSql()));
      }
      sql.append(CLOSE_PAREN);
    }
    return sql.toString();
  }

}
