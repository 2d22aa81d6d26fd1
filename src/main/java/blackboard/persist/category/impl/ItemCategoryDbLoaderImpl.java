/*
 * Loads item-category links, which are rows of item_category tying a category to a question, from
 * the database. Each lookup without a Connection forwards to its Connection overload with null.
 * Those overloads build a SimpleSelectQuery on ItemCategoryDbMap, add equality filters named by
 * the map's property names, and let NewBaseDbLoader run it as a single object or a list. The
 * container lookup joins to the question map instead, and the count uses raw SQL through
 * JdbcQueryHelper.
 */
package blackboard.persist.category.impl;

import blackboard.data.category.ItemCategory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.ItemCategoryDbLoader;
import blackboard.persist.impl.JdbcQueryHelper;
import blackboard.persist.impl.NewBaseDbLoader;
import blackboard.persist.impl.SimpleJoinQuery;
import blackboard.persist.impl.SimpleSelectQuery;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;
import blackboard.platform.query.Criteria;

import java.sql.Connection;
import java.util.List;

public class ItemCategoryDbLoaderImpl extends NewBaseDbLoader<ItemCategory> implements ItemCategoryDbLoader
{
  public ItemCategory loadById(Id id) throws KeyNotFoundException, PersistenceException
  {
    return loadById(id, null);
  }

  public ItemCategory loadById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SimpleSelectQuery query = new SimpleSelectQuery(ItemCategoryDbMap.MAP);
    // "id" is the map property for the pk1 column, and loadObject returns the one matching link.
    query.addWhere("id", id);

    return super.loadObject(query, con);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadByCategoryId(Id categoryId)
   */
  public List<ItemCategory> loadByCategoryId(Id categoryId) throws KeyNotFoundException, PersistenceException
  {
    return loadByCategoryId(categoryId, null);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadByCategoryId(Id categoryId, Connection con)
   */
  public List<ItemCategory> loadByCategoryId(Id categoryId, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SimpleSelectQuery query = new SimpleSelectQuery(ItemCategoryDbMap.MAP);
    // Filter names are map property names, not column names: "CategoryId" resolves to
    // category_pk1.
    query.addWhere("CategoryId", categoryId);

    return(super.loadList(query, con));
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadByQuestionId(Id questionId)
   */
  public List<ItemCategory> loadByQuestionId(Id questionId) throws KeyNotFoundException, PersistenceException
  {
    return loadByQuestionId(questionId, null);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadByQuestionId(Id questionId, Connection con)
   */
  public List<ItemCategory> loadByQuestionId(Id questionId, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SimpleSelectQuery query = new SimpleSelectQuery(ItemCategoryDbMap.MAP);
    // "AsiObjectId" maps to qti_asi_data_pk1, so the question id given here is matched against
    // that column.
    query.addWhere("AsiObjectId", questionId);

    return(super.loadList(query, con));
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadByCategoryIdAndQuestionId(Id categoryId, Id questionId)
   */
  public ItemCategory loadByCategoryIdAndQuestionId(Id categoryId, Id questionId) throws KeyNotFoundException, PersistenceException
  {
    return loadByCategoryIdAndQuestionId(categoryId, questionId, null);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadByCategoryIdAndQuestionId(Id categoryId, Id questionId, Connection con)
   */
  public ItemCategory loadByCategoryIdAndQuestionId(Id categoryId, Id questionId, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SimpleSelectQuery query = new SimpleSelectQuery(ItemCategoryDbMap.MAP);
    // Both filters apply to the same select, which narrows it to the link between this category
    // and this question; loadObject returns that single link.
    query.addWhere("CategoryId", categoryId);
    query.addWhere("AsiObjectId", questionId);

    return super.loadObject(query, con);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadByContainerIds(Id... containerIds)
   */
  public List<ItemCategory> loadByContainerIds(Id... containerIds) throws KeyNotFoundException, PersistenceException
  {
    // The aliases name the two sides of the join, and the container filter below must use the
    // question alias because ContainerId belongs to the joined question map.
    String itemCategoryAlias = "ic";
    String qtiAsiAlias = "q";
    SimpleJoinQuery query = new SimpleJoinQuery(ItemCategoryDbMap.MAP, itemCategoryAlias);
    // join on object map
    query.addJoin(SimpleJoinQuery.JoinType.Inner, AsiObjectDbMap.getAsiObjectMapInstance(), qtiAsiAlias, "id", "AsiObjectId", false);
    // where on containerId
    Criteria criteria = query.getCriteria();
    // The container ids become the values of an IN filter, so a link is returned when its
    // question's ContainerId equals any of them; for example, two ids give links for questions in
    // either container.
    criteria.add(criteria.createBuilder(new String[]{qtiAsiAlias}).in("ContainerId",(Object[])containerIds));
    query.setSingleObject(true);

    // This method has no Connection overload and always passes null.
    return loadList(query, null);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadCountByCategoryId(Id categoryId)
   */
  public int loadCountByCategoryId(Id categoryId) throws KeyNotFoundException, PersistenceException
  {
    return loadCountByCategoryId(categoryId, null);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbLoader#loadCountByCategoryId(Id categoryId, Connection con)
   */
  public int loadCountByCategoryId(Id categoryId, Connection con) throws KeyNotFoundException, PersistenceException
  {
    // The helper is declared before the try so the finally block can close it. It stays null if
    // the constructor throws, which is why the null check is there.
    JdbcQueryHelper query = null;

    try
    {
      // The raw SQL names the table and column directly, matching ItemCategoryDbMap, so a rename
      // must touch both. A count without grouping always returns exactly one row, so next() is
      // called once unchecked, and an unused category gives 0.
      query = new JdbcQueryHelper("select count(1) from item_category where category_pk1 = ? ", con);
      // JDBC parameter indexes start at 1.
      query.setId(1,categoryId);
      query.executeQuery();
      query.next();
      return query.getInt(1);
    }
    finally
    {
      if(query != null)
      {
        query.close();
      }
    }
  }
}
