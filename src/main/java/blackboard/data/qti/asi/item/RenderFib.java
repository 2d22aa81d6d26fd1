package blackboard.data.qti.asi.item;

import blackboard.base.BbEnum;

/**
 * <p>
 * Represents <code>render_fib</code> elements of an <code>item</code>'s
 * <code>presentation</code> flow block.
 * </p>
 *
 */
public class RenderFib extends Render
{
  /**
   * Serial id number
   */
  private static final long serialVersionUID = -5741497440348210288L;

  /**
   * Type of the answer of the fill-in-the-blank type based item
   */
  private Type _type = Type.DEFAULT;

  /**
   * The prompt for the fill-in-the-blank string
   */
  private Prompt _prompt = Prompt.DEFAULT;

  /**
   * The encoding for the fill-in-the-blank string.
   */
  private String _encoding;

  /**
   * The character set for the fill-in-the-blank string.
   */
  private String _charset;

  /**
   * The maximum number of characters in the response string for the fill-in-the-blank string.
   */
  private int _maxChars;

  /**
   * The number of rows to render in response of this fill-in-the-blank string.
   */
  private int _rows;

  /**
   * The number of columns to render in response of this fill-in-the-blank string.
   */
  private int _columns;



  /**
   * This is readOnly
   */
  private final static Render.Type _renderType = Render.Type.FIB;

  /**
   * The default character set
   */
  private static final String _charsetDefault = "us-ascii";

  /**
   * The default character encoding
   */
  private static final String _encodingDefault = "UTF_8";

  /**
   * Return the type of render object.
   * @return the render type
   */
  @Override
  public Render.Type getRenderType()
  {
    return _renderType;
  }

  /**
   * Return the render type as a string
   * @return the render type as string
   */
  @Override
  public String getRenderTypeAsString()
  {
    return _renderType.toFieldName();
  }

  /**
   * Returns the encoding value
   * @return The encoding value
   */
  public String getEncoding()
  {
    // A null encoding falls back to _encodingDefault.
    if(null == _encoding)
    {
      return _encodingDefault;
    }
    return _encoding;
  }

  /**
   * Sets the encoding attribute to the specified value.
   * @param encoding The encoding of the fib
   */
  public void setEncoding(String encoding)
  {
    // Passing null restores the default reported by getEncoding.
    _encoding = encoding;
  }

  /**
   * Returns the charset value
   * @return The charset value
   */
  public String getCharset()
  {
    // A null charset falls back to _charsetDefault, "us-ascii".
    if(null == _charset)
    {
      return _charsetDefault;
    }
    return _charset;
  }

  /**
   * Sets the charset attribute to the specified value.
   * @param charset The charset of the fib
   */
  public void setCharset(String charset)
  {
    // Passing null restores "us-ascii" as the reported value.
    _charset = charset;
  }

  /**
   * Returns the _maxChars value
   * @return The _maxChars value
   */
  public int getMaxChars()
  {
    // Defaults to 0, as do rows and columns. None of these setters check for negative values.
    return _maxChars;
  }

  /**
   * Sets the _maxChars attribute to the specified value.
   * @param max The max number of chars of the fib
   */
  public void setMaxChars(int max)
  {
    _maxChars = max;
  }

  /**
   * Returns the _rows value
   * @return The _rows value
   */
  public int getRows()
  {
    return _rows;
  }

  /**
   * Sets the _rows attribute to the specified value.
   * @param rows The number of rows of the fib
   */
  public void setRows(int rows)
  {
    _rows = rows;
  }

  /**
   * Returns the _columns value
   * @return The _columns value
   */
  public int getColumns()
  {
    return _columns;
  }

  /**
   * Sets the attribute to the specified value.
   * @param columns The number of columns of the fib
   */
  public void setColumns(int columns)
  {
    _columns = columns;
  }

  /**
   * Starts as Type.STRING, the default.
   */
  public Type getType()
  {
    return _type;
  }

  public String getTypeAsString()
  {
    return _type.toFieldName();
  }

  /**
   * Rejects null so getTypeAsString can always call toFieldName.
   */
  public void setType(Type type) throws IllegalArgumentException
  {
    if(null == type)
    {
      throw new IllegalArgumentException("The type attribute may not " +
                                         "be null.");
    }
    _type = type;
  }


  public void setTypeAsString(String type)
  {
    // Trimmed before lookup, so " Integer " matches INTEGER. A null string throws
    // NullPointerException at trim.
    _type = (Type)BbEnum.fromFieldName(type.trim(),Type.class);
  }


  /**
   * Starts as BOX, the default prompt.
   */
  public Prompt getPrompt()
  {
    return _prompt;
  }

  public String getPromptAsString()
  {
    return _prompt.toFieldName();
  }

  /**
   * Rejects null for the same reason as setType.
   */
  public void setPrompt(Prompt prompt) throws IllegalArgumentException
  {
    if(null == prompt)
    {
      throw new IllegalArgumentException("The prompt attribute may not " +
                                         "be null.");
    }
    _prompt = prompt;
  }

  public void setPromptAsString(String prompt)
  {
    // Same trimming and null behaviour as setTypeAsString.
    _prompt = (Prompt)BbEnum.fromFieldName(prompt.trim(),Prompt.class);
  }

  /**
   * Defines the possible types
   */
  public static final class Type extends BbEnum
  {
    /**
     * The serial version UID to support Java serialization
     */
    private static final long serialVersionUID = 3921296049744162347L;

    /**
     * The private constructor make this class an enumeration of standard types
     * @param type the assessment type to create
     */
    private Type(String type)
    {
      super(type);
    }

    /**
     * Get the enumerated values.
     * @return the array of Values
     */
    public static Type[] getValues()
    {
      return (Type[]) BbEnum.getValues(Type.class);
    }

    /**
     * Return the  value matching the given string
     * @param type the string value
     * @return the matching
     * @throws IllegalArgumentException if no match could be found
     */
    public Type fromFieldName(String type) throws IllegalArgumentException
    {
      return (Type) BbEnum.fromFieldName(type, Type.class);
    }

    /**
     * Field names are capitalised, e.g. "Decimal".
     */
    public static final Type STRING = new Type("String");
    public static final Type INTEGER = new Type("Integer");
    public static final Type DECIMAL = new Type("Decimal");
    public static final Type SCIENTIFIC = new Type("Scientific");
    public static final Type BOOLEAN = new Type("Boolean");
    /**
     * STRING is the default. It must stay below the values for initialisation order.
     */
    public final static Type DEFAULT = (Type) defineDefault(STRING);
  }

  /**
   *  The Prompt type that affixes the response string in the presentation
   */
  public static final class Prompt extends BbEnum
  {
    /**
     * The serial version UID to support Java serialization
     */
    private static final long serialVersionUID = -2791378014079489534L;

    /**
     * The private constructor make this class an enumeration of prompt types
     * @param prompt the prompt to create
     */
    private Prompt(String prompt)
    {
      // A separate type from RenderBrowse.Prompt. This one adds DASHLINE and ASTERISK.
      super(prompt);
    }

    /**
     * Get the enumerated values.
     * @return the array of Prompt
     */
    public static Prompt[] getValues()
    {
      return (Prompt[]) BbEnum.getValues(Prompt.class);
    }

    /**
     * Return the Prompt matching the given string
     * @param prompt the string value of the Prompt
     * @return the matching Prompt
     * @throws IllegalArgumentException if no match could be found
     */
    public Prompt fromFieldName(String prompt) throws IllegalArgumentException
    {
      return (Prompt) BbEnum.fromFieldName(prompt, Prompt.class);
    }

    /**
     * The field will be affixed with a box.
     */
    public static final Prompt BOX = new Prompt("Box");

    /**
     * The field will be affixed with a dashline.
     */
    public static final Prompt DASHLINE = new Prompt("Dashline");

    /**
     * The field will be affixed with an asterisk.
     */
    public static final Prompt ASTERISK = new Prompt("Asterisk");

    /**
     * The field will be affixed with an underline.
     */
    public static final Prompt UNDERLINE = new Prompt("Underline");

    /**
     * The default prompt
     */
    public final static Prompt DEFAULT = (Prompt) defineDefault(BOX);
  }
}
