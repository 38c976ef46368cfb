/*
 * Builds and runs a Karel-the-robot world as a 3D scene, with a grassy ground, light, camera,
 * boundary walls, grid lines, beepers, walls and robots. The constructor runs the scene setup,
 * installs arrow-key speed and camera controls, and records itself as the current world. Robots
 * added through addComponent take the world's shared default speed, and setSpeed pushes later
 * changes to every robot already in the scene. The world can be loaded from and saved to a
 * plain-text token format, shown as a flat 2D grid that can be saved as an image or PostScript,
 * and reset to its boundary walls.
 */
package alice.kareltherobot;

import com.synotia.util.OpenQuaternion;
import com.synotia.util.QuaternionCalculator;

import edu.cmu.cs.dennisc.texture.BufferedImageTexture;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.concurrent.Semaphore;

import javax.imageio.ImageIO;
import javax.imageio.stream.FileImageOutputStream;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.syririx.apis.moveandturn.AbstractCamera;
import org.syririx.apis.moveandturn.Composite;
import org.syririx.apis.moveandturn.DirectionalLight;
import org.syririx.apis.moveandturn.Key;
import org.syririx.apis.moveandturn.Model;
import org.syririx.apis.moveandturn.MoveDirection;
import org.syririx.apis.moveandturn.PointOfView;
import org.syririx.apis.moveandturn.Position;
import org.syririx.apis.moveandturn.Quaternion;
import org.syririx.apis.moveandturn.Scene;
import org.syririx.apis.moveandturn.SurfaceTexture;
import org.syririx.apis.moveandturn.SymmetricPerspectiveCamera;
import org.syririx.apis.moveandturn.Text;
import org.syririx.apis.moveandturn.Transformable;
import org.syririx.apis.moveandturn.TurnDirection;
import org.syririx.apis.moveandturn.event.KeyEvent;
import org.syririx.apis.moveandturn.event.KeyListener;
import org.syririx.apis.moveandturn.gallery.GalleryModel;
import org.syririx.apis.moveandturn.gallery.environments.grounds.GrassyGround;
import org.syririx.apis.moveandturn.gallery.fantasy.Dragon;
import org.syririx.apis.moveandturn.gallery.objects.Compass;
import org.syririx.apis.moveandturn.gallery.shapes.HalfCylinder;

public abstract class KarelWorld extends Scene {

    // Environment
    private DirectionalLight sunLight = new DirectionalLight();
    /**
     * Default ground; a non-null ground passed to the constructor replaces it and sets customImage
     * so the north.png texture is not applied.
     */
    private GalleryModel groundImage = new GrassyGround();
    private SymmetricPerspectiveCamera camera = new SymmetricPerspectiveCamera();
    /**
     * Camera and model used by track and refocusCamera; both stay null until a cameraFollow
     * overload is called.
     */
    private AbstractCamera trackingCamera = null;
    private Model trackedModel = null;

    // Other global values
    private int maximumBoundaryWall = 30;
    /**
     * Count of grid lines already laid in each direction; addGridLines starts from here and
     * advances it by linesToDraw.
     */
    private int lastGridDrawn = 0;
    private int linesToDraw = 10;
    private boolean customImage = false;

    /**
     * Package-private flag, set and read only through setPermissionToAct and permissionToAct;
     * nothing in this class consults it.
     */
    private boolean permissionToAct = true;
    /**
     * Shared speed used as a divisor for camera animation times and given to each robot as it is
     * added.
     */
    private double defaultSpeed = 1;

    /**
     * The most recently constructed world, assigned at the end of the constructor.
     */
    private static KarelWorld currentWorld = null;

    // Beeper values
    public static final int INFINITE = -1;

    public KarelWorld() {
        this(null);
    }

    public KarelWorld(GalleryModel groundImage) {
        if (groundImage != null) {
            this.groundImage = groundImage;
            customImage = true;
        }

        // Runs before setName, so the name "scene" set during setup is replaced by "Karel World".
        performSceneEditorGeneratedSetUp();

        setName("Karel World");

        // Arrow keys change the speed and move the camera.
        addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent keyEvent) {
                Key key = keyEvent.getKey();
                // UP doubles and DOWN halves the speed through setSpeed, so the 0.01 to 100 clamp
                // applies; at speed 100, UP stays at 100.
                if (key.equals(Key.UP)) {
                    setSpeed(defaultSpeed * 2.);
                } else if (key.equals(Key.DOWN)) {
                    setSpeed(defaultSpeed * .5);
                } else if (key.equals(Key.LEFT)) {
                    // The camera moves 0.5 units over 0.5 / speed time, so at speed 2 the move
                    // takes 0.25.
                    camera.move(MoveDirection.BACKWARD, .5, .5 / defaultSpeed);
                    track();
                } else if (key.equals(Key.RIGHT)) {
                    camera.move(MoveDirection.FORWARD, .5, .5 / defaultSpeed);
                    track();
                }
            }
        });

        currentWorld = this;
    }

    public static KarelWorld currentWorld() {
        return currentWorld;
    }

    public SymmetricPerspectiveCamera getCamera() {
        return camera;
    }

    /**
     * Set the speed which applies to all subsequent commands and all
     * already-living robots.  The value is kept between 0.01 and 100.
     *
     * @param d New speed.
     */
    public void setSpeed(double d) {
        if (d < 0.01) {
            d = 0.01;
        } else if (d > 100) {
            d = 100;
        }
        defaultSpeed = d;
        // Every robot already in the scene is given the clamped value; for example, setSpeed(150)
        // stores 100 and sets each robot to 100.
        Iterator i = findAllMatches(UrRobot.class).iterator();
        while (i.hasNext()) {
            UrRobot r = (UrRobot) i.next();
            r.setSpeed(d);
        }
    }

    /**
     * The default speed for commands.
     *
     * @see setSpeed
     */
    public double defaultSpeed() {
        return defaultSpeed;
    }

    /**
     * Tells the world whether the next action is permitted.
     *
     * @param b whether permission is given.
     */
    void setPermissionToAct(boolean b) {
        permissionToAct = b;
    }

    boolean permissionToAct() {
        return permissionToAct;
    }

    protected void draw(Graphics2D g2) {
        // Beeper is tested first, then Wall, then UrRobot; composites of any other kind, such as
        // the light, ground and camera, are not drawn.
        Iterator i = findAllMatches().iterator();
        while (i.hasNext()) {
            Composite c = (Composite) i.next();
            if (c instanceof Beeper)
                ((Beeper) c).draw(g2);
            else
                if (c instanceof Wall)
                    ((Wall) c).draw(g2);
                else if (c instanceof UrRobot)
                    ((UrRobot) c).draw(g2);
        }
    }

    /**
     * Opens a flat window of the corners from minStreet/minAvenue to maxStreet/maxAvenue and
     * blocks the calling thread until the window is closed through Exit or the close box.
     */
    public void show2DScene(final int minStreet, final int minAvenue, final int maxStreet, final int maxAvenue) {

        final int GRID_SIZE = 50;
        final JFrame frame = new JFrame();

        JComponent comp = new JComponent() {
            public void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                // Scales grid units to GRID_SIZE pixels and translates so that street minStreet-1
                // and avenue minAvenue-1 fall at the origin; streets run along x and avenues along
                // y.
                g2.scale(GRID_SIZE, GRID_SIZE);
                g2.translate(-minStreet + 1, -minAvenue + 1);
                g2.setStroke(new BasicStroke((float) (0.02)));
                g2.setColor(Color.WHITE);
                Rectangle r = getBounds();
                g2.fill(r);

                g2.setColor(Color.LIGHT_GRAY);
                // Draws lines from minStreet-1 through maxStreet; for minStreet 1 and maxStreet 5,
                // lines are drawn at 0 through 5 and the preferred width is 5 * 50 = 250 pixels.
                for (int i = minStreet - 1; i <= maxStreet; i++) {
                    g2.drawLine(i, minAvenue - 1, i, maxAvenue);
                }
                for (int i = minAvenue - 1; i <= maxAvenue; i++) {
                    g2.drawLine(minStreet - 1, i, maxStreet, i);
                }
                g2.setColor(Color.BLACK);
                draw(g2);
            }

            public Dimension getPreferredSize() {
                return new Dimension((maxStreet - minStreet + 1) * GRID_SIZE,
                        (maxAvenue - minAvenue + 1) * GRID_SIZE);
            }
        };

        frame.add(comp);

        JMenuBar menuBar = new JMenuBar();
        frame.setJMenuBar(menuBar);

        JMenu fileMenu = new JMenu("File");
        fileMenu.setMnemonic('F');
        menuBar.add(fileMenu);

        JMenuItem item = new JMenuItem("Save", java.awt.event.KeyEvent.VK_S);
        fileMenu.add(item);
        item.setAccelerator(KeyStroke.getKeyStroke("ctrl S"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JFileChooser chooser = new JFileChooser();
                chooser.setDialogType(JFileChooser.SAVE_DIALOG);
                if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
                    try {
                        String fileName = chooser.getSelectedFile().getCanonicalPath();
                        // The save path's extension chooses the output format in saveImage, and
                        // any failure is printed rather than shown to the user.
                        saveImage(comp, fileName);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        // Starts with no permits, so the acquire below waits until Exit or window closing releases
        // one.
        final Semaphore sem = new Semaphore(0);
        item = new JMenuItem("Exit", java.awt.event.KeyEvent.VK_X);
        fileMenu.add(item);
        item.setAccelerator(KeyStroke.getKeyStroke("ctrl X"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                frame.dispose();
                sem.release();
            }
        });
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                frame.dispose();
                sem.release();
            }
        });
        frame.pack();
        frame.setVisible(true);
        try {
            // An interrupt ends the wait silently and the method returns while the frame may still
            // be open.
            sem.acquire();
        } catch (InterruptedException ex) {
        }

    }

    /**
     * A name ending in ".ps" is printed to a PostScript stream; any other name is rendered to a
     * raster image whose format is the text after the last dot.
     */
    private static void saveImage(final JComponent componentToPaint, String fileName) throws IOException, PrintException {
        if (fileName.endsWith(".ps")) {
            DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            String mimeType = "application/postscript";
            StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor, mimeType);
            FileOutputStream out = new FileOutputStream(fileName);
            try {
            // If no PostScript factory is found, the file is still created and closed with nothing
            // written.
            if (factories.length > 0) {
                PrintService service = factories[0].getPrintService(out);
                SimpleDoc doc = new SimpleDoc(new Printable() {
                    public int print(Graphics g, PageFormat pf, int page) {
                        // Only page 0 exists, so the whole component goes on a single page.
                        if (page >= 1) {
                            return Printable.NO_SUCH_PAGE;
                        }

                        System.out.println(componentToPaint.getWidth());
                        System.out.println(componentToPaint.getHeight());
                        System.out.println(pf.getImageableWidth());
                        System.out.println(pf.getImageableHeight());
                        System.out.println(pf.getWidth());
                        System.out.println(pf.getHeight());

                        // Fits the component onto the imageable area without distortion; for a 468
                        // by 648 imageable area and a 250 by 250 component, sf1 = 468/251 ≈ 1.86
                        // and sf2 = 648/251 ≈ 2.58, so s ≈ 1.86.
                        double sf1 = pf.getImageableWidth() / (componentToPaint.getWidth() + 1);
                        double sf2 = pf.getImageableHeight() / (componentToPaint.getHeight() + 1);
                        double s = Math.min(sf1, sf2);

                        Graphics2D g2 = (Graphics2D) g;
                        // Shifts by half the page margin on each axis; for a 612 wide page with a
                        // 468 wide imageable area, the shift is (612 - 468) / 2 = 72.
                        g2.translate((pf.getWidth() - pf.getImageableWidth()) / 2, (pf.getHeight() - pf.getImageableHeight()) / 2);
                        g2.scale(s, s);
                        componentToPaint.paint(g);
                        return Printable.PAGE_EXISTS;
                    }
                }, flavor, null);
                DocPrintJob job = service.createPrintJob();
                PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();

                job.print(doc, attributes);
            }
            } finally {
                out.close();
            }
        } else {
            Rectangle r = componentToPaint.getBounds();
            BufferedImage image
                    = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            componentToPaint.setBackground(Color.WHITE);
            componentToPaint.paint(g);

            // Without a dot, lastIndexOf returns -1 and the whole file name becomes the format
            // name.
            String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
            File file = new File(fileName);
            // ImageIO.write returns false when it has no writer for the format, which is reported
            // by the printed line rather than by an exception.
            boolean result = ImageIO.write(image, extension, file);
            System.out.println("Saving as " + fileName + " Success = " + result);

            g.dispose();
        }

    }

    /**
     * The invisible target is added and left in the scene so that the camera can keep pointing at
     * it through track and refocusCamera.
     */
    public void cameraStayFocusedOn(int street, int avenue) {
        Model dummy = new InvisibleCameraTarget(street, avenue);
        addComponent(dummy);
        cameraFollow(getCamera(), dummy);
    }

    public void cameraStayFocusedOn(int street, int avenue, double height) {
        Model dummy = new InvisibleCameraTarget(street, avenue, height);
        addComponent(dummy);
        cameraFollow(getCamera(), dummy);
    }

    /**
     * The target is added only long enough to measure the camera's distance to it; the camera then
     * moves the full distance with zero duration and the target is removed.
     */
    public void moveCameraTo(int street, int avenue, double height) {
        Model dummy = new InvisibleCameraTarget(street, avenue, height);
        addComponent(dummy);
        camera.moveToward(camera.getDistanceTo(dummy), dummy, 0);
        removeComponent(dummy);
    }

    /**
     * Same as the overload above, but the move is animated over the given duration.
     */
    public void moveCameraTo(int street, int avenue, double height, double duration) {
        Model dummy = new InvisibleCameraTarget(street, avenue, height);
        addComponent(dummy);
        camera.moveToward(camera.getDistanceTo(dummy), dummy, duration);
        removeComponent(dummy);
    }

    public void cameraFollow(AbstractCamera camera, Model model) {
        trackingCamera = camera;
        trackedModel = model;
        // For a robot, the camera tracks the part the robot reports through trackedPart instead of
        // the robot itself.
        if (trackedModel instanceof UrRobot) {
            trackedModel = ((UrRobot) trackedModel).trackedPart();
        }

    }

    /**
     * Turns the camera over 0.5 / speed, which is half the time track uses; nothing happens until
     * a model has been chosen.
     */
    void refocusCamera() {
        if (trackedModel != null) {
            trackingCamera.pointAt(trackedModel, .5 / defaultSpeed);
        }
    }

    /**
     * Uses this world's own camera; otherwise the same as the two-argument overload.
     */
    public void cameraFollow(Model model) {
        trackingCamera = camera;
        trackedModel = model;
        if (trackedModel instanceof UrRobot) {
            trackedModel = ((UrRobot) trackedModel).trackedPart();
        }
    }

    void track() {
        try {
            // Before any cameraFollow call, trackingCamera is null, and the NullPointerException
            // is swallowed so the call does nothing.
            trackingCamera.pointAt(trackedModel, 1. / defaultSpeed);
        } catch (NullPointerException npe) {
        }
    }

    public abstract void setTheStage();

    public abstract void run();

    public void say(String s) {
        // Speech and thought bubbles are shown on the ground model, whether that is the default
        // ground or a custom one.
        groundImage.say(s);
    }

    public void think(String s) {
        groundImage.think(s);
    }

    final void performSceneEditorGeneratedSetUp() {
        setName("scene");
        setAtmosphereColor(new org.syririx.apis.moveandturn.Color(0.5, 0.5, 1.0));

        sunLight.setName("sunLight");
        sunLight.setLocalPointOfView(new PointOfView(new Quaternion(-0.7071067811865475, 0.0, 0.0, 0.7071067811865476), new Position(0.0, 0.0, 0.0)));
        // The light, ground and camera are added first, so they are the first composites listed in
        // the comment above addComponent.
        addComponent(sunLight);

        groundImage.setName("grassyGround");
        // For the default ground, north.png is read from the working directory; if reading fails,
        // a message is printed and the texture is given a null image.
        if (!customImage) {
            SurfaceTexture groundSurface = new SurfaceTexture();
            BufferedImageTexture texture = new BufferedImageTexture();
            BufferedImage karelImage = null;
            try {
                karelImage = ImageIO.read(new File("north.png"));
            } catch (IOException ex) {
                System.out.println("Can't create background.");
            }
            texture.setBufferedImage(karelImage);
            groundSurface.setBufferedImageTexture(texture);
            groundImage.setSurfaceTexture(groundSurface);
        }

        groundImage.setLocalPointOfView(new PointOfView(new Quaternion(0.0, 0.0, 0.0, 1.0), new Position(0.0, 0.0, -0.0)));
        addComponent(groundImage);
        camera.setName("camera");

        OpenQuaternion roundy = QuaternionCalculator.rotationAboutY(236.25);
        OpenQuaternion roundx = QuaternionCalculator.rotationAboutX(-30);
        OpenQuaternion qq = QuaternionCalculator.multiply(roundy, roundx);
        camera.setLocalPointOfView(new PointOfView(qq, new Position(-2, 4, 1)));

        camera.setVerticalViewingAngle(0.15);
        addComponent(camera);

        // Put walls around the world
        for (int i = 1; i <= maximumBoundaryWall; i++) {
            placeWallEastOf(i, 0, true);
            placeWallNorthOf(0, i, true);
        }
        // Draw grid lines
        addGridLines();
        addGridLines();
        addGridLines();
    }

    /**
     * Writes the ground's current surface image to the named file as PNG; the ground must already
     * have a surface texture with an image, and I/O failures are printed.
     */
    protected void getGroundImage(GalleryModel groundImage, String filename) {
        BufferedImageTexture oldTexture = groundImage.getSurfaceTexture().getBufferedImageTexture();
        BufferedImage oldImage = oldTexture.getBufferedImage();
        try {
            FileImageOutputStream out = new FileImageOutputStream(new File(filename));
            try {
                ImageIO.write(oldImage, "png", out);
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("There is no image that could be found.");
            e.printStackTrace();
        }
    }

    /**
     * Each grid line is a thin, half-transparent blue half cylinder lowered slightly before being
     * positioned.
     */
    private HalfCylinder makeGridLine() {
        HalfCylinder grid = new HalfCylinder();
        grid.setColor(org.syririx.apis.moveandturn.Color.BLUE);
        grid.resizeHeight(0.001);
        grid.resizeWidth(0.001);
        grid.setOpacity(0.5);
        grid.move(MoveDirection.DOWN, 0.1);
        return grid;
    }

    void addGridLines() {
        // Each call adds linesToDraw lines in each direction, numbered from lastGridDrawn; the
        // second direction is turned a quarter turn and offset by the negated index.
        for (int i = lastGridDrawn; i < lastGridDrawn + linesToDraw; i++) {
            HalfCylinder grid = makeGridLine();
            grid.move(MoveDirection.RIGHT, i + 0.56);
            grid.move(MoveDirection.BACKWARD, 1999.13);
            addComponent(grid);
        }

        for (int i = lastGridDrawn; i < lastGridDrawn + linesToDraw; i++) {
            HalfCylinder grid = makeGridLine();
            grid.turn(TurnDirection.LEFT, 0.25);
            grid.move(MoveDirection.RIGHT, 0.36 - i);
            grid.move(MoveDirection.BACKWARD, 2000.09);
            addComponent(grid);
        }

        lastGridDrawn += linesToDraw;
    }

    int maximumBoundaryWall() {
        return maximumBoundaryWall;
    }

    /**
     * Extends the boundary by 10 walls on each edge and adds 10 grid lines per direction, so both
     * stay at the same length; for example, 30 becomes 40.
     */
    void extendBoundaryWall() {
        int extension = 10;
        for (int i = 1; i <= extension; i++) {
            placeWallEastOf(maximumBoundaryWall + i, 0, true);
            placeWallNorthOf(0, maximumBoundaryWall + i, true);
        }
        maximumBoundaryWall += extension;
        addGridLines();
    }

    /**
     * Adds the robot through addComponent so that it receives the current speed, and returns the
     * same robot for chaining.
     */
    public final UrRobot addRobot(UrRobot karel) {
        addComponent(karel);
        return karel;
    }

    /* First few composites
        0 sunLight (DirectionalLight)
        1 grassyGround (GrassyGround)
        2 camera (SymmetricPerspectiveCamera)
     */

    public void addComponent(Transformable item) {
        // The robot's speed is set after the superclass adds it, so robots created before a speed
        // change still start at the current default.
        super.addComponent(item);
        if (item instanceof UrRobot) {
            UrRobot robot = (UrRobot) item;
            robot.setSpeed(defaultSpeed);
        }
    }

    public void addDecorations() {
        // The text and the dragon share the same rotation about Y; the compass gets its own
        // rotation about Y combined with a tilt about X.
        Text dragons = new Text();
        dragons.setValue("Here there be dragons");
        dragons.setLetterHeight(0.5);
        OpenQuaternion qq = QuaternionCalculator.rotationAboutY(180);
        dragons.setLocalPointOfView(new PointOfView(qq, new Position(6, 0.5, -2)));
        addComponent(dragons);

        Dragon dragon = new Dragon();
        dragon.setHeight(2);
        dragon.setLocalPointOfView(new PointOfView(qq, new Position(14, 0.5, -1)));
        addComponent(dragon);

        Compass compass = new Compass();
        compass.setHeight(1);
        qq = QuaternionCalculator.rotationAboutY(90);
        qq = QuaternionCalculator.multiply(qq, QuaternionCalculator.rotationAboutX(45));
        compass.setLocalPointOfView(new PointOfView(qq, new Position(2, 0.5, -0.5)));
        addComponent(compass);
    }

    public final void readWorld(String filename) {
        readWorld(null, filename);
    }

    /**
     * A null directoryPath makes File resolve the file name alone; a missing or unreadable file
     * prints "Can't read world." and leaves the world unchanged.
     */
    public final void readWorld(String directoryPath, String filename) {
        try {
            FileInputStream f = new FileInputStream(new File(directoryPath, filename));
            InputStreamReader r = new InputStreamReader(f);
            try {
                // Reads as many characters as available() reports for the stream in a single read
                // and parses that text.
                int size = f.available();
                char[] buf = new char[size];
                r.read(buf, 0, size);

                String commands = new String(buf);
                parseWorld(commands);
            } finally {
                r.close();
            }
        } catch (IOException e) {
            System.out.println("Can't read world.");
        }
    }

    public final void saveWorld(String filename) {
        saveWorld(null, filename);
    }

    public final void saveWorld(String directoryPath, String filename) {
        try {
            BufferedWriter w = new BufferedWriter(new FileWriter(new File(directoryPath, filename)));
            try {
            // Header line; parseWorld skips it as an unknown token.
            w.write("KarelWorld");
            w.newLine();

            // Walks every composite; boundary walls on street 0 and avenue 0 and anything other
            // than walls and beepers are not written.
            Iterator i = getScene().findAllMatches().iterator();
            while (i.hasNext()) {
                Composite c = (Composite) i.next();
                // A new map is made for each composite, so each beeper is written on its own line
                // with count 1; a corner holding three beepers becomes three lines, which
                // parseWorld adds back up to three beepers.
                HashMap<Point, Integer> beepers = new HashMap<Point, Integer>();
                if (c instanceof Wall) {
                    Wall wall = (Wall) c;
                    // An EAST_WEST wall is the north wall and a NORTH_SOUTH wall the east wall,
                    // matching placeWallNorthOf and placeWallEastOf. The checks for a value above
                    // 0 skip the street-0 and avenue-0 boundary, which the constructor rebuilds.
                    // Each wall is written as a one-segment range whose first and last values are
                    // equal.
                    if (wall.getDirection() == Wall.EAST_WEST && wall.street() > 0) {
                        w.write("eastwestwalls " + wall.street() + " " + wall.avenue() + " " + wall.avenue());
                        w.newLine();
                    } else if (wall.getDirection() == Wall.NORTH_SOUTH && wall.avenue() > 0) {
                        w.write("northsouthwalls " + wall.avenue() + " " + wall.street() + " " + wall.street());
                        w.newLine();
                    }
                } else if (c instanceof InfiniteBeepers) {
                    InfiniteBeepers p = (InfiniteBeepers) c;
                    Point where = new Point(p.street(), p.avenue());
                    // INFINITE (-1) is written as the count, and parseWorld turns -1 back into an
                    // InfiniteBeepers.
                    beepers.put(where, INFINITE);
                } else if (c instanceof Beeper) {
                    Beeper p = (Beeper) c;
                    Point where = new Point(p.street(), p.avenue());
                    Integer howMany = beepers.get(where);
                    if (howMany == null) {
                        beepers.put(where, 1);
                    } else if (howMany.intValue() != INFINITE) {
                        beepers.put(where, howMany.intValue() + 1);
                    }
                }
                Iterator<Point> e = beepers.keySet().iterator();
                while (e.hasNext()) {
                    Point p = e.next();
                    w.write("beepers " + p.x + " " + p.y + " " + beepers.get(p).toString());
                    w.newLine();
                }
            }

            } finally {
                w.close();
            }
        } catch (IOException e) {
            System.out.println("Can't save world.");
        }
    }

    private void parseWorld(String commands) {

        // Tokens are separated by whitespace, and keywords match without regard to case; any other
        // token, such as the "KarelWorld" header, is skipped.
        if (commands == null) return;

        StringTokenizer t = new StringTokenizer(commands);
        while (t.hasMoreTokens()) {
            try {
                String token = t.nextToken();
                // The line format is "beepers street avenue count"; a count of -1 makes one
                // InfiniteBeepers, a count of 0 or any other negative value adds nothing.
                if (token.equalsIgnoreCase("beepers")) {
                    int s = Integer.parseInt(t.nextToken());
                    int a = Integer.parseInt(t.nextToken());
                    int n = Integer.parseInt(t.nextToken());
                    if (n == INFINITE) {
                        InfiniteBeepers beep = new InfiniteBeepers(s, a);
                        addComponent(beep);
                    } else {
                        for (int i = 0; i < n; i++) {
                            Beeper beep = new Beeper(s, a);
                            addComponent(beep);
                        }
                    }
                } else if (token.equalsIgnoreCase("eastwestwalls")) {
                    int s = Integer.parseInt(t.nextToken());
                    int a = Integer.parseInt(t.nextToken());
                    int n = Integer.parseInt(t.nextToken());
                    for (int i = 0; i < n - a + 1; i++) {
                        Wall hWall = new Wall(s, a + i, Wall.EAST_WEST);
                        addComponent(hWall);
                    }
                } else if (token.equalsIgnoreCase("northsouthwalls")) {
                    int a = Integer.parseInt(t.nextToken());
                    int s = Integer.parseInt(t.nextToken());
                    int n = Integer.parseInt(t.nextToken());
                    for (int i = 0; i < n - s + 1; i++) {
                        Wall vWall = new Wall(s + i, a, Wall.NORTH_SOUTH);
                        addComponent(vWall);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void placeBeepers(int street, int avenue, int howMany) {
        // Zero adds nothing; any negative count, not just INFINITE, adds a single InfiniteBeepers.
        if (howMany >= 0) {
            for (int i = 0; i < howMany; i++) {
                Beeper beep = new Beeper(street, avenue);
                addComponent(beep);
            }
        } else {
            InfiniteBeepers beep = new InfiniteBeepers(street, avenue);
            addComponent(beep);
        }
    }

    /*
     * Removes all beepers from the given corner.
     */
    public void clearBeepers(int street, int avenue) {
        // Every beeper whose street and avenue both match is removed; corners without beepers are
        // left unchanged.
        Iterator i = findAllMatches(Beeper.class).iterator();
        while (i.hasNext()) {
            Beeper beeper = (Beeper) i.next();
            if (beeper.street() == street && beeper.avenue() == avenue) {
                removeComponent(beeper);
            }
        }
    }

    public void placeWallEastOf(int street, int avenue) {
        Wall wall = new Wall(street, avenue, Wall.NORTH_SOUTH);
        addComponent(wall);
    }

    /* Places a wall, marking whether it belongs to the world's boundary */
    void placeWallEastOf(int street, int avenue, boolean isBoundary) {
        Wall wall = new Wall(street, avenue, Wall.NORTH_SOUTH, isBoundary);
        addComponent(wall);
    }

    public void removeWallEastOf(int street, int avenue) {
        Iterator i = getScene().findAllMatches(Wall.class).iterator();
        while (i.hasNext()) {
            Wall w = (Wall) i.next();
            // A wall east of a corner is matched by its x at the street and its y at the avenue
            // plus one half; walls marked as boundary are never removed.
            if (w.xLocation() == street && w.yLocation() == avenue + .5 && !w.isBoundary()) {
                removeComponent(w);
            }
        }
    }

    public void removeWallNorthOf(int street, int avenue) {
        Iterator i = getScene().findAllMatches(Wall.class).iterator();
        while (i.hasNext()) {
            Wall w = (Wall) i.next();
            // A wall north of a corner is matched by its x at the street plus one half and its y
            // at the avenue; boundary walls are kept.
            if (w.xLocation() == street + .5 && w.yLocation() == avenue && !w.isBoundary()) {
                removeComponent(w);
            }
        }
    }

    public void placeWallNorthOf(int street, int avenue) {
        Wall wall = new Wall(street, avenue, Wall.EAST_WEST);
        addComponent(wall);
    }

    /* Places a wall, marking whether it belongs to the world's boundary */
    void placeWallNorthOf(int street, int avenue, boolean isBoundary) {
        Wall wall = new Wall(street, avenue, Wall.EAST_WEST, isBoundary);
        addComponent(wall);
    }

    /*
     * Removes all beepers and all walls that are not part of the boundary.
     */
    public void reset() {
        // Robots, the light, the ground, the camera, grid lines, decorations and boundary walls
        // all stay; only beepers and non-boundary walls are removed.
        Iterator i = getScene().findAllMatches().iterator();
        while (i.hasNext()) {
            Composite c = (Composite) i.next();
            if (c instanceof Wall) {
                Wall wall = (Wall) c;
                if (!wall.isBoundary())
                    removeComponent(wall);
            } else if (c instanceof Beeper) {
                Beeper beeper = (Beeper) c;
                removeComponent(beeper);
            }
        }
    }

}
