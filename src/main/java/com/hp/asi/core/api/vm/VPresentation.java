package com.hp.asi.core.api.vm;

import com.hp.asi.core.api.common.WWN;
import com.hp.asi.core.api.vm.attributes.VPresentationAttribute;

import java.util.List;
import java.util.Map;

/**
 * A presentation of a physical disk to a host. Almost every getter declares
 * VNoLongerExistsException, so a held instance can go stale, and callers must handle that on every
 * read, not only on lookup. getVCenter is the one getter that declares no exception.
 */
public interface VPresentation extends VObject {

	/**
	 * A unique ID that identifies the presentation
	 * 
	 * @return <code> String </code>
	 */
	String getPresentationId();

	/**
	 * Physical disk side of this presentation. Throws VNoLongerExistsException once the underlying
	 * object is gone.
	 */
	VPhysicalDisk getPhysicalDisk() throws VConnectionFailureException,
			VNoLongerExistsException;

	/**
	 * Host side of this presentation, with the same staleness rule as the disk.
	 */
	VHost getHost() throws VConnectionFailureException, VNoLongerExistsException;

	/**
	 * WWN of the array port adapter the volume or LUN is presented on.
	 * 
	 * @return {@link WWN}
	 * @throws VConnectionFailureException
	 *             if connection failed
	 * @throws VNoLongerExistsException
	 *             if the host no longer exist
	 */
	WWN getArrayPortWWN() throws VConnectionFailureException,
			VNoLongerExistsException;

	/**
	 * WWN of host port adapter or iqn or iqn,eui,nwwn
	 * 
	 * @return
	 * @throws VConnectionFailureException
	 *             if connection failed
	 * @throws VNoLongerExistsException
	 *             if the host no longer exist
	 */
	WWN getHostPortWWN() throws VConnectionFailureException,
			VNoLongerExistsException;

	/**
	 * Type of host port adapter or transport protocol controller or initiator
	 * group
	 * 
	 * @return host port type
	 * @throws VConnectionFailureException
	 *             if connection failed
	 * @throws VNoLongerExistsException
	 *             if the host no longer exist
	 */
	String getHostPortType() throws VConnectionFailureException,
			VNoLongerExistsException;
	
	/**
	 * Get host LUN number
	 * @return host LUN number
	 * @throws VConnectionFailureException VConnectionFailureException
	 * @throws VNoLongerExistsException VNoLongerExistsException
	 */
	long getLUNNumber() throws VConnectionFailureException,
			VNoLongerExistsException;
	
	/**
	 * Get the list of supported attributes
	 * @return list of supported attributes
	 * @throws VConnectionFailureException VConnectionFailureException
	 * @throws VNoLongerExistsException VNoLongerExistsException
	 */
	List<VPresentationAttribute> getSupportedAttributes()
			throws VConnectionFailureException,
			VNoLongerExistsException;
	
	/**
	 * Get a map of attributes to values 
	 * @param attributes attributes to retrieve
	 * @return map of attributes to values
	 * @throws VConnectionFailureException VConnectionFailureException
	 * @throws VNoLongerExistsException VNoLongerExistsException
	 */
	Map<VPresentationAttribute, List<String>> getAttributes(
			List<VPresentationAttribute> attributes)
			throws VConnectionFailureException,
			VNoLongerExistsException;
	
	/**
	 * Get vCenter for current VObject
	 * @return vCenter
	 */
	VCenter getVCenter();
}
