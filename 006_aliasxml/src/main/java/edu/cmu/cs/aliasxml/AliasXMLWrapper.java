/*
 * Finds the first open workspace project, points the Crystal singleton at its Java project and,
 * only when Crystal's workspace scan returns true, passes each file with an .xml extension found
 * directly in Crystal's alias XML folder to XMLUtil.readXMLFormat. reset empties the static tables
 * of the annotation classes and the type resolver cache, then resets Crystal, so annotations
 * loaded in one run are gone before the next.
 */
package edu.cmu.cs.aliasxml;

import edu.cmu.cs.crystal2.Crystal;
import edu.cmu.cs.crystal2.internal.WorkspaceUtilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

public class AliasXMLWrapper {
	public static void loadAliasXML() {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	    IProject[] projects = root.getProjects();
	    if(projects != null) {
	    	IProject proj = null;
	    	// Projects are taken in the order getProjects returns them; only the first open one is
	    	// used, and with none open nothing is loaded.
	    	for(IProject project : projects) {
	    		if(project.isOpen()) {
	    			proj = project;
	    			break;
	    		}
	    	}
	    	if(proj != null) {
	    		IJavaProject javaProj = WorkspaceUtilities.getJavaProject(proj.getName());
		    	Crystal cc = Crystal.getInstance();
			    cc.setJavaProject(javaProj);
			    if(cc.scanWorkspace())
			    	_loadAliasXML();
	    	}
	    }
	}
	
	private static void _loadAliasXML() {
		Crystal cc = Crystal.getInstance();
		IFolder aliasXML = cc.getAliasXML();
		if(aliasXML != null && aliasXML.exists()) {
			IResource children[] = null;
			try {
			// If listing the folder fails, the problem is reported to the user and children stays
			// null, so no file is read.
			children = aliasXML.members();
			} catch(CoreException e) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("Serious error loading AliasXML file.");
				buffer.append(" Detailed message: ");
				buffer.append(e.getMessage());
				cc.reportUserProblem(buffer.toString(), null, null);
			}
			if(children != null) {
				for(int ii = 0; ii < children.length; ii++) {
					IResource resource = children[ii];
					if(resource instanceof IFile) {
						IFile file = (IFile)resource;
						String extension = file.getFileExtension();
						// The extension check ignores case, so A.XML and a.xml both load; files
						// without an extension, and subfolders, are skipped.
						if(extension != null && extension.toLowerCase().compareTo("xml") == 0) 
							XMLUtil.readXMLFormat(file);
					}
				}
			}
		}
	}
    
    public static void reset() {
    	MethodAnnotationInfo.reset();
    	VariableAnnotationInfo.reset();
    	TypeAnnotationInfo.reset();
    	CallAnnotationInfo.reset();
    	TypeResolver.reset(); 
    	Crystal.getInstance().reset();
    }

}
