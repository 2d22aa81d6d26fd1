package blackboard.persist.category;

import blackboard.data.ValidationException;
import blackboard.data.category.Category;
import blackboard.persist.PersistenceException;
import blackboard.persist.Persister;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML Persister for Categories.
 * 
 *
 */
public interface CategoryXmlPersister extends Persister
{
  /**
   * Key for this XML persister. Both methods build their output with the given Document and return
   * the element that represents what was persisted.
   */
  public static final String TYPE = "CategoryXmlPersister";
  /**
   * 
   * @param c Category to persist
   * @param document Document to persist to
   * @return Element that represents the Category persisted
   * @throws ValidationException A data constraint was violated
   * @throws PersistenceException General error while persisting
   */
  public Element persist(Category c, Document document) throws ValidationException, PersistenceException;
  
  /**
   * 
   * @param c List of Category objects to persist
   * @param document Document to persist to
   * @return Element that represents the list of Category objects persisted
   * @throws ValidationException A data constraint was violated 
   * @throws PersistenceException General error while persisting
   */
  public Element persistList(List<Category> c, Document document) throws ValidationException, PersistenceException;
}
