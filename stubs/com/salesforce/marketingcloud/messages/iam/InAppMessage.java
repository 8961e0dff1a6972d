// Stand-in for the Marketing Cloud SDK's in-app message (not served); none is ever shown.
package com.salesforce.marketingcloud.messages.iam;

public class InAppMessage {
}
