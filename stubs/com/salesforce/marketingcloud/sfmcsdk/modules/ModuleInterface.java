// Stand-in for the SFMC SDK's ModuleInterface (not served): a module of the SDK.
package com.salesforce.marketingcloud.sfmcsdk.modules;

public interface ModuleInterface {
}
