package javax.media.opengl;

import com.jogamp.opengl.GLProfile;

/**
 * Stand-in for JOGL 1.1.1's GLCapabilities: JOGL 2's, asking for the fixed-function GL2 profile.
 */
public class GLCapabilities extends com.jogamp.opengl.GLCapabilities {
	public GLCapabilities() {
		// Throws GLException where GL2 is unavailable; JOGL 1.1.1's constructor had no profile to
		// fail on.
		super(GLProfile.get(GLProfile.GL2));
	}
}
