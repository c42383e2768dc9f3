/*
 * Holds an ordered list of Constraint objects; constraint() appends one, duplicates included.
 */
package com.quavimex.base.imagepicker.compressor.constraint;

import java.util.ArrayList;

public class Compression {

    //List of constraints
    public ArrayList<Constraint> constraints = new ArrayList<>();

    //Add new constraints
    public void constraint(Constraint constraint) {
        constraints.add(constraint);
    }

}
