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
    Phone.press(Phone.FIRE);
    // The emulator shows its launcher once the MIDlet is destroyed.
    for(int i=0;i<100 && MIDletBridge.getCurrentMIDlet() instanceof Masterofsushi;i++)
    {
      Thread.sleep(50);
    }
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Masterofsushi);
  }
}
