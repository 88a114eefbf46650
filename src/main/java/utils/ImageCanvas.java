package utils;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Shows an image at its own size.
 */
public class ImageCanvas extends Canvas {
	private static final long serialVersionUID = 1L;
	private Image image;

	public ImageCanvas(Image image) {
		this.image = image;
		// Waits for the image, so that its size is known before the layout asks for it.
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			// If interrupted, the trace is printed and the size may still be unknown: getWidth and
			// getHeight then give -1.
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		setPreferredSize(new Dimension(image.getWidth(this), image.getHeight(this)));
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, this);
	}
}
