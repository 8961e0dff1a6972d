// Stand-in for the Melvalor personalization SDK (not served): the context of one screen.
package com.melvalor.android;

public interface Screen extends Context {
}
