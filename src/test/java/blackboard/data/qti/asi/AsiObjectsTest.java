/*
 * Checks round trips through AsiObjects. One test flattens an assessment tree into rows and
 * rebuilds it once the rows carry ids and parent ids. The other copies an assessment's title and
 * description into its wrapper row, cut to 100 characters.
 */
package blackboard.data.qti.asi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import blackboard.base.FormattedText;
import blackboard.data.course.Course;
import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.MaterialFlowBlock;
import blackboard.data.qti.asi.common.PresentationMaterial;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.section.Section;
import blackboard.persist.Id;
import blackboard.util.BbQtiXmlUtil;

public class AsiObjectsTest
{
  private static final Id COURSE_ID = Id.generateId(Course.DATA_TYPE, 9);

  @Test
  public void flattenedTreeComesBackFromItsRows()
  {
    Assessment assessment = new Assessment();
    Section section = new Section();
    Item first = new Item();
    Item second = new Item();
    section.addSectionElement(first);
    section.addSectionElement(second);
    assessment.addAssessmentElement(section);

    // flatten detaches the children and returns one row per node, parent before child: assessment,
    // section, first, second.
    AsiObject[] rows = AsiObjects.flatten(assessment, COURSE_ID, Id.UNSET_ID);
    assertEquals(0, assessment.getAssessmentElementCount());
    assertEquals(0, section.getSectionElementCount());
    // what persisting does: each row gets its id, each child its parent's id
    for (int i = 0; i < rows.length; i++)
    {
      rows[i].setId(Id.generateId(AsiObject.DATA_TYPE, i + 1));
      // Row 0 has no parent, row 1 (the section) hangs under row 0, and rows 2 and 3 (the items)
      // hang under row 1.
      rows[i].setContainerId(i == 0 ? Id.UNSET_ID : rows[i == 1 ? 0 : 1].getId());
    }

    assertSame(assessment, AsiObjects.treeify(rows));
    assertArrayEquals(new Object[] { section }, assessment.getAssessmentElements());
    assertArrayEquals(new Object[] { first, second }, section.getSectionElements());
    assertEquals(AsiMetadata.BbmdAsiType.ITEM, rows[3].getMetadata().getBbmdAsiType());
    // second is row 3, so its generated id is number 4, written _4_1.
    assertEquals("_4_1", ((AsiMetadata) second.getMetadata()).getBbmdAsiObjectId());
    assertSame(rows[0], assessment.getAsiWrapper());
    assertEquals(COURSE_ID, rows[2].getCourseId());
    // invert hands back the wrapper row and detaches it from the item.
    assertSame(rows[3], AsiObjects.invert(second));
    assertNull(second.getAsiWrapper());
  }

  @Test
  public void alignXmlWithRowCopiesTitleAndDescriptionCutTo100Characters()
  {
    // 150 x characters, so the cut to 100 shows in both title and description.
    String longText = new String(new char[150]).replace('\0', 'x');
    Assessment assessment = new Assessment();
    assessment.setTitle(longText);
    MaterialFlowBlock block = new MaterialFlowBlock();
    Material material = new Material();
    block.addFlowStructure(material);
    // The row's description is taken from this material's formatted text.
    BbQtiXmlUtil.createMatExtensionIn(material).setFormattedText(new FormattedText(longText, FormattedText.Type.HTML));
    assessment.setPresentationMaterial(new PresentationMaterial());
    assessment.getPresentationMaterial().addFlowBlock(block);
    AsiObject row = AsiObjects.createAsiWrapper(assessment, COURSE_ID);
    row.setQtiExtraDataRequired(true);

    row.alignXmlWithRow();
    assertEquals(longText.substring(0, 100), row.getTitle());
    assertEquals(longText.substring(0, 100), row.getDescription());

    assessment.setPresentationMaterial(null);
    row.alignXmlWithRow();
    // Without presentation material, the description becomes a single space.
    assertEquals(" ", row.getDescription());
  }
}
