package blackboard.persist.category;

import blackboard.data.category.Category;
import blackboard.data.category.Category.CategoryType;
import blackboard.persist.DbLoaderFactory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.Loader;
import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.util.List;

/**
 * Database loader for the Category data
 * 
 *
 */
public interface CategoryDbLoader extends Loader
{
  /**
   * Key under which this loader is registered. It is passed with the interface class to the
   * factory below, so changing it changes the lookup. Each query comes in two forms. In
   * CategoryDbLoaderImpl the form without a Connection passes a null Connection to the other.
   * loadByPoolIdCourseId has no Connection form and passes a null type, so it returns categories
   * of every type.
   */
  public static final String TYPE = "CategoryDbLoader";
  /**
   * Shared factory built from the interface class and TYPE. loadByTitleAndCategoryType returns a
   * single Category, so a title and type are expected to match one row. loadByQuestionId also
   * reads the ItemCategory columns through a second map. loadByQuestionIdAndCategoryType returns
   * the categories sorted by title.
   */
  public static final DbLoaderFactory<CategoryDbLoader> Default = DbLoaderFactory.newInstance(CategoryDbLoader.class, TYPE);
  /**
   * Load Category instance by ID
   * @param id Category Identifier
   * @return Category corresponding to identifier
   * @throws KeyNotFoundException No such Category
   * @throws PersistenceException General error while loading Category
   */
  public Category loadById(Id id) throws KeyNotFoundException, PersistenceException;
  /**
   * Load Category instance by ID
   * @param id Category Identifier
   * @return Category corresponding to identifier
   * @throws KeyNotFoundException No such Category
   * @throws PersistenceException General error while loading Category
   */
  public Category loadById(Id id, Connection con) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load Categories by course ID
   * @param id Course Id
   * @return list of Categories by course ID
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByCourseId(Id id) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load Categories by course ID
   * @param id Course Id
   * @return list of Categories by course ID
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByCourseId(Id id, Connection con) throws KeyNotFoundException, PersistenceException;
  /**
   * Load Categories by CourseId and Category Type 
   * @param courseId Course Identifier
   * @param type Category Type
   * @return list of Categories by CourseId and Type
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByCourseIdAndCategoryType(Id courseId, CategoryType type) throws KeyNotFoundException, PersistenceException;
  /**
   * Load Categories by CourseId and Category Type
   * @param courseId Course Identifier
   * @param type Category Type
   * @return list of Categories by CourseId and Type
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByCourseIdAndCategoryType(Id courseId, CategoryType type, Connection con) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load Categories by Question Id and Category Type
   * @param questionId ID of Question
   * @param type Category Type
   * @return list of Categories by Question Id and Type
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByQuestionIdAndCategoryType(Id questionId, CategoryType type) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load Categories by Question Id and Category Type
   * @param questionId ID of Question
   * @param type Category Type
   * @return list of Categories by Question Id and Type
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByQuestionIdAndCategoryType(Id questionId, CategoryType type, Connection con) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load Categories by Question Id.  This method also loads the ItemCategory data.
   * @param questionId ID of Question
   * @return list of Categories for the Question
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByQuestionId(Id questionId) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load Categories by Question Id.  This method also loads the ItemCategory data.
   * @param questionId ID of Question
   * @return list of Categories for the Question
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByQuestionId(Id questionId, Connection con) throws KeyNotFoundException, PersistenceException;
  /**
   * Load Categories by Pool Id and Course Id.  
   * @param poolId ID of Pool
   * @param courseId ID of Course
   * @return list of Categories for the Pool
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadByPoolIdCourseId(Id poolId, Id courseId) throws KeyNotFoundException, PersistenceException;
  /**
   * Load Categories by Pool Id, Course Id, and Category Type
   * @param poolId ID of Pool
   * @param courseId ID of Course
   * @param type Category Type (optional)
   */
  public List<Category> loadByPoolIdCourseIdAndCategoryType(Id poolId, Id courseId, CategoryType type, Connection con) throws KeyNotFoundException, PersistenceException;
  /**
   * Load Category instance by Title and Type
   * @param title Category Title
   * @param type Type of the Category 
   * @return Category
   * @throws KeyNotFoundException No such Category
   * @throws PersistenceException General error while loading Category
   */
  public Category loadByTitleAndCategoryType(String title, CategoryType type) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Load Category instance by Title and Type
   * @param title Category Title
   * @param type Type of the Category 
   * @return Category
   * @throws KeyNotFoundException No such Category
   * @throws PersistenceException General error while loading Category
   */
  public Category loadByTitleAndCategoryType(String title, CategoryType type, Connection con) throws KeyNotFoundException, PersistenceException;
  
}
