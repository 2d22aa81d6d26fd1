/*
 * Round-trips categories and question-category links through their XML persisters and loaders,
 * fetched by type key from the default BbPersistenceManager. Each persister builds DOM elements,
 * for one object or for a list, in a document that is new for each test. Each loader is fed both
 * the Element itself and the bytes that stream() serialises it into, so both input paths are
 * compared. Two more tests cover stream loading: a stream whose DOCTYPE names a DTD file still
 * loads, and malformed XML gives a PersistenceException with a fixed message.
 */
package blackboard.persist.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import blackboard.data.category.Category;
import blackboard.data.category.Category.CategoryType;
import blackboard.data.category.ItemCategory;
import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.BbPersistenceManager;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CategoryXmlTest
{
  private BbPersistenceManager _pm;
  /**
   * Empty DOM document, recreated before each test, in which the persisters create their elements.
   */
  private Document _doc;

  @Before
  public void setUp() throws Exception
  {
    _pm = BbPersistenceManager.getDefaultInstance();
    _doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
  }

  /**
   * Serialises the element to bytes with a default Transformer and wraps them for reading, so the
   * loaders are also tested on a real stream rather than a DOM node.
   */
  private static InputStream stream(Element element) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(element), new StreamResult(out));
    return new ByteArrayInputStream(out.toByteArray());
  }

  /**
   * Builds an unsaved category with a fixed pk1, so the id can be compared after the XML round
   * trip without any database.
   */
  private static Category category(int pk1, String title, CategoryType type)
  {
    Category c = new Category();
    c.setId(Id.generateId(Category.DATA_TYPE, pk1));
    c.setTitle(title);
    c.setType(type);
    return c;
  }

  @Test
  public void categoriesExportAndImport() throws Exception
  {
    // Looked up by the TYPE key and cast to the concrete class to reach persistList.
    CategoryXmlPersister persister = (CategoryXmlPersister) _pm.getPersister(CategoryXmlPersister.TYPE);
    CategoryXmlLoader loader = (CategoryXmlLoader) _pm.getLoader(CategoryXmlLoader.TYPE);
    Element list = persister.persistList(List.of(category(3, "Algebra", CategoryType.CATEGORY),
                                                 category(4, "Hard", CategoryType.LEVEL_OF_DIFFICULTY)), _doc);

    // The loaded list keeps the input order: index 1 is Hard, with pk1 4.
    List<Category> loaded = loader.loadList(list);
    assertEquals(2, loaded.size());
    assertEquals(Id.generateId(Category.DATA_TYPE, 4), loaded.get(1).getId());
    assertEquals("Hard", loaded.get(1).getTitle());
    assertEquals(CategoryType.LEVEL_OF_DIFFICULTY, loaded.get(1).getType());
    // Same list, this time read from its serialised bytes instead of the element.
    assertEquals("Hard", loader.loadList(stream(list)).get(1).getTitle());
    Element one = persister.persist(category(5, "Keyword", CategoryType.KEYWORD), _doc);
    assertEquals(CategoryType.KEYWORD, loader.load(one).getType());
    assertEquals("Keyword", loader.load(stream(one)).getTitle());
  }

  @Test
  public void itemCategoriesExportAndImport() throws Exception
  {
    ItemCategoryXmlPersister persister = (ItemCategoryXmlPersister) _pm.getPersister(ItemCategoryXmlPersister.TYPE);
    ItemCategoryXmlLoader loader = (ItemCategoryXmlLoader) _pm.getLoader(ItemCategoryXmlLoader.TYPE);
    ItemCategory ic = new ItemCategory();
    ic.setId(Id.generateId(ItemCategory.DATA_TYPE, 2));
    ic.setCategoryId(Id.generateId(Category.DATA_TYPE, 3));
    ic.setQuestionId(Id.generateId(AsiObject.DATA_TYPE, 9));
    Element list = persister.persistList(List.of(ic), _doc);

    // This link is read from the stream form, and the next check reads it from the element form.
    ItemCategory loaded = loader.loadList(stream(list)).get(0);
    assertEquals(ic.getId(), loaded.getId());
    assertEquals(ic.getCategoryId(), loaded.getCategoryId());
    assertEquals(ic.getQuestionId(), loader.loadList(list).get(0).getQuestionId());
    Element one = persister.persist(ic, _doc);
    assertEquals(ic.getCategoryId(), loader.load(one).getCategoryId());
    assertEquals(ic.getQuestionId(), loader.load(stream(one)).getQuestionId());
  }

  @Test
  public void streamNamingADtdLoadsWithoutIt() throws Exception
  {
    CategoryXmlLoader loader = (CategoryXmlLoader) _pm.getLoader(CategoryXmlLoader.TYPE);
    // The XML writes its type in lower case as keyword; only the title is asserted.
    String xml = "<!DOCTYPE CATEGORY SYSTEM \"category.dtd\">"
                 + "<CATEGORY><TITLE>Algebra</TITLE><TYPE>keyword</TYPE></CATEGORY>";

    assertEquals("Algebra", loader.load(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getTitle());
  }

  @Test
  public void malformedStreamGivesTheParseMessage() throws Exception
  {
    CategoryXmlLoader loader = (CategoryXmlLoader) _pm.getLoader(CategoryXmlLoader.TYPE);
    try
    {
      // An unclosed root element cannot be parsed, and the loader is expected to report this as a
      // PersistenceException.
      loader.load(new ByteArrayInputStream("<CATEGORY>".getBytes("UTF-8")));
      // Reached only if no exception was thrown.
      fail();
    }
    catch (PersistenceException e)
    {
      assertEquals("The input stream could not be parsed as XML.", e.getMessage());
    }
  }
}
