package blackboard.persist.impl;

import blackboard.data.category.Category;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.category.CategoryDbLoader;

import org.junit.Test;

public class NewBaseDbLoaderTest
{
  @Test(expected = KeyNotFoundException.class)
  public void loadObjectWithoutRowThrowsKeyNotFound() throws Exception
  {
    DbTestUtil.emptyTables();
    CategoryDbLoader.Default.getInstance().loadById(Id.generateId(Category.DATA_TYPE, 1));
  }
}
