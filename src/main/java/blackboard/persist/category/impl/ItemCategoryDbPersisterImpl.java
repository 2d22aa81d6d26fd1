/*
 * Saves and deletes item-category links. Saving passes the object and ItemCategoryDbMap to the
 * base persister's doPersist. Deletes run a DeleteProcedureQuery built on the same map, with the
 * row id as its only parameter. Deleting by category and question first finds the link through the
 * default ItemCategoryDbLoader to get its id, then deletes by that id. Methods without a
 * Connection forward null.
 */
package blackboard.persist.category.impl;

import blackboard.data.ValidationException;
import blackboard.data.category.ItemCategory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.ItemCategoryDbLoader;
import blackboard.persist.category.ItemCategoryDbPersister;
import blackboard.persist.impl.DeleteProcedureQuery;
import blackboard.persist.impl.NewBaseDbPersister;

import java.sql.Connection;

public class ItemCategoryDbPersisterImpl extends NewBaseDbPersister<ItemCategory> implements ItemCategoryDbPersister
{
  public void persist(ItemCategory itemCategory) throws ValidationException, PersistenceException
  {
    persist(itemCategory, null);
  }

  public void persist(ItemCategory itemCategory, Connection connection) throws ValidationException, PersistenceException
  {
    super.doPersist(ItemCategoryDbMap.MAP, itemCategory, connection);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbPersister#deleteById(blackboard.persist.Id)
   */
  public void deleteById(Id id) throws KeyNotFoundException, PersistenceException
  {
    deleteById(id, null);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbPersister#deleteById(blackboard.persist.Id, java.sql.Connection)
   */
  public void deleteById(Id id, Connection connection) throws KeyNotFoundException, PersistenceException
  {
    DeleteProcedureQuery query = new DeleteProcedureQuery(ItemCategoryDbMap.MAP);
    // "id" is the map property for pk1, so the delete targets that one row.
    query.addParameter("id", id);

    super.runQuery(query, connection);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbPersister#deleteByCategoryIdAndQuestionId(blackboard.persist.Id, blackboard.persist.Id)
   */
  public void deleteByCategoryIdAndQuestionId(Id categoryId, Id questionId) throws KeyNotFoundException, PersistenceException
  {
    deleteByCategoryIdAndQuestionId(categoryId, questionId, null);
  }

  /**
   * @see blackboard.persist.category.ItemCategoryDbPersister#deleteByCategoryIdAndQuestionId(blackboard.persist.Id, blackboard.persist.Id, java.sql.Connection)
   */
  public void deleteByCategoryIdAndQuestionId(Id categoryId, Id questionId, Connection connection) throws KeyNotFoundException, PersistenceException
  {
    //load by categoryId and questionId first, then delete by internal id
    ItemCategoryDbLoader icLoader = ItemCategoryDbLoader.Default.getInstance();
    // The lookup runs on the same connection as the delete that follows. If it throws, nothing is
    // deleted.
    ItemCategory itemCategory = icLoader.loadByCategoryIdAndQuestionId(categoryId, questionId, connection);

    DeleteProcedureQuery query = new DeleteProcedureQuery(ItemCategoryDbMap.MAP);
    // The delete uses the loaded row's own id rather than the two ids given, so the query has a
    // single parameter, just as in deleteById.
    query.addParameter("id", itemCategory.getId());

    super.runQuery(query, connection);
  }
}
