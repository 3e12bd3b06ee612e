package com.fp.cheapoair.Base.Mediator;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;

import java.lang.reflect.Method;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The <code>BaseParser</code> class is a Base abstract class for parsing the 
 *                         Soap message XML which is provided as data input to the
 *                         respective custom derived class. 
 *                         <p>  
 *                         The data is parsed to read the XML tags in the document following
 *                         the Soap standards. The data from the XML tags is infused into
 *                         the VO objects defined under com.fp.cheapoair.Base.Domain package 
 *                         (as POJO classes). 
 *                        </p>
 *                        
 */

public abstract class BaseParser extends DefaultHandler {
	
	/**
	 * Collects the text of the most recently opened element. Each start tag replaces it, and
	 * handlers set it to null once its value is stored.
	 */
	public	StringBuilder	strBuilder;
	public	DomainBase domainBase;
	/**
	 * Stays null until an ErrorReport, ErrorInfo or Fault element starts.
	 */
	public  ErrorReportVO	errorReportVO = null; 
	
	/**
	 * Called from endDocument so each subclass can drop its per-parse state.
	 */
	public abstract void dinitMemory();
	
	public void startDocument() throws SAXException {
		
	}
	
	public void endDocument() throws SAXException {
		dinitMemory();
	}
    
	public void startElement(String uri, String localName, String qName,
					 		 Attributes attributes) throws SAXException{
		super.startElement(uri, localName, qName, attributes);
		strBuilder	=	new StringBuilder();
		
		// A new error block replaces any earlier DomainBase and report, so only the last block in
		// the document is kept.
		if(localName.equalsIgnoreCase("ErrorReport") || localName.equalsIgnoreCase("ErrorInfo")) {
			errorReportVO	=	new ErrorReportVO();
			domainBase = new DomainBase();
		}else if(localName.equalsIgnoreCase("Fault")){
			errorReportVO	=	new ErrorReportVO();
			domainBase = new DomainBase();
		}
		
	}
	
	public void endElement(String uri, String localName, String qName)throws SAXException {
		super.endElement(uri, localName, qName);
		if(localName.equalsIgnoreCase("ErrorReport") || localName.equalsIgnoreCase("ErrorInfo")) {
			// The report is attached when the block closes, after its children have filled it.
			domainBase.errorReportVO	=	errorReportVO;
		}else if(localName.equalsIgnoreCase("Fault")){
			domainBase.errorReportVO	=	errorReportVO;
		} else if(localName.equalsIgnoreCase("ErrorCode") || localName.equalsIgnoreCase("faultcode")) {
			// An error code outside an error block is ignored.
			if(errorReportVO != null) {
			errorReportVO.setErrorCode(strBuilder.toString());
			strBuilder	=	null;
			}
		} else if(localName.equalsIgnoreCase("ErrorDescription") || localName.equalsIgnoreCase("faultstring") || localName.equalsIgnoreCase("ErrorMessage")) {
			// An error description outside an error block is ignored.
			if(errorReportVO != null) {
			errorReportVO.setErrorDescription(strBuilder.toString());
			strBuilder	=	null;
			}
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		String	currentElementValue	=	new String(ch, start, length);
		// text between a closed element and the next start has no builder
		if(strBuilder != null)
			strBuilder.append(currentElementValue);
	}
	
	private final static Class[] stringParamArray = new Class[]{String.class};
	
	/**
	 * Calls set<Name>(String) on obj for each attribute; for example, "code" calls setCode.
	 * Attributes without a matching public String setter, or whose setter throws, are silently
	 * skipped.
	 */
	protected void setAttributes(Attributes attributes, Object obj) {
		
		for(int i = 0; i < attributes.getLength(); i++) {
			try {
				String methodName = "set" + capFirst(attributes.getLocalName(i));
				Method method = obj.getClass().getMethod(methodName, stringParamArray);
				method.invoke(obj, attributes.getValue(i));
			}catch(Exception e) {
			}
		}
		
		
	}
	
	/**
	 * Upper-cases the first character; null stays null. An empty string throws, which the catch in
	 * setAttributes absorbs.
	 */
	private static String capFirst(String in) {
		String temp = null;
		if(in != null) {
			temp = in.substring(0, 1).toUpperCase() + in.substring(1, in.length());
		}
		
		return temp;
	}
	
	
}
