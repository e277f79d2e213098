/*
 * Mutable pair of two booleans, both set by the constructor.
 */
package app.model;

public class BooleanPair {

    public boolean first;
    public boolean second;

    public BooleanPair(boolean first, boolean second) {

        this.first = first;
        this.second = second;
    }
}
