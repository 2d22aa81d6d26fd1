/*
 * Builds a SQL filter keeping assessment rows, alias ASI, that the item-category table links to
 * any of a list of category ids. No WITH clause is needed, so marshalWith binds nothing and
 * marshal binds one placeholder per id, in list order, matching the IN list toSql writes.
 */
package blackboard.persist.qti.asi.criteria;

import blackboard.persist.Container;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.impl.ItemCategoryDbMap;
import blackboard.persist.impl.mapping.DbMapping;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CategoryInCriterion extends StructureCriterion
{
  //Instance data
  private List<Id> _categoryIds;

  //Constructor
  public CategoryInCriterion()
  {
    _categoryIds = new ArrayList<Id>();
  }

  public CategoryInCriterion(List<Id> categoryIds)
  {
    _categoryIds = categoryIds;
  }

  public void getWithClausesForMSSQL(List<String> withClauses) 
  {
	
  }
  
  /**
   * @see SelectionCriterion#toSql()
   */
  public String toSql()
  {
    StringBuilder sql = new StringBuilder();
    sql.append(" ( ASI.pk1 in ( ");
    sql.append(" select qti_asi_data_pk1 from ");
    sql.append(ItemCategoryDbMap.MAP.getTableName());
    sql.append("  where category_pk1 in ( ");

    int categoryCount = _categoryIds.size();
    // Two ids give "?, ?"; with an empty list the IN parentheses stay empty and marshal binds
    // nothing.
    if (categoryCount > 0) {
      sql.append("?");
      for (int i = 1; i < categoryCount; i++) {
        sql.append(", ?");
      }
    }

    sql.append(" ) ");
    sql.append(" ) ");
    sql.append(" ) ");
    return sql.toString();
  }

  /**
   * @see blackboard.persist.qti.asi.criteria.SelectionCriterion#marshalWith(blackboard.persist.Container, java.sql.PreparedStatement, int)
   */
  public int marshalWith(Container container, PreparedStatement stmt,
      int columnPosition)
  {
	  return columnPosition;
  }

  /**
   * @see SelectionCriterion#marshal(Container, PreparedStatement, int)
   */
  public int marshal(Container container, PreparedStatement stmt, int columnPosition)
    throws SQLException, PersistenceException
  {
    // The ids are bound through the item-category map's CategoryId mapping, continuing from the
    // position passed in.
    DbMapping mapping = ItemCategoryDbMap.MAP.getMapping("CategoryId");
    for (Id categoryId : _categoryIds)
    {
    	  mapping.marshall(container, stmt, ++columnPosition, categoryId);
    }
    return columnPosition;
  }

  //Accessor methods
  public List<Id> getCategoryIds() 
  {
    return _categoryIds;
  }

  public void setCategoryIds(List<Id> categoryIds)
  {
    this._categoryIds = categoryIds;
  }

}
