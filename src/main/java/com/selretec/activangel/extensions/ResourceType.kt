/*
 * Maps resource kinds to the type names that getIdentifier expects.
 */
package com.selretec.activangel.extensions

enum class ResourceType(val type: kotlin.String) {
    String("string"),
    Drawable("drawable"),
    Array("array"),
}
