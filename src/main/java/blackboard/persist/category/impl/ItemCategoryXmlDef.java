/*
 * Holds the tag names shared by the item-category XML loader and persister: a wrapper for lists,
 * one tag per link, and child tags for the category and question ids.
 */
package blackboard.persist.category.impl;

import blackboard.persist.impl.CommonXmlDef;

public interface ItemCategoryXmlDef extends CommonXmlDef
{
  public static final String STR_XML_ITEMCATEGORIES = "ITEMCATEGORIES";
  public static final String STR_XML_ITEMCATEGORY = "ITEMCATEGORY";

  public static final String STR_XML_CATEGORYID = "CATEGORYID";
  public static final String STR_XML_QUESTIONID = "QUESTIONID";
}
