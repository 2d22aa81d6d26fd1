/*
 * Keeps result metadata as named bbmd_ entries in a BbAttributes map rather than in fields of its
 * own, so each getter and setter reads or writes that map by key. Either constructor fills the map
 * with defaults: null ids, Item as result type, full credit false, and the current time for both
 * dates. A ResultObject builds one over its own attribute map, and its setMetadata copies an
 * outside instance's values into that map and rebinds the instance to it through mergeAttributes.
 * The nested BbmdResultType lists the four result kinds, with Item as the default.
 */
package blackboard.data.qti.results;

import blackboard.base.BbEnum;
import blackboard.data.BbAttributeException;
import blackboard.data.BbAttributes;
import blackboard.data.BbObject;
import blackboard.persist.DataType;

import java.util.Calendar;

/**
 * Java class for ResultMetadata complex type.
 */
public class ResultMetadata extends BbObject
{
  private static final long serialVersionUID = 4096684392740299556L;
  
  public static final blackboard.persist.DataType DATA_TYPE = new DataType(ResultMetadata.class);
  
  public ResultMetadata() {
    super();
    initAttributes();
  }
  
  /**
   * Adopts the caller's map as its store; initAttributes then writes the defaults into that same
   * map, so any bbmd_ values it already held are replaced.
   */
  public ResultMetadata(BbAttributes bbAttributes) {
    super();
    _bbAttributes = bbAttributes;

    initAttributes();
  }

  /**
   * Runs in both constructors after _bbAttributes is in place; a single Calendar read here serves
   * as both date added and date modified.
   */
  private void initAttributes()
  {
    // Initialize defaults.
    Calendar now = Calendar.getInstance();
    
    _bbAttributes.setString("bbmd_asi_object_id", null);
    _bbAttributes.setCalendar("bbmd_date_added", now);
    _bbAttributes.setCalendar("bbmd_date_modified", now);
    _bbAttributes.setString("bbmd_result_object_id", null);
    _bbAttributes.setString("bbmd_canvas_element_id", null);
    _bbAttributes.setBbEnum("bbmd_resulttype", BbmdResultType.DEFAULT);
    _bbAttributes.setBoolean("bbmd_fullcredit", false);
  }
  
  /**
   * Called from ResultObject.setMetadata: the five values are read from the current map before the
   * reassignment below, since after it the getters would read the target map instead; the two
   * dates are not copied, so afterwards this object reports the target map's dates.
   */
  void mergeAttributes(BbAttributes attrs)
  {
    attrs.setString("bbmd_asi_object_id", getBbmdAsiObjectId());
    attrs.setString("bbmd_result_object_id", getBbmdResultObjectId());
    attrs.setString("bbmd_canvas_element_id", getBbmdCanvasElementId());
    attrs.setBbEnum("bbmd_resulttype", getBbmdResultType());
    attrs.setBoolean("bbmd_fullcredit", getBbmdFullCredit());

    // From here on every setter writes into the map passed in, so changes appear among that map's
    // other attributes.
    this._bbAttributes = attrs;
  }

  public DataType getDataType()
  {
    return DATA_TYPE;
  }

  public String getBbmdAsiObjectId() {
    return _bbAttributes.getString("bbmd_asi_object_id");
  }

  public void setBbmdAsiObjectId(String bbmd_asi_object_id) {
    _bbAttributes.setString("bbmd_asi_object_id", bbmd_asi_object_id);
  }

  public String getBbmdCanvasElementId() {
    return _bbAttributes.getString("bbmd_canvas_element_id");
  }

  public void setBbmdCanvasElementId(String bbmd_canvas_element_id) {
    _bbAttributes.setString("bbmd_canvas_element_id", bbmd_canvas_element_id);
  }

  public String getBbmdResultObjectId() {
    return _bbAttributes.getString("bbmd_result_object_id");
  }

  /**
   * Establish an audit trail back to the actual result that the ResultMetadata
   * is for.
   *
   * @param bbmd_result_object_id the String id of the ResultObject.
   */    
  public void setBbmdResultObjectId(String bbmd_result_object_id) {
    _bbAttributes.setString("bbmd_result_object_id", bbmd_result_object_id);
  }

  public BbmdResultType getBbmdResultType()
  {
    return (BbmdResultType)_bbAttributes.getBbEnum("bbmd_resulttype");
  }

  public String getBbmdResultTypeAsString()
  {
    return _bbAttributes.getBbEnum("bbmd_resulttype").toFieldName();
  }

  /**
   * Sets the resultType attribute type.
   *
   * @param bbmd_resulttype BbmdResultType
   */
  public void setBbmdResultType(BbmdResultType bbmd_resulttype)
  {
    _bbAttributes.setBbEnum("bbmd_resulttype", bbmd_resulttype);
  }

  public void setBbmdResultTypeAsString(String bbmd_resulttype)
  {
    // Trims before the lookup, so " Section " gives SECTION; a null string throws
    // NullPointerException at trim.
    _bbAttributes.setBbEnum("bbmd_resulttype", BbEnum.fromFieldName(bbmd_resulttype.trim(), BbmdResultType.class));
  }

  public boolean getBbmdFullCredit()
  {
    // A missing entry and a BbAttributeException both yield false, so callers get false rather
    // than null or the exception.
    try {
      Boolean fullCredit = _bbAttributes.getBoolean("bbmd_fullcredit");
      if (null == fullCredit) return false;
      return fullCredit;
    } catch (BbAttributeException bae) {
      return false;
    }
  }

  public String getBbmdFullCreditAsString()
  {
    return String.valueOf(getBbmdFullCredit());
  }

  public void setBbmdFullCredit(boolean bbmd_full_credit)
  {
    _bbAttributes.setBoolean("bbmd_fullcredit", bbmd_full_credit);
  }

  public void setBbmdFullCreditAsString(String bbmd_full_credit)
  {
    // Boolean.valueOf gives true only for "true" in any letter case; null, "yes" or "1" all store
    // false.
    setBbmdFullCredit(Boolean.valueOf(bbmd_full_credit));
  }

  public Calendar getDateAdded()
  {
    return _bbAttributes.getCalendar("bbmd_date_added");
  }

  public void setDateAdded(Calendar dateAdded)
  {
    _bbAttributes.setCalendar("bbmd_date_added", dateAdded);
  }

  public Calendar getDateModified()
  {
    return _bbAttributes.getCalendar("bbmd_date_modified");
  }

  public void setDateModified(Calendar dateModified)
  {
    _bbAttributes.setCalendar("bbmd_date_modified", dateModified);
  }

  /**
   * All the different result types we expect to see.
   */
  public static final class BbmdResultType extends BbEnum
  {
    private BbmdResultType(String fieldName)
    {
      super(fieldName);
    }

    private static final long serialVersionUID = 6147405462609037680L;

    public static BbmdResultType[] getValues()
    {
      return (BbmdResultType[]) BbEnum.getValues(BbmdResultType.class);
    }

    public static BbmdResultType fromFieldName(String fieldName)
      throws IllegalArgumentException
    {
      return (BbmdResultType)BbEnum.fromFieldName(fieldName, BbmdResultType.class);
    }

  public static final BbmdResultType ASSESSMENT = new BbmdResultType("Assessment");
  public static final BbmdResultType SECTION = new BbmdResultType("Section");
  public static final BbmdResultType ITEM = new BbmdResultType("Item");
  public static final BbmdResultType SUMMARY = new BbmdResultType("Summary");
  /**
   * DEFAULT points at ITEM, the type initAttributes stores in every new instance.
   */
  public static final BbmdResultType DEFAULT = (BbmdResultType)defineDefault(ITEM);
  }

}
