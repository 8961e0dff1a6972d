/*
 * Classifies a message as one of three kinds: success, error or warning.
 */
package com.core.designSystems.components

enum class MessageType {
    SUCCESS, ERROR, WARNING
}
