/*
 * AsiObject is the persisted row for one QTI assessment, section or item. Ids, position, title,
 * description and the element itself sit in the inherited attribute bag, and AsiObjects wraps
 * elements in it and unwraps them again. Metadata is built with the same attribute bag, and
 * setMetadataFrom copies another metadata's attributes in. alignXmlWithRow copies title and
 * description from the attached BbQtiElement into the row, cut to 100 characters and never left
 * empty. setBbQtiElement must be called first whenever that method needs the element.
 */
package blackboard.data.qti.asi;

import blackboard.data.BbAttribute;
import blackboard.data.BbObject;
import blackboard.data.qti.asi.item.Item;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.platform.validation.constraints.Length;
import blackboard.util.StringUtil;

import java.util.Iterator;

/**
 * @exclude
 */
public class AsiObject
extends BbObject
{
  private static final long serialVersionUID = -3679311970904477824L;

  public static final DataType DATA_TYPE = new DataType(AsiObject.class);

  /**
   * When true, alignXmlWithRow always refreshes the description, refreshes an assessment's title
   * even if none is stored, and rewrites an item element's own title.
   */
  private boolean _qtiExtraDataRequired = false;
  
  /**
   * This is the source of title and description for alignXmlWithRow; it is held in a plain field,
   * not in the attribute bag.
   */
  private BbQtiElement _bbQtiElement;

  private boolean _mayHaveRubricAssociations = false;

  public AsiObject()
  {
    _bbAttributes.setId(AsiObjectDef.CONTAINER_ID, Id.UNSET_ID);
    _bbAttributes.setObject(AsiObjectDef.COURSE, null);
    _bbAttributes.setId(AsiObjectDef.COURSE_ID, Id.UNSET_ID);
    _bbAttributes.setObject(AsiObjectDef.DATA, null);
    _bbAttributes.setId(AsiObjectDef.OBJECTBANK_PK, Id.UNSET_ID);
    _bbAttributes.setString(AsiObjectDef.PLIRID, null);
    _bbAttributes.setInteger(AsiObjectDef.POSITION, null);
    _bbAttributes.setString(AsiObjectDef.TITLE, null);
    _bbAttributes.setString(AsiObjectDef.DESCRIPTION, null);
    // The metadata is constructed with this object's own attribute bag, not a separate one.
    _bbAttributes.setObject(AsiObjectDef.METADATA, new AsiMetadata(_bbAttributes));
  }

  public DataType getDataType() {
    return DATA_TYPE;
  }

  /**
   * @return containerId property.
   */
  public Id getContainerId()
  {
    return _bbAttributes.getId(AsiObjectDef.CONTAINER_ID);
  }

  /**
   * @param containerId container id protected property.
   */
  public void setContainerId(Id containerId)
  {
    // AsiObjects sets this to the id of the parent section's or assessment's wrapper, and treeify
    // uses it to find the parent element.
    _bbAttributes.setId(AsiObjectDef.CONTAINER_ID, containerId);
  }

  /**
   * @return objectBankId property.
   */
  public Id getObjectBankId()
  {
    return _bbAttributes.getId(AsiObjectDef.OBJECTBANK_PK);
  }

  /**
   * @param objectBankId object bank id protected property.
   */
  public void setObjectBankId(Id objectBankId)
  {
    _bbAttributes.setId(AsiObjectDef.OBJECTBANK_PK, objectBankId);
  }

  /**
   * @return position property.
   */
  public int getPosition()
  {
    // POSITION starts as null, so it is read through getSafeInteger rather than unboxed directly.
    return _bbAttributes.getSafeInteger(AsiObjectDef.POSITION);
  }

  /**
   * @param position position protected property.
   */
  public void setPosition(int position)
  {
    _bbAttributes.setInteger(AsiObjectDef.POSITION, Integer.valueOf(position));
  }

  /**
   * @return plirId property.
   */
  public String getPlirId()
  {
    return _bbAttributes.getString(AsiObjectDef.PLIRID);
  }

  /**
   * @param plirid plir id protected property.
   */
  public void setPlirId(String plirid)
  {
    _bbAttributes.setString(AsiObjectDef.PLIRID, plirid);
  }

  /**
   * @return data property.
   */
  public Object getData()
  {
    return _bbAttributes.getObject(AsiObjectDef.DATA);
  }

  /**
   * @param data data protected property.
   */
  public void setData(Object data)
  {
    // AsiObjects stores the wrapped Assessment, Section or Item here, and treeify picks its branch
    // by this value's runtime type.
    _bbAttributes.setObject(AsiObjectDef.DATA, data);
  }

  /**
   * @return metadata property.
   */
  public AsiMetadata getMetadata()
  {
    return (AsiMetadata)_bbAttributes.getObject(AsiObjectDef.METADATA);
  }

  /**
   * @param metadata metadata protected property.
   */
  public void setMetadataFrom(AsiMetadata metadata)
  {
    // Each incoming attribute replaces any attribute of the same name, and attributes absent from
    // the given metadata are kept.
    for(Iterator<BbAttribute> i = metadata.attributes(); i.hasNext();){
      BbAttribute attribute = i.next();
      _bbAttributes.removeBbAttribute(attribute.getName());
      _bbAttributes.addBbAttribute(attribute);
    }
  }

  /**
   * @return courseId property.
   */
  public Id getCourseId()
  {
    return _bbAttributes.getId(AsiObjectDef.COURSE_ID);
  }

  /**
   * @param courseId course id protected property.
   */
  public void setCourseId(Id courseId)
  {
    _bbAttributes.setId(AsiObjectDef.COURSE_ID, courseId);
  }

  /**
   * Sets the underlying Blackboard QTI specific element
   * 
   * @param bbQtiElement
   */
  public void setBbQtiElement(BbQtiElement bbQtiElement)
  {
    _bbQtiElement = bbQtiElement;
  }
  
  /**
   * @return title property.
   */
  @Length(max=100, bundle="data_validation", message="maxlength")
  public String getTitle()
  {
    return _bbAttributes.getString(AsiObjectDef.TITLE);
  }

  /**
   * @param title title protected property.
   */
  public void setTitle(String title)
  {
    // No length is enforced here; alignXmlWithRow later shortens item titles over 100 characters.
    _bbAttributes.setString(AsiObjectDef.TITLE, title);
  }

  /**
   * @return description property.
   */
  @Length(max=100, bundle="data_validation", message="maxlength")
  public String getDescription()
  {
    return _bbAttributes.getString(AsiObjectDef.DESCRIPTION);
  }

  /**
   * @param description description protected property.
   */
  private void setDescription(String description)
  {
    // Only alignXmlWithRow calls this, so a stored description always comes from the attached
    // element.
    _bbAttributes.setString(AsiObjectDef.DESCRIPTION, description);
  }
  
  /**
   * Used specifically for importing and exporting assessments
   * 
   * @param qtiExtraDataRequired
   */
  public void setQtiExtraDataRequired(boolean qtiExtraDataRequired)
  {
    _qtiExtraDataRequired = qtiExtraDataRequired;
  }
  
  /**
   * Ensures the DESCRIPTION and TITLE attributes match the values in
   * _bbQtiElement, truncated to 100 characters.
   */
  public void alignXmlWithRow()
  {
    // The description is refreshed when extra data is required or a description is already stored.
    // In either case the element must be attached, or a RuntimeException is thrown. A null element
    // description becomes " ".
    if (_qtiExtraDataRequired || getDescription() != null)
    {
      if (_bbQtiElement == null)
      {
        throw new RuntimeException(
            "Cannot update row data without unmarshalling XML data");
      }

      String description = 
        getNullSafeString(
            StringUtil.truncate(
                _bbQtiElement.getAsiDescription() == null ? null : _bbQtiElement.getAsiDescription().getText(),
            100));
      setDescription(description);
    }
    
    AsiMetadata metadata = getMetadata();
    
    if (metadata != null)
    {
      String theTitle = getTitle();
      
      AsiMetadata.BbmdAsiType type = metadata.getBbmdAsiType();
      
      // Assessments take their title from the element's getAsiTitle, under the same conditions and
      // with the same attachment rule as the description.
      if (type == AsiMetadata.BbmdAsiType.ASSESSMENT
          && (_qtiExtraDataRequired || theTitle != null))
      {
        if (_bbQtiElement == null)
        {
          throw new RuntimeException(
              "Cannot update row data without unmarshalling XML data");
        }

        String title = 
          getNullSafeString(
              StringUtil.truncate(
                  _bbQtiElement.getAsiTitle(),
              100));
        setTitle(title);
      }
      
      if (type == AsiMetadata.BbmdAsiType.ITEM)
      {
        // With extra data required, an item element's own title is passed through
        // StringUtil.truncate with limit 100 in place, keeping the XML side within the row's
        // limit.
        if (_qtiExtraDataRequired && _bbQtiElement instanceof Item)
        {
          Item item = (Item) _bbQtiElement;
          item.setTitle(
              getNullSafeString(
                  StringUtil.truncate(item.getTitle(),
                  100)));
        }
        
        // A stored item title longer than 100 characters, for example 150, goes through
        // StringUtil.truncate with limit 100. Shorter titles are left alone, and this path needs
        // no attached element.
        if (theTitle != null && theTitle.length() > 100)
        {
          setTitle(getNullSafeString(StringUtil.truncate(theTitle, 100)));
        }
      }
    }
  }
  
  /**
   * Utility method for ensuring TITLE and DESCRIPTION properties don't end up
   * with empty values.
   * 
   * @param input
   * @return
   */
  private String getNullSafeString(String input)
  {
    // Both null and "" become a single space, while any other string, even one of blanks, is
    // returned unchanged.
    return input == null || input.length() == 0 ? " " : input;
  }
  
  public boolean isMayHaveRubricAssociations()
  {
    return _mayHaveRubricAssociations;
  }
  
  public void setMayHaveRubricAssociations(boolean mayHaveRubricAssociations)
  {
    _mayHaveRubricAssociations = mayHaveRubricAssociations;
  }
}
