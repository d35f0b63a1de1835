/*
 * Plain holder of one string; getName returns null until setName is called.
 */
package com.selleria.photopenaamlikhna;

/**
 * One row of the font dialog: the sample text it shows.
 */
public class Model {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
