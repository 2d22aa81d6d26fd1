package blackboard.data.qti.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import blackboard.data.qti.asi.AsiMetadata.BbmdAsiType;
import blackboard.data.qti.asi.AsiMetadata.BbmdQuestionType;

public class AsiMetadataTest
{
  @Test
  public void typesAreSetByFieldNameAndShownByTheirLabel()
  {
    AsiMetadata metadata = new AsiMetadata();
    assertSame(BbmdAsiType.ITEM, metadata.getBbmdAsiType());

    metadata.setBbmdAsiTypeAsString(" SectionReference ");
    metadata.setBbmdQuestionTypeAsString("Opinion Scale");
    metadata.setBbmdNumberTypeAsString("arabic");

    assertSame(BbmdAsiType.SECTION_REFERENCE, metadata.getBbmdAsiType());
    assertEquals("SectionReference", metadata.getBbmdAsiTypeAsString());
    assertEquals("Section Reference", metadata.getBbmdAsiTypeDisplayName());
    assertSame(BbmdQuestionType.LIKERT_SCALE, metadata.getBbmdQuestionType());
    assertEquals("Opinion Scale", metadata.getBbmdQuestionTypeAsString());
    assertEquals("Arabic Numerals (1, 2, 3)", metadata.getBbmdNumberTypeDisplayName());
  }
}
