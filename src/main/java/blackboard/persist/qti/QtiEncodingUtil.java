package blackboard.persist.qti;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class helps the QTI code determine the encoding to pass to the transformer.
 */
public class QtiEncodingUtil
{

  /** The XML header at the beginning of the stream. */
  private static final String XML_HEADER = "<?xml";
  /** The encoding attribute of the header. */
  private static final String ENCODING = "encoding";
  /** The maximum number of characters we will read in, looking for the encoding */
  private static final int MAX_LOOKAHEAD = 128;
  /**
   * Returned when the header or its encoding attribute cannot be found within the lookahead.
   */
  private static final String NO_ENCODING = "ISO8859-15";
  private static final String DEFAULT_ENCODING = "UTF-8";

  /**
   * This class helps parse the XML stream for the encoding attribute. This class will contain the MAX_LOOKAHEAD of the
   * stream in memory. If the prologue of the XML doc is larger than that, the encoding will not be found.
   */
  private static class StringStream
  {
    /** The data we're hunting through */
    private String data = null;
    /** The current offset of the data */
    private int index = 0;

    /**
     * Init stringstream with buffer data
     * 
     * @param buf
     * @param length
     */
    public StringStream(byte[] buf, int length)
    {
      index = 0;
      // Decoded with the platform default charset. Only the ASCII markup of the prolog is
      // searched.
      data = new String(buf, 0, length);
    }// ctor()

    /**
     * Find the index of the string passed in.
     * 
     * @param parameter
     *          The string to find
     * @return the index of the string
     * @throws StringNotFoundException
     */
    public int findString(String parameter) throws StringNotFoundException
    {
      // Advances past the match, so later searches start after it.
      int i = data.indexOf(parameter, index);
      if (-1 == i)
        throw new StringNotFoundException();
      index = i + parameter.length();
      return i;
    }// findString()

    /**
     * Figure out if the argument directly follows optional spaces, and return the index if it does.
     * 
     * @param parameter
     * @return the index of the string
     * @throws StringNotFoundException
     */
    public int findStringAfterWhitespace(String parameter) throws StringNotFoundException
    {
      // Only the space character is skipped. A tab or newline before the token makes the match
      // fail.
      while ((index < data.length()) && (' ' == data.charAt(index)))
      {
        ++index;
      }
      int i = data.indexOf(parameter, index);
      // The token must start exactly at the current position, not merely somewhere later.
      if ((-1 == i) || (i != index))
        throw new StringNotFoundException();
      index = i + parameter.length();
      return i;
    }// findStringAfterWhitespace()

    /**
     * Find the next char character
     * 
     * @param ch
     * @return the index of the character, or -1
     */
    public int scanNextCharacter(char ch)
    {
      // Does not move the current position.
      return data.indexOf(ch, index);
    }// scanNextCharacter()

    /**
     * returns a substring of the string stored by this stream.
     * 
     * @param start
     * @param end
     * @return the substring
     */
    public String substring(int start, int end)
    {
      return data.substring(start, end);
    }
  }// class StringStream

  /**
   * General exception for finding the encoding
   */
  private static class StringNotFoundException extends Exception
  {
    private static final long serialVersionUID = 235201087250324352L;
  }

  /**
   * This method utilizes a StringStream that looks at data contained in the XML header to determine the data's
   * encoding.
   * 
   * Note: If reading fails, we assume UTF-8; if no encoding is declared, ISO8859-15 is returned.
   * 
   * @param in
   *          The IS that holds the XML data.
   * @return The encoding.
   */
  public String getEncoding(InputStream in)
  {
    // The stream must support mark and reset. Only the first 128 bytes are examined.
    String encoding = DEFAULT_ENCODING;
    byte[] buf = new byte[MAX_LOOKAHEAD];

    try
    {
      // Mark a place in the stream, so we can pop back.
      in.mark(MAX_LOOKAHEAD);

      // A single read may return fewer bytes than are available, which shortens the lookahead.
      int bytesRead = in.read(buf, 0, MAX_LOOKAHEAD);
      // An empty stream keeps the default encoding.
      if (bytesRead > 0)
      {
        StringStream ss = new StringStream(buf, bytesRead);
        ss.findString(XML_HEADER);
        // scan to end
        int headerEnd = ss.scanNextCharacter('>');
        // The header does not close within the bytes read, so the whole buffer counts as header.
        if (-1 == headerEnd)
          headerEnd = bytesRead;

        // find the encoding prolog within the header
        ss.findString(ENCODING);
        // scan to end of that
        ss.findStringAfterWhitespace("=");
        // skip to the beginning of the encoding data
        int iEncoding = ss.findStringAfterWhitespace("\"");
        if (iEncoding > headerEnd)
          throw new StringNotFoundException();

        // Skips the opening quote. Example: for encoding="UTF-16" the result is UTF-16.
        ++iEncoding;
        // find the next double quote, which should be the end of the encoding string
        int end = ss.scanNextCharacter('"');
        if ((-1 == end) || (end >= headerEnd))
          throw new StringNotFoundException();

        // move the substring out of the data stream
        encoding = ss.substring(iEncoding, end);
      }
    }
    catch (StringNotFoundException snfe)
    {
      // no encoding data was found
      encoding = NO_ENCODING;
    }
    catch (IOException ioe)
    {
      // reading failed; keep the default encoding
    }
    finally
    {
      // reset the stream
      try
      {
        // Always rewinds, so the caller reads the stream from the start. A failed reset is
        // ignored.
        in.reset();
      }
      catch (IOException ioe2)
      {
      }
    }
    return encoding;
  }// getEncoding()
}
