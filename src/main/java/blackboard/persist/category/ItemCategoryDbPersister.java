package blackboard.persist.category;

import blackboard.data.ValidationException;
import blackboard.data.category.ItemCategory;
import blackboard.persist.DbPersisterFactory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.Persister;

import java.sql.Connection;

/**
 * DB Persister for ItemCategories.  Generally, you would not persist ItemCategories directly as the
 * CategoryDbPersister provides the interface for persisting ItemCategories. 
 * 
 *
 */
public interface ItemCategoryDbPersister extends Persister
{
  /**
   * Key for this persister. CategoryDbPersisterImpl gets it by this key and uses persist and
   * deleteByCategoryIdAndQuestionId on its own transaction connection.
   */
  public static final String TYPE = "ItemCategoryDbPersister";
  /**
   * Shared factory for this persister. Removing a link here does not delete the Category row.
   * CategoryDbPersisterImpl attempts that separately.
   */
  public static final DbPersisterFactory<ItemCategoryDbPersister> Default = DbPersisterFactory.newInstance(ItemCategoryDbPersister.class, TYPE);
  /**
   * Persist an ItemCategory object to the database
   * @param itemCategory ItemCategory to persist
   * @throws ValidationException A data constraint was violated
   * @throws PersistenceException General error while persisting
   */
  public void persist(ItemCategory itemCategory) throws ValidationException, PersistenceException;
  /**
   * Persist an ItemCategory object to the database
   * @param itemCategory ItemCategory to persist
   * @throws ValidationException A data constraint was violated
   * @throws PersistenceException General error while persisting
   */
  public void persist(ItemCategory itemCategory, Connection con) throws ValidationException, PersistenceException;
  /**
   * Delete an ItemCategory by ID
   * @param id ItemCategory ID
   * @throws KeyNotFoundException No such ItemCategory
   * @throws PersistenceException General error while persisting
   */
  public void deleteById(Id id) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Delete an ItemCategory by ID
   * @param id ItemCategory ID
   * @throws KeyNotFoundException No such ItemCategory
   * @throws PersistenceException General error while persisting
   */
  public void deleteById(Id id, Connection con) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Delete an ItemCategory by Category ID and Question ID
   * @param categoryId ID of the Category
   * @param questionId ID of the Question
   * @throws KeyNotFoundException No such ItemCategory
   * @throws PersistenceException General error while persisting
   */
  public void deleteByCategoryIdAndQuestionId(Id categoryId, Id questionId) throws KeyNotFoundException, PersistenceException;
  /**
   * Delete an ItemCategory by Category ID and Question ID
   * @param categoryId ID of the Category
   * @param questionId ID of the Question
   * @throws KeyNotFoundException No such ItemCategory
   * @throws PersistenceException General error while persisting
   */
  public void deleteByCategoryIdAndQuestionId(Id categoryId, Id questionId, Connection con) throws KeyNotFoundException, PersistenceException;
}
