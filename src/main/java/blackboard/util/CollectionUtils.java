package blackboard.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection helpers.
 */
public class CollectionUtils
{
  /**
   * Splits a list into consecutive groups.
   *
   * @param list the list
   * @param groupSize the greatest size of a group
   * @return the groups, in order; all but the last have <code>groupSize</code> elements
   */
  public static <T> List<List<T>> splitListIntoGroups(List<T> list, int groupSize)
  {
    List<List<T>> groups = new ArrayList<List<T>>();
    // groupSize must be at least 1. An empty list gives no groups.
    for (int i = 0; i < list.size(); i += groupSize)
    {
      // For example, 5 elements with groupSize 2 give [0,2), [2,4) and [4,5). Copying makes each
      // group independent of the source list.
      groups.add(new ArrayList<T>(list.subList(i, Math.min(i + groupSize, list.size()))));
    }
    return groups;
  }
}
