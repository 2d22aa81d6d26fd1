package blackboard.persist.category;

import blackboard.data.category.Category;
import blackboard.persist.Loader;
import blackboard.persist.PersistenceException;

import java.io.InputStream;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Loader for Categories from XML.
 * 
 *
 */
public interface CategoryXmlLoader extends Loader
{
  /**
   * Key for this XML loader. Unlike the DB interfaces, this one has no Default factory. The
   * Element forms read from a given parent element, and the stream forms read XML from the stream.
   * The tag names are in CategoryXmlDef.
   */
  public static final String TYPE = "CategoryXmlLoader";
  /**
   * Load Category instance from DOM
   * @param parent Element that is the parent of the Category 
   * @return Category
   * @throws IllegalArgumentException General argument violation
   * @throws PersistenceException General error while loading Category
   */
  public Category load(Element parent) throws IllegalArgumentException, PersistenceException;
  /**
   * Load Category instance from Stream
   * @param stream Stream to retrieve Category XML from
   * @return Category
   * @throws IllegalArgumentException General argument violation
   * @throws PersistenceException General error while loading Category
   */
  public Category load(InputStream stream) throws IllegalArgumentException, PersistenceException;
  
  /**
   * Load List of Categories from DOM
   * @param parent Element that is the parent of all the Categories to load 
   * @return List of Category objects
   * @throws IllegalArgumentException General argument violation
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadList(Element parent) throws IllegalArgumentException, PersistenceException;
  
  /**
   * Load List of Categories from Stream
   * @param stream Stream to retrieve list of Category XML from
   * @return List of Category objects
   * @throws IllegalArgumentException General argument violation
   * @throws PersistenceException General error while loading Category
   */
  public List<Category> loadList(InputStream stream) throws IllegalArgumentException, PersistenceException;
}
