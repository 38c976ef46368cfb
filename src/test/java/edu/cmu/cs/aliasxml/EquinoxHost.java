package edu.cmu.cs.aliasxml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Plays Eclipse's part for 006_aliasxml: starts Equinox headless with the platform bundles of the
 * class path and a workspace in a temporary folder, and runs code inside a bundle made of this
 * build's classes (so that it sees the bundles' ResourcesPlugin and JavaCore).
 */
public class EquinoxHost {
	/** The bundles the workspace and the Java model need, in the order they start. */
	static final List<String> BUNDLES = Arrays.asList("org.osgi.util.function", "org.osgi.util.promise",
			"org.osgi.service.component", "org.apache.felix.scr", "org.eclipse.equinox.common",
			"org.eclipse.equinox.registry", "org.eclipse.equinox.preferences", "org.eclipse.equinox.app",
			"org.eclipse.core.jobs", "org.eclipse.core.contenttype", "org.eclipse.core.runtime",
			"org.eclipse.core.expressions", "org.eclipse.core.filesystem", "org.eclipse.core.resources",
			"org.eclipse.core.commands", "org.eclipse.text", "org.eclipse.jdt.core",
			"org.eclipse.jdt.core.compiler.batch", "com.sun.jna", "com.sun.jna.platform",
			"org.osgi.service.prefs");

	private Bundle host;

	/** Starts the framework; the code under the given class folders becomes one bundle. */
	public EquinoxHost(String... classFolders) throws Exception {
		Path dir = Files.createTempDirectory("equinox");
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.configuration.area", dir.resolve("configuration").toUri().toString());
		properties.put("osgi.instance.area", dir.resolve("workspace").toUri().toString());
		properties.put("osgi.install.area", dir.toUri().toString());
		properties.put("osgi.noShutdown", "true");
		properties.put("eclipse.ignoreApp", "true");
		// JUnit stays the class path's, so assertions inside the bundle report as usual
		properties.put("osgi.parentClassloader", "app");
		properties.put("org.osgi.framework.bootdelegation", "org.junit.*,org.hamcrest.*,junit.*");
		EclipseStarter.setInitialProperties(properties);
		BundleContext context = EclipseStarter.startup(new String[0], null);

		Bundle[] bundles = new Bundle[BUNDLES.size()];
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (!entry.endsWith(".jar"))
				continue;
			try (JarFile jar = new JarFile(entry)) {
				Manifest manifest = jar.getManifest();
				String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName");
				int index = name == null ? -1 : BUNDLES.indexOf(name.split(";")[0].trim());
				if (index >= 0)
					bundles[index] = context.installBundle("reference:" + new File(entry).toURI());
			}
		}
		host = context.installBundle("reference:" + hostBundle(dir.resolve("host"), classFolders).toURI());
		for (Bundle bundle : bundles)
			bundle.start();
		host.start();
	}

	/** A folder bundle whose class path is the given class folders. */
	private static File hostBundle(Path dir, String... classFolders) throws IOException {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", "edu.cmu.cs.aliasxml.host");
		main.putValue("Bundle-Version", "1.0.0");
		main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.jdt.core");
		StringBuilder classPath = new StringBuilder();
		for (String folder : classFolders)
			classPath.append(classPath.length() == 0 ? "" : ",").append("external:").append(new File(folder).getAbsolutePath()).append('/');
		main.putValue("Bundle-ClassPath", classPath.toString());
		Files.createDirectories(dir.resolve("META-INF"));
		try (FileOutputStream out = new FileOutputStream(dir.resolve("META-INF/MANIFEST.MF").toFile())) {
			manifest.write(out);
		}
		return dir.toFile();
	}

	/** Runs the named Callable class, loaded by the bundle made of this build's classes. */
	@SuppressWarnings("unchecked")
	public <T> T run(String className) throws Exception {
		return ((Callable<T>) host.loadClass(className).getConstructor().newInstance()).call();
	}

	public void stop() throws Exception {
		EclipseStarter.shutdown();
	}
}
