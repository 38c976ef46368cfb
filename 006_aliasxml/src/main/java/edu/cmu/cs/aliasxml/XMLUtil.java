/*
 * Parses one AliasXML file with a namespace-aware SAX parser into type, method and variable
 * annotation objects, and reports any failure through Crystal instead of throwing it. The handler
 * sends the locator and each start event on to XMLUtilHandler.getInstance() before acting on the
 * event itself. It tracks the type, method and annotation currently open, so each nested element
 * attaches to its enclosing one. A type's domains, parameters, links and assumes are collected in
 * lists while its children are read, and those lists are handed to the type only when its end tag
 * arrives.
 */
package edu.cmu.cs.aliasxml;

import edu.cmu.cs.aliasjava.AnnotationInfo;
import edu.cmu.cs.aliasjava.parser.DomainParams;
import edu.cmu.cs.crystal2.Crystal;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one AliasXML file into the type, method and variable tables. The format:
 * <pre>
 * &lt;aliasxml&gt;
 *   &lt;type binding="Lp/C;"&gt;
 *     &lt;domain name="OWNED"/&gt;  &lt;parameter name="T"/&gt;  &lt;inherit value="Object{owner}"/&gt;
 *     &lt;link value="OWNED -&gt; T"/&gt;  &lt;assume value="owner -&gt; T"/&gt;
 *     &lt;field name="f" binding="Lp/C;.f)Lp/D;" type="Lp/D;" annotation="OWNED"&gt;
 *       &lt;parameter name="T"/&gt;  &lt;array-parameter name="T"/&gt;
 *     &lt;/field&gt;
 *   &lt;/type&gt;
 *   &lt;method binding="Lp/C;.m(Lp/D;)Lp/D;" receiver="owner"&gt;
 *     &lt;parameter name="lent"/&gt;
 *     &lt;return annotation="OWNED"&gt;&lt;parameter name="T"/&gt;&lt;/return&gt;
 *   &lt;/method&gt;
 *   &lt;variable binding="..." annotation="lent"/&gt;
 * &lt;/aliasxml&gt;
 * </pre>
 * Element names are matched on their local name. Problems are reported through Crystal.
 */
public class XMLUtil {

	public static void readXMLFormat(IFile file) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser fill in localName, which every branch of the
		// handler compares against; without it, localName can come back empty and no element would
		// match.
		factory.setNamespaceAware(true);
		try {
			InputStream in = file.getContents();
			try {
				factory.newSAXParser().parse(in, new AliasXMLHandler());
			} finally {
				// Closing in finally releases the stream even when parsing throws; a failure to
				// close is caught and reported like any other error.
				in.close();
			}
		} catch (CoreException | IOException | SAXException | ParserConfigurationException e) {
			// Elements read before the failure stay in place, because fields, methods and
			// variables are registered as soon as their start tags are seen.
			Crystal.getInstance().reportUserProblem("Error reading AliasXML file " + file.getName()
					+ ". Detailed message: " + e.getMessage(), null, null);
		}
	}

	/** Fills the tables; XMLUtilHandler sees the same events and records the field lines. */
	private static class AliasXMLHandler extends DefaultHandler {
		/**
		 * Receives the same start events as this handler but no end events.
		 */
		private XMLUtilHandler lines = XMLUtilHandler.getInstance();
		/**
		 * Each of these fields refers to the element now open and is set back to null when that
		 * element ends.
		 */
		private TypeAnnotationInfo type;
		private List<String> domains, parameters;
		private List<DomainParams> links, assumes;
		private MethodAnnotationInfo method;
		/** the annotation whose parameter elements are being read: a field's or a return's */
		private AnnotationInfo annotation;

		/**
		 * Forwarded so the other handler can tell where in the file each element starts.
		 */
		public void setDocumentLocator(Locator locator) {
			lines.setDocumentLocator(locator);
		}

		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			lines.startElement(uri, localName, qName, attributes);
			// A new type starts with empty lists; its nested elements fill them, and endElement
			// attaches them.
			if (localName.equals("type")) {
				type = new TypeAnnotationInfo();
				domains = new ArrayList<String>();
				parameters = new ArrayList<String>();
				links = new ArrayList<DomainParams>();
				assumes = new ArrayList<DomainParams>();
				TypeAnnotationInfo.setBinding(attributes.getValue("binding"), type);
			} else if (localName.equals("domain")) {
				// Names are trimmed and interned, so names read from different files share a
				// single string instance.
				domains.add(attributes.getValue("name").trim().intern());
			} else if (localName.equals("inherit")) {
				type.addInheritParam(TypeParams.createXML(attributes.getValue("value")));
			} else if (localName.equals("link")) {
				links.add(DomainParams.create(attributes.getValue("value")));
			} else if (localName.equals("assume")) {
				assumes.add(DomainParams.create(attributes.getValue("value")));
			} else if (localName.equals("field")) {
				FieldAnnotationInfo field = new FieldAnnotationInfo();
				field.setFieldName(attributes.getValue("name"));
				field.setVariableBindingKey(attributes.getValue("binding"));
				field.setFieldTypeBinding(attributes.getValue("type"));
				// The field takes its declaring type's key from the enclosing type element.
				field.setDeclaringTypeBinding(type.getTypeBindingKey());
				field.setAnnotation(domain(attributes));
				type.addField(field);
				// Makes the field's annotation the target for the field's own parameter and
				// array-parameter elements.
				annotation = field.getAnnotationInfo();
			} else if (localName.equals("method")) {
				method = new MethodAnnotationInfo();
				method.setReceiverDomain(attributes.getValue("receiver"));
				MethodAnnotationInfo.setBinding(attributes.getValue("binding"), method);
			} else if (localName.equals("return")) {
				method.setReturnDomain(domain(attributes));
				// Parameter elements inside return now go to the return annotation rather than to
				// the method's parameters.
				annotation = method.getReturnAnnotation();
			} else if (localName.equals("variable")) {
				VariableAnnotationInfo variable = new VariableAnnotationInfo();
				variable.setAnnotation(domain(attributes));
				VariableAnnotationInfo.setBinding(attributes.getValue("binding"), variable);
				annotation = variable.getAnnotationInfo();
			} else if (localName.equals("parameter")) {
				// The innermost context wins: a parameter inside a field, return or variable goes
				// to that annotation; one that is directly inside a method goes to
				// methodParameters; any other goes to the type's name list. For example, in type
				// C, method m with parameter "lent" and return with parameter "T", "lent" becomes
				// a method parameter and "T" a return-annotation parameter.
				String name = attributes.getValue("name").trim();
				if (annotation != null)
					annotation.getParameters().add(DomainParams.create(name));
				else if (method != null)
					method.methodParameters.add(DomainParams.create(name));
				else
					parameters.add(name.intern());
			} else if (localName.equals("array-parameter")) {
				annotation.getArrayParameters().add(DomainParams.create(attributes.getValue("name")));
			}
		}

		public void endElement(String uri, String localName, String qName) {
			// The collected lists are attached now, once every child of the type has been read.
			if (localName.equals("type")) {
				type.setDomains(domains);
				type.setParameters(parameters);
				type.setDomainLinks(links);
				type.setAssumes(assumes);
				type = null;
			} else if (localName.equals("method")) {
				// Clearing the method means later parameter elements no longer go to its parameter
				// list.
				method = null;
			} else if (localName.equals("field") || localName.equals("return")
					|| localName.equals("variable")) {
				// Clearing the annotation sends later parameter elements to the enclosing method
				// or type again.
				annotation = null;
			}
		}

		private static DomainParams domain(Attributes attributes) {
			String value = attributes.getValue("annotation");
			// Returns null when the element has no annotation attribute.
			return value == null ? null : DomainParams.create(value);
		}
	}
}
