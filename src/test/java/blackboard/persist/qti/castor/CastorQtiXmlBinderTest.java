/*
 * Tests the QtiXmlBinder from QtiXmlBinderFactory. The questestinterop.xml and
 * assessment_result.xml resources go through an unmarshal and marshal round trip, and the re-read
 * object graphs are checked for expected values. The tests also check that result XML passes
 * QTIValidator, that marshalling can target a DOM document or omit the XML declaration, and that a
 * failed parse leaves the binder usable. Each round trip compares the second marshal output with
 * the first, so the resource's own layout does not enter the comparison.
 */
package blackboard.persist.qti.castor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import blackboard.data.qti.asi.AsiMetadata;
import blackboard.data.qti.asi.QuesTestInterop;
import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.MatExtension;
import blackboard.data.qti.asi.common.MatFormattedText;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.item.RenderChoice;
import blackboard.data.qti.asi.item.ResponseFlowBlock;
import blackboard.data.qti.asi.item.ResponseLid;
import blackboard.data.qti.asi.item.calculated.CalculatedItemProcExtensionElement;
import blackboard.data.qti.asi.item.calculated.VariableSet;
import blackboard.data.qti.asi.outcomes.DeclareVariable;
import blackboard.data.qti.asi.outcomes.ResponseCondition;
import blackboard.data.qti.asi.outcomes.conditions.VarEqualCondition;
import blackboard.data.qti.asi.section.Section;
import blackboard.data.qti.asi.section.SectionElement;
import blackboard.data.qti.results.AssessmentResult;
import blackboard.data.qti.results.ItemResult;
import blackboard.data.qti.results.SectionResult;
import blackboard.persist.qti.QtiXmlBinder;
import blackboard.persist.qti.QtiXmlBinderFactory;
import blackboard.tools.QTIValidator;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class CastorQtiXmlBinderTest
{
  private final QtiXmlBinder _binder = QtiXmlBinderFactory.getInstance();

  @Test
  public void questestinteropRoundTripKeepsTheQuestions() throws Exception
  {
    // Marshalling once first normalises the file's formatting. The string equality below then
    // proves that marshal(unmarshal(xml)) reproduces xml exactly.
    String xml = marshal(unmarshal("questestinterop.xml"));
    QuesTestInterop qti = (QuesTestInterop)_binder.unmarshal(new StringReader(xml));
    assertEquals(xml, marshal(qti));

    Assessment assessment = (Assessment)qti.getQtiElements()[0];
    assertEquals("Unit test", assessment.getTitle());
    assertEquals(40.0f, ((AsiMetadata)assessment.getMetadata()).getQmdAbsoluteScoreMax(), 0f);
    SectionElement[] elements = ((Section)assessment.getAssessmentElements()[0]).getSectionElements();
    // Arrays.copyOf into Item[] throws ArrayStoreException if any section element is not an Item,
    // so the section must hold only items.
    Item[] items = Arrays.copyOf(elements, elements.length, Item[].class);
    String[] types = new String[items.length];
    for (int i = 0; i < items.length; ++i)
    {
      types[i] = ((AsiMetadata)items[i].getMetadata()).getBbmdQuestionTypeAsString();
    }
    assertArrayEquals(new String[] { "Multiple Choice", "True/False", "Fill in the Blank", "Essay", "Matching", "Calculated" },
                      types);

    Item mc = items[0];
    assertEquals("true", ((AsiMetadata)mc.getMetadata()).getBbmdPartialCreditAsString());
    ResponseFlowBlock flow = mc.getPresentation().getFlowBlock();
    // The question text sits in the first structure of a nested flow block, which is itself the
    // first structure of the presentation's flow block.
    Material question = (Material)((ResponseFlowBlock)flow.getFlowStructures()[0]).getFlowStructures()[0];
    assertEquals("Pick one", ((MatFormattedText)((MatExtension)question.getElements()[0]).getExtension()).getText());
    RenderChoice choice = (RenderChoice)((ResponseLid)flow.getFlowStructures()[1]).getRendering();
    // The rendering's first flow block holds the two answer choices.
    assertEquals(2, choice.getFlowBlocks()[0].getFlowStructureCount());

    DeclareVariable[] variables = mc.getResponseProcessings()[0].getOutcomes().getDeclareVariables();
    assertEquals(2, variables.length);
    // The declared variables are looked up by name, so the assertion does not depend on their
    // order.
    DeclareVariable score = "SCORE".equals(variables[0].getVariableName()) ? variables[0] : variables[1];
    assertEquals(10.0f, score.getMaximumValue());
    ResponseCondition correct = mc.getResponseProcessings()[0].getResponseConditions()[0];
    assertEquals("a", ((VarEqualCondition)correct.getConditionVariable().getConditions()[0]).getValue());
    assertEquals("correct", correct.getDisplayFeedback()[0].getLinkRefId());
    assertEquals("correct", mc.getFeedback()[0].getIdent());
    // items[3] is the Essay item, whose first feedback carries a solution with the Complete style.
    assertEquals("Complete", items[3].getFeedback()[0].getSolutions()[0].getFeedbackStyleAsString());

    CalculatedItemProcExtensionElement calculated =
      (CalculatedItemProcExtensionElement)items[5].getExtension().getElements()[0];
    assertEquals("[x]+[y]", calculated.getFormula());
    assertEquals("2.5", calculated.getVariableDefinitionMap().get("y").getMaxValueAsString());
    VariableSet[] sets = calculated.getVariableSetMap().getVariableSets();
    assertEquals("s2", sets[0].getIdent());
    assertEquals("1.5", sets[0].getVariable("y").getValueAsString());
    // The second variable set's answer keeps its two decimal places as text: "7.50".
    assertEquals("7.50", sets[1].getAnswer().getValueAsString());
  }

  @Test
  public void assessmentResultRoundTripPassesTheValidator() throws Exception
  {
    String xml = marshal(unmarshal("assessment_result.xml"));
    // This reads through the InputSource overload, so both unmarshal entry points are exercised.
    AssessmentResult result = (AssessmentResult)_binder.unmarshal(new InputSource(new StringReader(xml)));
    assertEquals(xml, marshal(result));

    assertEquals("_20_1", result.getMetadata().getBbmdResultObjectId());
    SectionResult section = result.getSectionResults()[0];
    assertEquals("Yes", section.getPresentedAsString());
    ItemResult item = (ItemResult)section.getSectionResultElements()[0];
    assertEquals("2009:04:27T14:06:04", item.getDates()[0].getDateTime().getDateTimeString());
    assertEquals("a", item.getResponses()[0].getResponseValues()[0].getValue());
    assertEquals("10.0", item.getOutcomes().getScore("SCORE").getScoreMaximum().getValue());
    assertEquals("Completed", item.getOutcomes().getStatusAsString());

    QTIValidator validator = new QTIValidator();
    boolean valid = validator.validate(xml);
    // The validator's error message is shown if the marshalled result XML fails validation.
    assertTrue(validator.getErrorMessage(), valid);
  }

  @Test
  public void marshalsIntoADomNode() throws Exception
  {
    Item item = new Item();
    item.setTitle("Into DOM");
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

    _binder.marshal(item, document);

    // Marshalling into an empty Document makes the item the root element, with its title as an
    // attribute.
    assertEquals("item", document.getDocumentElement().getTagName());
    assertEquals("Into DOM", document.getDocumentElement().getAttribute("title"));
  }

  @Test
  public void marshalsWithoutTheXmlDeclarationWhenAsked()
  {
    StringWriter writer = new StringWriter();
    // false suppresses the XML declaration; the default marshal writes a UTF-8 declaration first.
    _binder.marshal(new Item(), writer, false);

    assertFalse(writer.toString().startsWith("<?xml"));
    assertTrue(marshal(new Item()).startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
  }

  @Test
  public void malformedXmlFailsAndTheBinderStaysUsable()
  {
    try
    {
      // The truncated attribute makes the input malformed. The binder reports this as an unchecked
      // exception, which the catch below expects.
      _binder.unmarshal(new StringReader("<item title="));
      fail("malformed XML was accepted");
    }
    catch (RuntimeException e)
    {
      // expected
    }
    // A well-formed parse right after the failure must succeed, so a failed parse leaves no broken
    // state in the shared binder.
    assertEquals("ok", ((Item)_binder.unmarshal(new StringReader("<item title=\"ok\"/>"))).getTitle());
  }

  private Object unmarshal(String resource)
  {
    // The relative name resolves against this class's package, blackboard/persist/qti/castor, the
    // folder AsiTestTree reads by absolute path.
    return _binder.unmarshal(new InputStreamReader(getClass().getResourceAsStream(resource), StandardCharsets.UTF_8));
  }

  private String marshal(Object object)
  {
    StringWriter writer = new StringWriter();
    _binder.marshal(object, writer);
    return writer.toString();
  }
}
