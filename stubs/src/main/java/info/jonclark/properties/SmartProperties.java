// Stand-in for info.jonclark.properties.SmartProperties (a library no registry serves): typed
// reads of a Properties object.
package info.jonclark.properties;

import java.util.Properties;

public class SmartProperties {
	private final Properties props;

	public SmartProperties(Properties props) {
		this.props = props;
	}

	public int getPropertyInt(String key) {
		String value = props.getProperty(key);
		if (value == null) {
			throw new NumberFormatException("Missing property: " + key);
		}
		return Integer.parseInt(value.trim());
	}
}
