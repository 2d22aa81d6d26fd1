package blackboard.persist.impl.mapping;

import static org.junit.Assert.assertEquals;

import blackboard.data.category.Category;
import blackboard.data.category.Category.CategoryType;
import blackboard.db.DbTestUtil;
import blackboard.persist.category.CategoryDbLoader;
import blackboard.persist.category.CategoryDbPersister;
import blackboard.persist.impl.JdbcQueryHelper;

import org.junit.Test;

public class DbBbEnumMappingTest
{
  private static int count(String sql)
  {
    JdbcQueryHelper query = new JdbcQueryHelper(sql);
    try
    {
      query.executeQuery();
      query.next();
      return query.getInt(1);
    }
    finally
    {
      query.close();
    }
  }

  @Test
  public void enumCodesBindAndUnmarshal() throws Exception
  {
    DbTestUtil.emptyTables();
    CategoryDbLoader loader = CategoryDbLoader.Default.getInstance();
    Category c = new Category();
    c.setTitle("Algebra");
    c.setType(CategoryType.KEYWORD);
    CategoryDbPersister.Default.getInstance().persist(c);

    assertEquals(1, count("select count(1) from category where category_type = 'K'"));
    assertEquals(CategoryType.KEYWORD, loader.loadById(c.getId()).getType());
    assertEquals(c.getId(), loader.loadByTitleAndCategoryType("Algebra", CategoryType.KEYWORD).getId());
    new JdbcQueryHelper("update category set category_type = 'X'").executeUpdate();
    assertEquals(CategoryType.DEFAULT, loader.loadById(c.getId()).getType());
  }
}
