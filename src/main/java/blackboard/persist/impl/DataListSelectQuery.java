package blackboard.persist.impl;

import blackboard.persist.DataList;

/**
 * A query whose rows are unmarshalled by a given unmarshaller into a {@link DataList}.
 *
 * @param <T> the type of the objects
 */
public abstract class DataListSelectQuery<T> extends UnmarshallSelectQuery
{
  private final DbUnmarshaller _unmarshaller;

  /**
   * @param unmarshaller the unmarshaller of the rows
   */
  public DataListSelectQuery(DbUnmarshaller unmarshaller)
  {
    _unmarshaller = unmarshaller;
  }

  /**
   * @return the unmarshaller of the rows
   */
  public DbUnmarshaller getUnmarshaller()
  {
    return _unmarshaller;
  }

  /**
   * Returns the unmarshaller given to the constructor rather than a new one on each call.
   */
  @Override
  protected DbUnmarshaller createUnmarshaller()
  {
    return _unmarshaller;
  }

  @Override
  @SuppressWarnings("unchecked")
  public DataList<T> getResults()
  {
    // Wraps the base results in a DataList; the unchecked cast assumes the unmarshaller yields T.
    return new DataList<T>(super.getResults());
  }
}
