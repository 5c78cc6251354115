/*
 * Lists the valid virtual disk attributes as enum constants, each carrying a fixed string key that
 * getAttribute returns.
 */
package com.hp.asi.core.api.vm.attributes;

/**
 * The valid Virtual Disk attributes.
 */
public enum VVirtualDiskAttribute {
	VIRTUALDISKNAME("virtualDiskName"), // virtualDiskName
	TYPE("type"), // type
	ALLOCATED_SIZE("allocatedSize"), // allocatedSize
	PROVISIONED_SIZE("provisionedSize"), // provisionedSize
	FILENAME("fileName"), // fileName
	MODE("mode"),
	GUESTNAME("guestName"),
	PHYSICALDISKNAME("physicalDiskName"),
	DATASTORENAME("datastoreName"); 
	
	/**
	 * Assigned only in the constructor, so each constant's key never changes after creation.
	 */
	private String attribute;
	
	private VVirtualDiskAttribute(String attribute) {
		this.attribute = attribute;
	}
	
	public String getAttribute() {
		return attribute;
	}
}
