package edu.cmu.cs.lti.letras.features;

/**
 * A feature with its value, named "feature: value". One instance per name
 * (see FeatureFactory).
 */
public class Feature {

	private final String name;

	Feature(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
