/*
 * Parses a QTI result XML string with JDOM and checks the children of its result_metadata element
 * against a set of allowed names. It can also rename or drop known misspelled names. Each validate
 * call first clears state through reset, then parses into the shared document field and gathers
 * messages in the errors buffer. The SAX callbacks fill that buffer too, because the instance
 * registers itself as the parser's error handler. getErrorMessage and getXmlString read this same
 * state afterwards, so they describe only the most recent call.
 */
package blackboard.tools;

import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class QTIValidator implements ErrorHandler
{

  /**
   * Filled by the SAX callbacks and by validate. Any text here makes isDocumentValid false, so
   * parser warnings also count as failures.
   */
  private StringBuffer errors;
  /**
   * One builder is reused by every call, and validate reconfigures it each time before parsing.
   */
  SAXBuilder builder = new SAXBuilder(); 
  
  // VALID_BB_KEYS contains elements that are legal in the document
  private static final HashSet<String> VALID_BB_KEYS = new HashSet<String>();
  // REPLACEMENT_BB_KEYS contains the invalid element as key and its replacement as a value
  private static final Map<String, String> REPLACEMENT_BB_KEYS = new HashMap<String, String>();
  
  private String xmlString = null;
  private Document document = null;

  
  static
  {
    REPLACEMENT_BB_KEYS.put("bbmd-asi-object-id", "bbmd_asi_object_id"); // correct spelling
    REPLACEMENT_BB_KEYS.put("bbmd-result-object-id", "bbmd_result_object_id"); // correct spelling
    REPLACEMENT_BB_KEYS.put("bbmd-result-type-as-string", "bbmd_resulttype"); // correct spelling
    REPLACEMENT_BB_KEYS.put("bb-attributes","REMOVE"); // element is dropped
  }
  
  public QTIValidator()
  {
    // Names are added on every construction. The set is a static HashSet, so repeats are ignored
    // and all instances share the same contents.
    VALID_BB_KEYS.add("bbmd_asi_object_id");
    VALID_BB_KEYS.add("bbmd_result_object_id");
    VALID_BB_KEYS.add("bbmd_resulttype");
  }

  /**
   * Clears the errors and the previously parsed document.
   */
  public void reset()
  {
    this.errors = new StringBuffer();
    xmlString = null;
    document = null;
  }

  /**
   * Validate the supplied XML string.
   */
  public boolean validate(String xml)
  {
    return validate(xml, false);
  }

  /**
   * Validate the supplied XML string, repairing any invalid elements in the file
   */
  public boolean repair(String xml)
  {
    return validate(xml, true);
  }

  /**
   * When fix is false, each disallowed child is logged in errors, and the result turns false
   * through isDocumentValid. When fix is true, nothing is logged for children; instead, any child
   * that repairElement cannot handle makes childrenValid false. Only the roots assessment_result,
   * section_result and item_result are inspected; any other root returns true if the parser
   * reported nothing.
   */
  public boolean validate(String xml, boolean fix)
  {
    reset();
    this.xmlString = xml; 
    boolean childrenValid = true; 
    try
    {
      byte[]bytes = xmlString.getBytes("UTF-8");
      ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
      builder.setErrorHandler(this); 
      builder.setValidation(false);
      // do not resolve external entities or DTDs
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // If the parser does not recognise one of these features, setFeature throws, and the catch
      // below records the exception, so validate returns false without parsing.
      builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      document = builder.build(bais);
      Element root = document.getRootElement();  
      String rootName = root.getName(); 
      if (rootName.equals("assessment_result") || rootName.equals("section_result") || rootName.equals("item_result"))
      {
        Element resultElement = root.getChild("result_metadata"); 
        if(resultElement != null)
        {          
          // this forces an error in result_metadata if a system property with
          // forceFailure = true is present. It should be used for debugging only
          String forceFailure = System.getProperty("forceFailure", "false"); 
          if(forceFailure.equals("true"))
          {
            Element child = resultElement.getChild("bbmd_asi_object_id"); 
            if(child != null)
            {
              child.setName("bbmd-asi-object-id");
            }
          }
          
          // An explicit Iterator lets repairElement drop the current child through iter.remove
          // without a ConcurrentModificationException.
          Iterator<Element> children = resultElement.getChildren().iterator();
          while(children.hasNext())
          {
            Element bbElem = children.next(); 
            boolean isChildValid = VALID_BB_KEYS.contains(bbElem.getName()); 
            if(!isChildValid)
            {
              if(fix) // see if we can deal with invalids
              {                
                // For example, bbmd-asi-object-id is renamed to bbmd_asi_object_id and
                // childrenValid stays true, and bb-attributes is removed. An unknown name such as
                // foo returns false, and childrenValid stays false for the rest of the loop.
                childrenValid &= repairElement(bbElem, children);                 
              }
              else
              {
                errors.append("Invalid Element found:" + bbElem.getName() + "\n"); 
              }
            }
          }
        }
      }
    }
    catch(Exception e)
    {
      // Any failure, including a parse error or an encoding exception, is recorded as text so that
      // isDocumentValid turns false.
      System.out.println("parsing error " + e.toString()); 
      errors.append(e.toString()); 
    }
    // The non-short-circuit & evaluates both sides; either a recorded error or an unrepaired child
    // gives false.
    return this.isDocumentValid() & childrenValid;
  }
  
  /**
   * Looks up the element's name in REPLACEMENT_BB_KEYS. No entry means it cannot be repaired; the
   * REMOVE marker drops it from its parent through the iterator; any other value becomes the
   * element's new name. Must be called with the iterator that just returned elem.
   */
  private boolean repairElement(Element elem, Iterator<Element> iter)
  {
    String name = elem.getName();     
    String replacementName = REPLACEMENT_BB_KEYS.get(name); 
    boolean result = false; 
    if(replacementName == null)
    {
      result = false; 
    }
    else if(replacementName.equals("REMOVE"))
    {
      iter.remove(); 
      result = true; 
    }
    else
    {
      elem.setName(replacementName); 
      result = true; 
    }
    return result; 
  }
  
  /**
   * Returns true if the XML document was valid
   */
  public boolean isDocumentValid()
  {
    return errors.length() == 0;     
  }

  /**
   * Serialises the current document, so repairs made by validate appear in the output. The pretty
   * format indents, and the compact format trims whitespace. If serialisation throws, the string
   * last passed to validate is returned unchanged.
   */
  public String getXmlString(boolean formatted)
  {    
    String result = this.xmlString; 
    XMLOutputter outp = new XMLOutputter(); 
    Format format = formatted? Format.getPrettyFormat():Format.getCompactFormat(); 
    outp.setFormat(format); 
    
    try
    {
      result = outp.outputString(document);
    }
    catch(Exception e)
    {
      System.out.println("Serialization error " + e.toString()); 
    }
    return result; 
  }
  
  /**
   * Return the error message from the validator. 
   * If there are no errors, an empty string is returned. 
   */
  public String getErrorMessage()
  {
    return this.errors.toString(); 
  }

  private String getErrorMessageFromException(SAXParseException se)
  {
    return se.getMessage() + " at line " + se.getLineNumber() + " at column " + se.getColumnNumber() + "\n"; 

  }
  
  /**
   * Warnings, recoverable errors and fatal errors are each appended with their own prefix, so any
   * one of them fails isDocumentValid.
   */
  @Override
  public void warning(SAXParseException se)
  {
    errors.append("SAX Warning:" + getErrorMessageFromException(se));
  }

  @Override
  public void error(SAXParseException se)
  {
    errors.append("SAX Error:" + getErrorMessageFromException(se));

  }

  @Override
  public void fatalError(SAXParseException se)
  {
    errors.append("SAX Fatal Error:" + getErrorMessageFromException(se));

  }

  /**
   * Reads the file named by the first argument, or a built-in default path, in chunks of up to
   * 1000 characters until read returns -1. It then validates without repairing and prints the
   * result, the errors and the re-serialised document. An IOException is printed, and validation
   * runs on whatever was read before it.
   */
  public static void main(String[] args)
  {
    QTIValidator validator = new QTIValidator(); 
    StringBuffer fileContent = new StringBuffer(); 
    try
    {
      FileReader fr = new FileReader(args.length > 0 ? args[0] : "c:\\projects\\ims\\assessmentResult.xml");
      try
      {
        int charsRead = 0;
        char[] buffer = new char[1000]; 
        while ((charsRead = fr.read(buffer, 0, buffer.length)) > 0)
        {      
          String s = new String(buffer, 0, charsRead);
          fileContent.append(s); 
          buffer = new char[1000]; 
        }      
      }
      finally
      {
        fr.close();
      }
    }
    catch(IOException e)
    {
      System.out.println("IO Error"); 
      e.printStackTrace(); 
    }
    System.out.println("File is :\n" + fileContent.toString());
    System.out.println("\nCalling Validator\n");
    boolean isOK = validator.validate(fileContent.toString()); 
    System.out.println("validator returned " + isOK); 
    System.out.println("errors:\n" + validator.getErrorMessage());
    
    System.out.println("AFTER VALIDATION:\n" + validator.getXmlString(true)); 
  }
}
