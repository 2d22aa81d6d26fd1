/*
 * Tests the QTIValidator tool. main reads the file named by its argument and prints the file, the
 * validation outcome, any error and the XML after validation. validate accepts result metadata
 * made only of known elements in well-formed XML, and records an error message otherwise. repair
 * renames misspelt metadata elements to their known names and removes an attributes element.
 */
package blackboard.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QTIValidatorTest
{
  /**
   * Result document whose %s is filled with the metadata under test; the section and item results
   * are empty.
   */
  private static final String RESULT = "<assessment_result><result_metadata>%s</result_metadata>"
                                       + "<section_result><item_result/></section_result></assessment_result>";

  /**
   * The metadata elements validate accepts; the test's expected output relies on repair producing
   * exactly this sequence.
   */
  private static final String VALID_METADATA = "<bbmd_asi_object_id>_5_1</bbmd_asi_object_id>"
                                               + "<bbmd_result_object_id>_7_1</bbmd_result_object_id>"
                                               + "<bbmd_resulttype>Assessment</bbmd_resulttype>";

  @Rule
  public TemporaryFolder _folder = new TemporaryFolder();

  @Test
  public void mainValidatesTheFileNamedOnTheCommandLine() throws Exception
  {
    File file = _folder.newFile("result.xml");
    // Appending bbmd_grade to valid metadata makes validation fail, so main has an error to print.
    Files.write(file.toPath(), String.format(RESULT, VALID_METADATA + "<bbmd_grade>A</bbmd_grade>")
        .getBytes(StandardCharsets.UTF_8));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // main writes to System.out, so the output is captured here and restored in finally, even when
    // main throws.
    System.setOut(new PrintStream(out, true, "UTF-8"));
    try
    {
      QTIValidator.main(new String[] { file.getPath() });
    }
    finally
    {
      System.setOut(stdout);
    }
    String printed = out.toString("UTF-8");
    assertTrue(printed, printed.contains("File is :\n<assessment_result>"));
    assertTrue(printed, printed.contains("validator returned false"));
    assertTrue(printed, printed.contains("Invalid Element found:bbmd_grade"));
    // After validation main prints the document again, now with a UTF-8 XML declaration.
    assertTrue(printed, printed.contains("AFTER VALIDATION:\n<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
  }

  @Test
  public void validateAcceptsOnlyTheKnownResultMetadataAndWellFormedXml()
  {
    QTIValidator validator = new QTIValidator();
    assertTrue(validator.validate(String.format(RESULT, VALID_METADATA)));
    // A successful validation leaves the error message empty.
    assertEquals("", validator.getErrorMessage());

    assertFalse(validator.validate(String.format(RESULT, "<bbmd_canvas_element_id>_1_1</bbmd_canvas_element_id>")));
    assertEquals("Invalid Element found:bbmd_canvas_element_id\n", validator.getErrorMessage());

    // The unclosed result_metadata makes parsing fail, and validate reports it through the error
    // message rather than by throwing.
    assertFalse(validator.validate("<assessment_result><result_metadata></assessment_result>"));
    assertTrue(validator.getErrorMessage(), validator.getErrorMessage().startsWith("SAX Fatal Error:"));
  }

  @Test
  public void repairRenamesMisspelledElementsAndDropsAttributes()
  {
    QTIValidator validator = new QTIValidator();
    // Each hyphenated name maps to its underscore form, for example bbmd-result-type-as-string
    // becomes bbmd_resulttype, and bb-attributes disappears entirely.
    assertTrue(validator.repair(String.format(RESULT, "<bbmd-asi-object-id>_5_1</bbmd-asi-object-id>"
                                                      + "<bbmd-result-object-id>_7_1</bbmd-result-object-id>"
                                                      + "<bbmd-result-type-as-string>Assessment</bbmd-result-type-as-string>"
                                                      + "<bb-attributes/>")));
    assertTrue(validator.getXmlString(false).contains("<result_metadata>" + VALID_METADATA + "</result_metadata>"));
  }
}
