package com.hp.asi.core.impl.config.cache;

import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.api.populate.PopulateHelper;
import com.hp.asi.core.api.populate.PopulateInfo;
import com.hp.asi.core.impl.operational.ApplicationConfiguration;
import com.hp.asi.core.impl.operational.FactoryAccess;
import com.hp.asi.core.util.CapacityConverter;
import com.hp.asi.core.util.LoggingHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.lang.management.ManagementFactory;

/**
 * The Periodic refresh manager class provides a method to register activity and the singleton
 * monitors activity and triggers a re-populate of the cache if the cache state and user activity
 * allow.
 */

public class PeriodicRefreshManager
{

  /**
   * The default refresh interval. This is the amount of time which must elapse since the last
   * completed populate for another populate to occur.
   */
  private static final long DEFAULT_REFRESH_INTERVAL = 1000 * 60 * 60;

  /**
   * The property name for refresh interval.
   */
  private static final String REFRESH_INTERVAL_PROPERTY_NAME = "Caching.RefreshInterval";

  /**
   * The default inactivity timeout. This is the amount of time which must elapse since the last
   * detected user activity for the application to be to be considered as in inactive.
   */
  private static final long DEFAULT_INACTIVITY_TIMEOUT = 1000 * 60 * 60 * 3;

  /**
   * The property name for the inactivity timeout.
   */
  private static final String INACTIVITY_TIMEOUT_PROPERTY_NAME = "Caching.InactivityTimeout";

  /**
   * The singleton instance.
   */
  private static PeriodicRefreshManager singleton = null;

  /**
   * This method provides access to the singleton instance.
   * 
   * @return - singleton instance.
   */
  public static synchronized PeriodicRefreshManager getInstance()
  {
    // Lazy creation under the class lock. The first call also starts the monitor thread.
    if (singleton == null)
    {
      singleton = new PeriodicRefreshManager();
    }
    return singleton;
  }

  /**
   * True if the application is considered to be inactive.
   */
  private volatile boolean isInactive = false;

  /**
   * The last activity that has occurred on this application. The singleton will wake up when
   * activity is detected after it has determined that there has been inactivity. We use an
   * Object to make it null-able rather than a long.
   */
  private volatile Long lastActivity = null;

  /**
   * The monitor for the cache refresh and user activity.
   */
  private final Thread monitorThread;

  /**
   * The time to wait before refreshing the cache.
   */
  private final long refreshInterval;

  /**
   * The time to wait to consider the application as inactive.
   */
  private final long inactivityTimeout;

  /**
   * Private constructor, call {@link #getInstance()} instead.
   */
  private PeriodicRefreshManager()
  {
    // Both properties are milliseconds, because they are compared with Date.getTime() differences
    // and passed to Thread.sleep. A non-numeric value makes parseLong throw here, so getInstance
    // fails.
    String value = ApplicationConfiguration.getProperty(REFRESH_INTERVAL_PROPERTY_NAME);

    if (value != null)
    {
      refreshInterval = Long.parseLong(value);
    }
    else
    {
      // Default 1000 * 60 * 60 = 3,600,000 ms, one hour. The inactivity default is 10,800,000 ms,
      // three hours.
      refreshInterval = DEFAULT_REFRESH_INTERVAL;
    }

    value = ApplicationConfiguration.getProperty(INACTIVITY_TIMEOUT_PROPERTY_NAME);

    if (value != null)
    {
      inactivityTimeout = Long.parseLong(value);
    }
    else
    {
      inactivityTimeout = DEFAULT_INACTIVITY_TIMEOUT;
    }

    Runnable monitor = new Runnable()
    {

      @Override
      public void run()
      {
        // The loop never exits, so the monitor runs for the life of the process.
        for (;;)
        {
          Long wait = checkState();

          if (wait != null)
          {
            try
            {
              // An interrupt from activityOccurred ends the sleep early, and the loop re-checks
              // state at once.
              Thread.sleep(wait);
            }
            catch (InterruptedException e)
            {
              //This is a normal event.
            }
          }
          else
          {
            repopulate();
          }
        }
      }
    };

    monitorThread = new Thread(monitor);
    monitorThread.setName("Periodic cache refresh monitor");
    monitorThread.start();

  }

  /**
   * Check if it is time for a cache refresh. Returns the amount of time the monitor should wait
   * until it checks again, or null if a refresh should be driven now.
   * 
   * @return A time to wait before checking again or null to trigger a populate.
   */
  private Long checkState()
  {
    // Until the first activity is reported, no refresh ever happens. The monitor only re-checks
    // every refreshInterval.
    if (lastActivity == null)
    {
      //No activity has occurred yet.
      isInactive = true;
      return refreshInterval;
    }

    long now = new Date().getTime();
    // While inactive, the memory check runs once per refreshInterval, and no refresh is driven.
    if (now - lastActivity >= inactivityTimeout)
    {
      //Check for high memory utilization.
      checkMemory();
      isInactive = true;
      return refreshInterval;
    }
    isInactive = false;
    // The helper may not exist yet. In that case just check again after a full interval.
    PopulateHelper populateHelper = FactoryAccess.getInstance().getCachePopulateHelper();
    if (populateHelper == null)
    {
      return refreshInterval;
    }
    PopulateInfo info = populateHelper.getPopulateInfo();
    Date last = info.getLastPopulateCompletionTime();
    if (last == null)
    {
      //The cache is not yet populated, so just wait.
      return refreshInterval;
    }
    else if (info.isPrepopulating() || info.isRepopulating())
    {
      //Currently in the process of populating, so wait.
      return refreshInterval;
    }

    // Example: interval 3,600,000 ms and last completion 1,000,000 ms ago gives a sleep of
    // 2,600,000 ms.
    long timePassed = now - last.getTime();
    if (timePassed >= refreshInterval)
    {
      //Time to refresh the cache.
      return null;
    }
    else
    {
      //Wait until it is time for the populate. 
      return refreshInterval - timePassed;
    }
  }

  /**
   * Trigger a repopulate of the cache.
   */
  private void repopulate()
  {
    LoggingHelper.log(Severity.INFORMATION, "Periodic refresh of the cache has been triggered",
        "Starting a refresh of the cache.", null);
    PopulateHelper populateHelper = FactoryAccess.getInstance().getCachePopulateHelper();
    boolean stillPopulating = !populateHelper.startRepopulate();
    if (stillPopulating)
    {
      LoggingHelper.log(Severity.INFORMATION,
          "Periodic refresh of the cache did not start", "A populate may already be in progress.",
          null);
    }
  }

  /**
   * Notify the manager that activity has occurred on the application.
   */
  public void activityOccurred()
  {
    lastActivity = new Date().getTime();
    // The monitor is interrupted only when it last saw inactivity. While active, it keeps its
    // computed sleep.
    if (isInactive)
    {
      //wake up the background daemon. A populate will not begin until the next check is scheduled.
      //So there is some time for users to work with the cache before it is refreshed.
      monitorThread.interrupt();
    }
  }
  
  /**
   * Looks at the amount of memory being used by the application and either restarts the
   * application or logs a message stating the current memory utilization.
   */
  public static void checkMemory()
  {
    // The process id is taken as the text before '@' in the runtime name. Without an '@', indexOf
    // gives -1 and substring throws before the try, so the exception reaches the caller.
    String applicationName = ManagementFactory.getRuntimeMXBean().getName();
    String pid = applicationName.substring(0, applicationName.indexOf("@"));
    Process tasklistProcess = null;
    try
    {
      // Runs the Windows tasklist command for this process only, in LIST format, one field per
      // line.
      String processOutputCommand = "tasklist /FI \"PID eq " + pid + "\" /FO LIST";
      tasklistProcess = Runtime.getRuntime().exec(processOutputCommand);
      
      InputStream output = tasklistProcess.getInputStream();
      BufferedInputStream buffer = new BufferedInputStream(output);
      InputStreamReader reader = new InputStreamReader(buffer);
      BufferedReader tasklistOutput = new BufferedReader(reader);
      // Waits for the command to exit before its output is read.
      tasklistProcess.waitFor();
      
      //skip the first 5 lines
      tasklistOutput.readLine();
      // The fixed line count assumes tasklist's LIST layout. A missing sixth line yields null and
      // fails the matcher call, which lands in the catch below.
      tasklistOutput.readLine();
      tasklistOutput.readLine();
      tasklistOutput.readLine();
      tasklistOutput.readLine();
      
      //line 6 is the 'Mem Usage' line
      String memUsageLine = tasklistOutput.readLine();
      
      //find the beginning of the memory usage
      Pattern digitPattern = Pattern.compile("\\p{Digit}");
      Matcher digitMatcher = digitPattern.matcher(memUsageLine);
      // The result of find is not checked. If the line has no digit, start() throws
      // IllegalStateException, which is logged below.
      digitMatcher.find();
      
      //pull out the memory-usage string from the process' output
      String memoryUsageString = memUsageLine.substring(digitMatcher.start()).trim();
      // Uses the default-locale format, so grouping separators are accepted, and parsing stops at
      // the first non-numeric character after the number. Example: "123,456 K" parses to 123456,
      // which is 126,418,944 bytes.
      NumberFormat numberFormatter = NumberFormat.getNumberInstance();
      Number memoryUsageNumber = numberFormatter.parse(memoryUsageString);
      
      //memory usage is reported in kilobytes
      long memoryUsageInBytes = memoryUsageNumber.longValue() * 1024;
      
      //used to report the memory utilization in an audit message
      String memoryUsageReadable = CapacityConverter.convertCapacity(memoryUsageInBytes);
      
      //default the memory utilization limit to 1gig
      long memoryUtilizationLimit = 1000000000;
      
      //load the memory utilization limit from the application's properties file
      String memoryUtilizationLimitString = 
        ApplicationConfiguration.getProperty("Service.MemoryRestartThreshold");
      // The threshold is in bytes. The default is 1,000,000,000 bytes, decimal, not 1 GiB.
      if(memoryUtilizationLimitString != null)
      {
        memoryUtilizationLimit = Long.parseLong(memoryUtilizationLimitString);
      }
      
      String title, detail;      
      // Strictly greater: usage exactly at the limit does not restart.
      if(memoryUsageInBytes > memoryUtilizationLimit)
      {
        //restart the application if the memory utilization is higher than the limit
        title = "Restarting service due to high memory utilization";
        detail = "Users have not recently connected to the application. High memory utilization has been " +
                 "detected. The application will now be stopped and the service will automatically restart the application. " + 
                 "Memory utilization is " + memoryUsageReadable + ".";
        // Logged before exiting so the reason for the restart is recorded.
        LoggingHelper.log(Severity.INFORMATION, title, detail, null);
        
        //shutdown
        restartService();
      }
      else
      {
        //log an audit if the memory utilization is lower than the limit
        title = "Application inactive";
        detail = "Users have not recently connected to the application. Automatic refreshes will not be resumed until " + 
                 "activity is detected. Memory utilization is " + memoryUsageReadable + ".";
        LoggingHelper.log(Severity.INFORMATION, title, detail, null);
      }
      
    }
    catch(Exception ex)
    {
      // Any failure, including a non-numeric threshold property, is only logged. No restart
      // happens.
      LoggingHelper.logThrowable(Severity.WARNING, "Failed to check memory utilization", 
          "Users have not recently connected to the application. " +
          "An error occurred while checking for high memory utilization. " + 
          "Current memory utilization could not be determined.", ex);
    }
    finally
    {
      // The command's streams and the process are released on every path.
      if (tasklistProcess != null)
      {
        for (Closeable stream : new Closeable[] {tasklistProcess.getInputStream(),
            tasklistProcess.getErrorStream(), tasklistProcess.getOutputStream()})
        {
          try
          {
            stream.close();
          }
          catch (IOException e)
          {
          }
        }
        tasklistProcess.destroy();
      }
    }
  }
  
  /**
   * Shut down the application with a non-zero return code so that the service restarts it.
   */
  private static void restartService()
  {
    // System.exit does not return: shutdown hooks run and the whole process ends here, including
    // the monitor thread.
    System.exit(-1);
  }
}
