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
  private Id _asiContainerId;
  
  public ResultObject()
  {
    super();

    _bbAttributes.setId("ContainerId", Id.UNSET_ID);
    _bbAttributes.setId("AsiObjectId", Id.UNSET_ID);
    _bbAttributes.setId("CanvasElementId", Id.UNSET_ID);
    _bbAttributes.setString("AsiPlirId", null);
    _bbAttributes.setString("AsiTitle", null);
    _bbAttributes.setInteger("Position", null);
    _bbAttributes.setObject("Data", null);
    _bbAttributes.setObject("Metadata", new ResultMetadata(_bbAttributes));
    _bbAttributes.setString("Grade", null);
    _bbAttributes.setBbObject("AsiObject", null);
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
    return _bbAttributes.getId("ContainerId");
  }

  public void setContainerId(Id containerId)
  {
    _bbAttributes.setId("ContainerId", containerId);
  }

  public int getPosition()
  {
    return _bbAttributes.getInteger("Position");
  }

  public void setPosition(int position)
  {
    _bbAttributes.setInteger("Position", position);
  }

  public Id getAsiObjectId() 
  {
    return _bbAttributes.getId("AsiObjectId");
  }

  public void setAsiObjectId(Id id)
  {
    _bbAttributes.setId("AsiObjectId", id);
  }

  public Id getCanvasElementId() 
  {
    return _bbAttributes.getId("CanvasElementId");
  }

  public void setCanvasElementId(Id id)
  {
    _bbAttributes.setId("CanvasElementId", id);
  }
	
  public AsiObject getAsiObject()
  {
    return (AsiObject)_bbAttributes.getBbObject("AsiObject");
  }

  public String getAsiPlirId()
  {
    return _bbAttributes.getString("AsiPlirId");
  }

  public void setAsiPlirId(String plirid)
  {
    _bbAttributes.setString("AsiPlirId", plirid);
  }

  public Object getData()
  {
    return _bbAttributes.getObject("Data");
  }

  public void setData(Object data)
  {
    _bbAttributes.setObject("Data", data);
  }

  public ResultMetadata getMetadata()
  {
    return (ResultMetadata)_bbAttributes.getObject("Metadata");
  }

  public void setMetadata(ResultMetadata metadata)
  {
    _bbAttributes.setObject("Metadata", metadata);
    metadata.mergeAttributes(_bbAttributes);
  }

  public String getGrade()
  {
    return _bbAttributes.getSafeString("Grade");
  }

  public void setGrade(String grade)
  {
    _bbAttributes.setString("Grade", grade);
  }
}
