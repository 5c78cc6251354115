/*
 * Runs one custom job step on its own thread. When started, run writes the step's files to the
 * temp directory and takes credentials from the step, or else from the host entity. It then finds
 * the physical host through a host factory that supports the host's operating system and runs the
 * command with those files. Finally it records the outcome in a UserExitFlowResult and a Progress
 * value and deletes the files. Callers start the thread, can poll getProgress and
 * getProgressMessage or block in waitFor, and get a non-null result only once the thread has
 * ended. Every return path out of run sets the progress, the result and the end time.
 */
package com.hp.asi.core.impl.invocation;

import com.hp.asi.core.api.common.Progress;
import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.api.host.Host;
import com.hp.asi.core.api.host.HostCommunicationException;
import com.hp.asi.core.api.host.HostFactory;
import com.hp.asi.core.api.host.enums.HostOperatingSystem;
import com.hp.asi.core.api.remote.SSHResult;
import com.hp.asi.core.api.remote.SSHTimedOutException;
import com.hp.asi.core.api.repository.RepositoryEntity;
import com.hp.asi.core.api.repository.RepositoryUserExitStep;
import com.hp.asi.core.api.workflow.Flow;
import com.hp.asi.core.api.workflow.FlowResult;
import com.hp.asi.core.api.workflow.Workflow;
import com.hp.asi.core.impl.operational.FactoryAccess;
import com.hp.asi.core.util.LoggingHelper;
import com.hp.asi.core.util.RepositoryHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Because it extends Thread, the flow runs only after start() is called; getResult and waitFor
 * rely on the thread's alive state.
 */
public class UserStepFlow extends Thread implements Flow
{
  /**
   * Start time.
   */
  private Date startDate = null;

  /**
   * End time.
   */
  private volatile Date endDate = null;

  /**
   * Flow progress
   */
  private volatile Progress flowProgress = Progress.IN_PROGRESS;

  /**
   * A string buffer to hold updates about flow execution progress
   */
  private StringBuffer progressBuffer = new StringBuffer();

  /**
   * Flow result
   */
  private UserExitFlowResult result = null;
  
  /**
   * Step definition read by run: name, credentials, command, host entity and file contents.
   */
  private RepositoryUserExitStep userExit = null;
  
  /**
   * Shared factory access captured when the class loads; run asks it for the host factories.
   */
  private static FactoryAccess fa = FactoryAccess.getInstance();

  /**
   * 1000 * 60 * 5 = 300,000 ms, the five-minute bound used by waitFor().
   */
  private static final long DEFAULT_WAIT_TIME = 1000 * 60 * 5;
  
  private static final String failedMsg = "" +
  		"Failed to complete custom job step. Please refer to log file for more details.";

  private static final String successMsg = "Custom job step " +
  		" completed successfully.";
  
  public UserStepFlow(RepositoryUserExitStep userExit)
  {
    this.userExit = userExit;
  }
  
  @Override
  public void cancel() throws UnsupportedOperationException
  {
    // Matches supportCancel returning false: the step always runs to its end.
    throw new UnsupportedOperationException();
  }

  @Override
  public Date getEndTime()
  {
    return endDate;
  }

  @Override
  public String getFlowID()
  {
    // The flow has no identifier and no owning workflow, so both getters return null.
    return null;
  }

  @Override
  public Progress getProgress()
  {
    return flowProgress;
  }

  @Override
  public String getProgressMessage()
  {
    // StringBuffer is synchronized, so callers can read the message while run is still appending
    // to it.
    return progressBuffer.toString();
  }

  @Override
  public FlowResult getResult()
  {
    // Returns null while the step runs. Thread termination, as seen by isAlive returning false,
    // makes the result written by run visible here. Before start, isAlive is also false, and the
    // result is still null.
    if (isAlive())
    {
      return null;
    }
    return result;
  }

  @Override
  public Date getStartTime()
  {
    return startDate;
  }

  @Override
  public Workflow getWorkflow()
  {
    return null;
  }

  /**
   * Custom user steps are not cancellable.
   */
  @Override
  public boolean supportCancel()
  {
    return false;
  }

  @Override
  public Progress waitFor()
  {
    try
    {
      // Waits at most five minutes; if the step is still running, IN_PROGRESS is returned.
      this.join(DEFAULT_WAIT_TIME);
    }
    catch (InterruptedException e)
    {
      // The caller's interrupt status is kept.
      Thread.currentThread().interrupt();
    }
    return this.flowProgress;
  }

  @Override
  public Progress waitFor(long millis)
  {
    try
    {
      // join(0) waits until the thread ends; a negative value makes join throw
      // IllegalArgumentException, which is not caught here.
      this.join(millis);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
    return this.flowProgress;
  }

  /**
   * Writes each map entry's bytes to a temp file named by its key and returns the files in the
   * map's iteration order, so run can pass them to the host and delete them afterwards.
   */
  private List<File> getUserExitFiles(Map<String, byte[]> fileContent)
  {
    List<File> userExitFiles = new ArrayList<File>();
    
    Set<Entry<String, byte[]>> entrySet = fileContent.entrySet();
    for (Entry<String, byte[]> entry : entrySet)
    {
      // The file is named inside java.io.tmpdir, whether or not that value ends with a separator.
      String tmpDir = System.getProperty("java.io.tmpdir");
      String fileName = entry.getKey();
      byte[] fileData = entry.getValue();
      
      File dataFile = new File(tmpDir, fileName);
      // Rejects names that resolve outside the temp directory, for example through "..". The
      // exception, like a failed write, reaches the Throwable handler in run, and files written for
      // earlier entries stay on disk.
      if (!isInsideDirectory(new File(tmpDir), dataFile))
      {
        throw new IllegalArgumentException("Invalid custom job step file name \"" + fileName + "\".");
      }
      FileOutputStream fos = null;
      ByteArrayInputStream bis = null;
      try
      {
        fos = new FileOutputStream(dataFile);
        // Copies in 512-byte chunks; for example, 1300 bytes are written as 512, 512 and 276.
        byte[] buffer = new byte[512];
        bis = new ByteArrayInputStream(fileData);
        int len;
        while ((len = bis.read(buffer)) != -1) 
        {
          fos.write(buffer, 0, len);
        }
        // Closing inside the try turns a failed close into IllegalStateException; the close in the
        // finally block covers exits before this point and has no effect after it.
        fos.flush();
        fos.close();
      }
      catch(Exception e)
      {
        throw new IllegalStateException("Could not write custom job step file \"" + fileName
            + "\".", e);
      }
      finally
      {
        try
        {
          if (fos != null)
          {
            fos.close();
          }
        }
        catch (IOException e)
        {
        }
      }
      // A file is listed only after its write succeeded, so a failing entry is not in the returned
      // list.
      userExitFiles.add(dataFile);
    }
    return userExitFiles;
  }

  /**
   * Canonical paths resolve ".." and symbolic links. The separator is appended so that a base of
   * /tmp/a does not accept /tmp/ab/x, and a name resolving to the base itself fails the prefix
   * test. A path that cannot be resolved counts as outside.
   */
  private static boolean isInsideDirectory(File baseDir, File file)
  {
    try
    {
      String basePath = baseDir.getCanonicalPath();
      if (!basePath.endsWith(File.separator))
      {
        basePath = basePath + File.separator;
      }
      return file.getCanonicalPath().startsWith(basePath);
    }
    catch (IOException e)
    {
      return false;
    }
  }
  
  @Override
  public void run()
  {
    List<File> userScriptsList = null;
    try
    {
      // Set by the running thread, so getStartTime returns null until run begins.
      this.startDate = new Date();
      this.result = new UserExitFlowResult();

      this.progressBuffer
          .append("Started executing custom job step " + this.userExit.getName() + " ...\n");
      String hostAdminUsername = this.userExit.getUsername();
      String hostAdminPassword = this.userExit.getPassword();
      String userCommand = this.userExit.getCommand();
      RepositoryEntity host = this.userExit.getHost();
      String hostName = RepositoryHelper.getParameterValue(host, "HostName");
      // If either step credential is missing, both are replaced from the host entity, so the
      // username and password always come from the same source.
      if (hostAdminUsername == null || hostAdminPassword == null)
      {
        hostAdminUsername = RepositoryHelper.getParameterValue(host, "Admin Username");
        hostAdminPassword = RepositoryHelper.getParameterValue(host, "Admin Password");
      }
      // An unknown or missing operating-system value makes valueOf throw, and the Throwable
      // handler fails the step before any file is written.
      HostOperatingSystem hostOS = HostOperatingSystem.valueOf(
          RepositoryHelper.getParameterValue(host, "Operating System"));
      // Files are written before the host is looked up, and removed when the step ends.
      userScriptsList = this.getUserExitFiles(this.userExit.getFileContent());
      this.progressBuffer.append("Getting host object with hostname \"" + hostName + "\"...\n");
      String physicalHostName; // the physical host of the hostEntity
      Host physicalHost = null;
      // Factories that do not list the OS are skipped. The first supporting factory decides the
      // outcome: a host stops the search, while a communication error, an empty name or a null
      // host fails the step without trying later factories.
      List<? extends HostFactory> hostFactories = fa.getHostFactories();
      for (HostFactory hostFactory : hostFactories)
      {
        List<HostOperatingSystem> supportedSystems = hostFactory.getSupportedSystems();

        if (!supportedSystems.contains(hostOS))
        {
          continue;
        }

        try
        {
          // get the physical hostname from the HostFactory..

          physicalHostName = hostFactory.getPhysicalHostname(hostName, hostAdminUsername,
              hostAdminPassword);
          if (physicalHostName.isEmpty())
          {
            String outputMsg = "Could not obtain the physical hostname for host \"" + hostName + "\".";
            String outputDetailsMsg = "Empty physical hostname was returned by HostFactory.";
            this.progressBuffer.append(failedMsg);
            LoggingHelper.log(Severity.ERROR, outputMsg, null, outputDetailsMsg);
            this.result.setSuccess(false);
            this.result.setOutput(outputMsg);
            this.flowProgress = Progress.FAILED;
            this.endDate = new Date();
            return;
          }
          // create the physical host object from the physical host name
          physicalHost = hostFactory.getHost(physicalHostName);

          if (physicalHost != null)
          {
            break;
          }
        }

        catch (HostCommunicationException e)
        {
          String outputMsg = "Host communication error "
              + "while trying to retrieve physical host " + hostName + "\".";
          this.progressBuffer.append(failedMsg);
          LoggingHelper.logException(outputMsg, e);
          this.result.setSuccess(false);
          this.result.setException(e);
          this.result.setOutput(outputMsg);
          this.flowProgress = Progress.FAILED;
          this.endDate = new Date();
          return;
        }
        if (physicalHost == null)
        {
          String outputMsg = "Specified host \"" + physicalHostName + "\" does not exist.";
          String outputDetailsMsg = "Host does not exist.  "
              + "Please make sure entity exist for the specified host \""
              + physicalHostName + "\".";
          String logDetailsMsg = "HostFactory returned null for host "
              + "\"" + physicalHostName + "\".";
          this.progressBuffer.append(failedMsg);
          LoggingHelper.log(Severity.ERROR, outputMsg, outputDetailsMsg, logDetailsMsg);
          this.result.setSuccess(false);
          this.result.setOutput(outputDetailsMsg);
          this.flowProgress = Progress.FAILED;
          this.endDate = new Date();
          return;
        }
      }
      // Only reached with no host when no factory lists the OS, including when the factory list is
      // empty.
      if (physicalHost == null)
      {
        String outputMsg = "No host factory supports the operating system " + hostOS
            + " of host \"" + hostName + "\".";
        this.progressBuffer.append(failedMsg);
        LoggingHelper.log(Severity.ERROR, outputMsg, null, null);
        this.result.setSuccess(false);
        this.result.setOutput(outputMsg);
        this.flowProgress = Progress.FAILED;
        this.endDate = new Date();
        return;
      }
      this.progressBuffer.append("Retrieved physical host " + hostName + "\"...\n");
      // A step without a command succeeds without running anything, but only after the host was
      // resolved; its files are still deleted in the finally block.
      if (userCommand == null)
      {
        String outputMsg = "Custom job step has no command. So, "
            + "finished running the custom job step successfully \".";
        
        this.progressBuffer.append(successMsg);
        LoggingHelper.log(Severity.INFORMATION,"Custom job step "
            + this.userExit.getName() + " finished successfully" + "\"."
            ,outputMsg, null);
        this.result.setSuccess(true);
        this.result.setOutput(outputMsg);
        this.flowProgress = Progress.COMPLETED;
        this.endDate = new Date();
        return;
      }
      this.progressBuffer.append("Running the user scripts " + "\"");
      // Passed unchanged as the timeout argument to runScript.
      long timeout = 0;
      SSHResult runScriptOutput = null;
      try
      {
        runScriptOutput = physicalHost.runScript(userScriptsList, 
            userCommand, hostAdminUsername, hostAdminPassword, timeout);
      }
      catch (HostCommunicationException e)
      {
        String outputMsg = "Host communication error "
            + "while trying to run user scripts on host " + hostName + "\".";
        this.progressBuffer.append(failedMsg);
        LoggingHelper.logException(outputMsg, e);
        this.result.setSuccess(false);
        this.result.setException(e);
        this.result.setOutput(outputMsg);
        this.flowProgress = Progress.FAILED;
        this.endDate = new Date();
        return;
      }
      catch (SSHTimedOutException e)
      {
        String outputMsg = "SSH Time out error "
            + "while trying to run user scripts on host " + hostName + "\".";
        this.progressBuffer.append(failedMsg);
        LoggingHelper.logException(outputMsg, e);
        this.result.setSuccess(false);
        this.result.setException(e);
        this.result.setOutput(outputMsg);
        this.flowProgress = Progress.FAILED;
        this.endDate = new Date();
        return;
      }
      // The error output is used only in the failure log, not in the result.
      String runScriptErrorOutput = runScriptOutput.getErrorOutputAsString();
      String runScriptStandardOutput = runScriptOutput.getOutputAsString();
      int returnCode = runScriptOutput.getReturnCode();
      // A word beginning with "SUCCESS" in standard output, in any case, counts as success even
      // with a non-zero return code; "unsuccessful" does not. This check comes first.
      if (runScriptStandardOutput != null && Pattern.compile("\\bSUCCESS", Pattern.CASE_INSENSITIVE)
          .matcher(runScriptStandardOutput).find())
      {
        String outputMsg = "Custom job task returned SUCCESS "
            + "on executing the command " + userCommand + " on "
            + "host " + hostName + ".";
        this.progressBuffer.append(successMsg);
        LoggingHelper.log(Severity.INFORMATION,"Custom job step "
            + this.userExit.getName() + " finished successfully" + "\".",outputMsg, 
            null);
        this.result.setSuccess(true);
        this.result.setOutput(outputMsg);
        this.flowProgress = Progress.COMPLETED;
        this.endDate = new Date();
        return;
      }
      else if (returnCode == 0)
      {
        String outputMsg = "Custom job task returned error code = 0 "
            + "on executing the command "
            + userCommand + " on " + "host " + hostName + ".";
        this.progressBuffer.append(successMsg);
        LoggingHelper.log(Severity.INFORMATION,
            "Custom job step " + this.userExit.getName()
            + " finished successfully" + "\".",outputMsg,null);
        this.result.setSuccess(true);
        this.result.setOutput(outputMsg);
        this.flowProgress = Progress.COMPLETED;
        this.endDate = new Date();
        return;
      }
      else
      {
        String outputMsg = "Error occured while executing custom job task"
            + " on host " + hostName + ". Return code = " + returnCode;
        // Unlike the other failure paths, this one adds the return code to the progress message as
        // well as to the result.
        this.progressBuffer.append(failedMsg);
        this.progressBuffer.append(outputMsg);
        LoggingHelper.log(Severity.ERROR, "Custom job step " + this.userExit.getName() + " failed" + ".",
            outputMsg, runScriptErrorOutput);
        this.result.setSuccess(false);
        this.result.setOutput(outputMsg);
        this.flowProgress = Progress.FAILED;
        this.endDate = new Date();
        return;
      }
    }
    catch (Throwable t)
    {
      String outputMsg = "Unknow problem while executing custom job step " 
          + this.userExit.getName();
      this.progressBuffer.append(failedMsg);
      LoggingHelper.logThrowable(outputMsg, t);
      this.result.setSuccess(false);
      this.result.setOutput(outputMsg);
      this.flowProgress = Progress.FAILED;
      this.endDate = new Date();
    }
    finally
    {
      // Runs after every return above. The list is null when run failed before writing files.
      // Deletion results are ignored.
      if (userScriptsList != null)
      {
        for (File userScript : userScriptsList)
        {
          userScript.delete();
        }
      }
    }
  }

  /**
   * Mutable holder filled only by run. It reports failure with null output and exception until
   * set; an exception is recorded only for host communication errors and SSH timeouts.
   */
  private static final class UserExitFlowResult implements FlowResult
  {
    private String output = null;
    
    private boolean result = false;
    
    private Exception exception = null;
    
    @Override
    public Exception getException()
    {
      return exception;
    }

    @Override
    public String getOutput()
    {
      return output;
    }

    @Override
    public boolean isSuccess()
    {
      return result;
    }
    
    public void setSuccess(boolean result)
    {
      this.result = result;
    }
    
    public void setOutput(String output)
    {
      this.output = output;
    }
    
    public void setException(Exception e)
    {
      this.exception = e;
    }
  }
}
