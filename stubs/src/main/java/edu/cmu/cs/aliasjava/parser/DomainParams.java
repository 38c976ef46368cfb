// Stand-in for AliasJava's DomainParams (served by no registry): a domain with its parameters,
// parsed from text such as "d<p, q>". Text without '<' stays whole as the domain.
package edu.cmu.cs.aliasjava.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DomainParams {
	private final String domain;
	private final List<String> params;

	private DomainParams(String domain, List<String> params) {
		this.domain = domain.intern();
		this.params = Collections.unmodifiableList(params);
	}

	public static DomainParams create(String text) {
		String value = text.trim();
		int open = value.indexOf('<');
		if (open < 0)
			return new DomainParams(value, new ArrayList<String>());
		int close = value.lastIndexOf('>');
		if (close < open)
			close = value.length();
		List<String> params = new ArrayList<String>();
		for (String param : value.substring(open + 1, close).split(",")) {
			if (param.trim().length() > 0)
				params.add(param.trim().intern());
		}
		return new DomainParams(value.substring(0, open).trim(), params);
	}

	public String getDomain() {
		return domain;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof DomainParams))
			return false;
		DomainParams other = (DomainParams) obj;
		return domain.equals(other.domain) && params.equals(other.params);
	}

	public int hashCode() {
		return 31 * domain.hashCode() + params.hashCode();
	}

	public String toString() {
		if (params.isEmpty())
			return domain;
		return domain + "<" + String.join(", ", params) + ">";
	}
}
