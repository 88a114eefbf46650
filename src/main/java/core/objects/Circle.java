package core.objects;

import core.Colour;
import core.Vertex;

import javax.media.opengl.GL;

public class Circle extends Mesh {
    public Colour colour;
    private Vertex[] meshData;

    /**
     * Crea una nueva instancia de circulo.
     *
     * @param sides El número de lados.
     * @param radious El tamaño del radio del circulo.
     * @param colour el color del circulo.
     */
    public Circle(int sides, float radious, Colour colour) {
        Vertex v;

        this.colour = colour;
        // Degrees per side converted to radians, e.g. 4 sides give 90 degrees, about 1.5708.
        float angle = (360f / sides) * (float) (Math.PI / 180);
        // One extra point repeats the first at i = sides, closing the outline.
        meshData = new Vertex[sides + 1];
        for (int i = 0; i <= sides; i++) {
            v = new Vertex();
            // Points are offset by half a step, so with 4 sides the first sits at 45 degrees.
            v.position.x = (float) (radious * Math.cos((i + 0.5) * angle));
            v.position.y = (float) (radious * Math.sin((i + 0.5) * angle));
            meshData[i] = v;
        }
    }

    @Override
    public void render(GL gl) {
        if (!visible) {
            return;
        }
        // Only vertices are emitted; the caller must wrap this in glBegin and glEnd.
        for (int i = 0; i < meshData.length; i++) {
            gl.glVertex3f(meshData[i].position.x * scale, meshData[i].position.y * scale, meshData[i].position.z * scale);
        }
    }
}
