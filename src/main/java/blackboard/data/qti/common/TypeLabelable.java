package blackboard.data.qti.common;

import java.io.Serializable;

/**
 * Base class of the results entities that carry a <code>type_label</code>.
 */
public abstract class TypeLabelable implements Serializable
{
  /** This is the serial version UID. */
  private static final long serialVersionUID = -3196734108458210542L;

  /**
   * Default constructor.
   */
  protected TypeLabelable()
  {
  }

  /**
   * Returns the entity's type label.
   *
   * @return The entity's type label.
   */
  public String getTypeLabel()
  {
    // Null until set; subclasses use this field rather than their own.
    return _typeLabel;
  }

  /**
   * Sets the entity's type label.
   *
   * @param typeLabel A type label.
   */
  public void setTypeLabel(String typeLabel)
  {
    // Any string, including null or empty, is stored unchecked.
    _typeLabel = typeLabel;
  }

  /** The entity's type label. */
  private String _typeLabel = null;
}
