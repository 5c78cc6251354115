/*
 * Swing applet that lays out a password-change form: a fixed user name, fields for the existing,
 * new and confirmed password, and OK, cancel and Restore buttons. Each component is built lazily
 * by its own getter and cached in a field. getJInternalFrame0 places them on an internal frame
 * with the GroupLayout from org.dyno.visual.swing.layouts. initComponents adds that frame and an
 * empty side panel to the applet; it runs from the constructor and again from init on the event
 * dispatch thread.
 */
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

public class SraUtilityGui extends JApplet {

	private static final long serialVersionUID = 1L;

	/**
	 * Initializes the applet SraUtilityGui
	 */
	@Override
	public void init() {
		try {
			// invokeAndWait blocks until initComponents has run on the event dispatch thread,
			// where Swing components are meant to be touched; any failure, including an interrupt,
			// is only printed.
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
        // Runs twice, from the constructor and from init; the getters return cached instances, and
        // Swing's add detaches a component from its current parent first, so the second call
        // duplicates nothing.
        add(getJPanel0(), BorderLayout.EAST);
        add(getJInternalFrame0(), BorderLayout.CENTER);
        setSize(593, 268);
	}

	private JPanel jPanel0;
	private JButton okButton;
	private JButton cancelButton;
	private JTextField userNameField;
	private JPasswordField existingPasswordField;
	private JPasswordField confirmPasswordField;
	private JPasswordField newPasswordField;
	private JLabel jLabel0;
	private JLabel userNameLabel;
	private JLabel existingPasswordLabel;
	private JLabel newPasswordLabel;
	private JLabel confirmPasswordLabel;
	private JButton restoreButton;
	private JInternalFrame jInternalFrame0;

	/**
	 * This method initializes jInternalFrame0	
	 * 	
	 * @return javax.swing.JInternalFrame	
	 */
	public JInternalFrame getJInternalFrame0() {
		// Built once; later calls return the cached frame, so the layout below runs only on the
		// first call.
		if (jInternalFrame0 == null) {
	    	jInternalFrame0 = new JInternalFrame();
	    	jInternalFrame0.setTitle("Password Manager Utility ");
	    	// A JInternalFrame starts hidden, so without this call none of the form would show.
	    	jInternalFrame0.setVisible(true);
	    	jInternalFrame0.setLayout(new GroupLayout());
	    	// Each Constraints pairs a horizontal and a vertical Leading whose first argument is
	    	// the offset from the leading edge: labels start near x 140, fields near x 310, and
	    	// the three buttons sit in one row around y 190.
	    	jInternalFrame0.add(getOkButton(), new Constraints(new Leading(87, 10, 10), new Leading(194, 10, 10)));
	    	// The negative vertical offset of -21 places this label above the top edge of the
	    	// frame's content area.
	    	jInternalFrame0.add(getJLabel0(), new Constraints(new Leading(360, 10, 10), new Leading(-21, 10, 10)));
	    	jInternalFrame0.add(getUserNameLabel(), new Constraints(new Leading(144, 10, 10), new Leading(36, 12, 12)));
	    	jInternalFrame0.add(getExistingPasswordLabel(), new Constraints(new Leading(140, 10, 10), new Leading(79, 12, 12)));
	    	jInternalFrame0.add(getNewPasswordLabel(), new Constraints(new Leading(140, 12, 12), new Leading(117, 12, 12)));
	    	jInternalFrame0.add(getConfirmPasswordLabel(), new Constraints(new Leading(140, 12, 12), new Leading(150, 12, 12)));
	    	jInternalFrame0.add(getUserNameField(), new Constraints(new Leading(309, 158, 10, 10), new Leading(32, 24, 12, 12)));
	    	jInternalFrame0.add(getExistingPasswordField(), new Constraints(new Leading(311, 161, 12, 12), new Leading(74, 12, 12)));
	    	// Each password field sits a few pixels above its label (107 vs 117, 143 vs 150).
	    	jInternalFrame0.add(getNewPasswordField(), new Constraints(new Leading(311, 160, 12, 12), new Leading(107, 12, 12)));
	    	jInternalFrame0.add(getConfirmPasswordField(), new Constraints(new Leading(311, 160, 12, 12), new Leading(143, 10, 10)));
	    	jInternalFrame0.add(getRestoreButton(), new Constraints(new Leading(378, 10, 10), new Leading(188, 10, 10)));
	    	jInternalFrame0.add(getCancelButton(), new Constraints(new Leading(234, 10, 10), new Leading(192, 10, 10)));
		}
		return jInternalFrame0;
	}

	   private JButton getRestoreButton() {
		      if (restoreButton == null) {
		    	  restoreButton = new JButton();
		    	  restoreButton.setText("Restore");
		      }
		      return restoreButton;
		   }

		   private JLabel getConfirmPasswordLabel() {
		      if (confirmPasswordLabel == null) {
		    	  confirmPasswordLabel = new JLabel();
		    	  confirmPasswordLabel.setText("Confimr the new password");
		      }
		      return confirmPasswordLabel;
		   }

		   private JLabel getNewPasswordLabel() {
		      if (newPasswordLabel == null) {
		    	  newPasswordLabel = new JLabel();
		    	  newPasswordLabel.setText("Enter the new password");
		      }
		      return newPasswordLabel;
		   }

		   private JLabel getExistingPasswordLabel() {
		      if (existingPasswordLabel == null) {
		    	  existingPasswordLabel = new JLabel();
		    	  existingPasswordLabel.setText("Enter the existing password");
		      }
		      return existingPasswordLabel;
		   }

		   private JLabel getUserNameLabel() {
		      if (userNameLabel == null) {
		    	  userNameLabel = new JLabel();
		    	  userNameLabel.setText("User Name");
		      }
		      return userNameLabel;
		   }

		   private JLabel getJLabel0() {
		      if (jLabel0 == null) {
		    	  jLabel0 = new JLabel();
		    	  jLabel0.setText("jLabel0");
		      }
		      return jLabel0;
		   }

		   private JPasswordField getNewPasswordField() {
		      if (newPasswordField == null) {
		    	  newPasswordField = new JPasswordField();
		    	  // setText gives the field initial content, which getPassword returns until the
		    	  // user edits it.
		    	  newPasswordField.setText("jPasswordField2");
		    	  // The echo char replaces each typed character on screen only; getPassword still
		    	  // returns the real text.
		    	  newPasswordField.setEchoChar('\u2022');
		      }
		      return newPasswordField;
		   }

		   private JPasswordField getConfirmPasswordField() {
		      if (confirmPasswordField == null) {
		    	  confirmPasswordField = new JPasswordField();
		    	  confirmPasswordField.setText("jPasswordField1");
		    	  confirmPasswordField.setEchoChar('\u2022');
		      }
		      return confirmPasswordField;
		   }

		   private JPasswordField getExistingPasswordField() {
		      if (existingPasswordField == null) {
		    	  existingPasswordField = new JPasswordField();
		    	  existingPasswordField.setText("jPasswordField0");
		    	  existingPasswordField.setEchoChar('\u2022');
		      }
		      return existingPasswordField;
		   }

		   private JTextField getUserNameField() {
		      if (userNameField == null) {
		    	  userNameField = new JTextField();
		    	  userNameField.setText("admin");
		    	  // Disabled so the name can't be edited; it shows admin, the same fixed name the
		    	  // console utility writes under.
		    	  userNameField.setEnabled(false);
		      }
		      return userNameField;
		   }

		   private JButton getCancelButton() {
		      if (cancelButton == null) {
		    	  cancelButton = new JButton();
		    	  cancelButton.setText("cancel");
		      }
		      return cancelButton;
		   }

		   private JButton getOkButton() {
		      if (okButton == null) {
		    	  okButton = new JButton();
		    	  okButton.setText("OK");
		      }
		      return okButton;
		   }

	private JPanel getJPanel0() {
		if (jPanel0 == null) {
	    	jPanel0 = new JPanel();
	    	// Gets a GroupLayout but no components, and sits at the applet's east edge beside the
	    	// frame.
	    	jPanel0.setLayout(new GroupLayout());
		}
		return jPanel0;
	}
	
	/**
	 * This is the default constructor
	 */
	public SraUtilityGui() {
		super();
		// Building here as well gives an instance created outside an applet container its full
		// layout before init is called.
		initComponents();
	}


}
