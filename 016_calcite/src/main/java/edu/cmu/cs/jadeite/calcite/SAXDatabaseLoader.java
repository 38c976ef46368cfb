/*
 * Loads an XML database of API classes with a SAX parser into a map from qualified type name to
 * SkeletonClass. Each element name is mapped to an Element constant. At the element's start, that
 * constant copies the element's attributes into its own fields and marks itself active. At the
 * element's end, it builds a skeleton object from those fields and from static "current" slots
 * filled by the elements nested inside it, then clears them. Parts therefore flow upward:
 * arguments and return values feed methods, constructors and placeholders; casts and methods or
 * constructors feed construction examples; and examples and placeholders feed the enclosing class.
 * All of this state is static and shared, so one parse must finish before another loader is
 * created or run.
 */
package edu.cmu.cs.jadeite.calcite;

import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonArg;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonCast;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonClass;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonConstructor;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonExample;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonMethod;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonPlaceholder;
import edu.cmu.cs.jadeite.calcite.dbskeleton.SkeletonReturn;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The SAX parser calls these handlers in document order, with startElement and endElement
 * bracketing each element and characters delivering the text in between.
 */
public class SAXDatabaseLoader extends DefaultHandler {

	/*This is an enumeration of elements present in the xml data-store for the api.*/
	enum Element
	{
		/**
		 * Appends one argument to the shared list; arguments collect in document order until the
		 * enclosing method, constructor or placeholder takes the list.
		 */
		ARGUMENT
		{
			// These values live on the enum singleton between an element's start and end;
			// construct resets them so the next element of this kind starts from empty strings.
			String name = "";
			String qualifiedtypename = "";
			String typename = "";
			
			@Override
			public void construct()
			{
				setActive(false);
				SAXDatabaseLoader.getCurrentArgs().add(new SkeletonArg(name, qualifiedtypename, typename));
				name = "";
				qualifiedtypename = "";
				typename = "";
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("name"))
						name = attributes.getValue(i);
					else if(attributes.getQName(i).equals("qualified-type-name"))
						qualifiedtypename = attributes.getValue(i);
					else if(attributes.getQName(i).equals("type-name"))
						typename = attributes.getValue(i);
				}
			}
		},
		/**
		 * Leaves a cast in the shared slot for the enclosing construction example; a second cast
		 * before that example ends would replace the first.
		 */
		CAST
		{
			String qualifiedtypename = "";
			String typename = "";
			
			@Override
			public void construct()
			{
				setActive(false);
				SAXDatabaseLoader.setCurrentCast(new SkeletonCast(qualifiedtypename, typename));
				qualifiedtypename = "";
				typename = "";
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("qualified-type-name"))
						qualifiedtypename = attributes.getValue(i);
					else if(attributes.getQName(i).equals("type-name"))
						typename = attributes.getValue(i);
				}
			}
		},
		CLASS
		{
			double frequency = 0.0;
			String qualifiedtypename = "";
			String typename = "";
			
			@Override
			public void construct()
			{
				// Keyed by qualified type name, so a second class with the same name replaces the
				// first in the map.
				SAXDatabaseLoader.classes.put(qualifiedtypename,
						new SkeletonClass(qualifiedtypename, typename, frequency,
						SAXDatabaseLoader.getCurrentExamples(), SAXDatabaseLoader.getCurrentPlaceholders()));
				qualifiedtypename = "";
				typename = "";
				frequency = 0.0;
				// New lists are created rather than the old ones being cleared, so any reference
				// the built class holds to the old lists stays intact.
				SAXDatabaseLoader.setCurrentExamples(new ArrayList<SkeletonExample>());
				SAXDatabaseLoader.setCurrentPlaceholders(new ArrayList<SkeletonPlaceholder>());
				SAXDatabaseLoader.setCurrentQualifiedTypeName("");
				SAXDatabaseLoader.setCurrentTypeName("");
				setActive(false);
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				// frequency stays 0.0 without its attribute; a non-numeric value throws
				// NumberFormatException.
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("qualified-type-name"))
						qualifiedtypename = attributes.getValue(i);
					else if(attributes.getQName(i).equals("type-name"))
						typename = attributes.getValue(i);
					else if(attributes.getQName(i).equals("frequency"))
						frequency = Double.parseDouble(attributes.getValue(i));
				}
				// Published at the start, so placeholders nested in this class can compare their
				// names with the class's simple type name.
				SAXDatabaseLoader.setCurrentQualifiedTypeName(qualifiedtypename);
				SAXDatabaseLoader.setCurrentTypeName(typename);
			}
		},
		/**
		 * Marks the span whose character data characters() gathers into currentComment; it builds
		 * nothing itself.
		 */
		COMMENT_TEXT
		{
			@Override
			public void construct()
			{
				setActive(false);
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
			}
		},
		/**
		 * Besides building examples, this constant's active flag tells massage that method
		 * elements inside it are real methods rather than placeholders.
		 */
		CONSTRUCTION_EXAMPLE
		{
			int count = 0;
			int id = 0;
			
			@Override
			public void construct()
			{
				setActive(false);
				// A constructor built inside the example selects the constructor form; otherwise
				// the example is made from the cast, possibly null, and the method.
				if(SAXDatabaseLoader.getCurrentConstructor() == null)
					SAXDatabaseLoader.getCurrentExamples().add(new SkeletonExample(count,
							SAXDatabaseLoader.getCurrentCast(), SAXDatabaseLoader.getCurrentMethod(), id));
				else
					SAXDatabaseLoader.getCurrentExamples().add(new SkeletonExample(count,
							SAXDatabaseLoader.getCurrentConstructor(), id));
				count = 0;
				id = 0;
				// Clearing these slots makes the next example start empty, so a cast or
				// constructor from one example cannot leak into the next.
				SAXDatabaseLoader.setCurrentCast(null);
				SAXDatabaseLoader.setCurrentMethod(null);
				SAXDatabaseLoader.setCurrentConstructor(null);
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				for(int i = 0; i < attributes.getLength(); i++)
				{
					// Either number may be non-numeric, and parseInt then throws
					// NumberFormatException.
					if(attributes.getQName(i).equals("based-upon-count"))
						count = Integer.parseInt(attributes.getValue(i));
					else if(attributes.getQName(i).equals("id"))
						id = Integer.parseInt(attributes.getValue(i));
				}
			}
		},
		CONSTRUCTOR
		{
			String qualifiedtypename = "";
			String typename = "";
			
			@Override
			public void construct()
			{
				setActive(false);
				// Takes the argument list accumulated since the last reset, then starts a new list
				// for the next owner.
				SAXDatabaseLoader.setCurrentConstructor(new SkeletonConstructor(qualifiedtypename, typename,
						SAXDatabaseLoader.currentArgs));
				qualifiedtypename = "";
				typename = "";
				SAXDatabaseLoader.setCurrentArgs(new ArrayList<SkeletonArg>());
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("qualified-type-name"))
						qualifiedtypename = attributes.getValue(i);
					else if(attributes.getQName(i).equals("type-name"))
						typename = attributes.getValue(i);
				}
			}
		},
		/**
		 * Root metadata: version and api are only logged when the element starts, and they are
		 * discarded at its end.
		 */
		JADEITE
		{
			String api = "";
			String version = "";
			
			@Override
			public void construct()
			{
				api = "";
				version = "";
				setActive(false);
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("api"))
						api = attributes.getValue(i);
					else if(attributes.getQName(i).equals("version"))
						version = attributes.getValue(i);
				}
				CalciteCompletionProposalComputer.log("Database Version:" + version + " API: " + api);
			}
		},
		/**
		 * Reached only inside a construction example, because massage renames method elements
		 * elsewhere to PLACEHOLDER.
		 */
		METHOD
		{
			boolean isStatic = false;
			String name = "";
			String objectname = "";
			String qualifiedtypename = "";
			String typename = "";
			
			@Override
			public void construct()
			{
				setActive(false);
				// A static method is built without the object name; any other kind value, or none,
				// gives an instance method.
				if(isStatic)
					SAXDatabaseLoader.setCurrentMethod(new SkeletonMethod(name, qualifiedtypename, typename,
							SAXDatabaseLoader.getCurrentArgs(), SAXDatabaseLoader.getCurrentReturn()));
				else
					SAXDatabaseLoader.setCurrentMethod(new SkeletonMethod(name, objectname, qualifiedtypename, typename,
							SAXDatabaseLoader.getCurrentArgs(), SAXDatabaseLoader.getCurrentReturn()));
				name = "";
				qualifiedtypename = "";
				typename = "";
				objectname = "";
				SAXDatabaseLoader.setCurrentArgs(new ArrayList<SkeletonArg>());
				SAXDatabaseLoader.setCurrentReturn(null);
				isStatic = false;
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("name"))
						name = attributes.getValue(i);
					else if(attributes.getQName(i).equals("qualified-type-name"))
						qualifiedtypename = attributes.getValue(i);
					else if(attributes.getQName(i).equals("type-name"))
						typename = attributes.getValue(i);
					else if(attributes.getQName(i).equals("object-name"))
						objectname = attributes.getValue(i);
					else if(attributes.getQName(i).equals("kind") && attributes.getValue(i).equals("static"))
						isStatic = true;
				}
			}
		},
		/**
		 * Built from method elements that appear outside construction examples.
		 */
		PLACEHOLDER
		{
			int id = 0;
			boolean isStatic = false;
			String name = "";
			
			@Override
			public void construct()
			{
				setActive(false);
				//A placeholder named like its class is a constructor
				boolean isConstructor = false;
				// With an enclosing class whose type-name is Widget, a placeholder named Widget is
				// flagged; the comparison is case-sensitive.
				if(name.equals(SAXDatabaseLoader.getCurrentTypeName()))
					isConstructor = true;
				// Takes the comment text gathered since the last placeholder, along with the
				// argument list and the return value, then resets all three so the next
				// placeholder starts empty.
				SAXDatabaseLoader.getCurrentPlaceholders().add(new SkeletonPlaceholder(name, isStatic, isConstructor,
						SAXDatabaseLoader.getCurrentComment(), SAXDatabaseLoader.currentArgs,
						SAXDatabaseLoader.getCurrentReturn(), id));
				name = "";
				isStatic = false;
				id = 0;
				SAXDatabaseLoader.setCurrentComment("");
				SAXDatabaseLoader.setCurrentReturn(null);
				SAXDatabaseLoader.setCurrentArgs(new ArrayList<SkeletonArg>());
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("name"))
						name = attributes.getValue(i);
					else if(attributes.getQName(i).equals("kind"))
					{
						if(attributes.getValue(i).equals("static"))
							isStatic = true;
					}
					else if(attributes.getQName(i).equals("id"))
						id = Integer.parseInt(attributes.getValue(i));
				}
			}
		},
		/**
		 * Leaves the return type in the shared slot for the enclosing method or placeholder, which
		 * reads and clears it.
		 */
		RETURN_VALUE
		{
			String qualifiedtypename = "";
			String typename = "";
			
			@Override
			public void construct()
			{
				setActive(false);
				SAXDatabaseLoader.setCurrentReturn(new SkeletonReturn(qualifiedtypename, typename));
				qualifiedtypename = "";
				typename = "";
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("qualified-type-name"))
						qualifiedtypename = attributes.getValue(i);
					else if(attributes.getQName(i).equals("type-name"))
						typename = attributes.getValue(i);
				}
			}
		},
		/**
		 * Only toggles its flag; its attributes and contents are not recorded.
		 */
		VARIABLE
		{
			@Override
			public void construct()
			{
				setActive(false);
			}
			
			@Override
			public void obtainAttributes(Attributes attributes)
			{
				setActive(true);
			}
		};
		
		/**
		 * One flag per constant, shared by every loader because enum constants are singletons;
		 * characters() reads the COMMENT_TEXT flag and massage reads the CONSTRUCTION_EXAMPLE
		 * flag.
		 */
		boolean active = false;
		
		//Obtain attributes will set fields.
		abstract void obtainAttributes(Attributes attributes);
		
		//Construct will assemble a larger structure.
		abstract void construct();
		
		public boolean isActive()
		{
			return this.active;
		}
		
		public void setActive(boolean value)
		{
			this.active = value;
		}
	}

	//This is a map of the classes in an API.
	static HashMap<String, SkeletonClass> classes; 
	
	//This object is a configurable resource to load to.
	protected URL fileURL;
	
	//All elements share a common set of fields
	//These fields are used to keep track of what is being loaded in various steps.
	static String currentQualifiedTypeName;
	static String currentTypeName;
	
	/**
	 * ARGUMENT appends to this list; METHOD, CONSTRUCTOR and PLACEHOLDER each hand it off and
	 * replace it with a new list.
	 */
	static ArrayList<SkeletonArg> currentArgs;
	static SkeletonConstructor currentConstructor;
	static ArrayList<SkeletonExample> currentExamples;
	static ArrayList<SkeletonPlaceholder> currentPlaceholders;
	static SkeletonMethod currentMethod;
	
	static SkeletonCast currentCast;

	/**
	 * Grows as comment text arrives and is emptied after each placeholder is built.
	 */
	static String currentComment;
	static SkeletonReturn currentReturn;
	
	public static HashMap<String, SkeletonClass> getClasses() {
		return classes;
	}
	public static ArrayList<SkeletonArg> getCurrentArgs() {
		return currentArgs;
	}
	public static SkeletonCast getCurrentCast() {
		return currentCast;
	}
	public static String getCurrentComment() {
		return currentComment;
	}
	public static SkeletonConstructor getCurrentConstructor() {
		return currentConstructor;
	}
	public static ArrayList<SkeletonExample> getCurrentExamples() {
		return currentExamples;
	}
	public static SkeletonMethod getCurrentMethod() {
		return currentMethod;
	}
	public static ArrayList<SkeletonPlaceholder> getCurrentPlaceholders() {
		return currentPlaceholders;
	}
	public static String getCurrentQualifiedTypeName() {
		return currentQualifiedTypeName;
	}
	public static SkeletonReturn getCurrentReturn() {
		return currentReturn;
	}
	public static String getCurrentTypeName() {
		return currentTypeName;
	}
	public static void setClasses(HashMap<String, SkeletonClass> classes) {
		SAXDatabaseLoader.classes = classes;
	}
	public static void setCurrentArgs(ArrayList<SkeletonArg> currentArgs) {
		SAXDatabaseLoader.currentArgs = currentArgs;
	}
	public static void setCurrentCast(SkeletonCast currentCast) {
		SAXDatabaseLoader.currentCast = currentCast;
	}
	public static void setCurrentComment(String currentComment) {
		SAXDatabaseLoader.currentComment = currentComment;
	}
	public static void setCurrentConstructor(SkeletonConstructor currentConstructor) {
		SAXDatabaseLoader.currentConstructor = currentConstructor;
	}
	public static void setCurrentExamples(ArrayList<SkeletonExample> currentExamples) {
		SAXDatabaseLoader.currentExamples = currentExamples;
	}
	public static void setCurrentMethod(SkeletonMethod currentMethod) {
		SAXDatabaseLoader.currentMethod = currentMethod;
	}
	public static void setCurrentPlaceholders(
			ArrayList<SkeletonPlaceholder> currentPlaceholders) {
		SAXDatabaseLoader.currentPlaceholders = currentPlaceholders;
	}
	public static void setCurrentQualifiedTypeName(String currentQualifiedTypeName) {
		SAXDatabaseLoader.currentQualifiedTypeName = currentQualifiedTypeName;
	}
	public static void setCurrentReturn(SkeletonReturn currentReturn) {
		SAXDatabaseLoader.currentReturn = currentReturn;
	}
	public static void setCurrentTypeName(String currentTypeName) {
		SAXDatabaseLoader.currentTypeName = currentTypeName;
	}
	
	/**
	 * Resets all shared static state, so creating a loader discards whatever an earlier one had
	 * built; a map returned by an earlier parseDB is replaced, not cleared.
	 */
	public SAXDatabaseLoader(URL fileURL)
	{
		this.fileURL = fileURL;
		classes = new HashMap<String, SkeletonClass>();
		currentQualifiedTypeName = "";
		currentTypeName = "";
		currentArgs = new ArrayList<SkeletonArg>();
		currentConstructor = null;
		currentExamples = new ArrayList<SkeletonExample>();
		currentPlaceholders = new ArrayList<SkeletonPlaceholder>();
		currentMethod = null;
		currentCast = null;
		currentComment = "";
		currentReturn = null;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		
		// SAX may deliver one text run in several calls, so characters are appended to the running
		// comment rather than assigned; text from nested elements is gathered too while the flag
		// stays set.
		if(Element.COMMENT_TEXT.isActive())
		{
			for(int i = start; i < start + length; i++)
				SAXDatabaseLoader.currentComment = new StringBuilder(String.valueOf(SAXDatabaseLoader.currentComment)).append(ch[i]).toString();
		}
	}

	@Override
	public void endDocument() {
		//Do nothing yet.
	}

	/*
	 * When we hit the end of an element, we assemble the middle grained structure for later use.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		//When a field ends, we construct its corresponding structure.
		//Some of these structures don't exist on their own, but are used later in putting together more macro structures.
		//For example, arguments, returns, comments are used in constructing methods.
		Element.valueOf(this.massage(qName)).construct();
	}
	
	/*For convention, we will change the dashes into underscores and then replace with all capital letters*/
	protected String massage(String qName)
	{
		// For example, "return-value" becomes RETURN_VALUE. Every element name in the file must
		// map to an Element constant, or Element.valueOf throws IllegalArgumentException in
		// startElement or endElement.
		String newstr = qName.toUpperCase(Locale.ROOT).replace('-', '_');
		 
		/*A method outside of a construction example is a placeholder.**/
		if(!Element.CONSTRUCTION_EXAMPLE.isActive() )
			if(newstr.equalsIgnoreCase("METHOD"))
				newstr = "PLACEHOLDER";
		 
		// The rename depends on the CONSTRUCTION_EXAMPLE flag, which stays set from that element's
		// start tag to its end tag, so a method's start and end tags map to the same constant.
		return newstr;
	}
	
	/*This method's job is to instantiate a SAX parser and call its parse() method.*/
	public HashMap<String, SkeletonClass> parseDB() {
		
		// Returns the shared classes map on success, or null when the parser cannot be made or
		// parsing fails.
		CalciteCompletionProposalComputer.log("Database Load Commencing...");
		
		long startTime = System.currentTimeMillis();
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		// Requests DTD validation and namespace processing from the parser.
		factory.setValidating(true);
		factory.setNamespaceAware(true);
		
		SAXParser parser = null;
		try {
			// Turns off expansion of external general entities before the parser is made; if the
			// parser does not recognize this feature, the exception is caught below and the load
			// returns null.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser = factory.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return null;
			
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		}

		try {
			// The URL is passed as a system ID string, and this object receives every callback.
			parser.parse(this.fileURL.toString(), this);
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		long endTime = System.currentTimeMillis();
		
		// Reports elapsed wall-clock time; for example, a start of 1000 and an end of 1250 log 250
		// milliseconds.
		CalciteCompletionProposalComputer.log("Database Load Completed. Load took " + (endTime - startTime) + " milliseconds.");
		
		return classes;
	}
	
	@Override
	public void startDocument() {
		//We have nothing to do here currently.
		return;
	}

	/**
	 * Opening tags only gather attributes; nothing is built until the matching end tag, after all
	 * nested elements have contributed.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		
		//We set the fields according to what we find out from the field attributes.
		//In some cases, we create instances to work with.
		Element.valueOf(this.massage(qName)).obtainAttributes(attributes);
	}
}
