package blackboard.persist.category;

import blackboard.data.category.ItemCategory;
import blackboard.persist.DbLoaderFactory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.Loader;
import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.util.List;

/**
 * DB Loader for ItemCategory Objects.
 * 
 *
 */

public interface ItemCategoryDbLoader extends Loader
{
  /**
   * Key under which this loader is registered. An ItemCategory links one category to one question.
   */
  public static final String TYPE = "ItemCategoryDbLoader";
  /**
   * Shared factory for this loader. loadByCategoryIdAndQuestionId reports a missing link by
   * throwing KeyNotFoundException rather than returning null. loadCountByCategoryId gives the
   * number of questions linked to the category. loadByContainerIds takes any number of container
   * ids and has no Connection form.
   */
  public static final DbLoaderFactory<ItemCategoryDbLoader> Default = DbLoaderFactory.newInstance(ItemCategoryDbLoader.class, TYPE);
  /**
   * Load ItemCategory by Id
   * @param id Id of the ItemCategory
   * @return ItemCategory with specified ID
   * @throws KeyNotFoundException No such ItemCategory
   * @throws PersistenceException General error while loading ItemCategory
   */
  public ItemCategory loadById(Id id) throws KeyNotFoundException, PersistenceException;
  /**
   * Load ItemCategory by Id
   * @param id Id of the ItemCategory
   * @return ItemCategory with specified ID
   * @throws KeyNotFoundException No such ItemCategory
   * @throws PersistenceException General error while loading ItemCategory
   */
  public ItemCategory loadById(Id id, Connection con) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load ItemCategories associated with the category 
   * @param categoryId ID of the category
   * @return List of ItemCategory objects associated with the category 
   * @throws KeyNotFoundException No ItemCategories found
   * @throws PersistenceException General error while loading ItemCategory
   */
  public List<ItemCategory> loadByCategoryId(Id categoryId) throws KeyNotFoundException, PersistenceException;
  /**
   * Load ItemCategories associated with the category
   * @param categoryId ID of the category
   * @return List of ItemCategory objects associated with the category
   * @throws KeyNotFoundException No ItemCategories found
   * @throws PersistenceException General error while loading ItemCategory
   */
  public List<ItemCategory> loadByCategoryId(Id categoryId, Connection con) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load ItemCategories associated with the question
   * @param questionId ID of the question
   * @return List of ItemCategory objects associated with the question 
   * @throws KeyNotFoundException No ItemCategories found
   * @throws PersistenceException General error while loading ItemCategory
   */
  public List<ItemCategory> loadByQuestionId(Id questionId) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load ItemCategories associated with the question
   * @param questionId ID of the question
   * @return List of ItemCategory objects associated with the question
   * @throws KeyNotFoundException No ItemCategories found
   * @throws PersistenceException General error while loading ItemCategory
   */
  public List<ItemCategory> loadByQuestionId(Id questionId, Connection con) throws KeyNotFoundException, PersistenceException;
  /**
   * Load ItemCategories associatged with the container(s)
   * @param containerIds Container ID(s)
   * @return List of ItemCategories associatged with the containers
   * @throws KeyNotFoundException No ItemCategories
   * @throws PersistenceException General error loading ItemCategories
   */
  public List<ItemCategory> loadByContainerIds(Id... containerIds) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Determine if particular ItemCategory exists for category and question
   * @param categoryId Category Id
   * @param questionId Question Id
   * @return Item Category if such an ItemCategory exists
   * @throws KeyNotFoundException No such ItemCategory exists
   * @throws PersistenceException General error while loading ItemCategory
   */
  public ItemCategory loadByCategoryIdAndQuestionId(Id categoryId, Id questionId) throws KeyNotFoundException, PersistenceException;
  /**
   * Determine if particular ItemCategory exists for category and question
   * @param categoryId Category Id
   * @param questionId Question Id
   * @return Item Category if such an ItemCategory exists
   * @throws KeyNotFoundException No such ItemCategory exists
   * @throws PersistenceException General error while loading ItemCategory
   */
  public ItemCategory loadByCategoryIdAndQuestionId(Id categoryId, Id questionId, Connection con) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load the number of Questions associated to a Category Id  
   * @param categoryId Category Id
   * @return number of Questions in the particular Category
   * @throws KeyNotFoundException No such Questions exist
   * @throws PersistenceException General error while load Questions and Categories 
   */
  public int loadCountByCategoryId(Id categoryId) throws KeyNotFoundException, PersistenceException;
  /**
   * Load the number of Questions associated to a Category Id
   * @param categoryId Category Id
   * @return number of Questions in the particular Category
   * @throws KeyNotFoundException No such Questions exist
   * @throws PersistenceException General error while load Questions and Categories
   */
  public int loadCountByCategoryId(Id categoryId, Connection con) throws KeyNotFoundException, PersistenceException;
}
