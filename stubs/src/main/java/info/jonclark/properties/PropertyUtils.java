// Stand-in for info.jonclark.properties.PropertyUtils (a library no registry serves): loads a
// properties file.
package info.jonclark.properties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyUtils {
	public static Properties getProperties(String file) throws IOException {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			props.load(in);
		}
		return props;
	}
}
