/*
 * Represents one stored result as a BbObject whose values, apart from the ASI container id, live
 * in its BbAttributes map under the ResultObjectDef keys. The constructor seeds each key with an
 * unset id or null and attaches a ResultMetadata built over the same map, so the metadata's bbmd_
 * entries sit beside the result's own. The ASI object, data, metadata and grade are read back by
 * key, with casts to AsiObject and ResultMetadata where needed.
 */
package blackboard.data.qti.results;

import blackboard.data.BbObject;
import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.DataType;
import blackboard.persist.Id;

/**
 * Java class for anonymous complex type.
 */
public class ResultObject extends BbObject
{
  private static final long serialVersionUID = 9035217341659156637L;
  
  public static final blackboard.persist.DataType DATA_TYPE = new DataType(ResultObject.class);
  /**
   * Held as a plain field, not in _bbAttributes, so it is not part of the attribute map the other
   * accessors share.
   */
  private Id _asiContainerId;
  
  public ResultObject()
  {
    super();

    _bbAttributes.setId(ResultObjectDef.CONTAINER_ID, Id.UNSET_ID);
    _bbAttributes.setId(ResultObjectDef.ASI_OBJECT_ID, Id.UNSET_ID);
    _bbAttributes.setId(ResultObjectDef.CANVAS_ELEMENT_ID, Id.UNSET_ID);
    _bbAttributes.setString(ResultObjectDef.ASI_PLIRID, null);
    _bbAttributes.setString(ResultObjectDef.ASI_TITLE, null);
    _bbAttributes.setInteger(ResultObjectDef.POSITION, null);
    _bbAttributes.setObject(ResultObjectDef.DATA, null);
    // Passing _bbAttributes makes the metadata read and write this object's map rather than one of
    // its own.
    _bbAttributes.setObject(ResultObjectDef.METADATA, new ResultMetadata(_bbAttributes));
    _bbAttributes.setString(ResultObjectDef.GRADE, null);
    _bbAttributes.setBbObject(ResultObjectDef.ASI_OBJECT, null);
  }

  public void setAsiContainerId(Id asiContainerId) {
      _asiContainerId = asiContainerId;
  }

  public Id getAsiContainerId() {
      return _asiContainerId;
  }

  public DataType getDataType()
  {
    return DATA_TYPE;
  }

  public Id getContainerId()
  {
    return _bbAttributes.getId(ResultObjectDef.CONTAINER_ID);
  }

  public void setContainerId(Id containerId)
  {
    _bbAttributes.setId(ResultObjectDef.CONTAINER_ID, containerId);
  }

  public int getPosition()
  {
    return _bbAttributes.getInteger(ResultObjectDef.POSITION);
  }

  public void setPosition(int position)
  {
    _bbAttributes.setInteger(ResultObjectDef.POSITION, position);
  }

  public Id getAsiObjectId() 
  {
    return _bbAttributes.getId(ResultObjectDef.ASI_OBJECT_ID);
  }

  public void setAsiObjectId(Id id)
  {
    _bbAttributes.setId(ResultObjectDef.ASI_OBJECT_ID, id);
  }

  public Id getCanvasElementId() 
  {
    return _bbAttributes.getId(ResultObjectDef.CANVAS_ELEMENT_ID);
  }

  public void setCanvasElementId(Id id)
  {
    _bbAttributes.setId(ResultObjectDef.CANVAS_ELEMENT_ID, id);
  }
	
  public AsiObject getAsiObject()
  {
    // The cast throws ClassCastException if anything other than an AsiObject is stored under this
    // key; the null the constructor stores casts to null.
    return (AsiObject)_bbAttributes.getBbObject(ResultObjectDef.ASI_OBJECT);
  }

  public String getAsiPlirId()
  {
    return _bbAttributes.getString(ResultObjectDef.ASI_PLIRID);
  }

  public void setAsiPlirId(String plirid)
  {
    _bbAttributes.setString(ResultObjectDef.ASI_PLIRID, plirid);
  }

  public Object getData()
  {
    return _bbAttributes.getObject(ResultObjectDef.DATA);
  }

  public void setData(Object data)
  {
    _bbAttributes.setObject(ResultObjectDef.DATA, data);
  }

  public ResultMetadata getMetadata()
  {
    return (ResultMetadata)_bbAttributes.getObject(ResultObjectDef.METADATA);
  }

  public void setMetadata(ResultMetadata metadata)
  {
    // Stores the instance first, then mergeAttributes copies its ids, result type and full-credit
    // flag into this map and rebinds it here; a null argument is stored and then throws
    // NullPointerException at the merge.
    _bbAttributes.setObject(ResultObjectDef.METADATA, metadata);
    metadata.mergeAttributes(_bbAttributes);
  }

  public String getGrade()
  {
    return _bbAttributes.getSafeString(ResultObjectDef.GRADE);
  }

  public void setGrade(String grade)
  {
    _bbAttributes.setString(ResultObjectDef.GRADE, grade);
  }
}
