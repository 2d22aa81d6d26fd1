/*
 * Declares how ItemCategory objects are read back from XML, either from an already parsed DOM
 * element or from a raw input stream, and either as one object or as a list; bad input is reported
 * through IllegalArgumentException or PersistenceException.
 */
package blackboard.persist.category;

import blackboard.data.category.ItemCategory;
import blackboard.persist.Loader;
import blackboard.persist.PersistenceException;

import java.io.InputStream;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Loader for ItemCategories from XML  
 * 
 *
 */
public interface ItemCategoryXmlLoader extends Loader
{
  public static final String TYPE = "ItemCategoryXmlLoader";
  public ItemCategory load(Element parent) throws IllegalArgumentException, PersistenceException;
  public ItemCategory load(InputStream stream) throws IllegalArgumentException, PersistenceException;
  public List<ItemCategory> loadList(Element parent) throws IllegalArgumentException, PersistenceException;
  public List<ItemCategory> loadList(InputStream stream) throws IllegalArgumentException, PersistenceException;
}
