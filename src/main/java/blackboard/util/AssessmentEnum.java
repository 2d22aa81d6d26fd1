/*
 * Base for labeled enums whose display keys are looked up in the assessment resource bundle, named
 * through getBundleName.
 */
package blackboard.util;

import blackboard.base.BbLabeledEnum;

public abstract class AssessmentEnum extends BbLabeledEnum
{
  private static final long serialVersionUID = 4454319454127984091L;

  public static final String BUNDLE_NAME = "assessment";

  protected AssessmentEnum(final String enumFieldName, final String displayKey)
  {
    super(enumFieldName, displayKey);
  }

  protected String getBundleName()
  {
    return BUNDLE_NAME;
  }

}
