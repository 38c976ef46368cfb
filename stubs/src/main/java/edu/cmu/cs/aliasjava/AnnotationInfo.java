// Stand-in for AliasJava's AnnotationInfo (served by no registry): one ownership annotation,
// its domain with the domain parameters and the array element parameters.
package edu.cmu.cs.aliasjava;

import edu.cmu.cs.aliasjava.parser.DomainParams;

import java.util.ArrayList;
import java.util.List;

public class AnnotationInfo {
	private DomainParams annotation = null;
	private List<DomainParams> parameters = new ArrayList<DomainParams>();
	private List<DomainParams> arrayParameters = new ArrayList<DomainParams>();

	public DomainParams getAnnotation() {
		return annotation;
	}

	public void setAnnotation(DomainParams annotation) {
		this.annotation = annotation;
	}

	public List<DomainParams> getParameters() {
		return parameters;
	}

	public void setParameters(List<DomainParams> parameters) {
		this.parameters = parameters;
	}

	public List<DomainParams> getArrayParameters() {
		return arrayParameters;
	}

	public void setArrayParameters(List<DomainParams> arrayParameters) {
		this.arrayParameters = arrayParameters;
	}

	public String toString() {
		return annotation + (parameters.isEmpty() ? "" : parameters.toString())
				+ (arrayParameters.isEmpty() ? "" : arrayParameters.toString());
	}
}
