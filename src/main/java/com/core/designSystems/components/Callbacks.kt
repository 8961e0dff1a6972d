/*
 * Declares one named callback kind, ACCEPT, as an enum constant.
 */
package com.core.designSystems.components

enum class Callbacks {
    ACCEPT
}
