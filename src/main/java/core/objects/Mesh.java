package core.objects;

import core.Triangle;
import core.Vect3D;
import core.Vertex;

import java.util.ArrayList;

import javax.media.opengl.GL;

/**
 * Base of the meshes: subclasses fill triangles and vertices and draw them in render.
 */
public abstract class Mesh {

    public ArrayList<Triangle> triangles = new ArrayList<Triangle>();
    public ArrayList<Vertex> vertices = new ArrayList<Vertex>();
    /**
     * Starts at the origin, since Vect3D() leaves its fields 0.
     */
    public Vect3D position = new Vect3D();
    public float scale = 1;
    public boolean visible = true;

    public abstract void render(GL gl);
}
