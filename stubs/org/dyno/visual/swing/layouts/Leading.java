/*
 * Stand-in for the Leading of the org.dyno.visual.swing.layouts library, which is not served by
 * Maven Central: a position from the leading edge, with a size or else the preferred size. The
 * two trailing numbers are spacing hints that this stand-in does not use.
 */
package org.dyno.visual.swing.layouts;

public class Leading {

	private final int position;
	private final int size;

	public Leading(int position, int leadingGap, int trailingGap) {
		this(position, -1, leadingGap, trailingGap);
	}

	public Leading(int position, int size, int leadingGap, int trailingGap) {
		this.position = position;
		this.size = size;
	}

	int getPosition() {
		return position;
	}

	/**
	 * Returns the given size, or the preferred size when none was given.
	 */
	int getSize(int preferred) {
		return size < 0 ? preferred : size;
	}
}
