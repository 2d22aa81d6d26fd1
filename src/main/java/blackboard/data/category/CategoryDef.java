/*
 * Attribute keys for Category and ItemCategory; ASI_OBJECT_ID and CATEGORY_ID together tie a
 * question to a category.
 */
package blackboard.data.category;

import blackboard.data.BbObjectDef;

public interface CategoryDef extends BbObjectDef {
	
	public static final String ASI_OBJECT_ID = "AsiObjectId";
	public static final String CATEGORY = "Category";
	public static final String CATEGORY_ID = "CategoryId";
	public static final String COURSE_ID = "CourseId";
	public static final String TITLE = "Title";
	public static final String TYPE = "Type";

}
