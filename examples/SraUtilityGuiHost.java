import com.hp.asi.vmware.srm.util.password.gui.SraUtilityGui;

import javax.swing.JFrame;

/**
 * Does an applet host's part for SraUtilityGui: puts the applet in a window, calls init() and
 * start(), and shows it at the applet's size.
 */
public class SraUtilityGuiHost
{
    public static void main(String[] args)
    {
        SraUtilityGui applet = new SraUtilityGui();
        JFrame frame = new JFrame("SraUtilityGui");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        applet.init();
        applet.start();
        frame.setSize(applet.getSize());
        frame.setVisible(true);
    }
}
