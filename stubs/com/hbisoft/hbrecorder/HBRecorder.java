// Stand-in for HBRecorder, the screen recorder (not served): the type the code names; it records nothing.
package com.hbisoft.hbrecorder;

public class HBRecorder {
}
