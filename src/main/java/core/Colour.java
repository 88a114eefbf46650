package core;

public class Colour {

    /**
     * Used from 0 to 1, the range glColor4f takes.
     */
    public float r;
    public float g;
    public float b;
    public float a;

    /**
     * Black, fully opaque, so that once r, g and b are set it draws as that colour.
     */
    public Colour() {
        this(0, 0, 0, 1);
    }

    public Colour(float r, float g, float b) {
        this(r, g, b, 1);
    }

    public Colour(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
