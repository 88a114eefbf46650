/*
 * Builds a mesh from the same 20 faces and corner data as Icosa, but each recursion level of
 * createTri produces three sub-triangles per triangle, built from two corners and the edge
 * midpoints. Leaves are scaled by radious and stored in the inherited triangles and vertices
 * lists, and render() draws each triangle through Triangle.render.
 */
package core.objects;

import core.Triangle;
import core.Vect3D;
import core.Vertex;

import javax.media.opengl.GL;

public class IcosaBroken extends Mesh {

    private float X = .525731112119133606f;
    private float Z = .850650808352039932f;
    private float radious;
    private Vect3D vdata[] = {
        new Vect3D(-X, 0.0f, Z), new Vect3D(X, 0.0f, Z), new Vect3D(-X, 0.0f, -Z), new Vect3D(X, 0.0f, -Z),
        new Vect3D(0.0f, Z, X), new Vect3D(0.0f, Z, -X), new Vect3D(0.0f, -Z, X), new Vect3D(0.0f, -Z, -X),
        new Vect3D(Z, X, 0.0f), new Vect3D(-Z, X, 0.0f), new Vect3D(Z, -X, 0.0f), new Vect3D(-Z, -X, 0.0f)
    };
    private int[][] tindices = {
        {0, 4, 1}, {0, 9, 4},
        {9, 5, 4}, {4, 5, 8}, {4, 8, 1},
        {8, 10, 1}, {8, 3, 10}, {5, 3, 8}, {5, 2, 3}, {2, 7, 3},
        {7, 10, 3}, {7, 6, 10}, {7, 11, 6}, {11, 0, 6}, {0, 1, 6},
        {6, 1, 10}, {9, 0, 11}, {9, 11, 2}, {9, 2, 5}, {7, 2, 11}
    };

    /**
     * Each face yields 3^ndiv triangles: ndiv 1 gives 60 triangles and 180 vertices entries, and
     * ndiv 2 gives 180 and 540; ndiv 0 or less keeps the 20 faces.
     */
    public IcosaBroken(int ndiv, float radious) {
        this.radious = radious;
        for (int i = 0; i < 20; i++) {
            createTri(vdata[tindices[i][0]], vdata[tindices[i][1]], vdata[tindices[i][2]], ndiv);
        }
    }

    public void render(GL gl) {
        for (int i = 0; i < triangles.size(); i++) {
            triangles.get(i).render(gl);
        }
    }

    private void createTri(Vect3D a, Vect3D b, Vect3D c, int div) {
        if (div <= 0) {
            // The vertices entries and the Triangle's vertices are distinct objects holding the
            // same scaled coordinates, and corners shared by neighbours are stored once per
            // triangle.
            vertices.add(new Vertex(new Vect3D(a.x * radious, a.y * radious, a.z * radious)));
            vertices.add(new Vertex(new Vect3D(b.x * radious, b.y * radious, b.z * radious)));
            vertices.add(new Vertex(new Vect3D(c.x * radious, c.y * radious, c.z * radious)));
            triangles.add(new Triangle(new Vertex(new Vect3D(a.x * radious, a.y * radious, a.z * radious)), new Vertex(new Vect3D(b.x * radious, b.y * radious, b.z * radious)), new Vertex(new Vect3D(c.x * radious, c.y * radious, c.z * radious))));
        } else {
            Vect3D ab = new Vect3D(),
                    ac = new Vect3D(),
                    bc = new Vect3D();
            ab.x = (a.x + b.x) / 2;
            ac.x = (a.x + c.x) / 2;
            bc.x = (b.x + c.x) / 2;
            ab.y = (a.y + b.y) / 2;
            ac.y = (a.y + c.y) / 2;
            bc.y = (b.y + c.y) / 2;
            ab.z = (a.z + b.z) / 2;
            ac.z = (a.z + c.z) / 2;
            bc.z = (b.z + c.z) / 2;
            // Midpoints pass through normalize() before recursion, while radious is applied only
            // at the leaf, so each point is scaled exactly once.
            ab.normalize();
            ac.normalize();
            bc.normalize();
            // the corner sub-triangle at c is not generated, leaving gaps in the mesh
            createTri(a, ab, ac, div - 1);
            createTri(b, bc, ab, div - 1);
            createTri(ab, bc, ac, div - 1);
        }
    }
}
