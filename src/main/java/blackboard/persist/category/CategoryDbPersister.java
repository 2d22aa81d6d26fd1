package blackboard.persist.category;

import blackboard.data.ValidationException;
import blackboard.data.category.Category;
import blackboard.persist.DbPersisterFactory;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.Persister;

import java.sql.Connection;
import java.util.Set;

/**
 * DB Persister for Category
 * 
 *
 */
public interface CategoryDbPersister extends Persister
{
  /**
   * Key under which this persister is registered, passed with the interface class to the factory
   * below.
   */
  public static final String TYPE = "CategoryDbPersister";
  /**
   * Shared factory for this persister. In CategoryDbPersisterImpl the Set-based persist runs as
   * one transaction. It adds the new question links before it removes the old ones. A category
   * loses its row only when no other question still links to it.
   */
  public static final DbPersisterFactory<CategoryDbPersister> Default = DbPersisterFactory.newInstance(CategoryDbPersister.class, TYPE);
  /**
   * Persist Category to the database
   * @param c Category to persist
   * @throws ValidationException A data constraint was violated
   * @throws PersistenceException General error while persisting Category
   */
  public void persist(Category c) throws ValidationException, PersistenceException;
  
  /**
   * Persist Category to the database
   * @param c Category to persist
   * @throws ValidationException A data constraint was violated
   * @throws PersistenceException General error while persisting Category
   */
  public void persist(Category c, Connection con) throws ValidationException, PersistenceException;
  
  /**
   * Persist assocation between question and categories.  If the category to be deleted is no
   * longer associated with any questions, it will also be removed from the Categories table.
   * 
   * @param categoriesToBeDeleted Set of Category objects of which the associations to the indicated
   * question is to be deleted.  If any of the categories will no longer have any associated questions, they will 
   * be removed from the Categories table.
   * @param categoriesToBeAdded Category objects that will be added to be associated with the Question
   * @param questionId ID of the Question of which the association is changing
   * @throws ValidationException A data constraint was violated
   * @throws PersistenceException General error while persisting the association between a Question
   * and its Categories
   */
  public void persist(Set<Category> categoriesToBeDeleted, Set<Category> categoriesToBeAdded, Id questionId) throws ValidationException, PersistenceException;
  
  /**
   * Delete a category based on Id
   * @param id Category Id
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while deleting Category
   */
  public void deleteById(Id id) throws KeyNotFoundException, PersistenceException;
  
  /**
   * Delete a category based on Id
   * @param id Category Id
   * @throws KeyNotFoundException No such Category found
   * @throws PersistenceException General error while deleting Category
   */
  public void deleteById(Id id, Connection con) throws KeyNotFoundException, PersistenceException;
}
