/*
 * Round-trips an assessment result tree through ResultObjects. flatten turns the tree into rows
 * and detaches the children. treeify rebuilds the same tree once each row has an id and a
 * container id. invert returns the root row and clears the assessment's wrapper. The loop between
 * flatten and treeify assigns ids the way persisting does.
 */
package blackboard.data.qti.results;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.Id;

public class ResultObjectsTest
{
  @Test
  public void flattenedResultTreeComesBackFromItsRows() throws Exception
  {
    Id assessmentId = Id.generateId(AsiObject.DATA_TYPE, 5);
    AssessmentResult assessment = new AssessmentResult();
    SectionResult section = new SectionResult();
    ItemResult first = new ItemResult();
    ItemResult second = new ItemResult();
    section.addSectionResultElement(first);
    section.addSectionResultElement(second);
    assessment.addSectionResult(section);

    // The parent indexes in the loop below assume the rows come out as assessment, section, first,
    // second.
    ResultObject[] rows = ResultObjects.flatten(assessment, assessmentId, Id.UNSET_ID);
    // flatten leaves the assessment with no sections, so the child links must come back through
    // treeify.
    assertEquals(0, assessment.getSectionResults().length);
    // The assessment id passed in is recorded in the metadata, in external form, for pk1 5.
    assertEquals("_5_1", assessment.getMetadata().getBbmdAsiObjectId());
    // what persisting does: each row gets its id, each child its parent's id
    for (int i = 0; i < rows.length; i++)
    {
      rows[i].setId(Id.generateId(ResultObject.DATA_TYPE, i + 1));
      // Row 0 is the root with no container, row 1 points to row 0, and rows 2 and 3 point to row
      // 1.
      rows[i].setContainerId(i == 0 ? Id.UNSET_ID : rows[i == 1 ? 0 : 1].getId());
    }

    assertSame(assessment, ResultObjects.treeify(rows));
    assertArrayEquals(new Object[] { section }, assessment.getSectionResults());
    assertArrayEquals(new Object[] { first, second }, section.getSectionResultElements());
    // second is rows[3], so its id was generated from i + 1 = 4.
    assertEquals("_4_1", second.getMetadata().getBbmdResultObjectId());
    assertEquals(ResultMetadata.BbmdResultType.SECTION, section.getMetadata().getBbmdResultType());

    assertSame(rows[0], ResultObjects.invert(assessment));
    assertNull(assessment.getResultWrapper());
  }
}
