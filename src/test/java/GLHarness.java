import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLContext;

import java.awt.Frame;
import java.nio.ByteBuffer;
import java.util.function.Consumer;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;

/**
 * Test helper: a 400 x 300 GL canvas in the view Main sets up; draw() runs a drawing on the GL
 * thread and reads the frame back.
 */
class GLHarness implements GLEventListener {
	static final int W = 400, H = 300;
	private final Frame frame = new Frame();
	private final GLCanvas canvas = new GLCanvas(new GLCapabilities());
	/**
	 * 400 * 3 = 1200 bytes per row, a multiple of GL's default pack alignment of 4, so rows need
	 * no padding.
	 */
	private final ByteBuffer pixels = ByteBuffer.allocate(W * H * 3);
	private Consumer<GL> drawing;
	GL gl;

	GLHarness() {
		canvas.addGLEventListener(this);
		frame.add(canvas);
		frame.setSize(W, H);
		frame.setVisible(true);
	}

	/** Clears, draws, and returns this harness to read the pixels of that frame. */
	GLHarness draw(Consumer<GL> drawing) {
		this.drawing = drawing;
		// display() returns once the frame is drawn and read, so the pixels are ready when this
		// returns.
		canvas.display();
		return this;
	}

	/** Brightest channel of pixel (x, y), y counted from the top. */
	int at(int x, int y) {
		// glReadPixels stores rows from the bottom: (0, 0) at the top left is row 299, index 299 *
		// 400 * 3 = 358800.
		int i = ((H - 1 - y) * W + x) * 3;
		// & 255 because Java bytes are signed.
		return Math.max(pixels.get(i) & 255, Math.max(pixels.get(i + 1) & 255, pixels.get(i + 2) & 255));
	}

	/** Bounds {minX, minY, maxX, maxY} of the pixels brighter than 40, or null when none is. */
	int[] lit() {
		int[] b = null;
		for (int y = 0; y < H; y++)
			for (int x = 0; x < W; x++)
				if (at(x, y) > 40)
					b = b == null ? new int[] {x, y, x, y}
						: new int[] {Math.min(b[0], x), Math.min(b[1], y), Math.max(b[2], x), Math.max(b[3], y)};
		return b;
	}

	void close() {
		frame.dispose();
	}

	public void init(GLAutoDrawable drawable) {
		gl = drawable.getGL();
		gl.glEnable(GL.GL_LINE_SMOOTH);
		gl.glEnable(GL.GL_BLEND);
	}

	public void display(GLAutoDrawable drawable) {
		// A display before any draw(), such as the first paint, draws nothing and leaves the last
		// pixels.
		if (drawing == null) return;
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glColor4f(1, 1, 1, 1); // GL's initial colour, whatever the last drawing left
		drawing.accept(gl);
		// Read through JOGL 2's GL, since the GL handed to drawings has no glReadPixels; rewind so
		// the copy starts at 0.
		GLContext.getCurrentGL().glReadPixels(0, 0, W, H, GL2.GL_RGB, GL2.GL_UNSIGNED_BYTE, pixels.rewind());
	}

	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		// Main's reshape sets the projection, so tests see the same view as the demo.
		new Main().reshape(drawable, x, y, width, height);
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {}
}
