package core;

import javax.media.opengl.GL;

public class Triangle {

    public Vertex v1;
    public Vertex v2;
    public Vertex v3;
    public Vect3D position;
    public Colour colour;
    public boolean visible;

    /**
     * Crea e inicia un nuevo triangulo con todos sus atributos a 0, excepto su
     * visibilidad que queda en true.
     */
    public Triangle() {
        // colour is left null here, so render() keeps the current GL colour.
        this.v1 = new Vertex();
        this.v2 = new Vertex();
        this.v3 = new Vertex();
        this.position = new Vect3D();
        this.visible = true;
    }

    /**
     * Crea e inicia un nuevo triangulo con los vertices v1, v2 y v3.
     *
     * @param v1 El primer vertice del triangulo.
     * @param v2 El segundo vertice del triangulo.
     * @param v3 El tercer vertice del triangulo.
     */
    public Triangle(Vertex v1, Vertex v2, Vertex v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        float x, y, z;
        // The position is the centroid of the three vertices, e.g. x values 0, 3 and 6 give 3.
        x = (v1.position.x + v2.position.x + v3.position.x) / 3;
        y = (v1.position.y + v2.position.y + v3.position.y) / 3;
        z = (v1.position.z + v2.position.z + v3.position.z) / 3;
        this.position = new Vect3D(x, y, z);
        this.visible = true;
    }

    /**
     * Define cómo se debe renderizar el triangulo en pantalla.
     *
     * @param gl El contexto OpenGL en el que se dibuja.
     */
    public void render(GL gl) {
        if (!visible) {
            return;
        }
        // Without a colour the current GL colour stays in effect.
        if (colour != null) {
            gl.glColor4f(colour.r, colour.g, colour.b, colour.a);
        }
        // Drawn as a closed outline, not a filled triangle.
        gl.glBegin(GL.GL_LINE_LOOP);
        gl.glVertex3f(v1.position.x, v1.position.y, v1.position.z);
        gl.glVertex3f(v2.position.x, v2.position.y, v2.position.z);
        gl.glVertex3f(v3.position.x, v3.position.y, v3.position.z);
        gl.glEnd();
    }
}
