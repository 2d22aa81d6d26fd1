/*
 * Tests QtiEncodingUtil.getEncoding, which reads the encoding named in an XML declaration and
 * leaves the stream back at its start. The caller can then decode the whole document with that
 * encoding. Quote style and spaces around the equals sign may vary. With no declaration the result
 * is ISO8859-15.
 */
package blackboard.persist.qti;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import org.junit.Test;

public class QtiEncodingUtilTest
{
  @Test
  public void findsUtf8AndRewindsTheStream() throws Exception
  {
    InputStream in = stream("<?xml version=\"1.0\" encoding=\"UTF-8\"?><a>\u00e9\u20ac</a>", "UTF-8");

    String encoding = new QtiEncodingUtil().getEncoding(in);

    assertEquals("UTF-8", encoding);
    // The declaration is 38 characters, so skipping them leaves only the element; é and € survive
    // only if the stream was rewound and decoded as UTF-8.
    assertEquals("<a>\u00e9\u20ac</a>", read(in, encoding).substring(38));
  }

  @Test
  public void findsAnotherDeclaredEncoding() throws Exception
  {
    InputStream in = stream("<?xml version='1.0' encoding = \"ISO-8859-1\" ?><a>\u00e9</a>", "ISO-8859-1");

    String encoding = new QtiEncodingUtil().getEncoding(in);

    assertEquals("ISO-8859-1", encoding);
    // Here the declaration is 46 characters, with single quotes on version and spaces around the
    // equals sign.
    assertEquals("<a>\u00e9</a>", read(in, encoding).substring(46));
  }

  @Test
  public void undeclaredEncodingIsLatin9()
  {
    // With no declaration to read, the fallback encoding is returned.
    assertEquals("ISO8859-15", new QtiEncodingUtil().getEncoding(stream("<a/>", "UTF-8")));
  }

  private static InputStream stream(String text, String charset)
  {
    return new ByteArrayInputStream(text.getBytes(Charset.forName(charset)));
  }

  private static String read(InputStream in, String encoding) throws Exception
  {
    Reader reader = new InputStreamReader(in, encoding);
    StringWriter out = new StringWriter();
    // Reads from wherever the stream now stands, so a stream not rewound to its start would fail
    // the substring checks.
    reader.transferTo(out);
    return out.toString();
  }
}
