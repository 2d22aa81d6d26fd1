package blackboard.persist.category.impl;

import blackboard.persist.impl.CommonXmlDef;

/**
 * XML Definiton for the Category as an XML External Query
 * 
 *
 */
public interface CategoryXmlDef extends CommonXmlDef
{
  /**
   * Tag names for the XML form. CATEGORIES wraps a list of CATEGORY elements.
   */
  public static final String STR_XML_CATEGORIES = "CATEGORIES";
  public static final String STR_XML_CATEGORY = "CATEGORY";
  public static final String STR_XML_TITLE = "TITLE";
  public static final String STR_XML_TYPE = "TYPE";
  public static final String STR_XML_COURSEID = "COURSEID";
}
