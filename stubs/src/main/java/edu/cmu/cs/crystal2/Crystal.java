// Stand-in for the Crystal analysis framework (served by no registry): it holds the Java project
// under analysis, scans its source units for their type bindings, finds the project's AliasXML
// folder and reports problems to the user on standard error.
package edu.cmu.cs.crystal2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTRequestor;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.SimpleName;

public class Crystal {
	/** Name of the project folder that holds the AliasXML files. */
	public static final String ALIAS_XML_FOLDER = "AliasXML";

	private static Crystal instance = null;
	private IJavaProject javaProject = null;
	private Map<String, ITypeBinding> mapKeyToTypeBindings = new HashMap<String, ITypeBinding>();

	public static Crystal getInstance() {
		if (instance == null)
			instance = new Crystal();
		return instance;
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	public void setJavaProject(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}

	/**
	 * Parses every source unit of the project with bindings and records the binding of each type
	 * named there. Returns false when there is no project or it can't be read.
	 */
	public boolean scanWorkspace() {
		if (javaProject == null || !javaProject.exists())
			return false;
		List<ICompilationUnit> units = new ArrayList<ICompilationUnit>();
		try {
			for (IPackageFragmentRoot root : javaProject.getPackageFragmentRoots()) {
				if (root.getKind() != IPackageFragmentRoot.K_SOURCE)
					continue;
				for (Object child : root.getChildren())
					for (ICompilationUnit unit : ((IPackageFragment) child).getCompilationUnits())
						units.add(unit);
			}
		} catch (JavaModelException e) {
			reportUserProblem("Workspace scan failed: " + e.getMessage(), null, null);
			return false;
		}
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setProject(javaProject);
		parser.setResolveBindings(true);
		parser.createASTs(units.toArray(new ICompilationUnit[units.size()]), new String[0],
				new ASTRequestor() {
					public void acceptAST(ICompilationUnit source, CompilationUnit ast) {
						ast.accept(new ASTVisitor() {
							public boolean visit(SimpleName node) {
								IBinding binding = node.resolveBinding();
								if (binding instanceof ITypeBinding)
									mapKeyToTypeBindings.put(binding.getKey(), (ITypeBinding) binding);
								return true;
							}
						});
					}
				}, null);
		return true;
	}

	/** The project's AliasXML folder, or null without a project. */
	public IFolder getAliasXML() {
		if (javaProject == null)
			return null;
		return javaProject.getProject().getFolder(ALIAS_XML_FOLDER);
	}

	public void reportUserProblem(String problemDescription, Object node, Object analysis) {
		System.err.println("Crystal: " + problemDescription);
	}

	public Map<String, ITypeBinding> getMapKeyToTypeBindings() {
		return mapKeyToTypeBindings;
	}

	/** Forgets the project and the recorded bindings. */
	public void reset() {
		javaProject = null;
		mapKeyToTypeBindings = new HashMap<String, ITypeBinding>();
	}
}
