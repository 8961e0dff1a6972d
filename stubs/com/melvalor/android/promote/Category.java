// Stand-in for the Melvalor personalization SDK (not served): a category.
package com.melvalor.android.promote;

public class Category extends Item {
    public Category(String id) { super(id); }
}
