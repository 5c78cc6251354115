/*
 * Places SraUtilityGui in a frame, runs init and start, and checks the form in its internal frame.
 * The form must hold a disabled user name field showing "admin", three password fields, and
 * buttons labelled OK, cancel and Restore at fixed positions. Adding, showing and reading bounds
 * run on the event thread through invokeAndWait. Results come out through the map and the
 * one-element array, because the anonymous Runnables can only capture final locals. The frame is
 * disposed in finally.
 */
package com.hp.asi.vmware.srm.util.password.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SraUtilityGuiTest
{
    @Test
    public void formShowsFieldsAndButtonsWhereTheAppletPlacesThem() throws Exception
    {
        final SraUtilityGui applet = new SraUtilityGui();
        final JFrame frame = new JFrame();
        final Map<String, Rectangle> bounds = new HashMap<String, Rectangle>();
        final JTextField[] userName = new JTextField[1];
        SwingUtilities.invokeAndWait(new Runnable()
        {
            @Override
            public void run()
            {
                frame.add(applet);
                // The frame takes the applet's own size. Bounds read later are relative to the
                // internal frame's content pane.
                frame.setSize(applet.getSize());
            }
        });
        // init and start are called on the test thread, between the two event-thread blocks.
        applet.init();
        applet.start();
        SwingUtilities.invokeAndWait(new Runnable()
        {
            @Override
            public void run()
            {
                frame.setVisible(true);
                frame.validate();
                int passwordFields = 0;
                for (Component c : applet.getJInternalFrame0().getContentPane().getComponents())
                {
                    // JPasswordField extends JTextField, so it is checked first. Otherwise
                    // password fields would be taken for the user field.
                    if (c instanceof JPasswordField)
                    {
                        // Password fields are numbered in component order, which the expected y
                        // positions 74, 107 and 143 follow.
                        bounds.put("password" + passwordFields++, c.getBounds());
                    }
                    else if (c instanceof JTextField)
                    {
                        userName[0] = (JTextField) c;
                        bounds.put("user", c.getBounds());
                    }
                    else if (c instanceof JButton)
                    {
                        // Buttons are keyed by their text, so the keys are "OK", "cancel" and
                        // "Restore".
                        bounds.put(((JButton) c).getText(), c.getBounds());
                    }
                }
            }
        });
        try
        {
            assertEquals("admin", userName[0].getText());
            assertFalse(userName[0].isEnabled());
            // Only the user field's whole rectangle and the first password field's width are
            // fixed. Elsewhere, location and a non-zero size are checked.
            assertEquals(new Rectangle(309, 32, 158, 24), bounds.get("user"));
            assertPlaced(bounds.get("password0"), 311, 74);
            assertPlaced(bounds.get("password1"), 311, 107);
            assertPlaced(bounds.get("password2"), 311, 143);
            assertEquals(161, bounds.get("password0").width);
            assertPlaced(bounds.get("OK"), 87, 194);
            assertPlaced(bounds.get("cancel"), 234, 192);
            assertPlaced(bounds.get("Restore"), 378, 188);
            // Seven keys: the user field, three password fields and three buttons, so no other
            // label appeared.
            assertEquals(7, bounds.size());
        }
        finally
        {
            frame.dispose();
        }
    }

    private static void assertPlaced(Rectangle bounds, int x, int y)
    {
        assertEquals(new Point(x, y), bounds.getLocation());
        // Any positive width and height pass, so only the location is pinned.
        assertTrue(bounds.width > 0 && bounds.height > 0);
    }
}
