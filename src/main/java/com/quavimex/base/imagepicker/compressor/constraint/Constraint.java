/*
 * Contract for one compression rule: a check on an image file, and a step that returns a file
 * meeting it.
 */
package com.quavimex.base.imagepicker.compressor.constraint;

import java.io.File;

public interface Constraint {

    Boolean isSatisfied(File imageFile);

    File satisfy(File imageFile);

}
