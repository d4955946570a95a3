import java.applet.Applet;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

/**
 * A simple applet to draw boxes.
 * Drag the mouse to draw boxes.
 */
@SuppressWarnings("deprecation")
public class DrawBox extends Applet {
 
    /**
     * Updated on every drag while a box is being drawn; paint uses these with the start point to
     * size the rectangle.
     */
    int currentX, currentY;
    int startX, startY;
    @SuppressWarnings("unused")
	int width, height;
    /**
     * True only between mouseDown and mouseUp; paint shows the hint text whenever it is false.
     */
    boolean dragMode = false;
    
    Image image;
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Image bground = toolkit.getImage("C:/Users/user/Downloads/examplePage.png");
  
  
  /**
   * Paint any boxes on the applet surface.
   * @param g the graphics object.
   */
  @SuppressWarnings("deprecation")
public void paint(Graphics g) {
    // Use a fixed applet size
	width = 961;
	height = 743;
	// Sets the applet size on every repaint, so the surface stays 961 by 743 whatever size it was
	// given.
	setSize(width, height);
	g.drawImage(bground, 0, 0, this);
	
    if (dragMode) {
      // Takes the smaller corner and the absolute size so dragging up or left still gives a
      // positive width and height. For example, start (100, 80) and current (40, 120) draw at (40,
      // 80), 60 wide and 40 high.
      int x = Math.min(startX, currentX);
      int y = Math.min(startY, currentY);
      int width = Math.abs(currentX - startX);
      int height = Math.abs(currentY - startY);
      g.drawRect(x, y, width, height);
    } else {
      g.drawString("Draw a box by dragging the mouse", 10, 25);
    }
  }
  
  /**
   * Mouse down event - start dragging.
   * @param e the event.
   * @param x the horizontal position of the mouse.
   * @param y the vertical position of the mouse.
   */
  @SuppressWarnings("deprecation")
public boolean mouseDown(Event e, int x, int y) {
    // The start point is recorded here, but the current point is not. Until the first drag, paint
    // uses the end point of the previous box.
    dragMode = true;
    startX = x;
    startY = y;
    return true;
  }
  
  /**
   * Mouse up event.
   * @param e the event.
   * @param x the horizontal position of the mouse.
   * @param y the vertical position of the mouse.
   */
  @SuppressWarnings({ "deprecation"})
public boolean mouseUp(Event e, int x, int y) {
    dragMode = false;
    System.out.println("Start x: " + startX);
    System.out.println("Start y: " + startY);
    System.out.println(currentX);
    System.out.println(currentY);
    return true;
  }
  
  /**
   * Mouse drag event.
   * @param e the event.
   * @param x the horizontal position of the mouse.
   * @param y the vertical position of the mouse.
   */
  @SuppressWarnings("deprecation")
public boolean mouseDrag(Event e, int x, int y) {
    // Drag events arriving without a preceding mouseDown are ignored.
    if (dragMode) {
      currentX = x;
      currentY = y;
      repaint();
    }
    return true;
  }

  /**
   * Shows the applet in a window, as an applet viewer would.
   * @param args the page picture to draw boxes on.
   */
  public static void main(String[] args) {
    DrawBox drawbox = new DrawBox();
    drawbox.bground = drawbox.toolkit.getImage(args[0]);
    drawbox.setPreferredSize(new java.awt.Dimension(961, 743));
    java.awt.Frame frame = new java.awt.Frame("DrawBox");
    frame.add(drawbox);
    frame.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent e) { System.exit(0); }
    });
    drawbox.init();
    drawbox.start();
    frame.pack();
    frame.setVisible(true);
  }
}
