/*
 * Stand-in for the GroupLayout of the org.dyno.visual.swing.layouts library, which is not served
 * by Maven Central. Written from SraUtilityGui's calls: it places each component at the positions
 * of its Constraints, at the given size or else at its preferred size.
 */
package org.dyno.visual.swing.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class GroupLayout implements LayoutManager2 {

	private final Map<Component, Constraints> constraints = new HashMap<Component, Constraints>();

	@Override
	public void addLayoutComponent(Component component, Object constraint) {
		constraints.put(component, (Constraints) constraint);
	}

	@Override
	public void addLayoutComponent(String name, Component component) {
	}

	@Override
	public void removeLayoutComponent(Component component) {
		constraints.remove(component);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		for (Component component : parent.getComponents()) {
			Constraints c = constraints.get(component);
			if (c != null) {
				Dimension preferred = component.getPreferredSize();
				component.setBounds(insets.left + c.getHorizontal().getPosition(),
						insets.top + c.getVertical().getPosition(),
						c.getHorizontal().getSize(preferred.width),
						c.getVertical().getSize(preferred.height));
			}
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int width = 0, height = 0;
		for (Component component : parent.getComponents()) {
			Constraints c = constraints.get(component);
			if (c != null) {
				Dimension preferred = component.getPreferredSize();
				width = Math.max(width, c.getHorizontal().getPosition()
						+ c.getHorizontal().getSize(preferred.width));
				height = Math.max(height, c.getVertical().getPosition()
						+ c.getVertical().getSize(preferred.height));
			}
		}
		Insets insets = parent.getInsets();
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}
}
