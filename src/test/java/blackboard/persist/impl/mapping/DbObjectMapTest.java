package blackboard.persist.impl.mapping;

import static org.junit.Assert.assertEquals;

import blackboard.persist.category.impl.CategoryDbMap;
import blackboard.persist.category.impl.ItemCategoryDbMap;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DbObjectMapTest
{
  @Test
  public void columnLabelsAreUniqueInAJoin()
  {
    String[] columns = (CategoryDbMap.MAP.getSelectColumnListSql("C") + ", "
                        + ItemCategoryDbMap.MAP.getSelectColumnListSql("IC")).split(", ");
    Set<String> labels = new HashSet<String>();
    for (String column : columns)
    {
      labels.add(column.substring(column.indexOf(' ') + 1).toLowerCase());
    }
    assertEquals(columns.length, labels.size());
    assertEquals("C.pk1 Cpk1", columns[0]);
  }
}
