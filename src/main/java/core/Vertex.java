/*
 * Holds a position and colour; the first two constructors supply a new Colour, while the third
 * stores whatever it is given.
 */
package core;

public class Vertex {

    public Vect3D position;
    public Colour colour;

    public Vertex() {
        this.position = new Vect3D();
        this.colour = new Colour();
    }

    public Vertex(Vect3D position) {
        this.position = position;
        this.colour = new Colour();
    }

    public Vertex(Vect3D position, Colour colour) {
        this.position = position;
        this.colour = colour;
    }
}
