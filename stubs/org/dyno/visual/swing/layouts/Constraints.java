/*
 * Stand-in for the Constraints of the org.dyno.visual.swing.layouts library, which is not served
 * by Maven Central: the horizontal and vertical placement of one component in a GroupLayout.
 */
package org.dyno.visual.swing.layouts;

public class Constraints {

	private final Leading horizontal;
	private final Leading vertical;

	public Constraints(Leading horizontal, Leading vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	Leading getHorizontal() {
		return horizontal;
	}

	Leading getVertical() {
		return vertical;
	}
}
