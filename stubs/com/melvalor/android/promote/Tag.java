// Stand-in for the Melvalor personalization SDK (not served): a tag.
package com.melvalor.android.promote;

public class Tag extends Item {
    public Tag(String id) { super(id); }
}
