package blackboard.data.qti.results;

import blackboard.base.BbEnum;
import blackboard.data.gradebook.impl.IAttempt;
import blackboard.data.qti.asi.outcomes.SetVariable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores results from an item or test evaluation.
 *
 * TODO: When building outcomes should we use the relevant discriminators to ensure the
 *       correct set and get operations are available? For example, scores & grades are
 *       associate with outcomes but map and interpolation table are not.
 *
 * <pre>
 * {@code
 *   <xsd:complexType name="iroutcome.type">
 *     <xsd:choice maxOccurs="unbounded">
 *       <xsd:element name="score" type="scoretype"/>
 *       <xsd:element name="grade" type="gradetype"/>
 *       <xsd:element name="setvar" type="setvartype"/>
 *       <xsd:element name="interpolation_table" type="interpolationtype"/>
 *       <xsd:element name="maptable" type="maptabletype"/>
 *       <xsd:element name="material" type="#default material_revised.type"/>
 *     </xsd:choice>
 *     <xsd:attribute name="status" type="statustype" default="Valid"/>
 *     <xsd:anyAttribute namespace="##other"/>
 *   </xsd:complexType>
 * }
 * </pre>
 *
 * @see blackboard.data.qti.asi.outcomes.DeclareVariable
 */
public class Outcomes implements Serializable
{
  //
  // Constants.
  //

  private static final long serialVersionUID = 6952167309291804988L;

  //
  // Members.
  //

  private IAttempt.Status _status = IAttempt.Status.DEFAULT;
  /**
   * Keyed by each variable's name, so there is at most one score and one grade per name. HashMap
   * order means getScores and getGrades return no fixed order.
   */
  private Map<String, Score> _scores = null;
  private Map<String, Grade> _grades = null;

  //
  // Constructors.
  //

  public Outcomes()
  {
    // Both maps exist from construction and are never reassigned. The array setters only clear and
    // refill them.
    _scores = new HashMap<String, Score>();
    _grades = new HashMap<String, Grade>();
  }

  //
  // Methods.
  //

  /**
   * This method is not implemented and does nothing. It is provided for
   * backwards compatibility
   *
   * @param setVariable the variable whose value is to be set
   */
  @Deprecated
  public void setVariable(SetVariable setVariable)
    throws IllegalArgumentException
  {
    // not supported
  }

  /**
   * The status of the outcome evaluation returned by the item/test.
   * @return the result status
   * @see IAttempt.Status
   * @see blackboard.data.qti.asi.common.Response.RenderData
   * @see blackboard.data.qti.asi.common.DataItem
   */
  public IAttempt.Status getStatus()
  {
    return _status;
  }

  /**
   * The status of the outcome evaluation returned by the item/test.
   * @return the result status as a string
   * @see IAttempt.Status
   * @see blackboard.data.qti.asi.common.Response.RenderData
   * @see blackboard.data.qti.asi.common.DataItem
   */
  public String getStatusAsString()
  {
    return _status.toFieldName();
  }

  /**
   * The status of the outcome evaluation returned by the item/test.
   * @param status the result status
   * @see IAttempt.Status
   * @see blackboard.data.qti.asi.common.Response.RenderData
   * @see blackboard.data.qti.asi.common.DataItem
   */
  public void setStatus(IAttempt.Status status)
  {
    // Rejecting null keeps getStatusAsString from failing on a missing status.
    if (null == status)
    {
      throw new IllegalArgumentException("The status attribute may not be null.");
    }

    _status = status;
  }

  /**
   * The status of the outcome evaluation returned by the item/test.
   * @param status the result status as a string
   * @see IAttempt.Status
   * @see blackboard.data.qti.asi.common.Response.RenderData
   * @see blackboard.data.qti.asi.common.DataItem
   */
  public void setStatusAsString(String status)
  {
    // Trimmed before the lookup, so " Valid " and "Valid" resolve alike. A null string throws
    // NullPointerException.
    _status = (IAttempt.Status)BbEnum.fromFieldName(status.trim(), IAttempt.Status.class);
  }

  /**
   * Score returned by the item/test based on the score variable name.
   *
   * @param name
   *          The name of the Score variable to be returned
   * @return The {@link Score} score variable
   *
   */
  public Score getScore(String name)
  {
    return _scores.get(name);
  }

  /**
   * Adds a score to the result.
   *
   * @param score
   *          Score variable to be added
   *
   */
  public void putScore(Score score)
  {
    // The key is read once, at insertion. A score renamed later is still found under its old name.
    // A second score with the same name replaces the first.
    _scores.put(score.getVariableName(), score);
  }

  /**
   * Remove score variable from the result.
   *
   * @param name
   *          The name of the score variable to be removed.
   *
   * @return The score to be removed.
   *
   */
  public Score removeScore(String name)
  {
    return _scores.remove(name);
  }

  /**
   * Returns an array of all score variables returned by item/test.
   *
   * @return Array of Score
   *
   */
  public Score[] getScores()
  {
    Score[] scores = new Score[_scores.size()];
    // Order follows the HashMap and is not the order of insertion.
    return _scores.values().toArray(scores);
  }

  /**
   * Adds the list of score variables to the result.
   *
   * @param scores
   *          Array of Score to be added
   *
   */
  public void setScores(Score[] scores)
  {
    _scores.clear();

    // Duplicate variable names keep only the last score, so getScores can return fewer entries
    // than were passed in.
    for (Score score : scores)
    {
      _scores.put(score.getVariableName(), score);
    }
  }

  /**
   * Grade returned by the item/test based on the grade variable name.
   *
   * @param name
   *          The name of the Grade variable to be returned.
   *
   * @return The {@link Grade} grade variable
   *
   */
  public Grade getGrade(String name)
  {
    return _grades.get(name);
  }

  /**
   * Adds a grade to the result.
   *
   * @param grade
   *          Grade variable to be added
   *
   */
  public void putGrade(Grade grade)
  {
    // Same keying as putScore: a later grade with an equal variable name replaces the earlier one,
    // and the key does not follow a later rename.
    _grades.put(grade.getVariableName(), grade);
  }

  /**
   * Remove grade variable from the result.
   *
   * @param name
   *          The name of the grade variable to be removed.
   *
   * @return The grade to be removed.
   *
   */
  public Grade removeGrade(String name)
  {
    return _grades.remove(name);
  }

  /**
   * Returns an array of all grade variables returned by item/test.
   *
   * @return Array of {@link Grade}
   *
   */
  public Grade[] getGrades()
  {
    Grade[] grades = new Grade[_grades.size()];
    return _grades.values().toArray(grades);
  }

  /**
   * Adds the list of grade variables to the result.
   *
   * @param grades
   *          Array of {@link Grade} to be added
   *
   */
  public void setGrades(Grade[] grades)
  {
    _grades.clear();

    for (Grade grade : grades)
    {
      // Later duplicates overwrite earlier ones, so getGrades can return fewer grades than the
      // array held.
      _grades.put(grade.getVariableName(), grade);
    }
  }


  /**
   * @see IAttempt.Status
   */
  public static final class Status extends BbEnum
  {
    private static final long serialVersionUID = -4595078251326069441L;

    private Status(String fieldName)
    {
      super(fieldName);
    }

    public static Status[] getValues()
    {
      return (Status[])BbEnum.getValues(Status.class);
    }

    public static Status fromFieldName(String fieldName)
      throws IllegalArgumentException
    {
      return (Status)BbEnum.fromFieldName(fieldName, Status.class);
    }

    public static final Status VALID = new Status("Valid");
    public static final Status NOANSWER = new Status("Noanswer");
    public static final Status ERROR = new Status("Error");

    public static final Status DEFAULT =
        (Status)BbEnum.defineDefault(Status.VALID);
  }
}
