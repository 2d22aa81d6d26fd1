package blackboard.data.qti.asi.common;

import blackboard.base.BbEnum;
import blackboard.base.FormattedText;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * An object of this class specifies formatted text that may be embedded in a
 * mat_extension element.
 */
public class MatFormattedText
    implements MatExtensionElement, Serializable {
    
    public String getLabel()
    {
        return _label;
    }

    public void setLabel(String label)
    {
        _label = label;
    }

    /**
     * An unset MIME type reads as "text/x-bb-formatted-text".
     */
    public String getMimeType()
    {
        if (null == _mimeType)
        {
            return _mimeTypeDefault;
        }
        return _mimeType;
    }

    /**
     * <p>
     * Sets the MIME type.
     * </p>
     * 
     * @param mimeType a MIME type.
     */
    protected void setMimeType(String mimeType)
    {
        _mimeType = mimeType;
    }

    /**
     * Null when no URI has been set, otherwise the parsed URL's string form.
     */
    public String getUri()
    {
        if (null == _uri)
        {
            return null;
        }
        return _uri.toString();
    }

    /**
     * Must be an absolute URL with a known protocol, otherwise MalformedURLException is thrown and
     * the old value stays.
     */
    public void setUri(String uri) throws MalformedURLException
    {
        _uri = new URL(uri);
    }

    /**
     * An unset charset reads as "us-ascii".
     */
    public String getCharset()
    {
        if (null == _charset)
        {
            return _charsetDefault;
        }
        return _charset;
    }

    public void setCharset(String charset)
    {
        _charset = charset;
    }

    public String getXmlLang()
    {
        return _xmlLang;
    }

    public void setXmlLang(String xmlLang)
    {
        _xmlLang = xmlLang;
    }

    public XmlSpace getXmlSpace()
    {
        return _xmlSpace;
    }

    /**
     * The field starts at XmlSpace.DEFAULT and setXmlSpace rejects null, so this works before any
     * setter.
     */
    public String getXmlSpaceAsString()
    {
        return _xmlSpace.toFieldName();
    }

    public void setXmlSpace(XmlSpace xmlSpace) throws IllegalArgumentException
    {
        if (null == xmlSpace)
        {
            throw new IllegalArgumentException(
               "The xml:space attribute may not be null.");
        }
        _xmlSpace = xmlSpace;
    }

    /**
     * Whitespace is trimmed before lookup, so " preserve " matches "preserve". A null string
     * throws NullPointerException.
     */
    public void setXmlSpaceAsString(String xmlSpace)
    {
        _xmlSpace = (XmlSpace)BbEnum.fromFieldName(xmlSpace.trim(), XmlSpace.class);
    }

    /**
     * <p>
     * Constructs and returns a formatted text object using the object's text
     * and type.
     * </p>
     * 
     * @return a formatted text object
     */
    public FormattedText getFormattedText()
    {
        // Builds a new object on each call from the current text and type. Changes made to it do
        // not reach this object's fields.
        return new FormattedText(_text, _type);
    }

    /**
     * <p>
     * Sets the object's text and type using a formatted text object.
     * </p>
     * 
     * @param formattedText a formatted text object or null
     */
    public void setFormattedText(FormattedText formattedText)
    {
        // Text and type are always replaced together, so they cannot come from different sources.
        if (formattedText != null)
        {
            _text = formattedText.getText();
            _type = formattedText.getType();
        }
        else
        {
            // Null resets to no text and the default type rather than keeping the old values.
            _text = null;
            _type = FormattedText.Type.DEFAULT;
        }
    }

    /**
     * <p>
     * Returns this object's text.
     * </p>
     * 
     * @return plain text string or null
     */
    public String getText()
    {
        return _text;
    }

    /**
     * <p>
     * Sets the object's text.
     * </p>
     * 
     * @param text plain text string or null
     */
    public void setText(String text)
    {
        _text = text;
    }

    /**
     * <p>
     * Returns this formatted text's data type.
     * </p>
     * 
     * @return a formatted text type or null if set to null
     */
    public FormattedText.Type getType()
    {
        return _type;
    }

    /**
     * Throws NullPointerException if setType was given null.
     */
    public String getTypeAsString()
    {
        return _type.toFieldName();
    }

    /**
     * <p>
     * Sets this formatted text's data type.
     * </p>
     * 
     * @param type a formatted text type or null
     * 
     * @see FormattedText.Type
     */
    public void setType(FormattedText.Type type)
    {
        // Accepts null, unlike setXmlSpace, which rejects it.
        _type = type;
    }

    public void setTypeAsString(String type)
    {
        // Whitespace is trimmed before lookup. A null string throws NullPointerException.
        _type = FormattedText.Type.fromFieldName(type.trim());
    }

    /**
     * <p>
     * Maps the values of the <code>xml:space</code>XML attribute to instances of this class.
     * </p>
     * 
     * @see BbEnum
     */
    public static final class XmlSpace
        extends BbEnum {
        /**
         * Returns an array initialized with all the values of this enum.
         * 
         * @return an array initialized with all the values of this enum.
         * 
         * @see BbEnum#getValues
         */
        public static XmlSpace[] getValues()
        {
            // The cast assumes every registered value of this class is an XmlSpace.
            return (XmlSpace[])BbEnum.getValues(XmlSpace.class);
        }

        /**
         * <p>
         * Converts an external field name string into its enumerator object.
         * </p>
         * 
         * @param fieldName An external field name.
         * 
         * @return The enumerator corresponding to <i>fieldName<code></code></i>.
         * 
         * @throws IllegalArgumentException If no enumerated value matches <code>fieldName</code>.
         * 
         * @see BbEnum#fromFieldName
         */
        public static XmlSpace fromFieldName(String fieldName) throws IllegalArgumentException
        {
            return (MatFormattedText.XmlSpace)BbEnum.fromFieldName(fieldName, MatFormattedText.XmlSpace.class);
        }

        /**
         * Do not instantiate this class.
         * 
         * @see BbEnum#BbEnum
         */
        private XmlSpace(String fieldName)
        {
            // The field name is the exact attribute text, "preserve" or "default", that
            // fromFieldName matches.
            super(fieldName);
        }

        /**
         * The <code>xml:space</code> attribute value <code>preserve</code>.
         */
        public static final XmlSpace PRESERVED = new XmlSpace("preserve");

        /**
         * The <code>xml:space</code> attribute value <code>default</code>.
         */
        public static final XmlSpace DEFAULT   = (XmlSpace)BbEnum.defineDefault(new XmlSpace("default"));

        /**
         * A required member variable to satisfy the Serializable interface.
         * 
         * @see BbEnum
         */
        private static final long    serialVersionUID = 8546862719902962745L;
    }

    private static final String  _charsetDefault  = "us-ascii";

    private static final long  serialVersionUID = 8960550204266622744L;
    
    private static final String _mimeTypeDefault = "text/x-bb-formatted-text";

    private String             _label           = null;
    private String             _mimeType        = null;
    private URL                _uri             = null;
    private String             _charset         = null;
    private String             _xmlLang         = null;
    /**
     * Starts at DEFAULT so the string getter works before any setter.
     */
    private XmlSpace           _xmlSpace        = XmlSpace.DEFAULT;
    private String             _text            = null;
    /**
     * Starts at the default type so getTypeAsString works until setType is given null.
     */
    private FormattedText.Type _type            = FormattedText.Type.DEFAULT;


}
