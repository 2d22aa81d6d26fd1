package blackboard.persist;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of loaded objects.
 *
 * @param <T> the type of the objects
 */
public class DataList<T> extends ArrayList<T>
{
  private static final long serialVersionUID = 6160381315384652405L;

  /**
   * @param items the objects, in order
   */
  public DataList(Collection<? extends T> items)
  {
    // Copies the items, so later changes to the source collection do not show here.
    super(items);
  }
}
