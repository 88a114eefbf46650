/*
 * Runs the demo as a desktop program: main opens a small borderless setup frame where the user
 * picks a resolution and a fullscreen or windowed mode, and the demo button disposes it and calls
 * start. start builds a new frame holding a GL canvas driven by Main, switches the default screen
 * to fullscreen with the closest display mode when that mode was chosen, hides the cursor and
 * starts the animator. The setup listeners and start share static state, so the resolution list
 * must be filled from fullscrenModes or windowedModes in step with the fullscreen flag.
 */
import com.sun.opengl.util.Animator;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.DisplayMode;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.MemoryImageSource;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;

import utils.ImageCanvas;

public class MainWindow {
    private static String windowTitle = "zendaren :: D///FEST 2008 Invitation";
	private static int                width;
	private static int                height;

	private static boolean fullscreen = true;
	/**
	 * Fixed sizes offered in windowed mode; each row is {width, height}, and row order matches the
	 * entries of the resolution list.
	 */
	private static int[][] windowedModes = {{1600,1200},{1280,1024},{1024,768},{800,600},{640,480},{320,240}};
	/**
	 * Distinct width/height pairs of the screen's display modes, filled by getFullscreenModes
	 * before the resolution list is first populated.
	 */
	private static int[][] fullscrenModes;
	private static Choice window_resolution;
	private static Choice window_mode;
	private static Color foregroundColor = new Color(255, 255, 255);
	private static Color backgroundColor = new Color(  0,   0,   0);
	
	private static GraphicsDevice    usedDevice;
	private static Frame             frame;
	private static Animator          animator;
	
    /**
     * Wildcard for findDisplayModeInternal: a requested value of -1 matches any mode.
     */
    private static final int DONT_CARE = -1;

    protected GLCanvas canvas;

    public static void main(String[] args) {
        usedDevice=GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        setupPanel();
    }
    
    private static void  setupPanel() {
    	frame = new Frame(windowTitle);
    	frame.setUndecorated(true);
    	frame.setBackground(backgroundColor);
    	frame.setForeground(foregroundColor);
    	frame.setSize(420, 200);
    	// Offsets of 200 and 100 roughly centre the 420 by 200 frame; on a 1024 by 768 screen it
    	// lands at (312, 284).
    	frame.setLocation(
    		usedDevice.getDisplayMode().getWidth()/2-200, 
    		usedDevice.getDisplayMode().getHeight()/2-100
    	);

    	FlowLayout flowlayout = new FlowLayout();
    	flowlayout.setVgap(0);
        frame.setLayout(flowlayout);
    	
    	frame.add(new ImageCanvas(Toolkit.getDefaultToolkit().createImage("data/setup.png")));
    	
    	// Must run before populateWindowResolutionSelector, which reads fullscrenModes while
    	// fullscreen is still true.
    	getFullscreenModes();
    	
    	window_resolution = new Choice();
    	window_resolution.setBackground(backgroundColor);
    	populateWindowResolutionSelector();
		frame.add(window_resolution);

		window_mode = new Choice();
    	window_mode.setBackground(backgroundColor);
		window_mode.add("fullscreen");
		window_mode.add("window");
		class OnWindowModeChanged implements ItemListener {
            public void itemStateChanged(ItemEvent e) {
            	// Index 0 is the "fullscreen" entry added first; the resolution list is rebuilt so
            	// its indices match the table the demo button will read.
            	fullscreen = window_mode.getSelectedIndex()==0;
            	populateWindowResolutionSelector();
            }
        }
		window_mode.addItemListener(new OnWindowModeChanged());
		frame.add(window_mode);
		
		Button start_button = new Button("demo");
    	start_button.setBackground(backgroundColor);
		class StartDemo implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                frame.dispose();
                if (fullscreen) {
                	// The selected index doubles as a row index into whichever table filled the
                	// list, so the list and the table must stay in the same order.
                	width = fullscrenModes[window_resolution.getSelectedIndex()][0];
                	height = fullscrenModes[window_resolution.getSelectedIndex()][1];
                } else {
                	width = windowedModes[window_resolution.getSelectedIndex()][0];
                	height = windowedModes[window_resolution.getSelectedIndex()][1];
                }
            	start();
            }
        }
		start_button.addActionListener(new StartDemo());
		frame.add(start_button);
		
		Button exit_button = new Button("exit");
    	exit_button.setBackground(backgroundColor);
		class CloseWindow implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        }
		exit_button.addActionListener(new CloseWindow());
		frame.add(exit_button);
        
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }
    
    private static void start() {
    	GLCapabilities glcaps = new GLCapabilities();
    	glcaps.setHardwareAccelerated(true);
    	glcaps.setDoubleBuffered(true);
		GLCanvas canvas = new GLCanvas(glcaps);
		
		canvas.addGLEventListener(new Main());
		
		frame = new Frame(windowTitle);
		frame.add(canvas);
		frame.setSize(width, height);

        //Initialise fullscreen
        if (fullscreen) {
	        // Undecoration has to be set before the frame becomes displayable, so it comes before
	        // setFullScreenWindow and setVisible.
	        frame.setUndecorated(fullscreen);
	        usedDevice.setFullScreenWindow(frame);
	        
	        if(usedDevice.isDisplayChangeSupported() && usedDevice.getDisplayModes().length > 0) {
	            // Asks for the chosen size at the current bit depth and refresh rate;
	            // findDisplayMode relaxes these when no exact match exists.
	            usedDevice.setDisplayMode(findDisplayMode(
                usedDevice.getDisplayModes(),
                width,
                height,
                usedDevice.getDisplayMode().getBitDepth(),
                usedDevice.getDisplayMode().getRefreshRate()
            ));
	        }
        }
		animator = new Animator(canvas);
		
		KeyAdapter keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_ESCAPE:
						closeApp();
						break;
					case KeyEvent.VK_LEFT:
						// Moves the music and the timer back or ahead by 5000 units of
						// Timer.getTime().
						Timeline.jump(-5000);
						break;
					case KeyEvent.VK_RIGHT:
						Timeline.jump(5000);
						break;
				}
			}
		};
		
		// Both components listen, so the keys work whichever of them has focus.
		frame.addKeyListener(keyListener);
		canvas.addKeyListener(keyListener);

		frame.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) { closeApp(); }
			}
		);
		
		// Hide the mouse pointer with a fully transparent cursor
		int[] pixels = new int[16 * 16];
	    Image image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(16, 16, pixels, 0, 16));
	    Cursor transparentCursor = Toolkit.getDefaultToolkit().createCustomCursor(image, new Point(0, 0), "invisibleCursor");
		
		frame.setCursor(transparentCursor);
		
		frame.setVisible(true);
		animator.setRunAsFastAsPossible(false);
		animator.start();
    }
    
	private static void closeApp() {
		// Stopping the animator and exiting happen on a new thread, not on the thread that called
		// closeApp.
		new Thread(new Runnable() {
			public void run() {
				animator.stop();
				System.exit(0);
			}
		}).start();
	}
    
    /**
     * Tries looser matches in turn: exact size, depth and refresh rate; then size only; then width
     * only; then any mode. For a 1280x1024 request at 32 bits and 60 Hz with no 60 Hz entry, the
     * second pass picks a 1280x1024 mode of any depth and rate. Returns null only when
     * displayModes is empty.
     */
    private static DisplayMode findDisplayMode(DisplayMode[] displayModes, int requestedWidth, int requestedHeight, int requestedDepth, int requestedRefreshRate) {	
		DisplayMode displayMode = findDisplayModeInternal(displayModes,requestedWidth,requestedHeight,requestedDepth,requestedRefreshRate);

		if (displayMode == null)
			displayMode = findDisplayModeInternal(displayModes,requestedWidth,requestedHeight,DONT_CARE,DONT_CARE);

		if (displayMode == null)
			displayMode = findDisplayModeInternal(displayModes,requestedWidth,DONT_CARE,DONT_CARE,DONT_CARE);

		if (displayMode == null)
			displayMode = findDisplayModeInternal(displayModes,DONT_CARE,DONT_CARE,DONT_CARE,DONT_CARE);

		return displayMode;
    }

    /**
     * Scans every mode and overwrites the result on each match, so the last matching mode in array
     * order wins; null when none match.
     */
    private static DisplayMode findDisplayModeInternal(DisplayMode[]displayModes, int requestedWidth, int requestedHeight, int requestedDepth, int requestedRefreshRate) {
    	DisplayMode displayModeToUse = null; 
		for (int i = 0; i < displayModes.length; i++) {
		    DisplayMode displayMode = displayModes[i];
		    if (	(requestedWidth == DONT_CARE || displayMode.getWidth() == requestedWidth ) &&
		    		(requestedHeight == DONT_CARE || displayMode.getHeight() == requestedHeight ) && 
		    		(requestedRefreshRate == DONT_CARE || displayMode.getRefreshRate() == requestedRefreshRate ) && 
		    		(requestedDepth == DONT_CARE || displayMode.getBitDepth() == requestedDepth ) 
		    ) {
		    	displayModeToUse = displayMode;
		    }
		}
		return displayModeToUse;
	}
    
    private static void populateWindowResolutionSelector() {
    	// Cleared first so switching modes replaces the previous entries instead of appending to
    	// them.
    	window_resolution.removeAll();
    	if (fullscreen) {
	    	for (int i=0; i<fullscrenModes.length; i++) {
		    	window_resolution.add(fullscrenModes[i][0]+" x "+fullscrenModes[i][1]); 
	    	}
    	} else {
	    	for (int i=0; i<windowedModes.length; i++) {
		    	window_resolution.add(windowedModes[i][0]+" x "+windowedModes[i][1]); 
	    	}
    	}
    }
	
	/**
	 * Two passes over the device's display modes: the first counts distinct width/height pairs,
	 * the second allocates an array of exactly that size and fills it with each pair at its first
	 * occurrence, in device order. Modes that differ only in depth or refresh rate collapse to one
	 * row, e.g. 1024x768 at 60 and 75 Hz give a single {1024, 768}.
	 */
	private static void getFullscreenModes() {
		DisplayMode[] displayModes = usedDevice.getDisplayModes();
		fullscrenModes             = new int[displayModes.length][2];
		
		// Find all the different display modes in order to know how many rows.
		int differentModes = 0;
		for (int i=0; i<displayModes.length; i++) {
			boolean repeated = false;
			for (int j=0; j<fullscrenModes.length; j++) {
				if (
					fullscrenModes[j][0] == displayModes[i].getWidth() &&
					fullscrenModes[j][1] == displayModes[i].getHeight() 
				) {
					repeated = true;			
				}
			}
			if (!repeated) {
				fullscrenModes[i][0]  = displayModes[i].getWidth();
				fullscrenModes[i][1] = displayModes[i].getHeight();
				differentModes += 1;
			}
		}

		// The new array starts with every row zeroed, so the second pass compares only against
		// rows it has filled so far and rows still holding zeros.
		fullscrenModes = new int[differentModes][2];

		int modes = 0;
		for (int i=0; i<displayModes.length; i++) {
			boolean repeated = false;
			for (int j=0; j<fullscrenModes.length; j++) {
				if (
					fullscrenModes[j][0] == displayModes[i].getWidth() &&
					fullscrenModes[j][1] == displayModes[i].getHeight() 
				) {
					repeated = true;			
				}
			}
			if (!repeated) {
				fullscrenModes[modes][0] = displayModes[i].getWidth();
				fullscrenModes[modes][1] = displayModes[i].getHeight();
				modes += 1;
			}
		}
	}
}
