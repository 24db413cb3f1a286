import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
  @Test
  public void exitDestroysTheMidlet() throws Exception
  {
    Phone.start();
    Phone.press(Phone.UP);
    // FIRE on Exit destroys the MIDlet, after which there is no display to release the key on.
    Phone.display().keyPressed(Phone.FIRE);
    for(int i=0;i<100 && MIDletBridge.getCurrentMIDlet() instanceof Masterofsushi;i++)
    {
      Thread.sleep(50);
    }
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Masterofsushi);
  }
}
