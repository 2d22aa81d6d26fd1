package blackboard.persist.category.impl;

import blackboard.data.ValidationException;
import blackboard.data.category.Category;
import blackboard.data.category.ItemCategory;
import blackboard.db.ConnectionManager;
import blackboard.db.DatabaseTransaction;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.CategoryDbPersister;
import blackboard.persist.category.ItemCategoryDbPersister;
import blackboard.persist.impl.Bb5Util;
import blackboard.persist.impl.DeleteProcedureQuery;
import blackboard.persist.impl.NewBaseDbPersister;
import blackboard.persist.impl.StoredProcedureQuery;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Set;

/**
 * Persist Category to the database
 * 
 *
 */
public class CategoryDbPersisterImpl extends NewBaseDbPersister<Category> implements CategoryDbPersister
{
  
  
  public void persist(Category c) throws ValidationException, PersistenceException
  {
    persist(c, null);
  }
  
  public void persist(Category c, Connection con) throws ValidationException, PersistenceException
  {
    super.doPersist(CategoryDbMap.MAP, c, con);
  }
  
  /*
   * This turns out to be a little more complex of a persist action since we'll
   * want to remove all associations if necessary and any dangling categories if
   * they become obsolete 
   */
  public void persist(final Set<Category> categoriesToBeDeleted, final Set<Category> categoriesToBeAdded, final Id questionId) throws ValidationException, PersistenceException
  {
    // One transaction, so the added and removed links for the question commit together.
    ConnectionManager connMgr = ConnectionManager.getDefaultInstance();
    connMgr.performTransaction(new DatabaseTransaction("CategoryDbPersisterImpl.persist") { 
      public void run(Connection con) throws PersistenceException, ValidationException
      {
        CategoryDbPersisterImpl.this.persist(categoriesToBeDeleted, categoriesToBeAdded, questionId, con);
      }});
  }

  /**
   * Adds run before deletes. A category that is both added and removed therefore ends up unlinked.
   */
  private void persist(Set<Category> categoriesToBeDeleted, Set<Category> categoriesToBeAdded, Id questionId, Connection con) throws PersistenceException, ValidationException, KeyNotFoundException
  {
    // We will use the existing persist methods to persist and delete the item categories
    ItemCategoryDbPersister icPersister = (ItemCategoryDbPersister)_pm.getPersister(ItemCategoryDbPersister.TYPE);
    
    // Persist associations
    for (Category c : categoriesToBeAdded)
    {
      ItemCategory ic = new ItemCategory();
      ic.setQuestionId(questionId);
      ic.setCategoryId(c.getId());
      
      try
      {
        // A PersistenceException on one link is caught, so the remaining categories are still
        // processed.
        icPersister.persist(ic, con);
      }
      catch (PersistenceException pe)
      {
        // Hopefully that pId was not another constraint
      }
    }
    
    // Delete associations
    for (Category c : categoriesToBeDeleted)
    {
      // The link is removed first. The category delete below can then succeed only when no other
      // question still references the category.
      icPersister.deleteByCategoryIdAndQuestionId(c.getId(), questionId, con);
      // If the delete fails because other links remain, the exception is caught and the category
      // is kept.
      try
      {
        // this will raise an execption if there are any ItemCategory objects
        // referencing the category out there.
        deleteById(c.getId(), con);
      }
      catch (PersistenceException e)
      {
        // A constraint was violated which does not allow us to remove this category
      }
    }
  }
   
  public void deleteById(Id id) throws KeyNotFoundException, PersistenceException
  {
    deleteById(id, null);
  }
  
  public void deleteById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    // The delete is run as a delete procedure built from CategoryDbMap, keyed on the "id"
    // property.
    DeleteProcedureQuery query = new DeleteProcedureQuery(CategoryDbMap.MAP);
    query.addParameter("id", id);
    super.runQuery(query, con);
  }
  
  private static class DeleteAllItemCategoriesQuery extends StoredProcedureQuery
  {
    private final Id _itemId;

    public DeleteAllItemCategoriesQuery (Id itemId)
    {
      super ("item_category_rm");
      addInputParameter ("qti_asi_data_pk1");
      _itemId = itemId;
    }

    protected void marshallParams (CallableStatement stmt) throws SQLException
    {
      Bb5Util.setId (stmt, getColumnPosition("qti_asi_data_pk1"), _itemId);
    }
  }
  
}
