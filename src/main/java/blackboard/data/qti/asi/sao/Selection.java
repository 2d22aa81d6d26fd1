package blackboard.data.qti.asi.sao;

import blackboard.base.BbEnum;

import java.io.Serializable;

/**
 * This class is a container for selection data contained in the selection attribute of the SelectionOrdering object.
 * Selections can be based on complex selection criteria.
 *
 */
public class Selection
implements Serializable
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will
   * change only when the persistent form of the object changes) and the serialization format of the
   * class (which will change when the format of the XML is changed/modified).
   */
  private static final long serialVersionUID = 1540089835972849313L;
  
  /**
   * No default; getSourceBankReference returns null until it is set.
   */
  private SourceBankReference _sourceBankRef = null;
  /**
   * No default; getSelectionNumber returns null until a SelectionNumber is set.
   */
  private SelectionNumber _selectionNumber = null;
  /**
   * Starts as SelectionType.DEFAULT, which is ALL, so a new Selection reports "All".
   */
  private SelectionType _selectionType = SelectionType.DEFAULT;
  /**
   * All criteria live in one AndSelection, so several criteria combine as an AND. To get OR or
   * NOT, add an OrSelection or NotSelection as one operand.
   */
  private AndSelection _selectionCriteria = null;

  /**
   * Constructs a Selection object.
   */
  public Selection()
  {
    // Created here so that none of the criterion methods meets a null holder.
    _selectionCriteria = new AndSelection();
  }

  /**
   * Get the SourceBankReference object associated with this object.
   * 
   * @return the SourceBankReference object
   */
  public SourceBankReference getSourceBankReference()
  {
    return _sourceBankRef;
  }

  /**
   * Set the SourceBankReference object associated with this object.
   * 
   * @param sourceBankRef the SourceBankReference object to be used.
   */
  public void setSourceBankReference(SourceBankReference sourceBankRef)
  {
    _sourceBankRef = sourceBankRef;
  }

  /**
   * Gets the SelectionNumber object associated with this object.
   * 
   * @return the SelectionNumber object
   */
  public SelectionNumber getSelectionNumber()
  {
    return _selectionNumber;
  }

  /**
   * Set the SelectionNumber object associated with this object.
   * 
   * @param selectionNumber the SelectionNumber object to be used.
   */
  public void setSelectionNumber(SelectionNumber selectionNumber)
  {
    _selectionNumber = selectionNumber;
  }

  /**
   * The selection type enumeration.
   * 
   * @return The selection type.
   */
  public SelectionType getSelectionType()
  {
    return _selectionType;
  }

  /**
   * The selection type enumeration as a String.
   * 
   * @return The selection type.
   */
  public String getSelectionTypeAsString()
  {
    return _selectionType.toFieldName();
  }
    
  /**
   * Sets the selection type.
   * 
   * @param selectionType The selection type to be used.
   * @throws IllegalArgumentException if selectionType is null.
   */
  public void setSelectionType(SelectionType selectionType)
  {
    // Keeps _selectionType non-null, so getSelectionTypeAsString is always safe to call on the
    // field.
    if (null == selectionType)
      throw new IllegalArgumentException("The ordType attribute may not be null.");
    
    _selectionType = selectionType;
  }    
    
  /**
   * Sets the selection type.
   * 
   * @param selectionType The selection type to be used.
   * @throws IllegalArgumentException if selectionType does not name a selection type.
   */
  public void setSelectionTypeAsString(String selectionType)
  {
    // Trimmed before lookup. Valid names are "All", "ParamAll", "Partial" and "ParamPartial". A
    // null string throws NullPointerException from trim().
    _selectionType = (SelectionType)BbEnum.fromFieldName(selectionType.trim(), SelectionType.class);
  }    
    
  /**
   * Add a SelectionCriterion object to the set of criteria at a specific position within the logical "AND".
   * 
   * @param index The index where the SelectionCriterion is placed.
   * @param criterion The SelectionCriterion which is added to the logical AND.
   */
  public void addSelectionCriterion(int index, SelectionCriterion criterion)
  {
    // Accepts indexes from 0 to getSelectionCriterionCount() inclusive; others throw
    // IndexOutOfBoundsException.
    _selectionCriteria.addSelectionCriterion(index, criterion);
  }

  /**
   * Add a SelectionCriterion object to the set of criteria in the logical "AND".
   * 
   * @param criterion The SelectionCriterion object which is added to the logical AND.
   */
  public void addSelectionCriterion(SelectionCriterion criterion)
  {
    _selectionCriteria.addSelectionCriterion(criterion);
  }

  /**
   * Get the SelectionCriterion object at a specific position in the logical "AND".
   * 
   * @param index The index of the SelectionCriterion to be returned.
   * @return The SelectionCriterion in the specified position.
   */
  public SelectionCriterion getSelectionCriterion(int index)
  {
    return _selectionCriteria.getSelectionCriterion(index);
  }

  /**
   * Replace a SelectionCriterion object at a specific position in the logical "AND".
   * 
   * @param index The index of the SelectionCriterion which is replaced.
   * @param criterion The SelectionCriterion which is to be put in the position in the list.
   * @return The SelectionCriterion which was replaced.
   */
  public SelectionCriterion setSelectionCriterion(int index, SelectionCriterion criterion)
  {
    return _selectionCriteria.setSelectionCriterion(index, criterion);
  }

  /**
   * Remove a specified SelectionCriterion object from the list.
   * 
   * @param index The index of the SelectionCriterion which is to be removed from the list.
   * @return The SelectionCriterion which was removed from the list.
   */
  public SelectionCriterion removeSelectionCriterion(int index)
  {
    return _selectionCriteria.removeSelectionCriterion(index);
  }

  /**
   * Get the count of SelectionCriterion objects in this logical "AND".
   * 
   * @return The number of SelectionCriterion objects present.
   */
  public int getSelectionCriterionCount()
  {
    return _selectionCriteria.getSelectionCriterionCount();
  }

  /**
   * Get the array of SelectionCriterion objects in this logical "AND".
   * 
   * @return The array of SelectionCriterion objects.
   */
  public SelectionCriterion[] getSelectionCriteria()
  {
    // Returns a new array, so editing it does not change the stored criteria.
    return _selectionCriteria.getSelectionCriteria();
  }

  /**
   * Set the array of SelectionCriterion objects in this logical "AND".
   * The previous SelectionCriterion objects are cleared from the array.
   * 
   * @param criteria The SelectionCriterion objects which are added to the logical "AND".
   */
  public void setSelectionCriteria(SelectionCriterion[] criteria)
  {
    // Replaces every criterion. A null array empties the list before NullPointerException is
    // thrown.
    _selectionCriteria.setSelectionCriteria(criteria);
  }
    
    
  /**
   * This enumeration type contains all the possible types of selection values allowed in a Selection tag.
   */  
  public static final class SelectionType
    extends BbEnum
  {
    private static final long serialVersionUID = 3624880926243338042L;
    /**
     * The constructor is private, so the four constants below are the only SelectionType values.
     */
    private SelectionType(String fieldName)
    {
        super(fieldName);
    }

    /**
     * Returns a list of the SelectionType objects currently defined within this type.
     * 
     * @return An array of SelectionType objects.
     */
    public static SelectionType[] getValues()
    {
      return (SelectionType[])BbEnum.getValues(SelectionType.class);
    }

    /**
     * Map the specified string to the SelectionType object (if any exists) with that value.
     * 
     * @param fieldName The field name.
     * @return The SelectionType value.
     * @throws IllegalArgumentException Thrown if the specified string does not have an associated
     * SelectionType object.
     */
    public static SelectionType fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (SelectionType)BbEnum.fromFieldName(fieldName, SelectionType.class);
    }


    /**
     * These field names are the strings setSelectionTypeAsString must match after trimming.
     */
    public static final SelectionType ALL = new SelectionType("All");
    public static final SelectionType PARAMALL = new SelectionType("ParamAll");
    public static final SelectionType PARTIAL = new SelectionType("Partial");
    public static final SelectionType PARAMPARTIAL = new SelectionType("ParamPartial");
    /** Default selection type is All. */
    public static final SelectionType DEFAULT = (SelectionType)defineDefault(ALL);

  }
  
}
