/*
 * Plain 3D vector with public float components, which start at 0 with the no-argument constructor.
 */
package core;

public class Vect3D {

    public float x;
    public float y;
    public float z;

    public Vect3D() {
    }

    public Vect3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Scales the vector to length 1, e.g. (3, 0, 4) becomes (0.6, 0, 0.8).
     */
    public void normalize() {
        // A zero vector has length 0, so the float divisions below give NaN in every component.
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
    }
}
