/*
 * MIDlet entry point. startApp builds one GameCanvas on the first start and shows it, a resumed
 * start shows that same canvas again, and destroyApp only signals completion.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Masterofsushi extends MIDlet
{
  GameCanvas canvas;
  
  public void startApp()
  {
    Display display=Display.getDisplay(this);
    if(canvas==null)
    {
      canvas=new GameCanvas(display,this);
      display.setCurrent(canvas);
    }
    else display.setCurrent(canvas); 
  }

  public void pauseApp()
  {
    
  }

  public void destroyApp(boolean unconditional)
  {
    notifyDestroyed();
  }
}
