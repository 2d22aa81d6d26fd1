/*
 * Category is a persisted, course-scoped tag. Its title, type and course id live in the inherited
 * attribute bag under keys from CategoryDef. CategoryType lists the tag kinds and defaults to
 * CATEGORY, and getTypeAsDisplayString turns the stored type into localized text. Equality depends
 * on the title alone.
 */
package blackboard.data.category;

import blackboard.base.BbEnum;
import blackboard.data.BbObject;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.platform.validation.constraints.Length;
import blackboard.util.BundleUtil;
import blackboard.util.StringUtil;

/**
 *
 * @supportGroup extensions
 */
public class Category extends BbObject
{

  /**
   * For {@link java.io.Serializable}.
   */
  private static final long serialVersionUID = -7273975274189988276L;
  
  /**
   * Category type enumeration.
   * @supportGroup extensions
   */
  public static final class CategoryType extends BbEnum
  {
    /**
     * For {@link java.io.Serializable}.
     */
    private static final long serialVersionUID = 1251691619374046705L;

    public static final CategoryType fromFieldName(String fieldName)
    {
      // Resolves a stored field name such as "keyword" back to its constant through BbEnum's
      // lookup for this class.
      return (CategoryType)fromFieldName(fieldName, CategoryType.class);
    }
    
    private CategoryType(String fieldName)
    {
      super(fieldName);
    }
    
    public static final CategoryType CATEGORY = new CategoryType("category");
    public static final CategoryType LEARNING_OBJECTIVE = new CategoryType("learning_objective");
    public static final CategoryType LEVEL_OF_DIFFICULTY = new CategoryType("level_of_difficulty");
    public static final CategoryType KEYWORD = new CategoryType("keyword");
    /**
     * DEFAULT is CATEGORY, so new categories start with that type.
     */
    public static final CategoryType DEFAULT = (CategoryType)defineDefault(CATEGORY);
  }
  
  /**
   * Instance Data Type
   */
  public static final DataType DATA_TYPE = new DataType(Category.class);
  
  
  /**
   * A new category has an unset course id, a null title and the default type until setters run.
   */
  public Category()
  {
    _bbAttributes.setId(CategoryDef.COURSE_ID, Id.UNSET_ID);
    _bbAttributes.setString(CategoryDef.TITLE, null);
    _bbAttributes.setBbEnum(CategoryDef.TYPE, CategoryType.DEFAULT);
  }

  public DataType getDataType() {
    return DATA_TYPE;
  }
  
  
  public String getExternalId(){
    return this.getId().toExternalString();
  }
	
  @Length(min=1, max=400, message="assessment.course.validation.table.category.column.category.length")
  public String getTitle()
  {
    return _bbAttributes.getString(CategoryDef.TITLE);
  }

  public void setTitle(String title)
  {
	// The length rule on getTitle is not checked here. A title that passes notEmpty is trimmed, so
	// "  Loops " is stored as "Loops"; any other value is stored unchanged.
	if(StringUtil.notEmpty(title)){
  	  title = title.trim();
  	}
    _bbAttributes.setString(CategoryDef.TITLE, title);
  }

  public CategoryType getType()
  {
    return (CategoryType)_bbAttributes.getBbEnum(CategoryDef.TYPE);
  }
  
  public String getTypeAsDisplayString()
  {
    // The key is built from the type's field name, so KEYWORD looks up "tag.keyword" in the
    // "assessment" bundle; a type cleared with setType(null) would fail here.
    return BundleUtil.getMessage("assessment", "tag." + getType().toFieldName());
  }

  public void setType(CategoryType type)
  {
    _bbAttributes.setBbEnum(CategoryDef.TYPE, type);
  }

  public Id getCourseId()
  {
    return _bbAttributes.getId(CategoryDef.COURSE_ID);
  }

  public void setCourseId(Id courseId)
  {
    _bbAttributes.setId(CategoryDef.COURSE_ID, courseId);
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj)
  {
    if(this == obj){
      return true;
    }
    if(obj instanceof Category){
      String title = this.getTitle();
      // Only titles are compared, with null matching null, so same-titled categories in different
      // courses or of different types are equal.
      return title == null ? ((Category)obj).getTitle() == null : title.equals(((Category)obj).getTitle());
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((CategoryDef.TITLE == null) ? 0 : CategoryDef.TITLE.hashCode());
    return result;
  }
}
