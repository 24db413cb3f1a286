import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in-process in MicroEmulator, as the phone starts it, and presses its keys.
 */
class Phone
{
  static final int UP=-1;
  static final int DOWN=-2;
  static final int FIRE=-5;

  static GameCanvas start() throws Exception
  {
    Headless.main(new String[]{"--rms","memory","--appclassloader","system","Masterofsushi"});
    for(int i=0;i<200;i++)
    {
      Displayable current=display().getCurrent();
      if(current instanceof GameCanvas && ((GameCanvas)current).menu!=null)
      {
        return (GameCanvas)current;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("the game did not reach its menu");
  }

  static DisplayAccess display()
  {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  static void press(int code) throws InterruptedException
  {
    display().keyPressed(code);
    display().keyReleased(code);
    settle();
  }

  /**
   * Key events and screen changes are queued, so this waits for a call queued behind them.
   */
  static void settle() throws InterruptedException
  {
    CountDownLatch done=new CountDownLatch(1);
    display().getDisplay().callSerially(done::countDown);
    done.await(5,TimeUnit.SECONDS);
  }
}
