/*
 * Changes the stored admin password in a properties file, either interactively at the console or
 * in one step from command-line arguments. main picks the mode from the argument count. In console
 * mode it loads the shared passwordProperties and checks the old password through verify, which
 * decrypts the stored entry with Encryptor and compares it. New entries pass isPasswordValid and a
 * confirmation prompt before change encrypts the password, puts it under the admin key and writes
 * the whole Properties object back to propertyFileName. The static fields are state shared by all
 * methods, so passwordProperties and propertyFileName must be set before verify or change runs.
 */
package com.hp.asi.vmware.srm.util.password;

import com.hp.asi.core.util.Encryptor;

import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class SraPasswordUtility 
{  
	    /**
	     * Null when the JVM has no interactive console, such as with redirected input; main tests
	     * this before the first prompt, while verify and isPasswordValid print through it without
	     * a check.
	     */
	    public static Console   consoleControl   = System.console();
	    public static String    propertyFileName = ("..//authentication//syscopy_users.properties");
	    /**
	     * Shared between methods: main loads it from the file, verify reads the encrypted entry
	     * from it, and change sets the new entry and stores all of it.
	     */
	    public static Properties passwordProperties = new Properties();
	    /**
	     * Key of the single entry that verify reads and change writes; also shown in the success
	     * message.
	     */
	    public static String    username = "admin";
	    public static String    CLI_NAME     = "Vmware SRM Plugin";
	    public static String    VERSION = "5.01.00";
	    public static String    APP_NAME     = "Password Manager Utility";
	    public static String    BANNER       = CLI_NAME + " " + VERSION + " " + APP_NAME + "\n"
                                           + "\nExample Corp. (c) 2012\n\n";
	    //this string hold the password rules
	    public static String PASSWORD_RULES = "PASSWORD RULES: %n"+"**The Password should begin and end with letters. %n" +"**It can contain numbers.%n" + "**Special characters are not allowed.%n" +"**The Password can have a minimum of 8 characters\n";
	    //main block of execution 
	    @SuppressWarnings("unused")
		public static void main(String[] args) throws IOException 
	    {
	        // Zero or one argument selects the interactive mode; with two or more, args[1] chooses
	        // the mode and args[0] is not read.
	        if(args.length <=1) 
	        {
	      	// Replaces the default path before anything is loaded, so interactive mode always
	      	// works on this relative path, resolved against the working directory.
	      	propertyFileName =("../Storage/JBoss/standalone/configuration/hpvmwaresra_users.properties");
	            // If no console found print error message and exit
	            if (consoleControl == null) 
	            {
	                System.err.println("No console.");
	                System.exit(1);
	            }
	            //Banner will be displayed
	            consoleControl.format(BANNER + "%n%n"+PASSWORD_RULES);
	           //The stored credentials are loaded from the properties file
	            passwordProperties.load(new FileInputStream(new File(propertyFileName)));
	            // newPasswordAttempts is never reset, so three failed new entries end the session
	            // even with old-password rounds left.
	            boolean verifyValue = false;
	            // Stays true until a new password and its confirmation match, and is set back to
	            // true after any rejected entry.
	            boolean newPasswordFlag = true;
	            // Counts old-password prompts whether the entry was right or not; a third round
	            // ends the outer loop.
	            int oldPasswordRounds = 0;
	            int newPasswordAttempts = 0;
	            try
	            {
	            // Trace: three wrong old passwords give rounds 1, 2 and 3, the loop exits and the
	            // limit message prints; a right old password followed by three rejected new ones
	            // raises attempts to 3 and breaks the inner loop, and the outer test then stops
	            // with rounds at 1.
	            do {
	                // enter the Password
	                char[] oldPassword = consoleControl.readPassword("%nEnter the old password: ");
	                //invokes the verify method and returns true or false
	                verifyValue = verify(oldPassword);
	                if (verifyValue) 
	                {
	                    consoleControl.format("%nINFO: The Password entered is correct.%nTo change the Password a new password must be entered %n %nPlease follow the password rules provided%n");
	                    // Each pass is one new-password attempt. Invalid, reused and mismatched
	                    // entries all count toward newPasswordAttempts.
	                    while (true) 
	                    {
	                        // Get new password
	                        char[] newPassword1 = consoleControl.readPassword("%nPlease enter the new password: ");
	                        // validity of the password entered is checked
	                        if (!isPasswordValid(newPassword1, oldPassword)) 
	                        {
	                            newPasswordFlag = true;
	                        } 
	                        else 
	                        {
	                            // Confirm new password
	                            char[] newPassword2 = consoleControl.readPassword("%nPlease confirm the new password: ");
	                            // validity of the confirmed password is checked
	                            if (!isPasswordValid(newPassword2, oldPassword)) {
	                                newPasswordFlag = true;
	                            } else {
	                                // Verify if new password and confirmed
	                                // password match
	                                newPasswordFlag = !Arrays.equals(newPassword1, newPassword2);
	                                if (!newPasswordFlag) 
	                                {
	                                    // Change password and store into
	                                    // property file
	                                    change(newPassword1);
	                                    consoleControl.format("%nINFO: Password for %s changed.%n", username);
	                                    // Returning here skips the limit check after the loop and
	                                    // ends main at once.
	                                    return;
	                                } 
	                                else 
	                                {
	                                    consoleControl.format("%nERROR: Passwords don't match. Please try again.%n");
	                                    //Erase the arrays
	                                    Arrays.fill(newPassword1, ' ');
	                                    Arrays.fill(newPassword2, ' ');
	                                }
	                            }
	                        }
	                        //checking the counter condition
	                        newPasswordAttempts++;
	                        // Breaking out sends control back to the old-password prompt, unless
	                        // the attempt limit also ends the outer loop.
	                        if (newPasswordAttempts >= 3 || (!newPasswordFlag && verifyValue)) 
	                        {
	                        	//erase the arrays
	                            Arrays.fill(oldPassword, ' ');
	                            break;
	                        }
	                    }
	                } 
	                
	                oldPasswordRounds++;
	            } while (oldPasswordRounds < 3 && newPasswordAttempts < 3);
	            // Once the loop has ended, one counter is at least 3, so the first test is false;
	            // the return then happens only when newPasswordFlag is false, and otherwise the
	            // limit message prints.
	            if ((newPasswordAttempts < 3 && oldPasswordRounds < 3) || !newPasswordFlag) {
	                return;
	            } else {
	                consoleControl.format("%nERROR: Maximum number of trys exceeded ...\nPlease restart the Utility again...%n");
	            }}
	            // catches the exception thrown when no value is entered
	            catch(NullPointerException ne)
	            {
	            	// A NullPointerException from anywhere in the loop lands here, for example
	            	// from verify when decryption failed and left the stored password null.
	            	System.out.println("%nERROR: No values entered \n"+"Solution: Please enter valid inputs \n"
	            			+"Message : "+ne.getMessage());
	            }
	        } 
	        
	        else if (args[1].equalsIgnoreCase("cli")) {
	            // Expected order is args[1] = cli, args[2] = new password, args[3] = properties
	            // file path. isPasswordValid is not applied here, and passwordProperties is not
	            // loaded on this path, so the stored file holds only the username entry.
	            propertyFileName = args[3];
	            //Change the password
	            change(args[2].toCharArray());
	        
	        }
	    }

	    /**
	     * Decrypts the stored entry for username and compares it char by char with the typed
	     * password, printing an error and returning false on a mismatch.
	     */
	    static boolean verify(char[] password) {
	        String adminpassword = null;
	        try
	        {
	        // If decryption throws one of the caught exceptions, adminpassword stays null and the
	        // toCharArray call below throws NullPointerException, which main's catch reports.
	        adminpassword = Encryptor.getInstance().decrypt(passwordProperties.getProperty(username));
	        }
	        // Various exceptions that could be thrown while encrytion and decryption 
	        catch(InvalidKeyException e)
	        {
	        System.out.println("%nERROR: Wrong Key-Value Pairing \n"+"Solution: Please enter valid inputs \n"
        			+"Message : "+e.getMessage());
	        }
	        catch(BadPaddingException e)
	        {
	        	System.out.println("%nERROR: Wrong encryption padding \n"+"Solution: Please enter valid inputs \n"
	        			+"Message : "+e.getMessage());
	        	
	        }
	        catch(IllegalBlockSizeException e)
	        {
	        	System.out.println("%nERROR: Wrong Access Blocks specified \n"+"Solution: Please enter valid inputs \n"
	        			+"Message : "+e.getMessage());
	        }
	        //verifying the entered password with stored password
	        boolean passwordMatches = Arrays.equals(adminpassword.toCharArray(),password);
	        if (!passwordMatches) {
	            consoleControl.format("%nERROR: Incorrect Password! Please try again.%n");
	            return false;
	        }
	        return true;
	    }

	    /**
	     * Encrypts the password, sets it under username and writes all of passwordProperties to
	     * propertyFileName. An encryption failure is reported but does not stop the write, so the
	     * file is then stored with the previous entry unchanged.
	     */
	    static void change(char[] password) {
	       try
	       {
	    	   passwordProperties.setProperty(username , Encryptor.getInstance().encrypt(String.valueOf(password)));
	    	       
	       }
	    		   // Various exceptions that could be thrown while encrytion and decryption 
	    		 catch(InvalidKeyException e)
	    	        {
	    			 System.out.println("%nERROR: Wrong Key-Value Pairing \n"+"Solution: Please enter valid inputs \n"
		        			+"Message : "+e.getMessage());
	    	        }
	    	        catch(BadPaddingException e)
	    	        {
	    	       
	    	        	System.out.println("%nERROR: Wrong encryption padding \n"+"Solution: Please enter valid inputs \n"
	    	        			+"Message : "+e.getMessage());
	    	        	
	    	        }
	    	        catch(IllegalBlockSizeException e)
	    	        {
	    	        	System.out.println("%nERROR: Wrong Access Blocks specified \n"+"Solution: Please enter valid inputs \n"
	    	        			+"Message : "+e.getMessage());
	    	        }
	       
	        //Store the Properties and report any exception if it occurs
	       try
	       {
	        // FileOutputStream truncates the file first, so afterwards the file holds exactly what
	        // passwordProperties contains.
	        passwordProperties.store(new FileOutputStream(new File(propertyFileName)),null);
	       }
	       
	       // Various exceptions that could be thrown while writing the properties file
	       
	       catch(FileNotFoundException e)
	       {
	    	   // FileNotFoundException is a subclass of IOException, so its catch must come first
	    	   // or the code will not compile.
	    	   System.out.println("ERROR: The Properties file is not found in the correct location \n Solution:\n"+
	    			   "Check if the file is present. Check if the name of the Properties file is correct. "
	    			   +"Check if the Utility is executed from the right location \n"+"Message:  " + e.getMessage());
	    	   
	       }
	       catch(IOException e)
	       {
	    	   System.out.println("ERROR: The Properties file is not accessible \n Solution:\n"+
	    			   "Check if the file is present. Check if the name of the Properties file is correct. "
	    			   +"Check if the Utility is executed from the right location."
	    			   +"Check if the file is has read/write permissions \n"+"Message:  " + e.getMessage());
	    	   	   
	    }
	    }

	    //Method to verify the validity of the entered password
	    static boolean isPasswordValid(char[] password, char[] oldPassword) {
	        // Checks run in order: null or empty, equal to the old password, then the pattern; the
	        // first failure prints its message and returns false. The null test must come first
	        // because String.valueOf on a null char array throws.
	        if (password == null || String.valueOf(password).equalsIgnoreCase("")) {
	            consoleControl.format("%nERROR: Password cannot be blank!");
	            return false;
	        }
	        // Arrays.equals is case-sensitive, so a case variant of the old password passes this
	        // test.
	        if (Arrays.equals(oldPassword, password)) 
	        {
	            consoleControl.format("%nERROR: The old password cannot be re-assigned again!");
	            return false;
	        }
	        // Pattern matching of the password using regular expression
	        String newPass = String.valueOf(password);
	        // Pattern.matches must cover the whole string: a letter, six or more word characters
	        // (letters, digits or underscore), then a letter, so at least 8 chars. Passw0rdA (9
	        // chars) passes, Passw0rd fails because it ends in a digit, and Abcdefg fails with
	        // only 7 chars.
	        if (!Pattern.matches("[A-Za-z]\\w{6,}[A-Za-z]$", newPass)) 
	        {
	            consoleControl.format("%nERROR: Invalid Password!Please follow the password rules provided!");
	            return false;
	        }
	        return true;
	    }
}
