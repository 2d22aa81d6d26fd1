/*
 * Reads and writes QtiBlockMapping rows, which link a question block id to a question id or
 * question pool id. The column map comes from the class's annotations and is rebuilt on each
 * getMap call; most queries are named SQL statements loaded from ExternalQueryFactory. The
 * counting queries install a ResultHandler that keeps only the first column of the first row,
 * while the assessment lookup turns every row into an AsiObject id. AsiObjectManagerImpl clears a
 * block's mappings with deleteByBlockId before inserting the new list.
 */
package blackboard.persist.qti.asi.impl;

import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.persist.dao.impl.SimpleDAO;
import blackboard.persist.impl.DeleteQuery;
import blackboard.persist.impl.ResultHandler;
import blackboard.persist.impl.SelectQuery;
import blackboard.persist.impl.external.ExternalQueryFactory;
import blackboard.persist.impl.external.ExternalSelectQuery;
import blackboard.persist.impl.mapping.DbObjectMap;
import blackboard.persist.impl.mapping.annotation.AnnotationMappingFactory;
import blackboard.persist.qti.asi.QtiBlockMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Object for QtiBlockMapping
 *
 */
public class QtiBlockMappingDAO extends SimpleDAO<QtiBlockMapping>
{

  public static QtiBlockMappingDAO get()
  {
    // Each call returns a new instance; nothing is shared between callers.
    return new QtiBlockMappingDAO();
  }

  public QtiBlockMappingDAO()
  {
    super(QtiBlockMapping.class);
  }

  @Override
  public DbObjectMap getMap()
  {
    // Built from the annotations on QtiBlockMapping, not from a fixed table definition.
    DbObjectMap map = AnnotationMappingFactory.getMap(QtiBlockMapping.class);
    return map;
  }

  /**
   * Load Question Mappings based on question block id
   * @param questionBlockId the question block id
   * @return the mappings of the question block
   * @throws PersistenceException
   */

  @SuppressWarnings("unchecked")
  public List<QtiBlockMapping> loadAllByQuestionBlock(Id questionBlockId) throws PersistenceException
  {
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment/load.by.question.block.id", getMap());
    // Only rows whose question_block_pk1 equals the given id are returned, mapped into
    // QtiBlockMapping objects.
    query.setValue("question_block_pk1", questionBlockId);
    query.run();
    List<QtiBlockMapping> questionsMappings = (List<QtiBlockMapping>) query.getResults();
    return questionsMappings;
  }

  public void deleteByBlockId(Id questionBlockId) throws PersistenceException
  {
    // Removes every mapping of the block in one statement; an id with no rows deletes nothing.
    DeleteQuery dq = new DeleteQuery(getMap(), "question_block_pk1", questionBlockId);
    dq.run();
  }

  /**
   * Counts the block mappings referencing a question or pool.
   * @param questionOrPoolId, it can be questionId or questionpoolId
   * @return the number of matching block mappings
   * @throws PersistenceException
   */
  @SuppressWarnings({ "unchecked", "serial" })
  public int loadCountByQuestionOrPoolId(Id questionOrPoolId) throws PersistenceException
  {
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment/load.count.question.id", getMap());
    query.setValue("question_pk1", questionOrPoolId);
    // An empty result set yields an empty list instead of a count.
    query.setResultHandler(new ResultHandler()
    {
      @Override
      public List<Object> processResults(SelectQuery innerQuery, ResultSet rst) throws SQLException
      {
        List<Object> results = new ArrayList<Object>();
        if (rst.next())
        {
          results.add(rst.getInt(1));
        }
        return results;
      }
    });
    query.run();
    // The Integer is unboxed on return, so it relies on the handler having added a value.
    Integer count = (Integer) query.getResult();
    return count;
  }

  /**
   * @param questionOrPoolId, it can be questionId or questionpoolId considering the references.
   * @return List<QtiBlockMapping>
   * @throws PersistenceException
   */

  @SuppressWarnings("unchecked")
  public List<QtiBlockMapping> loadBlockMappingByQuestionOrPoolId(Id questionOrPoolId) throws PersistenceException
  {
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment/load.question.block.by.question.id", getMap());
    // The same id is bound whether it names a question or a pool.
    query.setValue("question_pk1", questionOrPoolId);
    query.run();
    List<QtiBlockMapping> questionsMappings = (List<QtiBlockMapping>) query.getResults();
    return questionsMappings;
  }

  @SuppressWarnings({ "unchecked", "serial" })
  public List<Id> loadAssessmentIdsByQuestionId(Id questionId) throws PersistenceException
  {
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment/load.assessment.by.question.id", getMap());
    query.setValue("question_pk1", questionId);
    query.setResultHandler(new ResultHandler()
    {
      @Override
      public List<Object> processResults(SelectQuery innerQuery, ResultSet rst) throws SQLException, PersistenceException
      {
        List<Object> results = new ArrayList<Object>();
        while (rst.next())
        {
          // Every row's first column becomes an Id of AsiObject.DATA_TYPE, so the list holds
          // assessment ids rather than mappings.
          results.add(Id.generateId(AsiObject.DATA_TYPE, rst.getInt(1)));
        }
        return results;
      }
    });
    query.run();
    return (List<Id>) query.getResults();
  }

  /**
   * A null or unset assessmentId is rejected with IllegalArgumentException before any query runs;
   * courseId is bound without such a check.
   */
  @SuppressWarnings({ "unchecked", "serial" })
  public boolean doesBlocksUseQuestionsFromAssessmentId(Id assessmentId, Id courseId) throws PersistenceException
  {
    // verify param
    if (null == assessmentId || !assessmentId.isSet())
    {
      throw new IllegalArgumentException("assessmentId=" + assessmentId);
    }

    // Unlike the other queries this one is loaded without the annotation map, since only a count
    // is read back.
    ExternalSelectQuery query = ExternalQueryFactory.getInstance().loadSelect("assessment/assessment_db_specific/load.count.blocks.using.assessment.id");
    query.setValue("assessment_pk1", assessmentId);
    query.setValue("course_pk1", courseId);
    query.setResultHandler(new ResultHandler()
    {
      @Override
      public List<Object> processResults(SelectQuery innerQuery, ResultSet rst) throws SQLException
      {
        List<Object> results = new ArrayList<Object>();
        if (rst.next())
        {
          results.add(rst.getInt(1));
        }
        return results;
      }
    });
    query.run();
    // Any nonzero count means true: 3 matching blocks gives true, 0 gives false.
    int result = (Integer) query.getResult();
    return 0 != result;
  }
}
