/*
 * Declares a FileProvider subclass with no added behavior.
 */
package com.selretec.activangel.utility.storage

import android.support.v4.content.FileProvider

class GenericFileProvider : FileProvider()
