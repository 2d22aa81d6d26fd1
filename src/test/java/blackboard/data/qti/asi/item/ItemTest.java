/*
 * Checks that Item.processResponses builds its result Outcomes from the variables declared in the
 * item's response processing. A plain declared variable comes back as a score, and an enumerated
 * one comes back as a grade that carries its members.
 */
package blackboard.data.qti.asi.item;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import blackboard.data.qti.asi.outcomes.DeclareVariable;
import blackboard.data.qti.asi.outcomes.ResponseProcessing;
import blackboard.data.qti.asi.outcomes.Variables;
import blackboard.data.qti.results.Outcomes;
import blackboard.data.qti.results.Response;

import org.junit.Test;

public class ItemTest
{
  @Test
  public void processResponsesGivesTheDeclaredVariables()
  {
    ResponseProcessing processing = new ResponseProcessing();
    processing.setOutcomes(new blackboard.data.qti.asi.outcomes.Outcomes());
    // No type is set on SCORE, yet the first assertion expects INTEGER to come back for it.
    processing.getOutcomes().declareVariable("SCORE");
    DeclareVariable grade = processing.getOutcomes().declareVariable("GRADE");
    grade.setVariableType(Variables.VariableType.ENUMERATED);
    // The comma-separated string becomes the two-element members array checked at the end.
    grade.setMembersAsString("A,B");
    Item item = new Item();
    item.addResponseProcessing(processing);

    Outcomes outcomes = item.processResponses(new Response[] { new Response() });

    assertEquals(Variables.VariableType.INTEGER, outcomes.getScore("SCORE").getVariableType());
    assertArrayEquals(new String[] { "A", "B" }, outcomes.getGrade("GRADE").getMembers());
  }
}
