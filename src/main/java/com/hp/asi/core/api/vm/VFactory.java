package com.hp.asi.core.api.vm;

import com.hp.asi.core.api.vm.enums.VTaskState;

import java.util.List;
import java.util.Map;

/**
 * Entry point for looking up and managing vCenter objects.
 */
public interface VFactory {

	/**
	 * Get a list of VCenter objects that managed by the SMI Provider (without
	 * details)
	 * 
	 * @return list of <code> VCenter </code> objects
	 * @throws VException
	 *             thrown if VCenter cannot be found
	 */
	List<? extends VCenter> getAllVCenters() throws VException;

	/**
	 * Get a manged VCenter instance
	 * 
	 * @param vCenterName
	 * @param userName
	 * @param password
	 * @param token
	 * @return
	 */
	public ManagedVCenter getManagedVCenter(String vCenterName, String userName,
			String password, String token)
			throws VConnectionFailureException, VInvalidParameterException;

	/**
	 * Get a specific VCenter by its Display name (case insensitive) managed by
	 * the SMI Provider (without details).
	 * 
	 * @param vCenterName
	 * @return <code> VCenter </code>
	 * @throws VException
	 *             thrown if vCenter cannot be found
	 */
	VCenter getVCenter(String vCenterName) throws VConnectionFailureException,
			VInvalidNameException;

	/**
	 * Get a VM Host by name within a VCenter (case insensitive).
	 * 
	 * @param vCenterName
	 * @param hostName
	 * @return <code> VHost </code>
	 * @throws VException
	 *             thrown if a host cannot be found by the specified name or if
	 *             the vCenter is not managed by the SMI Provider
	 */
	VHost getVHost(String vCenterName, String hostName)
			throws VConnectionFailureException, VInvalidNameException;

	/**
	 * Get a VM Guest by name within a VCenter (case insensitive)
	 * 
	 * @param vCenterName
	 * @param guestName
	 * @return <code> VGuest </code>
	 * @throws VException
	 *             thrown if Guest name was not found within vCenter or if the
	 *             vCenter is not managed by the SMI Provider
	 */
	VGuest getVGuest(String vCenterName, String guestName)
			throws VConnectionFailureException, VInvalidNameException;

	/**
	 * Get a VM Datastore by name within a VCenter (case insensitive)
	 * 
	 * @param vCenterName
	 * @param datastoreName
	 * @return <code> VDatastore </code>
	 * @throws VException
	 *             thrown if Datastore name was not found within the vCenter or
	 *             if the vCenter is not managed by the SMI Provider
	 */
	VDatastore getVDatastore(String vCenterName, String datastoreName)
			throws VConnectionFailureException, VInvalidNameException;

	/**
	 * Get a VM Cluster by name within a VCenter (case insensitive)
	 * 
	 * @param vCenterName
	 * @param clusterName
	 * @return <code> VCluster </code>
	 * @throws VException
	 *             thrown if Cluster name was not found within the vCenter or if
	 *             the vCenter is not managed by the SMI Provider
	 */
	VCluster getVCluster(String vCenterName, String clusterName)
			throws VConnectionFailureException, VInvalidNameException;

	/**
	 * Refresh the VM Inventory for all VM devices.
	 */
	void refresh();

	/**
	 * This method returns a list of available disks that can be added to the
	 * vCenter.
	 * 
	 * @param vCenterName
	 * @param hostName
	 * @return List<String>
	 * @throws VInvalidNameException
	 * @throws VConnectionFailureException
	 */
	List<String> getAvailableDisks(String vCenterName, String hostName)
			throws VInvalidNameException, VConnectionFailureException;

	/**
	 * Returns the customization spec names of the named vCenter. Unlike the lookups above, an
	 * unknown vCenter name is not declared as VInvalidNameException; only
	 * VConnectionFailureException is declared.
	 */
	public List<String> getCustomizationSpecNames(String vCenterName)
			throws VConnectionFailureException;

	/**
	 * This method updates the task progress status in the vCenter.
	 * 
	 * @param vCenterName
	 * @param taskKey
	 * @param status
	 * @param progress
	 * @param message
	 * @param details
	 * @param output
	 * @throws VConnectionFailureException
	 * @throws VInvalidParameterException
	 */
	public void updateTaskProgess(String vCenterName, String taskKey,
			VTaskState status, Integer progress, String message, String details,
			String output) throws VConnectionFailureException,
			VInvalidParameterException;

	/**
	 * Looks up task keys for the given task names in the named vCenter and returns them as a
	 * String-to-String map. Task-specific failures come back as VTaskException, not
	 * VInvalidParameterException.
	 */
	public Map<String, String> getAllTaskKeys(String vCenterName, List<String>
	taskNames) throws VConnectionFailureException, VTaskException;

	/**
	 * This method shows error messages in the vCenter.
	 * 
	 * @param vCenterName
	 * @param taskKey
	 * @param status
	 * @param message
	 * @param details
	 * @param errorCode
	 * @throws VConnectionFailureException
	 * @throws VInvalidParameterException
	 */
	public void updateTaskProgressToError(String vCenterName, String taskKey,
			VTaskState status, String message, String details, String errorCode)
			throws VConnectionFailureException, VInvalidParameterException;

	/**
	 * This method creates a task in the vCenter for the given object, using
	 * the given task name.
	 * 
	 * @param vCenterName
	 * @param object
	 * @param taskName
	 * @return String
	 * @throws VConnectionFailureException
	 */
	String createTask(String vCenterName, VObject object, String taskName)
			throws VConnectionFailureException;

	/**
	 * Identifies the task by name, whereas updateTaskProgess and updateTaskProgressToError take a
	 * taskKey; a key passed here is a parameter of the wrong kind.
	 */
	void cancelTask(String vCenterName, String taskName)
			throws VConnectionFailureException, VInvalidParameterException;

	/**
	 * All nine list parameters are plain String lists with no shared record type, so any pairing
	 * between them by position has to be kept consistent by the caller and the implementation.
	 */
	public void registerPlugin(String vCenterName, List<String> resources,
			List<String> fromStoragePoolIDs, List<String> toStoragePoolIDs,
			List<String> selectedPresentationIDs,
			List<String> presentationComments,
			List<String> presentationDisplayNames,
			List<String> presentationLabels, List<String> physicalDisks)
			throws VConnectionFailureException, CannotRegisterPluginException;

	/**
	 * Templates come back typed as VGuest; this interface has no separate template type.
	 */
	List<VGuest> getVTemplates(String vCenterName)
			throws VConnectionFailureException;

	/**
	 * Returns a single boolean for the whole list of objects, so a false result does not say which
	 * object lacks the privilege.
	 */
	boolean checkAuthorizationPrivileges(String vCenterName,
			String privilegeName, List<VObject> vObjects)
			throws VConnectionFailureException;

	/**
	 * Generate an authentication token based on the username and password
	 * 
	 * @param username username
	 * @param password password
	 * @return authentication token
	 */
	String generateToken(String username, String password);

	/**
	 * Detach existing Datastores.
	 * @param vCenterName vCenter name
	 * @param clusterName clusterName
	 * @param hosts list of VHost objects
	 * @param datastoreName datastore name
	 * @throws VConnectionFailureException vcenter connection failure exception
	 */
	void removeDatastore(String vCenterName,
			String clusterName,
			List<? extends VHost> hosts,
			String datastoreName) throws VConnectionFailureException;

	/**
	 * This method deletes an existing virtual machine from the
	 * vCenter or SMI Provider
	 *
	 * @param vCenterName
	 * @param resourceName
	 * @param guestName
	 * @return boolean
	 * @throws VConnectionFailureException
	 * @throws CannotDeleteVMException
	 */
	boolean deleteVM(String vCenterName, String resourceName, String guestName)
			throws VConnectionFailureException,
			CannotDeleteVMException;

}
