// Stand-in for Android's SAX parser factory (org.apache.harmony.xml, over the native Expat parser,
// which can't run here): on Android a parser from SAXParserFactory.newInstance() processes
// namespaces unless told otherwise, so handlers receive local names. This factory gives the same
// default over the JDK's own parser.
package platform.xml;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class AndroidSAXParserFactory extends SAXParserFactory {
  private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

  public AndroidSAXParserFactory() {
    setNamespaceAware(true);
  }

  @Override
  public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
    jdk.setNamespaceAware(isNamespaceAware());
    jdk.setValidating(isValidating());
    return jdk.newSAXParser();
  }

  @Override
  public void setFeature(String name, boolean value)
      throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
    jdk.setFeature(name, value);
  }

  @Override
  public boolean getFeature(String name)
      throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
    return jdk.getFeature(name);
  }
}
