/*
 * Enumerates the audience roles that an objective or rubric can target, as BbEnum instances
 * identified by field names such as Administrator or Candidate. Both lookup by name and the full
 * list of values delegate to BbEnum with View.class.
 */
package blackboard.data.qti.asi.common;

import blackboard.base.BbEnum;

public final class View extends BbEnum
{
  private static final long serialVersionUID = 4694074726069416721L;
  
  /**
   * The constructor is private, so the constants below are the only instances.
   */
  private View(String fieldName)
  {
    super(fieldName);
  }
  
  public static View[] getValues()
  {
    return (View[])getValues(View.class);
  }
  
  public static View fromFieldName(String fieldName)
    throws IllegalArgumentException
  {
    return (View)BbEnum.fromFieldName(fieldName, View.class);
  }
  
  public static final View ALL = new View("All");
  public static final View ADMINISTRATOR = new View("Administrator");
  public static final View ADMIN_AUTHORITY = new View("AdminAuthority");
  public static final View ASSESSOR = new View("Assessor");
  public static final View AUTHOR = new View("Author");
  public static final View CANDIDATE = new View("Candidate");
  public static final View INVIGILATOR_PROCTOR = new View("Invigilator/Proctor");
  public static final View PSYCHOMETRICIAN = new View("Psychometrician");
  public static final View SCORER = new View("Scorer");
  public static final View TUTOR = new View("Tutor");
  /**
   * DEFAULT is derived from ALL through defineDefault rather than built as another instance.
   */
  public static final View DEFAULT = (View)defineDefault(View.ALL);    
  
}
