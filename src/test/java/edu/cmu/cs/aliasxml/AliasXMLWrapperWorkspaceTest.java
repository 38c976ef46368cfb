/*
 * Runs the AliasXML loader inside a headless Eclipse workspace. EquinoxHost is started once for
 * the class with the build's main and test classes. The single test runs InWorkspace there, which
 * builds a Java project holding a sample class and its AliasXML file and loads the annotations. It
 * then checks lookups for the type, its fields, a method and a field, and checks that reset
 * empties the tables; it returns ok once every check has passed.
 */
package edu.cmu.cs.aliasxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.aliasjava.parser.DomainParams;
import edu.cmu.cs.crystal2.Crystal;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import java.util.concurrent.Callable;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** AliasXML loaded from a Java project of a headless Eclipse workspace. */
public class AliasXMLWrapperWorkspaceTest {
	/**
	 * Shared by the whole class; it stays null if startup failed, which stopWorkspace allows for.
	 */
	private static EquinoxHost host;

	/**
	 * Each path comes from a class's code source URL, turned into a file path through a URI so
	 * that escaped characters are decoded.
	 */
	@BeforeClass
	public static void startWorkspace() throws Exception {
		// the build's classes and test classes become the bundle that runs InWorkspace
		host = new EquinoxHost(new File(XMLUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
				new File(EquinoxHost.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
	}

	@AfterClass
	public static void stopWorkspace() throws Exception {
		if (host != null)
			host.stop();
	}

	@Test
	public void loadLookUpAndReset() throws Exception {
		// host.run runs the named class inside the workspace bundle, and the test passes only when
		// that returns ok.
		assertEquals("ok", host.run(InWorkspace.class.getName()));
	}

	/**
	 * The sample type has an array field items, a field next of its own type, a get that indexes
	 * the array, and an add that touches both; the annotation checks below run against its
	 * bindings.
	 */
	static final String SOURCE = "package sample;\npublic class Sequence {\n"
			+ "  private Object[] items = new Object[8];\n  private Sequence next;\n"
			+ "  public Object get(int index) { return items[index]; }\n"
			+ "  public void add(Object item) { next = null; get(0); }\n}\n";

	/**
	 * Runs inside the workspace bundle: a Java project "sample" with src/sample/Sequence.java and
	 * AliasXML/sample.xml, loaded, looked up and reset.
	 */
	public static class InWorkspace implements Callable<String> {
		public String call() throws Exception {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IProject project = workspace.getRoot().getProject("sample");
			IProjectDescription description = workspace.newProjectDescription("sample");
			// The Java nature makes JavaCore.create treat the project as a Java project, so its
			// source can be resolved to bindings.
			description.setNatureIds(new String[] { JavaCore.NATURE_ID });
			project.create(description, null);
			project.open(null);
			IFolder src = project.getFolder("src");
			src.create(true, true, null);
			src.getFolder("sample").create(true, true, null);
			src.getFolder("sample").getFile("Sequence.java").create(
					new ByteArrayInputStream(SOURCE.getBytes(StandardCharsets.UTF_8)), true, null);
			IFolder aliasXML = project.getFolder("AliasXML");
			aliasXML.create(true, true, null);
			// sample.xml is read from the classpath beside XMLUtil and copied into the project's
			// AliasXML folder.
			aliasXML.getFile("sample.xml").create(XMLUtil.class.getResourceAsStream("sample.xml"), true, null);
			IJavaProject javaProject = JavaCore.create(project);
			// The raw classpath holds the src folder and the running JDK's jrt-fs.jar, so types
			// such as java.lang.Object and java.util.ArrayList resolve.
			javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
					JavaCore.newLibraryEntry(new Path(System.getProperty("java.home") + "/lib/jrt-fs.jar"), null, null) },
					null);

			// Loading comes only after the project, its source and its AliasXML file are in place.
			AliasXMLWrapper.loadAliasXML();

			// Lsample/Sequence; is the JDT binding key of the sample class; TypeResolver turns it
			// back into a binding, by which the annotation tables are keyed.
			ITypeBinding sequence = TypeResolver.mapBindingKeyToTypeBinding("Lsample/Sequence;");
			TypeAnnotationInfo type = TypeAnnotationInfo.resolveAnnotation(sequence);
			System.out.println("Sequence's domains: " + type.getDomains());
			assertEquals(Arrays.asList("OWNED", "ITEMS"), type.getDomains());
			assertEquals(Arrays.asList("T"), type.getParameters());
			assertEquals("[OWNED->ITEMS]", type.getDomainLinks().toString());
			assertEquals("[owner->T]", type.getAssumes().toString());
			// Inheriting from the superclass passes owner, and T counts as a domain because it is
			// a parameter.
			assertEquals(Arrays.asList(DomainParams.create("owner")), type.getInheritParams(sequence.getSuperclass()));
			assertTrue(type.hasDomain(DomainParams.create("T")));
			// Field entries are reached by position: index 0 is items and index 1 is next.
			FieldAnnotationInfo items = type.getFields().get(0);
			assertEquals("items", items.getFieldName());
			assertEquals(DomainParams.create("OWNED"), items.getAnnotation());
			assertEquals(Arrays.asList(DomainParams.create("T")), items.getArrayParameters());
			assertEquals("Lsample/Sequence;", items.getDeclaringTypeBinding());
			assertEquals(Arrays.asList(DomainParams.create("T")), type.getFields().get(1).getParameters());
			assertEquals(22, XMLUtilHandler.getInstance().getLineNumber("next"));

			IMethodBinding get = null;
			for (IMethodBinding declared : sequence.getDeclaredMethods())
				if (declared.getName().equals("get"))
					get = declared;
			MethodAnnotationInfo method = MethodAnnotationInfo.resolveAnnotation(get);
			assertEquals("owner", method.getReceiverDomain());
			assertTrue(method.hasMethodParameter(DomainParams.create("lent")));
			assertEquals(DomainParams.create("T"), method.getReturnAnnotation().getAnnotation());
			IVariableBinding next = null;
			for (IVariableBinding field : sequence.getDeclaredFields())
				if (field.getName().equals("next"))
					next = field;
			VariableAnnotationInfo variable = VariableAnnotationInfo.resolveAnnotation(next);
			assertEquals(DomainParams.create("OWNED"), variable.getAnnotation());
			assertEquals(Arrays.asList(DomainParams.create("T")), variable.getParameters());
			// a key the scan has not met is resolved against the project
			assertEquals("java.util.ArrayList", TypeResolver.mapBindingKeyToTypeBinding("Ljava/util/ArrayList;").getQualifiedName());

			// reset drops the bindings loaded for the type, the method and the field, and clears
			// Crystal's current Java project, so each lookup by key now returns null.
			AliasXMLWrapper.reset();
			assertNull(TypeAnnotationInfo.getBinding("Lsample/Sequence;"));
			assertNull(MethodAnnotationInfo.getBinding(get.getKey()));
			assertNull(VariableAnnotationInfo.getBinding(next.getKey()));
			assertNull(Crystal.getInstance().getJavaProject());
			return "ok";
		}
	}
}
