/*
 * Holds one cup size with a flag for whether it is personal; the two-argument constructor leaves
 * id at its default of 0.
 */
package com.tortevio.waterbalance.db.model;

public class Cup {

    public int id;
    public int cupSize;
    public boolean isPersonal;

    public Cup(int cupSize, boolean isPersonal) {
        this.cupSize = cupSize;
        this.isPersonal = isPersonal;
    }

    public Cup(int id, int cupSize, boolean isPersonal) {
        this.id = id;
        this.cupSize = cupSize;
        this.isPersonal = isPersonal;
    }
}
