// Stand-in for Crystal's WorkspaceUtilities (served by no registry): finds a workspace project by
// name as a Java project.
package edu.cmu.cs.crystal2.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class WorkspaceUtilities {
	/** Null when the workspace holds no such project. */
	public static IJavaProject getJavaProject(String name) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists())
			return null;
		return JavaCore.create(project);
	}
}
