// Stand-in for the Kaltura API client (not served): session types.
package com.kaltura.client.enums;

public enum KalturaSessionType { USER, ADMIN }
