package blackboard.persist.category;

import blackboard.data.ValidationException;
import blackboard.data.category.ItemCategory;
import blackboard.persist.PersistenceException;
import blackboard.persist.Persister;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML Persister for Item Categories.
 * 
 *
 */
public interface ItemCategoryXmlPersister extends Persister
{
  /**
   * Key for this XML persister. Each method returns the element that represents the persisted
   * data, built with the given Document.
   */
  public static final String TYPE = "ItemCategoryXmlPersister";
  /**
   * Persist the ItemCategory to a DOM
   * @param c ItemCategory to persist
   * @throws ValidationException A data constraint was violated
   * @throws PersistenceException General error while persisting the ItemCategory
   */
  public Element persist(ItemCategory c, Document doc) throws ValidationException, PersistenceException;
  
  /**
   * Persist the list of ItemCategories to a DOM
   * @param c ItemCategories to persist
   * @throws ValidationException A data constraint was violated
   * @throws PersistenceException General error while persisting the ItemCategory
   */
  public Element persistList(List<ItemCategory> c, Document doc) throws ValidationException, PersistenceException;
}
