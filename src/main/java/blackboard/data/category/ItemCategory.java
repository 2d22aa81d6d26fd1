/*
 * ItemCategory ties one question to one category. It stores both ids in the inherited attribute
 * bag, and each id is unset on construction.
 */
package blackboard.data.category;

import blackboard.data.BbObject;
import blackboard.persist.DataType;
import blackboard.persist.Id;

/**
 *
 * @supportGroup extensions
 */
public class ItemCategory extends BbObject
{
	/** For {@link java.io.Serializable}. */
	private static final long serialVersionUID = -4160277406089314595L;

	/** Category Data Type */
	public static final DataType DATA_TYPE = new DataType(ItemCategory.class);

	public ItemCategory()
	{
		_bbAttributes.setId(CategoryDef.ASI_OBJECT_ID, Id.UNSET_ID);
        _bbAttributes.setId(CategoryDef.CATEGORY_ID, Id.UNSET_ID);
	}
	
	public DataType getDataType() {
	    return DATA_TYPE;
	  }
	
	public Id getCategoryId() {
		return _bbAttributes.getId(CategoryDef.CATEGORY_ID);
	}

	public void setCategoryId(Id categoryId)
	{
		_bbAttributes.setId(CategoryDef.CATEGORY_ID, categoryId);
	}

	/**
	 * The question id is kept under the key "AsiObjectId", the same string
	 * AsiObjectDef.ASI_OBJECT_ID uses.
	 */
	public Id getQuestionId() {
		return _bbAttributes.getId(CategoryDef.ASI_OBJECT_ID);
	}

	public void setQuestionId(Id questionId) {
		_bbAttributes.setId(CategoryDef.ASI_OBJECT_ID, questionId);
	}
}
