/*
 * Loads Category records from the database in three ways: simple column-equality selects built on
 * CategoryDbMap, named external queries that bring in a second object map, and one hand-written
 * join query. Each overload without a Connection passes null to its Connection-taking twin, so
 * each lookup's query is built in one place. Single-object lookups go through the base loader's
 * loadObject and list lookups through loadList. The external queries are instead run directly, and
 * their results are read back from the query object itself.
 */
package blackboard.persist.category.impl;

import blackboard.data.category.Category;
import blackboard.data.category.Category.CategoryType;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.category.CategoryDbLoader;
import blackboard.persist.impl.Bb5Util;
import blackboard.persist.impl.DbBbObjectMapUnmarshaller;
import blackboard.persist.impl.NewBaseDbLoader;
import blackboard.persist.impl.SelectQuery;
import blackboard.persist.impl.SimpleSelectQuery;
import blackboard.persist.impl.external.ExternalQueryFactory;
import blackboard.persist.impl.external.ExternalSelectQuery;
import blackboard.persist.qti.asi.impl.AsiObjectDbMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * Category loader implementation
 * 
 *
 */
public class CategoryDbLoaderImpl extends NewBaseDbLoader<Category> implements CategoryDbLoader
{
  public CategoryDbLoaderImpl() { }
  
  public Category loadById(Id id) throws KeyNotFoundException, PersistenceException
  {
    return loadById(id, null);
  }
  public Category loadById(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SimpleSelectQuery query = new SimpleSelectQuery(CategoryDbMap.MAP);
    // "id" is the property name from CategoryDbMap, which maps it to the pk1 column; it is not a
    // raw column name.
    query.addWhere("id", id);
    return super.loadObject(query, con);
  }
  
  public List<Category> loadByCourseId(Id id) throws KeyNotFoundException, PersistenceException
  {
    return loadByCourseId(id, null);
  }
  public List<Category> loadByCourseId(Id id, Connection con) throws KeyNotFoundException, PersistenceException
  {
    SimpleSelectQuery query = new SimpleSelectQuery(CategoryDbMap.MAP);
    // CourseId is the mapped property behind the crsmain_pk1 column.
    query.addWhere("CourseId", id);
    return super.loadList(query, con);
  }
  
  public List<Category> loadByCourseIdAndCategoryType(Id courseId, CategoryType type) throws KeyNotFoundException,
                                                                                             PersistenceException
  {
    return loadByCourseIdAndCategoryType(courseId, type, null);
  }
  public List<Category> loadByCourseIdAndCategoryType(Id courseId, CategoryType type, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    SimpleSelectQuery query = new SimpleSelectQuery(CategoryDbMap.MAP);
    query.addWhere("CourseId", courseId);
    // Type goes through CATEGORY_TYPE_MAPPING, so the enum is matched against its stored
    // one-letter code rather than its Java name.
    query.addWhere("Type", type);
    return super.loadList(query, con);
  }

  public List<Category> loadByQuestionIdAndCategoryType(Id questionId, CategoryType type) throws KeyNotFoundException,
      PersistenceException
  {
    return loadByQuestionIdAndCategoryType(questionId, type, null);
  }
  public List<Category> loadByQuestionIdAndCategoryType(Id questionId, CategoryType type, Connection con) throws KeyNotFoundException,
                                                                                                PersistenceException
  {
    // A custom SelectQuery is used here because this filter needs a join through the item-category
    // table, which the single-map queries above do not build.
    LoadByQuestionIdAndCategoryTypeQuery query = new LoadByQuestionIdAndCategoryTypeQuery(questionId, type);
    List<Category> categories = super.loadList(query, con);
    return categories;
  }
  
  public List<Category> loadByQuestionId(Id questionId) throws KeyNotFoundException, PersistenceException
  {
    return loadByQuestionId(questionId, null);
  }
  public List<Category> loadByQuestionId(Id questionId, Connection con) throws KeyNotFoundException,
                                                                               PersistenceException
  {
    // The named external query supplies the SQL. Adding ItemCategoryDbMap puts the item-category
    // columns into the results as well, which is how this lookup also loads the ItemCategory data.
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment/load.category.by.question.id", CategoryDbMap.MAP);
    query.addMap(ItemCategoryDbMap.MAP);
    // The question id is bound under the name AsiObjectId, which is the parameter name the named
    // query uses.
    query.setValue("AsiObjectId", questionId);
    
    query.run();
    List<Category> cats = query.getResults();
    return cats;
  }
  
  
  public List<Category> loadByPoolIdCourseId(Id poolId, Id courseId) throws KeyNotFoundException,
                               PersistenceException
  {
    // Passing a null type makes the method below pick the load.category.by.pool query and skip
    // binding Type, so categories of every type in the pool are returned.
    return loadByPoolIdCourseIdAndCategoryType(poolId, courseId, null, null);
  }
  public List<Category> loadByPoolIdCourseIdAndCategoryType(Id poolId, Id courseId, CategoryType type, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    // With a type, the by.pool.type query is chosen and Type is bound further down. Without a
    // type, the by.pool query is used and Type is never set.
    String queryName = null != type ? "assessment/assessment/load.category.by.pool.type" : "assessment/assessment/load.category.by.pool";
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect(queryName, CategoryDbMap.MAP);
    query.addMap(AsiObjectDbMap.getAsiObjectMapInstance());
    query.setValue("CourseId", courseId);
    if (null != type)
      query.setValue("Type", type);
    query.setValue("ContainerId", poolId);
    query.run();
    List<Category> cats = query.getResults(); 
    
    return cats;
  }

  /**
   * Go back to the DB to get this one
   * @return Category
   */
  public Category loadByTitleAndCategoryType(String title, CategoryType type) throws KeyNotFoundException,
                                                                                     PersistenceException                                                                                          
  {
    return loadByTitleAndCategoryType(title, type, null);
  }
  public Category loadByTitleAndCategoryType(String title, CategoryType type, Connection con) throws KeyNotFoundException,
      PersistenceException
  {
    // Title maps to the category column. Because loadObject returns a single Category, the title
    // and type pair is expected to pick out one row.
    SimpleSelectQuery query = new SimpleSelectQuery(CategoryDbMap.MAP);
    query.addWhere("Title", title);
    query.addWhere("Type", type);
    return super.loadObject(query, con);
  }

  /**
   * Joins categories to their item-category links for one question and keeps only the categories
   * of one type. It returns Category objects only.
   */
  private static class LoadByQuestionIdAndCategoryTypeQuery extends SelectQuery
  {
    Id _id = null;
    CategoryType _type = null;
    /**
     * Built lazily in processRow and then reused for every row of the same result set.
     */
    DbBbObjectMapUnmarshaller _categoryUnmarshaller;

    private LoadByQuestionIdAndCategoryTypeQuery(Id questionId, CategoryType type)
    {
      _id = questionId;
      _type = type;
    }

    /**
     * Builds select C.<category columns>, IC.<item-category columns> from <category table> C,
     * <item-category table> IC where IC.qti_asi_data_pk1 = ? and C.pk1 = IC.category_pk1 and
     * C.category_type = ? order by C.category. The aliases C and IC must match the prefixes given
     * to getSelectColumnListSql and to the unmarshaller.
     */
    protected Statement prepareStatement(Connection con) throws SQLException
    {
      StringBuilder sqlColumns = new StringBuilder();
      sqlColumns.append(CategoryDbMap.MAP.getSelectColumnListSql("C") + ", ");
      sqlColumns.append(ItemCategoryDbMap.MAP.getSelectColumnListSql("IC"));

      StringBuilder sqlTables = new StringBuilder();
      sqlTables.append(CategoryDbMap.MAP.getTableName() + " C, ");
      sqlTables.append(ItemCategoryDbMap.MAP.getTableName() + " IC");

      StringBuilder sql = new StringBuilder();
      sql.append("select " + sqlColumns.toString());
      sql.append(" from " + sqlTables.toString());
      sql.append(" where IC.qti_asi_data_pk1 = ? and ");
      sql.append("       C.pk1 = IC.category_pk1 and ");
      sql.append("       C.category_type = ? ");
      // C.category is the column behind the Title property, so the results come back sorted by
      // title.
      sql.append(" order by C.category");

      PreparedStatement stmt = con.prepareStatement(sql.toString());
      Bb5Util.setId(stmt, 1, _id);
      // The enum is bound as its stored code, following the bindings in CategoryDbMap: for
      // example, KEYWORD is sent as "K" and LEARNING_OBJECTIVE as "O".
      stmt.setString(2, CategoryDbMap.CATEGORY_TYPE_MAPPING.enumToString(_type));
      return stmt;
    }

    protected void processRow(ResultSet rst) throws SQLException, PersistenceException
    {
      // The unmarshaller needs the ResultSet to initialise, so it is created on the first row.
      // Only the C-prefixed columns are unmarshalled, so the IC columns selected in
      // prepareStatement never become objects.
      if (null == _categoryUnmarshaller)
      {
        _categoryUnmarshaller = new DbBbObjectMapUnmarshaller(CategoryDbMap.MAP, "C");
        _categoryUnmarshaller.init(getContainer(), rst);
      }
      Category category = (Category)(_categoryUnmarshaller.unmarshall());
      addResult(category);
    }
  }
}
