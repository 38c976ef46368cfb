// Stand-in for the 3D engine's Text: a model that keeps its words and letter height.
package org.syririx.apis.moveandturn;

public class Text extends Model {
	private String value;
	private double letterHeight;

	public void setValue(String value) {
		this.value = value;
	}

	public void setLetterHeight(double letterHeight) {
		this.letterHeight = letterHeight;
	}
}
