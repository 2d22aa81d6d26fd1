package blackboard.data.qti.results;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.outcomes.DeclareVariable;
import blackboard.data.qti.asi.outcomes.Variables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The grade outcome assumes a ceiling function that is implicitly applied on
 * the grade values.
 * 
 * <pre>
 * {@code
 *   <xsd:complexType name="gradetype">
 *     <xsd:sequence>
 *       <xsd:element name="grade_value" type="string" minOccurs="0"/>
 *       <xsd:element name="grade_cut" type="string"/>
 *       <xsd:any namespace="##other" minOccurs="0"/>
 *     </xsd:sequence>
 *     <xsd:attribute name="var_name" type="idtype" use="required"/>
 *     <xsd:attribute name="status" type="statustype" default="Valid"/>
 *     <xsd:attribute name="members" type="xsd:string"/>
 *     <xsd:anyAttribute namespace="##other"/>
 *   </xsd:complexType>
 * }
 * </pre>
 *
 * @see blackboard.data.qti.asi.outcomes.DeclareVariable
 */
public class Grade implements Serializable
{
  //
  // Constants.
  //

  private static final long serialVersionUID = -1663375563731671L;

  //
  // Members.
  //

  private String _variableName = Variables.DEFAULT_NAME;
  /**
   * Starts as Valid through Status.DEFAULT. setStatus rejects null, so this field stays non-null
   * unless set from a string.
   */
  private Status _status = Status.DEFAULT;
  private GradeValue _gradeValue = null;
  private GradeCut _gradeCut = null;
  /**
   * Created by both constructors before any member is added. Every member accessor relies on it
   * existing.
   */
  private List<String> _members = null;

  //
  // Constructors.
  //

  public Grade()
  {
    _members = new ArrayList<String>();
  }

  public Grade(DeclareVariable declareVariable)
  {
    // The type is checked before any field is filled. Any variable type other than enumerated
    // makes the constructor fail with IllegalArgumentException.
    if (Variables.VariableType.ENUMERATED != declareVariable.getVariableType())
    {
      throw new IllegalArgumentException("Variables used in Grades must be of type 'Enumerated'.");
    }

    // Must exist before setMembers below, which clears and refills this list.
    _members = new ArrayList<String>();
    _variableName = declareVariable.getVariableName();
    // The cast assumes the declared variable's cut value is a String. Any other runtime type
    // throws ClassCastException.
    _gradeCut = new GradeCut((String)declareVariable.getCutValue());
    setMembers(declareVariable.getMembers());
  }

  //
  // Methods.
  //

  /**
   * @return The name of the outcome variable that this grade applies to.
   * */
  public String getVariableName()
  {
    return _variableName;
  }

  /**
   * @param variableName The name of the outcome variable that this grade applies to.
   * */
  public void setVariableName(String variableName)
  {
    _variableName = variableName;
  }

  /**
   * @return The status.
   * */
  public Status getStatus()
  {
    return _status;
  }

  /**
   * @return The status.
   * */
  public String getStatusAsString()
  {
    return _status.toFieldName();
  }

  /**
   * @param status The status.
   * */
  public void setStatus(Status status)
  {
    if (null == status)
    {
      throw new IllegalArgumentException("The status attribute may not be null.");
    }

    _status = status;
  }

  /**
   * @param status The status.
   * */
  public void setStatusAsString(String status)
  {
    // Surrounding whitespace is trimmed, so " Valid " maps to VALID. A null string throws
    // NullPointerException before the lookup.
    _status = Status.fromFieldName(status.trim());
  }

  /**
   * The grade_value element represents the grade value assigned to the input
   * for this piece of data.
   * When provided, it must have the format of a valid member of the grade set defined for the variable being referenced.
   *
   * @return The grade value.
   * @see GradeSet
   */
  public GradeValue getGradeValue()
  {
    return _gradeValue;
  }

  /**
   * The grade_value element represents the grade value assigned to the input
   * for this piece of data.
   * When provided, it must have the format of a valid member of the grade set defined for the variable being referenced.
   *
   * @param gradeValue The grade value.
   */
  public void setGradeValue(GradeValue gradeValue)
  {
    _gradeValue = gradeValue;
  }

  /**
   * The grade_cut element represents the cut point where the data outcome is
   * transformed into a grade.
   * When provided, it must hold a value corresponding to a valid grade in the
   * applied grade set. The cut function that is applied is a ceiling function.
   *
   * @return The grade cut.
   */
  public GradeCut getGradeCut()
  {
    return _gradeCut;
  }

  /**
   * The grade_cut element represents the cut point where the data outcome is
   * transformed into a grade.
   * When provided, it must hold a value corresponding to a valid grade in the
   * applied grade set. The cut function that is applied is a ceiling function.
   *
   * @param gradeCut The grade cut.
   */
  public void setGradeCut(GradeCut gradeCut)
  {
    _gradeCut = gradeCut;
  }

  /**
   * Add an member.
   *
   * @param index The index of the member to set.
   * @param member An outcome variable associated with a grade.
   */
  public void addMember(int index, String member)
  {
    _members.add(index, member);
  }

  /**
   * Add an member.
   *
   * @param member An outcome variable associated with a grade.
   */
  public void addMember(String member)
  {
    _members.add(member);
  }

  /**
   * Get a member.
   *
   * @param index The index of the member to get.
   * @return An outcome variable associated with a grade.
   */
  public String getMember(int index)
  {
    return _members.get(index);
  }

  /**
   * Sets a member.
   *
   * @param index The index of the member to set.
   * @param member An outcome variable associated with a grade.
   * 
   * @return The member at the specified index position prior to this set action.
   */
  public String setMember(int index, String member)
  {
    return _members.set(index, member);
  }

  /**
   * Removes a member.
   *
   * @param index The index of the a member to remove.
   *
   * @return The member removed.
   */
  public String removeMember(int index)
  {
    return _members.remove(index);
  }

  /**
   * Returns the number of members associated with this variable reference.
   *
   * @return The number of members associated with this variable reference.
   */
  public int getMemberCount()
  {
    return _members.size();
  }

  /**
   * Returns an array containing the members associated with this variable
   * reference. These values are not backed by the internal collection object
   * returned for the element type.
   *
   * @return An array of members associated with this variable reference.
   * @see #getMemberCount()
   */
  public String[] getMembers()
  {
    String[] members = new String[getMemberCount()];
    return _members.toArray(members);
  }

  /**
   * Returns the comma separated list of a variables members.
   *
   * @return The comma separated list of variable members.
   */
  public String getMembersAsString()
  {
    // Joins with bare commas and no spaces: members A, B and C give "A,B,C". No members give an
    // empty string.
    StringBuilder members = new StringBuilder();

    for (String member : _members)
    {
      if (members.length() > 0)
      {
        members.append(",");
      }
      members.append(member);
    }

    return members.toString();
  }

  /**
   * Sets the members.
   *
   * @param members The array of members to set.
   */
  public void setMembers(String[] members)
  {
    _members.clear();
    _members.addAll(Arrays.asList(members));
  }

  /**
   * Sets the a list of variable members as a comma delimited string.
   *
   * @param members String of comma separated members.
   */
  public void setMembersAsString(String members)
  {
    _members.clear();
    // Only the whole string is trimmed: "A, B ,C" yields "A", " B " and "C". Empty tokens are
    // skipped, so "A,,B" gives two members. A member that contains a comma does not survive a
    // round trip through getMembersAsString.
    StringTokenizer tokenizer = new StringTokenizer(members.trim(), ",");

    while (tokenizer.hasMoreTokens())
    {
      addMember(tokenizer.nextToken());
    }
  }

  /**
   * The grade_value element represents the grade value assigned to the input
   * for this piece of data.
   * When provided, it must have the format of a valid member of the grade set defined for the variable being referenced.
   */
  public static class GradeValue implements Serializable
  {
    //
    // Constants.
    //

    private static final long serialVersionUID = 8717300806119045404L;

    //
    // Members.
    //

    private String _value = null;

    //
    // Constructors.
    //

    public GradeValue()
    {
      // empty
    }

    public GradeValue(String gradeValue)
    {
      _value = gradeValue;
    }

    //
    // Methods.
    //

    /**
     * The grade value is interpreted as a grade.
     * @return A grade value.
     * */
    public String getValue()
    {
      return _value;
    }

    /**
     * The grade value is interpreted as grade.
     *
     * @param value A grade value.
     * */
    public void setValue(String value)
    {
      _value = value;
    }
  }

  /**
   * The grade_cut element represents the cut point where the data outcome is
   * transformed into a grade.
   * When provided, it must hold a value corresponding to a valid grade in the
   * applied grade set. The cut function that is applied is a ceiling function.
   */
  public static class GradeCut implements Serializable
  {
    //
    // Constants.
    //

    private static final long serialVersionUID = -2612575573598168342L;

    //
    // Members.
    //

    private String _value = null;

    //
    // Constructors.
    //

    public GradeCut()
    {
      // empty
    }

    public GradeCut(String gradeCut)
    {
      _value = gradeCut;
    }

    //
    // Methods.
    //

    /**
     * The grade value is interpreted as a grade.
     *
     * @return A grade value.
     */
    public String getValue()
    {
      return _value;
    }

    /**
     * The grade value is interpreted as grade.
     *
     * @param value A grade value.
     */
    public void setValue(String value)
    {
      _value = value;
    }
  }

  /**
   * @see blackboard.data.qti.asi.outcomes.DeclareVariable
   */
  public static final class Status extends BbEnum
  {
    private static final long serialVersionUID = 7210016974192776491L;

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

    /**
     * These constants must be declared before DEFAULT. Static fields initialise in textual order,
     * so defineDefault would otherwise receive null.
     */
    public static final Status VALID = new Status("Valid");
    public static final Status NOANSWER = new Status("Noanswer");
    public static final Status ERROR = new Status("Error");

    /**
     * Valid is the default, matching the schema's default for the status attribute.
     */
    public static final Status DEFAULT =
      (Status)BbEnum.defineDefault(Status.VALID);
  }
}
