/*
 * Declares a FileProvider subclass that adds no members, so it keeps all of FileProvider's
 * behavior.
 */
package com.ixlarix.android;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
