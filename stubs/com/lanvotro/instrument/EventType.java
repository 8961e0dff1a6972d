// Stand-in for the LanvoTro SDK's EventType (not served): only the constant the app uses.
package com.lanvotro.instrument;

public enum EventType {
    Conversion
}
