/*
 * Tests AsiObjectDbPersister on the tree from AsiTestTree.storeAssessment and checks the results
 * through AsiObjectDbLoader. Persisting an item raises the section's maximum score and modified
 * date. Deleting by IMS id removes one row, while deleting by id removes the whole subtree.
 * reposition shifts siblings, and clone copies a section with its items. Locking and keyword
 * clearing run together in one transaction.
 */
package blackboard.persist.qti.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import blackboard.data.ValidationException;
import blackboard.data.qti.asi.AsiObject;
import blackboard.data.qti.asi.AsiObjects;
import blackboard.data.qti.asi.item.Item;
import blackboard.db.ConnectionManager;
import blackboard.db.DatabaseTransaction;
import blackboard.db.DbTestUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.util.ImsResourceIdentifier;

import java.sql.Connection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AsiObjectDbPersisterTest
{
  private AsiObjectDbPersister _persister;
  private AsiObjectDbLoader _loader;
  private AsiObject[] _rows;

  @Before
  public void setUp() throws Exception
  {
    DbTestUtil.emptyTables();
    _persister = AsiObjectDbPersister.Default.getInstance();
    _loader = AsiObjectDbLoader.Default.getInstance();
    _rows = AsiTestTree.storeAssessment();
  }

  /**
   * Unsaved item under the section, carrying the given maximum score in its metadata.
   */
  private AsiObject newItem(float scoreMax)
  {
    AsiObject row = AsiObjects.createAsiWrapper(new Item(), AsiTestTree.COURSE, _rows[1].getId());
    row.getMetadata().setQmdAbsoluteScoreMax(scoreMax);
    return row;
  }

  @Test
  public void persistStoresTheXmlAndRefreshesTheParent() throws Exception
  {
    assertEquals("Unit test", _loader.loadAssessmentById(_rows[0].getId()).getTitle());
    float scoreMax = _loader.loadById(_rows[1].getId()).getMetadata().getQmdAbsoluteScoreMax();
    AsiObject item = newItem(5f);
    Connection con = ConnectionManager.getDefaultInstance().getConnection();
    try
    {
      _persister.persist(item, con);
    }
    finally
    {
      ConnectionManager.getDefaultInstance().releaseConnection(con);
    }
    // Persisted with false as its last argument; the assertion below counts only the first item's
    // 5.
    _persister.persist(newItem(7f), null, false);

    AsiObject section = _loader.loadById(_rows[1].getId());
    // If the section held S before, it now holds S + 5, not S + 12.
    assertEquals(scoreMax + 5f, section.getMetadata().getQmdAbsoluteScoreMax(), 0f);
    // The section's modified date is later than the first item's, so the section was written after
    // the item.
    assertTrue(section.getMetadata().getDateModified().after(
        _loader.loadById(item.getId()).getMetadata().getDateModified()));
  }

  @Test
  public void deletesTheSubtreeByIdAndTheRowByImsId() throws Exception
  {
    ImsResourceIdentifier plirid = new ImsResourceIdentifier(ImsResourceIdentifier.UrnScheme.UNSOURCED_IMS);
    _rows[2].setPlirId(plirid.toString());
    _persister.persist(_rows[2]);

    // Removes only row 2, leaving five of the six items.
    _persister.deleteByImsResourceId(plirid);
    assertEquals(5, _loader.loadItemsByContainerId(_rows[1].getId()).size());
    _persister.deleteById(_rows[0].getId());
    // Nothing remains at any depth under the deleted assessment, not even the assessment row
    // itself.
    assertTrue(_loader.loadAsiObjectsByAncestorIdToDepth(_rows[0].getId(), Integer.MAX_VALUE).isEmpty());
  }

  @Test
  public void repositionsAmongSiblingsAndLaterPersistsKeepPositions() throws Exception
  {
    AsiObject placed = newItem(0f);
    placed.setPosition(3);
    _persister.persist(placed);
    assertEquals(3, _loader.loadItemById(placed.getId()).getAsiWrapper().getPosition());

    // Row 2 moves to position 1, then row 3 takes position 1. Row 3 ends first and row 2 second,
    // and the placed item is pushed from 3 to 5.
    _persister.reposition(_rows[2].getId(), 1);
    _persister.reposition(_rows[3].getId(), 1, null);
    assertEquals(1, _loader.loadItemById(_rows[3].getId()).getAsiWrapper().getPosition());
    assertEquals(2, _loader.loadItemById(_rows[2].getId()).getAsiWrapper().getPosition());
    assertEquals(5, _loader.loadItemById(placed.getId()).getAsiWrapper().getPosition());
  }

  @Test
  public void cloneCopiesTheSubtreeAndReturnsTheNewId() throws Exception
  {
    // Copies the section into the assessment for course 7, which then has two sections; the copy
    // holds its own six items.
    Id copy = _persister.clone(_rows[1].getId(), _rows[0].getId(), AsiTestTree.COURSE);

    assertNotEquals(_rows[1].getId(), copy);
    assertEquals(2, _loader.loadSectionsByContainerId(_rows[0].getId()).size());
    assertEquals(6, _loader.loadItemsByContainerId(copy).size());
  }

  @Test
  public void locksInATransactionAndClearsUpgradedKeywords() throws Exception
  {
    // Rows 2 and 3, both items, get the keyword old, so both count as questions with old keywords.
    for (int i = 2; i < 4; i++)
    {
      _rows[i].getMetadata().setBbmdKeywords("old");
      _persister.persist(_rows[i]);
    }
    // Lock and keyword clearing run inside a single performTransaction call.
    ConnectionManager.getDefaultInstance().performTransaction(new DatabaseTransaction("lock")
    {
      public void run(Connection con) throws PersistenceException, ValidationException
      {
        _persister.lockAsiObject(_rows[2].getId());
        // Clears only row 2's keywords, so row 3 is the one question left in the old-keyword
        // query.
        _persister.clearKeyWordsAfterUpgrade(AsiTestTree.COURSE, _rows[2].getId());
      }
    });

    List<AsiUpgradeKeywordQuestion> left = _loader.loadQuestionsWithOldKeywordsByCourseId(AsiTestTree.COURSE);
    assertEquals(1, left.size());
    assertEquals(_rows[3].getId().toExternalString(), left.get(0).getId().toExternalString());
  }
}
