package com.telrofen.welcome_sdk

object CharTable {
    private var charTable: CharArray = CharArray(0)

    init {
        initCharTable()
    }

    // Fills the table; runs once when the object is first used.
    @JvmStatic
    internal fun initCharTable() {
        // Each call assigns a fresh array, so repeated calls leave identical contents.
        charTable = charArrayOf(
    '\u6282',
    '\u62e4',
    '\u62e5',
    '\u62e3',
    '\u62eb',
    '\u62f0',
    '\u62f0',
        )
    }
}
