package blackboard.base;

import java.io.Serializable;

/**
 * A text together with the format it is written in.
 */
public class FormattedText implements Serializable
{
  private static final long serialVersionUID = 2861547320193573610L;

  private String _text;
  private Type _type;

  /**
   * Creates an empty text of the default type.
   */
  public FormattedText()
  {
    // The text is null, not empty, and the format is SMART_TEXT.
    this(null, Type.DEFAULT);
  }

  /**
   * Creates a formatted text.
   *
   * @param text the text
   * @param type its format
   */
  public FormattedText(String text, Type type)
  {
    _text = text;
    // Neither argument is checked; a null type is stored as is.
    _type = type;
  }

  /**
   * Returns the text.
   *
   * @return the text, or null
   */
  public String getText()
  {
    return _text;
  }

  /**
   * Returns the text's format.
   *
   * @return the format
   */
  public Type getType()
  {
    return _type;
  }

  /**
   * The formats of a formatted text.
   */
  public static final class Type extends BbEnum
  {
    private static final long serialVersionUID = -4630158302839121744L;

    private Type(String fieldName)
    {
      // Constants register in declaration order: HTML 0, SMART_TEXT 1, PLAIN_TEXT 2. DEFAULT must
      // stay below SMART_TEXT or it is initialised to null.
      super(fieldName);
    }

    /**
     * Returns the format with the given field name.
     *
     * @param fieldName the field name
     * @return the format
     * @throws IllegalArgumentException if there is no such format
     */
    public static Type fromFieldName(String fieldName) throws IllegalArgumentException
    {
      // DEFAULT is the SMART_TEXT object, not a member of its own, so "DEFAULT" is no valid field
      // name.
      return (Type) BbEnum.fromFieldName(fieldName, Type.class);
    }

    /** HTML. */
    public static final Type HTML = new Type("HTML");

    /** Smart text: plain text with line breaks kept and links recognised. */
    public static final Type SMART_TEXT = new Type("SMART_TEXT");

    /** Plain text. */
    public static final Type PLAIN_TEXT = new Type("PLAIN_TEXT");

    /** The default format. */
    public static final Type DEFAULT = (Type) defineDefault(SMART_TEXT);
  }
}
