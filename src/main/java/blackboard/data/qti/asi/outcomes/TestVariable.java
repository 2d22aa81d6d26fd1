/*
 * Serializable holder for one Test, null until setTest is called; the setter also accepts null.
 */
package blackboard.data.qti.asi.outcomes;

import blackboard.data.qti.asi.outcomes.tests.Test;

import java.io.Serializable;

public class TestVariable implements Serializable
  {
  private static final long serialVersionUID = 6809172760184759004L;

  public Test getTest()
    {
    return _test;
    }

  public void setTest(Test test)
    {
    _test = test;
    }

  private Test _test = null;
  }
