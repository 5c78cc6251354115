package com.hp.asi.vmware.srm.util.password.gui;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.dyno.visual.swing.layouts.Constraints;
import org.dyno.visual.swing.layouts.GroupLayout;
import org.dyno.visual.swing.layouts.Leading;

/**
 * Applet that lays out the password-change form.
 */
public class SraUtilityGui extends JApplet {

	private static final long serialVersionUID = 1L;

	/**
	 * Initializes the applet SraUtilityGui
	 */
	@Override
	public void init() {
		try {
			// Builds the components on the event dispatch thread and blocks init until that
			// finishes. Interruption or errors thrown inside are only printed.
			EventQueue.invokeAndWait(new Runnable() {

				@Override
				public void run() {
					initComponents();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Lays out the components of this applet
	 */
	private void initComponents() {
        // This also runs from the constructor. The getters cache their components, so the second
        // run re-adds the same instances instead of creating new ones.
        add(getJPanel0(), BorderLayout.EAST);
        add(getJInternalFrame0(), BorderLayout.CENTER);
        // The applet size is 593 x 268 pixels.
        setSize(593, 268);
	}

	private JPanel jPanel0;
	private JButton OkButton;
	private JButton jButton2;
	private JTextField userNameField;
	private JPasswordField jPasswordField0;
	private JPasswordField jPasswordField1;
	private JPasswordField jPasswordField2;
	private JLabel jLabel0;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JButton reStorebutton;
	private JInternalFrame jInternalFrame0;

	/**
	 * This method initializes jInternalFrame0	
	 * 	
	 * @return javax.swing.JInternalFrame	
	 */
	public JInternalFrame getJInternalFrame0() {
		// Created once. Later calls return the same frame with its children already added.
		if (jInternalFrame0 == null) {
	    	jInternalFrame0 = new JInternalFrame();
	    	jInternalFrame0.setTitle("Password Manager Utility ");
	    	jInternalFrame0.setVisible(true);
	    	jInternalFrame0.setLayout(new GroupLayout());
	    	jInternalFrame0.add(getJButton1(), new Constraints(new Leading(87, 10, 10), new Leading(194, 10, 10)));
	    	jInternalFrame0.add(getJLabel0(), new Constraints(new Leading(360, 10, 10), new Leading(-21, 10, 10)));
	    	jInternalFrame0.add(getJLabel1(), new Constraints(new Leading(144, 10, 10), new Leading(36, 12, 12)));
	    	jInternalFrame0.add(getJLabel2(), new Constraints(new Leading(140, 10, 10), new Leading(79, 12, 12)));
	    	jInternalFrame0.add(getJLabel3(), new Constraints(new Leading(140, 12, 12), new Leading(117, 12, 12)));
	    	jInternalFrame0.add(getJLabel4(), new Constraints(new Leading(140, 12, 12), new Leading(150, 12, 12)));
	    	jInternalFrame0.add(getJTextField0(), new Constraints(new Leading(309, 158, 10, 10), new Leading(32, 24, 12, 12)));
	    	jInternalFrame0.add(getJPasswordField0(), new Constraints(new Leading(311, 161, 12, 12), new Leading(74, 12, 12)));
	    	// The offsets place jPasswordField2 near jLabel3, the new password (107 vs 117), and
	    	// jPasswordField1 near jLabel4, the confirmation (143 vs 150). The field numbers do
	    	// not follow the on-screen order.
	    	jInternalFrame0.add(getJPasswordField2(), new Constraints(new Leading(311, 160, 12, 12), new Leading(107, 12, 12)));
	    	jInternalFrame0.add(getJPasswordField1(), new Constraints(new Leading(311, 160, 12, 12), new Leading(143, 10, 10)));
	    	jInternalFrame0.add(getJButton0(), new Constraints(new Leading(378, 10, 10), new Leading(188, 10, 10)));
	    	jInternalFrame0.add(getJButton2(), new Constraints(new Leading(234, 10, 10), new Leading(192, 10, 10)));
		}
		return jInternalFrame0;
	}

	   private JButton getJButton0() {
		      if (reStorebutton == null) {
		    	  reStorebutton = new JButton();
		    	  reStorebutton.setText("Restore");
		      }
		      return reStorebutton;
		   }

		   private JLabel getJLabel4() {
		      if (jLabel4 == null) {
		    	  jLabel4 = new JLabel();
		    	  jLabel4.setText("Confimr the new password");
		      }
		      return jLabel4;
		   }

		   private JLabel getJLabel3() {
		      if (jLabel3 == null) {
		    	  jLabel3 = new JLabel();
		    	  jLabel3.setText("Enter the new password");
		      }
		      return jLabel3;
		   }

		   private JLabel getJLabel2() {
		      if (jLabel2 == null) {
		    	  jLabel2 = new JLabel();
		    	  jLabel2.setText("Enter the existing password");
		      }
		      return jLabel2;
		   }

		   private JLabel getJLabel1() {
		      if (jLabel1 == null) {
		    	  jLabel1 = new JLabel();
		    	  jLabel1.setText("User Name");
		      }
		      return jLabel1;
		   }

		   private JLabel getJLabel0() {
		      if (jLabel0 == null) {
		    	  jLabel0 = new JLabel();
		    	  jLabel0.setText("jLabel0");
		      }
		      return jLabel0;
		   }

		   private JPasswordField getJPasswordField2() {
		      if (jPasswordField2 == null) {
		    	  jPasswordField2 = new JPasswordField();
		    	  // The placeholder text is the field's real content, shown as bullets.
		    	  // getPassword returns it until the user edits the field.
		    	  jPasswordField2.setText("jPasswordField2");
		    	  jPasswordField2.setEchoChar('\u2022');
		      }
		      return jPasswordField2;
		   }

		   private JPasswordField getJPasswordField1() {
		      if (jPasswordField1 == null) {
		    	  jPasswordField1 = new JPasswordField();
		    	  jPasswordField1.setText("jPasswordField1");
		    	  jPasswordField1.setEchoChar('\u2022');
		      }
		      return jPasswordField1;
		   }

		   private JPasswordField getJPasswordField0() {
		      if (jPasswordField0 == null) {
		    	  jPasswordField0 = new JPasswordField();
		    	  jPasswordField0.setText("jPasswordField0");
		    	  jPasswordField0.setEchoChar('\u2022');
		      }
		      return jPasswordField0;
		   }

		   private JTextField getJTextField0() {
		      if (userNameField == null) {
		    	  userNameField = new JTextField();
		    	  // "admin" matches the key SraPasswordUtility uses. The field is disabled, so it
		    	  // cannot be edited.
		    	  userNameField.setText("admin");
		    	  userNameField.setEnabled(false);
		      }
		      return userNameField;
		   }

		   private JButton getJButton2() {
		      if (jButton2 == null) {
		    	  jButton2 = new JButton();
		    	  jButton2.setText("cancel");
		      }
		      return jButton2;
		   }

		   private JButton getJButton1() {
		      if (OkButton == null) {
		    	  OkButton = new JButton();
		    	  OkButton.setText("OK");
		      }
		      return OkButton;
		   }

	private JPanel getJPanel0() {
		if (jPanel0 == null) {
	    	jPanel0 = new JPanel();
	    	jPanel0.setLayout(new GroupLayout());
		}
		return jPanel0;
	}
	
	/**
	 * This is the default constructor
	 */
	public SraUtilityGui() {
		super();
		initComponents();
	}


}
