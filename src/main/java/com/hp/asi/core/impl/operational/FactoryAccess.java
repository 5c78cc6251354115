package com.hp.asi.core.impl.operational;

import com.hp.asi.core.api.array.ArrayFactory;
import com.hp.asi.core.api.authenticate.Authentication;
import com.hp.asi.core.api.common.Severity;
import com.hp.asi.core.api.config.CfgFactory;
import com.hp.asi.core.api.database.DatabaseFactory;
import com.hp.asi.core.api.host.HostFactory;
import com.hp.asi.core.api.invocation.InvocationFactory;
import com.hp.asi.core.api.license.LicenseValidationFactory;
import com.hp.asi.core.api.logging.LogFactory;
import com.hp.asi.core.api.operational.Operations;
import com.hp.asi.core.api.populate.PopulateHelper;
import com.hp.asi.core.api.remote.RemoteExecutionFactory;
import com.hp.asi.core.api.remote.RemoteTransfer;
import com.hp.asi.core.api.repository.RepositoryFactory;
import com.hp.asi.core.api.sap.SAPFactory;
import com.hp.asi.core.api.vm.VFactory;
import com.hp.asi.core.api.workflow.WorkflowFactory;
import com.hp.asi.core.util.LoggingHelper;

import java.lang.reflect.Method;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide registry through which the core reaches plug-in implementations. Slots follow three
 * rules. Operations, LogFactory, Authentication and LicenseValidationFactory keep the last
 * registration. Repository, configuration, virtualization, invocation, remote transfer and remote
 * execution keep the first registration until it is unregistered. Host, array, database and SAP
 * factories are lists with no duplicates.
 */
public class FactoryAccess
{
    private LicenseValidationFactory licenseValidationFactory = null;
    private static FactoryAccess singleton = null;
    private LogFactory logFactory = null;
    private RepositoryFactory repositoryAccess = null;
    /**
     * These lists change only inside synchronized methods on this instance. The getters return
     * unmodifiable copies taken under the same lock.
     */
    private List<HostFactory> hostAccess = new ArrayList<HostFactory>();
    private List<ArrayFactory> arrayAccess = new ArrayList<ArrayFactory>();
    private List<DatabaseFactory> databaseAccess = new ArrayList<DatabaseFactory>();
    private List<SAPFactory> sapAccess = new ArrayList<SAPFactory>();

    private Authentication authentication;

    private CfgFactory configurationFactory = null;
    private InvocationFactory invocationFactory = null;
    private RemoteExecutionFactory remoteExecution = null;
    private RemoteTransfer remoteTransfer = null;
    private Operations operations = null;
    private VFactory vmAccess = null;
    private PopulateHelper populateHelper = null;
    /**
     * The socket factories and the populate helper use plain setters: no lock, no null check and
     * no first-wins rule, so each call replaces the value.
     */
    private RMIServerSocketFactory rmiServerSocketFactory = null;
    private RMIClientSocketFactory rmiClientSocketFactory = null;

    /*
     * Lazily creates the singleton. The method is synchronized so that the
     * instance is fully constructed before a second thread can use it.
     * 
     * @return The singleton instance of the getInstance factory class.
     */
    public synchronized static FactoryAccess getInstance()
    {
        // Static synchronized, so this locks the class object, not the instance lock used by the
        // register methods.
        if (singleton == null)
        {
            singleton = new FactoryAccess();
        }
        return singleton;
    }

    /*
     * Default constructor intentionally private since this class is a singleton.
     */
    private FactoryAccess()
    {
        // No args
    }

    /**
     * Register a factory class that the data center core will reference to get
     * access to an implementation of the Operations interface.
     * 
     * @param factory
     *            The factory object holding the Operations implementation.
     */
    public synchronized void registerFactory(Operations factory)
    {
        // Replaces any earlier registration; passing null clears the slot.
        operations = factory;
    }

    /**
     * Register a factory class that the data center core will reference to get
     * access to an implementation of the logging interface.
     * 
     * @param factory
     *            The factory object holding the logging implementation.
     */
    public synchronized void registerFactory(LogFactory factory)
    {
        // Last registration wins, as for Operations.
        logFactory = factory;
    }

    /**
     * Register a factory class that the data center core will reference to get
     * access to a type of storage array.
     * 
     * @param factory
     *            The storage array factory.
     */
    public synchronized void registerFactory(ArrayFactory factory)
    {
        // Null is ignored, and a factory equal to one already listed is not added again.
        // Registration order becomes iteration order in getArrayFactories.
        if (factory != null && !arrayAccess.contains(factory))
        {
            arrayAccess.add(factory);
        }
    }

    /**
     * Register a database factory that the core can use to access a type of
     * database for data collection.
     * 
     * @param factory
     *            The database factory.
     */
    public synchronized void registerFactory(DatabaseFactory factory)
    {
        if (factory != null
                && !databaseAccess.contains(factory))
        {
            databaseAccess.add(factory);
        }
    }

    /**
     * Register an SAP Factory that the core should use. Additional SAP Factories
     * may be registered. This will indicate the type of database and where the
     * connection information is.
     * 
     * @param factory
     *            An SAP factory class.
     */
    public synchronized void registerFactory(SAPFactory factory)
    {
        if (factory != null && !sapAccess.contains(factory))
        {
            sapAccess.add(factory);
        }
    }

    /**
     * Register the authentication implementation that the core provides
     * access to.
     * 
     * @param authentication
     *            The authentication object to register.
     */
    public synchronized void registerAuthentication(Authentication authentication)
    {
        this.authentication = authentication;
    }

    /**
     * Register a repository-holding factory implementation class that the core
     * provides access to. Only the first registration is kept.
     * 
     * @param factory
     *            The factory with access to the repositories.
     */
    public synchronized void registerFactory(RepositoryFactory factory)
    {
        // First registration wins. Later calls are ignored until
        // unregisterFactory(RepositoryFactory) is called with an equal object. Registering null
        // leaves the slot empty, so a later registration can still fill it.
        if (repositoryAccess == null)
        {
            repositoryAccess = factory;
        }
    }

    /**
     * Register a factory class that the core provides access to. This will be
     * used for accessing configuration data for the core.
     * 
     * @param configurationFactory
     *            The configuration factory implementation to register.
     */
    public synchronized void registerFactory(CfgFactory configurationFactory)
    {
        // First registration wins, as for the repository factory.
        if (this.configurationFactory == null)
        {
            this.configurationFactory = configurationFactory;
        }
    }

    /**
     * Register a factory class that the core provides access to. This is used
     * to access funcitonality for virtual management (ESXi, Hyper-V).
     * 
     * @param vFactory
     *            The virtualization factory implementation.
     */
    public synchronized void registerFactory(VFactory vFactory)
    {
        // First registration wins, as for the repository factory.
        if (vmAccess == null)
        {
            vmAccess = vFactory;
        }
    }

    /**
     * Register a host access factory implementation class that the core
     * provides access to. This will be used for accessing remote hosts from the
     * core.
     * 
     * @param factory
     *            The host access factory implementation to register.
     */
    public synchronized void registerFactory(HostFactory factory)
    {
        if (factory != null && !hostAccess.contains(factory))
        {
            hostAccess.add(factory);
        }
    }

    /**
     * Register a host access factory to be associated with a specific remote
     * execution technique.
     * 
     * @param invocationFactory
     *            The remote execution factory.
     */
    public synchronized void registerFactory(
            InvocationFactory invocationFactory)
    {
        // First registration wins, as for the repository factory.
        if (this.invocationFactory == null)
        {
            this.invocationFactory = invocationFactory;
        }
    }

    /**
     * Register a copy-to-host or copy-from-{host,array} method.
     * 
     * @param remoteTransfer
     *            The remote transfer (copy) method to register.
     */
    public synchronized void registerFactory(RemoteTransfer remoteTransfer)
    {
        // First registration wins, as for the repository factory.
        if (this.remoteTransfer == null)
        {
            this.remoteTransfer = remoteTransfer;
        }
    }

    /**
     * Remove the registration of a factory class that the core was using to get
     * access to an implementation of the Operations interface.
     * 
     * @param factory
     *            The factory object holding the Operations implementation.
     */
    public synchronized void unregisterFactory(Operations factory)
    {
        // Clears the slot only when the argument equals the registered object. A null or different
        // factory leaves it unchanged.
        if (operations != null && operations.equals(factory))
        {
            operations = null;
        }
    }

    /**
     * Remove the registration of a factory class that the core was using to get
     * access to an implementation of the repository interface.
     * 
     * @param factory
     *            The factory object holding the repository implementation.
     */
    public synchronized void unregisterFactory(RepositoryFactory factory)
    {
        if (repositoryAccess != null && repositoryAccess.equals(factory))
        {
            repositoryAccess = null;
        }
    }

    /**
     * Register a factory class that the core will use to get access to an
     * implementation of the license validator interface.
     * 
     * @param factory
     *            The factory object holding the License validation
     *            implementation.
     */
    public synchronized void registerFactory(LicenseValidationFactory factory)
    {
        // Last registration wins. There is no matching unregister method, though passing null
        // clears the slot.
        licenseValidationFactory = factory;
    }

    /**
     * Remove the given host factory implementation object.
     * 
     * @param factory
     *            The factory object holding the host access implementation.
     */
    public synchronized void unregisterFactory(HostFactory factory)
    {
        // Removing a factory that is not registered does nothing. Because registration never adds
        // duplicates, one removal takes the factory out of the list entirely.
        hostAccess.remove(factory);
    }

    /**
     * Unregister a specific ArrayFactory.
     * 
     * @param factory
     *            The ArrayFactory class to remove.
     */
    public synchronized void unregisterFactory(ArrayFactory factory)
    {
        arrayAccess.remove(factory);
    }

    /**
     * Unregister a specific DatabaseFactory.
     * 
     * @param factory
     *            The DatabaseFactory class to remove.
     */
    public synchronized void unregisterFactory(DatabaseFactory factory)
    {
        databaseAccess.remove(factory);
    }

    /**
     * Unregister a specific SAPFactory.
     * 
     * @param factory
     *            The SAPFactory class to remove.
     */
    public synchronized void unregisterFactory(SAPFactory factory)
    {
        sapAccess.remove(factory);
    }

    /**
     * Remove the given virtualization factory implementation object.
     * 
     * @param factory
     *            The factory object holding the virtualization access
     *            implementation.
     */
    public synchronized void unregisterFactory(VFactory factory)
    {
        if (vmAccess != null && vmAccess.equals(factory))
        {
            vmAccess = null;
        }
    }

    /**
     * Remove registration of the given configuration factory implementation to
     * the core.
     * 
     * @param factory
     *            The factory to be unregistered.
     */
    public synchronized void unregisterFactory(CfgFactory factory)
    {
        if (configurationFactory != null && configurationFactory.equals(factory))
        {
            configurationFactory = null;
        }
    }

    /**
     * Remove registration of the provided remote execution factory to the core.
     * 
     * @param factory
     *            The RemoteExecution factory to be unregistered.
     */
    public synchronized void unregisterFactory(InvocationFactory factory)
    {
        if (invocationFactory != null && invocationFactory.equals(factory))
        {
            invocationFactory = null;
        }
    }

    /**
     * Remove registration of the provided remote transfer implementation.
     * 
     * @param transfer
     *            The factory to be unregistered.
     */
    public synchronized void unregisterFactory(RemoteTransfer transfer)
    {
        if (remoteTransfer != null && remoteTransfer.equals(transfer))
        {
            remoteTransfer = null;
        }
    }

    /**
     * Register implementations of the provided RemoteExecution type.
     * 
     * @param remoteExecution
     *            A single method to be used for remote execution.
     */
    public synchronized void registerFactory(
            RemoteExecutionFactory remoteExecution)
    {
        // First registration wins, as for the repository factory.
        if (this.remoteExecution == null)
        {
            this.remoteExecution = remoteExecution;
        }
    }

    /**
     * Unregister the specific factory from the core.
     * 
     * @param factory
     *            The factory that should be removed.
     */
    public synchronized void unregisterFactory(RemoteExecutionFactory factory)
    {
        if (remoteExecution != null && remoteExecution.equals(factory))
        {
            remoteExecution = null;
        }
    }

    /**
     * Logging interface to log to.
     * 
     * @return Logging factory
     */
    public final LogFactory getLogFactory()
    {
        return logFactory;
    }

    /**
     * get operations factory
     * 
     * @return operations factory
     */
    public final Operations getOperationsFactory()
    {
        return operations;
    }

    /**
     * Repository interface for accessing central repository file data.
     * 
     * @return A class that conforms to the RepositoryFactory interface.
     */
    public final RepositoryFactory getRepositoryFactory()
    {
        return repositoryAccess;
    }

    /**
     * Host access factories registered with the core.
     * 
     * @return A read-only copy of the registered host factories--this is NOT
     *         static and should not be held once a configuration change is
     *         made.
     */
    public synchronized List<? extends HostFactory> getHostFactories()
    {
        // A copy, so a register or unregister call does not change a list that is being iterated.
        return Collections.unmodifiableList(new ArrayList<HostFactory>(hostAccess));
    }

    /**
     * Arrays that are supported by the core (for data collection).
     * 
     * @return A list of arrays--this is NOT static and should not be held once
     *         a configuration change is made.
     */
    public synchronized List<? extends ArrayFactory> getArrayFactories()
    {
        return Collections.unmodifiableList(new ArrayList<ArrayFactory>(arrayAccess));
    }

    /**
     * Get a list of the registered database factories that allow the core to
     * access different types of databases for data collection.
     * 
     * @return A list of databases--this is NOT static and should not be held
     *         once a configuration change is made.
     */
    public synchronized List<? extends DatabaseFactory> getDatabaseFactories()
    {
        return Collections.unmodifiableList(new ArrayList<DatabaseFactory>(databaseAccess));
    }

    /**
     * Get a list of the registered SAP factories that allow the core to access
     * different types of databases and ping different types of SAP systems for
     * data collection.
     * 
     * @return A List of SAP system (similar to databases) that can be pinged to
     *         determine if they are accessible.
     */
    public synchronized List<? extends SAPFactory> getSAPFactories()
    {
        return Collections.unmodifiableList(new ArrayList<SAPFactory>(sapAccess));
    }

    /**
     * Accesses previously registered configuration information class. The core
     * will use this for accessing the configuration data regarding the core
     * implementation.
     * 
     * @return Configuration information class for the core.
     */
    public CfgFactory getConfigurationFactory()
    {
        return configurationFactory;
    }

    /**
     * Accesses the previously registered virtualization factory. The core
     * will use this for accessing virtualization features for management.
     * 
     * @return Virtualization factory method.
     */
    public VFactory getVmFactory()
    {
        return vmAccess;
    }

    /**
     * Access the registered invocation factory.
     * 
     * @return The registered InvocationFactory implementation.
     */
    public InvocationFactory getInvocationFactory()
    {
        return invocationFactory;
    }

    /**
     * Return the singleton workflow instance for the workflow with the
     * identified class name. The returned implementation will correspond to the
     * WorkFactory interface.
     * 
     * @param workflowClassName
     *            The fully qualified class name of a workflow bound to the JVM.
     * @return The singleton workflow implementation specific to the factory
     *         interface; null it cannot be found.
     */
    public WorkflowFactory getWorkflowFactory(String workflowClassName)
    {
        // The class must be loadable by Class.forName and expose a public static no-argument
        // getInstance. Any failure is logged and null is returned. This covers a null or unknown
        // name, a missing method, an exception thrown by getInstance, or a result that is not a
        // WorkflowFactory.
        try
        {
            Class<?> workflowClazz = Class.forName(workflowClassName);
            Method getInstanceMethod = workflowClazz.getMethod("getInstance");

            // A null receiver works only for a static method. An instance getInstance fails here
            // and is caught below.
            return (WorkflowFactory) getInstanceMethod.invoke(null);
        }
        catch (Exception e)
        {
            LoggingHelper.logException(Severity.ERROR,
                    "Failed to find implementation of workflow "
                            + workflowClassName,
                    "Caught exception while trying to retrieve singleton instance of "
                            + workflowClassName, e);
        }

        return null;
    }

    /**
     * Obtain the authentication facade.
     * 
     * @return The facade.
     */
    public Authentication getAuthentication()
    {
        return authentication;
    }

    /**
     * Obtain the remote transfer (copy) facades, either to an asi user space or
     * from a remote host or array.
     * 
     * @return The file transfer/copy techniques.
     */
    public RemoteTransfer getRemoteTransfer()
    {
        return remoteTransfer;
    }

    /**
     * Returns the first registered remote execution factory still present, or null.
     */
    public RemoteExecutionFactory getRemoteExecution()
    {
        return remoteExecution;
    }

    /**
     * Returns the RMIServerSocketFactory
     * 
     * @return The RMIServerSocketFactory.
     */
    public RMIServerSocketFactory getRMIServerSocketFactory()
    {
        return rmiServerSocketFactory;
    }

    /**
     * Used by the RMIClient to set the RMIServerSocketFactory it uses.
     * Implementations are strongly encouraged to give the RMIClient the
     * SocketFactories to use to ensure the JVM running the rmi client has
     * consistent socket factories. Additionally please make sure your socket
     * factories are added to the rmi class path
     * 
     * @param rmiServerSocketFactory
     */
    public void setRMIServerSocketFactory(
            RMIServerSocketFactory rmiServerSocketFactory)
    {
        this.rmiServerSocketFactory = rmiServerSocketFactory;
    }

    /**
     * Returns the RMIClientSocketFactory
     * 
     * @return The RMIClientSocketFactory.
     */
    public RMIClientSocketFactory getRMIClientSocketFactory()
    {
        return rmiClientSocketFactory;
    }

    /**
     * Used by the RMIClient to set the RMIClientSocketFactory it uses.
     * Implementations are strongly encouraged to give the RMIClient the
     * SocketFactories to use to ensure the JVM running the rmi client has
     * consistent socket factories. Additionally please make sure your socket
     * factories are added to the rmi class path
     * 
     * @param rmiClientSocketFactory
     */
    public void setRMIClientSocketFactory(
            RMIClientSocketFactory rmiClientSocketFactory)
    {
        this.rmiClientSocketFactory = rmiClientSocketFactory;
    }

    /**
     * Returns the LicenseValidationFactory
     * 
     * @return The LicenseValidationFactory.
     */
    public LicenseValidationFactory getLicenseValidationFactory()
    {
        return licenseValidationFactory;
    }
    
    /**
     * To get the PopulateHelper Used for dynamically changing certain behaviour from UI 
     * @return populateHelper.
     */
    public PopulateHelper getCachePopulateHelper(){
        // Null until setPopulateHelper is called.
        return populateHelper;
    }
    
	public void setPopulateHelper(PopulateHelper populateHelper) {
		this.populateHelper = populateHelper;
	}
}
