package blackboard.base;

import java.io.Serializable;

/**
 * Structured content of a material (<code>mat_structuredcontent</code>).
 */
public class StructuredContent implements Serializable
{
  /**
   * Holds no state; only the serialVersionUID is declared.
   */
  private static final long serialVersionUID = 5580964375924317716L;
}
