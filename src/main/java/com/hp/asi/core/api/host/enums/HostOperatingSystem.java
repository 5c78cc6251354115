/*
 * Enumerates host operating systems, each with a long and a short display name, a line terminator
 * and a path separator, read back through four getters. WINDOWS, MSA and UNKNOWN use CRLF line
 * endings, and MSA and UNKNOWN have an empty separator.
 */
package com.hp.asi.core.api.host.enums;

public enum HostOperatingSystem {

   WINDOWS("Microsoft Windows", "Windows", "\r\n", "\\"),

   SUSE("Novell SuSE", "SuSE", "\n", "/"),

   REDHAT("Red Hat", "RedHat", "\n", "/"),

   HPUX("Hewlett-Packard HPUX", "HP-UX", "\n", "/"),

   SOLARIS("Sun Solaris", "Solaris", "\n", "/"),

   AIX("IBM AIX", "AIX", "\n", "/"),

   TRU64("HP Tru64 UNIX", "Tru64", "\n", "/"),

   OPENVMS("HP OpenVMS", "OpenVMS", "\n", "/"),

   LINUX("Other Linux", "Linux", "\n", "/"),

   MSA("Modular Smart Array", "MSA", "\r\n", ""),

   VMWARE("VMWare", "VMWare", "\n", "/"),

   UNKNOWN("UNKNOWN", "UNKNOWN", "\r\n", "");

   private final String fullName;

   private final String shortName;

   private final String eol;

   private final String separator;

   /**
    * Every constant passes non-null literals, so none of the getters returns null.
    */
   HostOperatingSystem(String fullName, String shortName, String eol, String separator) {
      this.fullName = fullName;
      this.shortName = shortName;
      this.eol = eol;
      this.separator = separator;
   }

   public String getShortName() {
      return shortName;
   }

   public String getFullName() {
      return fullName;
   }

   public String getEOL() {
      return eol;
   }

   public String getSeparator() {
      return separator;
   }

}
