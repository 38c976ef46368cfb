/*
 * Checks Message911's XML rendering and ids, DispatcherCommandData's parameter accessors and
 * rendering, and that messages carrying report or command data still parse as XML.
 * Logger.toPrettyXML returns null on malformed XML, so a non-null result marks well-formed output.
 */
package edu.cmu.cs.lti.project911.utils.chat;

import static org.junit.Assert.*;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import edu.cmu.cs.lti.project911.utils.log.Logger;

import edu.cmu.cs.lti.project911.utils.chat.data.DispatcherCommandData;
import edu.cmu.cs.lti.project911.utils.chat.data.ReportData;
import edu.cmu.cs.lti.project911.utils.chat.data.ValueSlotData;

public class Message911Test {

	@Test
	public void rendersAsXmlWithClassesSortedByScore() {
		// The expected XML has this body trimmed, with its newline written as a literal
		// backslash-n.
		Message911 m = new Message911(Message911.LANG_ENGLISH, " a fire\non Main St ");
		Map<String, Double> classes = new LinkedHashMap<>();
		classes.put("fire", 0.7);
		classes.put("flood", 0.1);
		classes.put("theft", 0.2);
		m.setClassification(classes);
		Map<String, String> slots = new LinkedHashMap<>();
		slots.put("street", "Main St");
		m.setData(new ValueSlotData(slots, new String[] { "fire", "address" }));
		// Classes were inserted as fire, flood, theft but are rendered by ascending score: 0.1,
		// 0.2, 0.7. An unset agent name prints as UNSPECIFIED.
		assertEquals("<message911 agentname=\"UNSPECIFIED\" id=\"" + m.getId() + "\" lang=\"LANG_ENGLISH\">"
				+ "<body>a fire\\non Main St</body><classification><classifier class=\"flood\" score=\"0.1\"/>"
				+ "<classifier class=\"theft\" score=\"0.2\"/><classifier class=\"fire\" score=\"0.7\"/>"
				+ "</classification><data type=\"VALUE_SLOT_DATA\"><forms>fire,address</forms>"
				+ "<slot name=\"street\" value=\"Main St\"/></data></message911>", m.toString());
		assertFalse(m.isAllProcessed());
		// Two messages made in sequence get different ids.
		assertNotEquals(m.getId(), new Message911(Message911.LANG_NONE, "").getId());
	}

	@Test
	public void dispatcherCommandsNameSlotsOnlyForConfirmSlot() {
		// For CONFIRMSLOT the three parameters are read as slot name, slot value and turn id, and
		// no act name is given.
		DispatcherCommandData confirm = new DispatcherCommandData(DispatcherCommandData.CONFIRMSLOT_COMMAND, "street",
				"Main St", "7");
		assertEquals("street", confirm.getSlotName());
		assertEquals("7", confirm.getTurnId());
		assertNull(confirm.getActName());
		// For IQAACT the first parameter is the act name; the null parameters render as the text
		// "null".
		DispatcherCommandData act = new DispatcherCommandData(DispatcherCommandData.IQAACT_COMMAND, "greet", null, null);
		assertEquals("greet", act.getActName());
		assertNull(act.getSlotValue());
		assertEquals("<dispatchercommand type=\"IQAACT_COMMAND\" param1=\"greet\" param2=\"null\" param3=\"null\"/>",
				act.getString());
	}

	@Test
	public void messagesWithDataAreXml() {
		Message911 m = new Message911(Message911.LANG_ENGLISH, "fire");
		m.setData(new ReportData("FIRE", java.util.Collections.singletonMap("street", "Main St")));
		assertNotNull(Logger.toPrettyXML(m.toString()));
		m.setData(new DispatcherCommandData(DispatcherCommandData.IQAACT_COMMAND, "greet", null, null));
		assertNotNull(Logger.toPrettyXML(m.toString()));
	}
}
